/*
 * Stand-in for the Espressif EspTouch SDK (com.espressif.iot.esptouch), which no package registry
 * here serves. Provisioning sends the Wi-Fi credentials to a real device, which is not rebuilt:
 * this task finds no device and reports one failed (or, when interrupted, cancelled) result.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        final boolean cancelled = interrupted;
        return Collections.<IEsptouchResult>singletonList(new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public String getBssid() {
                return null;
            }

            @Override
            public InetAddress getInetAddress() {
                return null;
            }
        });
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }
}
