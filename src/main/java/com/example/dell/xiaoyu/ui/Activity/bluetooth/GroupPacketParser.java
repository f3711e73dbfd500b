package com.example.dell.xiaoyu.ui.Activity.bluetooth;

/**
 * An upgrade of two images, one after the other: first the algorithm image, then the BLE firmware
 * (the lock restarts after that one). Index 1 is the first, 2 the second; progress runs 0-50 over
 * the first and 50-100 over the second.
 */
public class GroupPacketParser {
    private final OtaPacketParser firmware;
    private final OtaPacketParser algorithm;
    private BluetoothLeDeviceA device;
    private int index;

    public GroupPacketParser(OtaPacketParser firmware, OtaPacketParser algorithm) {
        this.firmware = firmware;
        this.algorithm = algorithm;
    }

    public void init(BluetoothLeDeviceA device) {
        this.device = device;
        index = 0;
    }

    /** Sends the next image of the two. */
    public void beginSend2Data() {
        index++;
        OtaPacketParser parser = index == 1 ? algorithm : firmware;
        device.sendPrepareCommand(parser);
        device.sendCommand();
    }

    public int getIndex() {
        return index;
    }

    /** The progress of both images from the progress of the one being sent. */
    public int getCurrentProgress(int progress) {
        return index <= 1 ? progress / 2 : 50 + progress / 2;
    }
}
