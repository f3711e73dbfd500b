/*
 * Stand-in for the Espressif EspTouch SDK (com.espressif.iot.esptouch), which no package registry
 * here serves. Provisioning hands the Wi-Fi network's name, BSSID and password to the devices in
 * reach of the app, the device side: stand-ins of devices put themselves there with inReach(). Each
 * device that joins the network is one successful result; with none, or when interrupted, the task
 * reports one failed (or cancelled) result.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EsptouchTask implements IEsptouchTask {
    /** A device waiting for a Wi-Fi network. */
    public interface Device {
        /** Takes the network's name, BSSID and password; gives the device's BSSID if it joined, else null. */
        String provision(byte[] ssid, byte[] bssid, byte[] password);
    }

    /** The devices in reach of each app (its application context). */
    private static final Map<Context, List<Device>> IN_REACH = new WeakHashMap<>();

    private final byte[] apSsid;
    private final byte[] apBssid;
    private final byte[] apPassword;
    private final Context context;
    private IEsptouchListener listener;
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword;
        this.context = context.getApplicationContext();
    }

    /** Puts a device in reach of the app's provisioning. */
    public static synchronized void inReach(Context context, Device device) {
        IN_REACH.computeIfAbsent(context.getApplicationContext(), k -> new ArrayList<>()).add(device);
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<Device> devices;
        synchronized (EsptouchTask.class) {
            devices = new ArrayList<>(IN_REACH.getOrDefault(context, Collections.<Device>emptyList()));
        }
        List<IEsptouchResult> results = new ArrayList<>();
        for (Device device : devices) {
            String bssid = interrupted || results.size() >= expectTaskResultCount ? null : device.provision(apSsid, apBssid, apPassword);
            if (bssid != null) {
                results.add(result(bssid));
                if (listener != null) {
                    listener.onEsptouchResultAdded(results.get(results.size() - 1));
                }
            }
        }
        return results.isEmpty() ? Collections.singletonList(result(null)) : results;
    }

    /** A device that joined, with its BSSID, or with none the task's failure. */
    private IEsptouchResult result(final String bssid) {
        final boolean cancelled = interrupted;
        return new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return bssid != null;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public String getBssid() {
                return bssid;
            }

            @Override
            public InetAddress getInetAddress() {
                return bssid == null ? null : InetAddress.getLoopbackAddress();
            }
        };
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }
}
