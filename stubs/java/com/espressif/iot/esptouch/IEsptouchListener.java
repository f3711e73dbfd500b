/*
 * Stand-in for the Espressif EspTouch SDK (com.espressif.iot.esptouch), which no package registry
 * here serves. Provisioning hands the network to device stand-ins; see EsptouchTask.
 */
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    /** Called for each device provisioned. */
    void onEsptouchResultAdded(IEsptouchResult result);
}
