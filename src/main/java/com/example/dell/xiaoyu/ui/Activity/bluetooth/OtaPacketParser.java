package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import com.example.dell.xiaoyu.ui.other.CRC;

/**
 * Cuts a firmware image into the frames of a lock upgrade: a prepare frame (0b 01: image size in
 * four bytes, packet count in two), one frame per packet (0b 02: packet index in two bytes, then
 * the packet's bytes) and an end frame (0b 03: the CRC of the whole image). set cuts 16-byte
 * packets (24-byte frames, like the lock's other commands); set2 cuts 128-byte packets.
 */
public class OtaPacketParser {
    private byte[] firmware = new byte[0];
    private int packetSize = 16;
    private int next;

    public void clear() {
        firmware = new byte[0];
        next = 0;
    }

    public void set(byte[] firmware) {
        load(firmware, 16);
    }

    public void set2(byte[] firmware) {
        load(firmware, 128);
    }

    private void load(byte[] firmware, int packetSize) {
        this.firmware = firmware;
        this.packetSize = packetSize;
        next = 0;
    }

    int getTotal() {
        return (firmware.length + packetSize - 1) / packetSize;
    }

    boolean hasNextPacket() {
        return next < getTotal();
    }

    /** Percent of the packets handed out so far. */
    int getProgress() {
        int total = getTotal();
        return total == 0 ? 100 : next * 100 / total;
    }

    String getPrepareFrame() {
        int size = firmware.length;
        int total = getTotal();
        return new CMDUtils(0x0b, 0x01, 6, new int[]{size >> 24, size >> 16, size >> 8, size,
                total >> 8, total}).getResultData();
    }

    String getNextPacket() {
        int start = next * packetSize;
        int length = Math.min(packetSize, firmware.length - start);
        int[] payload = new int[2 + length];
        payload[0] = next >> 8;
        payload[1] = next;
        for (int i = 0; i < length; i++) {
            payload[2 + i] = firmware[start + i];
        }
        next++;
        return new CMDUtils(0x0b, 0x02, payload.length, payload).getResultData();
    }

    String getEndFrame() {
        int[] image = new int[firmware.length];
        for (int i = 0; i < firmware.length; i++) {
            image[i] = firmware[i];
        }
        int crc = CRC.crc16(image);
        return new CMDUtils(0x0b, 0x03, 2, new int[]{crc >> 8, crc}).getResultData();
    }
}
