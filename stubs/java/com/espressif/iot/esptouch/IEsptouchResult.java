/*
 * Stand-in for the Espressif EspTouch SDK (com.espressif.iot.esptouch), which no package registry
 * here serves. Provisioning hands the network to device stand-ins; see EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    /** Whether a device was provisioned. */
    boolean isSuc();

    /** Whether the task was interrupted before it ended. */
    boolean isCancelled();

    String getBssid();

    InetAddress getInetAddress();
}
