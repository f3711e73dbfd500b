package com.example.dell.xiaoyu.bean;

import java.util.List;

/**
 * The data of user/listDeviceEquipmentGrantor: the lock's other users whose permission still holds
 * and those whose permission has run out, and amount, the rows listed (the caller, then both lists).
 */
public class LockData {
    private List<LockNotExpired> notExpired;
    private List<LockExpired> expired;
    private int amount;

    public List<LockNotExpired> getNotExpired() {
        return notExpired;
    }

    public void setNotExpired(List<LockNotExpired> notExpired) {
        this.notExpired = notExpired;
    }

    public List<LockExpired> getExpired() {
        return expired;
    }

    public void setExpired(List<LockExpired> expired) {
        this.expired = expired;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
