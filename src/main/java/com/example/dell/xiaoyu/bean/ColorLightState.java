package com.example.dell.xiaoyu.bean;

/**
 * The colour light as the lock reports it (command 0a 0c): effect 0-3, single colour or not, the
 * colour, the speed, the result (3 is off) and the enable byte.
 */
public class ColorLightState {
    private int effect;
    private boolean single;
    private int r;
    private int g;
    private int b;
    private int speed;
    private int result;
    private int enable;

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
