package com.example.dell.xiaoyu.bean;

/**
 * The lock's main admin (deviceEquipmentAdmin), which user/listDeviceEquipmentGrantor sends to an
 * admin of the lock; the same values as the caller's own row.
 */
public class DeviceEquipmentAdmin extends LockDeviceEquipmentGrantor {
}
