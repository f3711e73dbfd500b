package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import com.example.dell.xiaoyu.ui.other.CRC;

/**
 * Builds one command frame for the lock: frame id, command id, the payload length (two bytes, high
 * first), the payload field, then the CRC of all of it. The payload field holds that many bytes
 * from the parameters and is filled with 0 up to 18 bytes, so the shortest frame is 24 bytes.
 */
public class CMDUtils {
    /** The smallest payload field of a frame. */
    static final int MIN_PAYLOAD = 18;
    private final String resultData;

    public CMDUtils(int frameId, int commandId, int length, int[] parameters) {
        int[] frame = new int[4 + Math.max(length, MIN_PAYLOAD)];
        frame[0] = frameId;
        frame[1] = commandId;
        frame[2] = (length >> 8) & 0xFF;
        frame[3] = length & 0xFF;
        for (int i = 0; i < length; i++) {
            frame[4 + i] = i < parameters.length ? parameters[i] & 0xFF : 0;
        }
        StringBuilder text = new StringBuilder();
        for (int value : frame) {
            text.append(String.format("%02X", value));
        }
        text.append(String.format("%04X", CRC.crc16(frame)));
        resultData = text.toString();
    }

    /** The frame as hex text, for BluetoothLeDeviceA.writeBuffer. */
    public String getResultData() {
        return resultData;
    }
}
