/*
 * Stand-in for the Espressif EspTouch SDK (com.espressif.iot.esptouch), which no package registry
 * here serves. Provisioning hands the network to device stand-ins; see EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setPackageBroadcast(boolean broadcast);

    void setEsptouchListener(IEsptouchListener listener);

    /** Blocks until done; the list is never empty, its first entry telling success or failure. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
