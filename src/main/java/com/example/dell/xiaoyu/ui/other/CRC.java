package com.example.dell.xiaoyu.ui.other;

/**
 * The check sum that closes every frame sent to and read from the lock: CRC-16/MODBUS
 * (polynomial 0xA001 reflected, start 0xFFFF) over all bytes before it, sent low byte first.
 * The value returned is in that sending order, so Integer.toHexString of it, padded to four
 * digits, is the frame's last two bytes.
 */
public class CRC {
    private CRC() {
    }

    /** The check sum of the given bytes (0-255, or signed bytes as ints), low byte first. */
    public static int crc16(int[] data) {
        int crc = 0xFFFF;
        for (int value : data) {
            crc ^= value & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return ((crc & 0xFF) << 8) | (crc >> 8);
    }

    /** The check sum of a frame given as hex text, as four hex digits ready to append. */
    public static String getCRC(String hex) {
        byte[] bytes = HexUtil.hexToBytes(hex);
        int[] data = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = bytes[i] & 0xFF;
        }
        return String.format("%04X", crc16(data));
    }
}
