/*
 * Keeps one BLE link to a lock and pushes every GATT event through the main-thread handler, so
 * state changes run one at a time. A link comes up in a fixed chain: connect, then
 * connectionChanged, then service discovery, an MTU request, turning on notifications, and finally
 * linkReady, which runs the subclass's onReady and starts the write queue. Frames wait in writes
 * until the link is ready. current holds the one frame being sent, piece by piece, and
 * pieceWritten moves on to the next. Notified bytes build up in incoming until a whole frame is
 * there. Each callback compares its gatt with the live one so that events from a closed link are
 * dropped.
 */
package com.example.dell.xiaoyu.ui.Activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDeviceConnectChangedListener;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnDisConnectionCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnScanCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.other.HexUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * The link to one lock over BLE: scanning, the GATT connection, the lock's serial service (frames
 * are written to one characteristic and notified on another; the link asks for a 247-byte MTU),
 * a queue that writes one frame at a time (in MTU-sized pieces), the joining of notified pieces
 * into frames (a frame is 4 header bytes, a payload field of the declared length but at least 18
 * bytes, and 2 CRC bytes), and the firmware upgrade. Every GATT callback is handled on the main
 * thread, and the listeners are called there.
 */
public abstract class BluetoothLeDeviceBase {
    /** Told the progress (0-100) of a firmware upgrade. */
    public interface DeviceStateCallback {
        /**
         * Called after each upgrade packet is written, with the parser's progress at that moment.
         */
        void onOtaProgressUpdate(int progress);
    }

    /**
     * These four ids use the Bluetooth base UUID form with 16-bit ids; 0x2902 is the standard
     * descriptor that turns notifications on.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "BluetoothLeDevice";
    /**
     * In milliseconds, so a scan lasts 10 seconds unless it is stopped sooner.
     */
    private static final long SCAN_PERIOD = 10000;
    /**
     * When the lock grants it, pieces grow to 247 - 3 = 244 bytes, because 3 bytes go to the ATT
     * header.
     */
    private static final int MTU = 247;

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    /** True once the service is found and its notifications are on. */
    private boolean ready;
    /**
     * Set by disconnect while frames are still pending; nextWrite closes the link once the queue
     * is empty.
     */
    private boolean disconnectWhenSent;
    /**
     * This is the default 23-byte ATT MTU minus its 3 header bytes, used until onMtuChanged
     * reports success.
     */
    private int pieceSize = 20;
    /**
     * Guarded by synchronizing on itself because writeBuffer may be called from any thread;
     * current is set and cleared only on the main thread.
     */
    private final LinkedList<Write> writes = new LinkedList<>();
    private Write current;
    /**
     * Holds the bytes of an incomplete frame from one notification to the next.
     */
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    private OnScanCallback scanCallback;
    private ScanCallback leScanCallback;
    private OnDeviceConnectChangedListener connectChangedListener;
    private OnReadCallback readListener;
    private OnReadCallback readListener2;
    private OnWriteErrorCallback writeErrorListener;
    private OnDisConnectionCallback disConnectListener;
    private OnDisConnectionCallback connectionErrorListener;
    protected DeviceStateCallback deviceStateCallback;
    private OtaPacketParser otaPacketParser;

    private static final class Write {
        final byte[] frame;
        final OnWriteCallback callback;
        /**
         * Index of the first frame byte not yet handed to the characteristic.
         */
        int offset;

        Write(byte[] frame, OnWriteCallback callback) {
            this.frame = frame;
            this.callback = callback;
        }
    }

    protected BluetoothLeDeviceBase(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    /** Sent first once the link is ready, before the frames already waiting. */
    protected abstract void onReady();

    /** The adapter, or null when the phone has no Bluetooth. */
    public BluetoothAdapter isDeviceSupport() {
        return adapter;
    }

    public boolean isEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /** Turns Bluetooth on; the adapter broadcasts ACTION_STATE_CHANGED when it is on. */
    public void open() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /** BluetoothProfile.STATE_DISCONNECTED, STATE_CONNECTING or STATE_CONNECTED. */
    public int getmConnectionState() {
        return mConnectionState;
    }

    /** Scans for SCAN_PERIOD, or stops the scan when enable is false. */
    public void scanBleDevice(boolean enable, OnScanCallback callback) {
        // Stopping first makes a scan that is still running report onFinish before the new one
        // calls onBegin.
        stopScan();
        if (!enable) {
            return;
        }
        scanCallback = callback;
        callback.onBegin();
        BluetoothLeScanner scanner = isEnable() ? adapter.getBluetoothLeScanner() : null;
        // With Bluetooth off there is no scanner; the timeout is posted at once, so the caller
        // still gets onFinish after onBegin.
        if (scanner == null) {
            handler.post(scanTimeout);
            return;
        }
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Read into a local because stopScan can clear the field; results that arrive
                // after the stop are dropped.
                OnScanCallback callback = scanCallback;
                if (callback != null) {
                    byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                    callback.onScanning(result.getDevice(), result.getRssi(), record);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "scan failed " + errorCode);
                // A failed scan ends the same way as a timed-out one, with onFinish.
                stopScan();
            }
        };
        scanner.startScan(leScanCallback);
    }

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /** Ends the scan; its callback gets onFinish. */
    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (leScanCallback != null) {
            BluetoothLeScanner scanner = isEnable() ? adapter.getBluetoothLeScanner() : null;
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
            }
            leScanCallback = null;
        }
        OnScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Connects to the lock with this address (either case); a link to it already up is kept. */
    public void connect(String address) {
        // checkBluetoothAddress accepts only upper-case hex, so "aa:bb:cc:dd:ee:ff" becomes
        // "AA:BB:CC:DD:EE:FF" before the check.
        String upper = address == null ? "" : address.toUpperCase();
        if (!isEnable() || !BluetoothAdapter.checkBluetoothAddress(upper)) {
            connectionFailed();
            return;
        }
        // A connect to the address already connecting or connected returns without calling any
        // listener.
        if (gatt != null && mConnectionState != BluetoothProfile.STATE_DISCONNECTED
                && upper.equals(gatt.getDevice().getAddress())) {
            return;
        }
        // close fails any frame still queued, including frames given to writeBuffer before this
        // connect.
        close();
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        BluetoothDevice device = adapter.getRemoteDevice(upper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // TRANSPORT_LE forces an LE link on dual-mode devices, and autoConnect false makes
            // this a direct, one-off attempt.
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, gattCallback);
        }
        if (gatt == null) {
            mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
            connectionFailed();
        }
    }

    /** Ends the link once the frames already given to writeBuffer are written. */
    public void disconnect() {
        boolean waiting;
        synchronized (writes) {
            waiting = current != null || !writes.isEmpty();
        }
        // A link that is not ready yet is closed at once, so its waiting frames fail instead of
        // waiting.
        if (ready && waiting) {
            disconnectWhenSent = true;
        } else {
            close();
        }
    }

    /** Drops the link at once; frames not yet written fail. */
    protected void close() {
        // The state is reset before any frame fails, so a failure callback that writes again sees
        // a dead link. gatt is nulled before disconnect so that the old link's callbacks fail the
        // g == gatt checks.
        disconnectWhenSent = false;
        ready = false;
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
        writeCharacteristic = null;
        otaPacketParser = null;
        incoming.reset();
        if (gatt != null) {
            BluetoothGatt old = gatt;
            gatt = null;
            old.disconnect();
            old.close();
        }
        // The frame in flight fails first, then the queued ones in their order.
        Write write = current;
        current = null;
        if (write != null) {
            failed(write, BluetoothGatt.GATT_FAILURE);
        }
        failWrites();
    }

    /** Writes one frame given as hex text; frames go out one at a time in the order given. */
    public void writeBuffer(String hex, OnWriteCallback callback) {
        enqueue(new Write(HexUtil.hexToBytes(hex), callback), false);
    }

    /** Puts a frame first in the queue. */
    protected void writeFirst(String hex) {
        // onReady uses this so its frame goes out ahead of the frames already waiting.
        enqueue(new Write(HexUtil.hexToBytes(hex), null), true);
    }

    private void enqueue(Write write, boolean first) {
        synchronized (writes) {
            if (first) {
                writes.addFirst(write);
            } else {
                writes.add(write);
            }
        }
        // The post moves sending onto the main thread whatever thread called, so current is only
        // touched there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextWrite();
            }
        });
    }

    private void nextWrite() {
        // Only one frame is in flight; pieceWritten clears current and calls back here.
        if (current != null) {
            return;
        }
        if (!ready) {
            // Frames wait while the link comes up and fail when there is none.
            if (mConnectionState == BluetoothProfile.STATE_DISCONNECTED) {
                failWrites();
            }
            return;
        }
        synchronized (writes) {
            current = writes.poll();
        }
        // An empty queue with a pending disconnect closes the link here.
        if (current != null) {
            writePiece();
        } else if (disconnectWhenSent) {
            close();
        }
    }

    private void writePiece() {
        Write write = current;
        // A 30-byte frame with pieceSize 20 goes out as bytes 0-19 and then 20-29. offset moves
        // before the write so pieceWritten can tell whether more remain.
        int end = Math.min(write.offset + pieceSize, write.frame.length);
        writeCharacteristic.setValue(Arrays.copyOfRange(write.frame, write.offset, end));
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        write.offset = end;
        // false means the write never started, for example while another GATT operation is
        // pending; the frame fails and the queue moves on.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            current = null;
            failed(write, BluetoothGatt.GATT_FAILURE);
            nextWrite();
        }
    }

    private void failWrites() {
        // Polls until the queue is empty, so frames that failure callbacks add during the loop
        // fail too; callbacks run without the lock held.
        while (true) {
            Write write;
            synchronized (writes) {
                write = writes.poll();
            }
            if (write == null) {
                break;
            }
            failed(write, BluetoothGatt.GATT_FAILURE);
        }
    }

    /**
     * The write-error listener hears about every failed frame, including those failed by close.
     */
    private void failed(Write write, int state) {
        if (write.callback != null) {
            write.callback.onFailed(state);
        }
        if (writeErrorListener != null) {
            writeErrorListener.onWriteError();
        }
    }

    private void connectionFailed() {
        if (connectChangedListener != null) {
            connectChangedListener.onFailure();
        }
        if (connectionErrorListener != null) {
            connectionErrorListener.onDisConnection();
        }
    }

    /**
     * Android calls these on a binder thread, and each handler hands the work to the main thread.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connectionChanged(g, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    servicesDiscovered(g, status);
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int mtu, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A late reply from a link that was replaced is ignored.
                    if (g != gatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // On failure pieceSize stays 20; notifications are turned on either way.
                        pieceSize = mtu - 3;
                    }
                    enableNotification(g);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The descriptor write's status is not looked at; any completion on the live
                    // link makes it ready.
                    if (g == gatt) {
                        linkReady();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pieceWritten(g, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Copied here because the characteristic's value can be overwritten by the next
            // notification before the posted code runs.
            final byte[] piece = characteristic.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        received(piece);
                    }
                }
            });
        }
    };

    private void received(byte[] piece) {
        incoming.write(piece, 0, piece.length);
        byte[] bytes = incoming.toByteArray();
        int start = 0;
        // Bytes 2 and 3 are a big-endian payload length. Header 01 04 00 30 gives length 48 and a
        // total of 4 + 48 + 2 = 54 bytes, while a length below MIN_PAYLOAD is padded up to it.
        // Several frames in one notification are all delivered.
        while (bytes.length - start >= 4) {
            int length = ((bytes[start + 2] & 0xFF) << 8) | (bytes[start + 3] & 0xFF);
            int total = 4 + Math.max(length, CMDUtils.MIN_PAYLOAD) + 2;
            // A partial frame stays in incoming until more pieces come.
            if (bytes.length - start < total) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(bytes, start, start + total);
            start += total;
            if (readListener != null) {
                readListener.onReadSuccess(frame);
            }
            if (readListener2 != null) {
                readListener2.onReadSuccess(frame);
            }
        }
        // Only the bytes after the last whole frame are kept; the CRC is not checked here.
        incoming.reset();
        incoming.write(bytes, start, bytes.length - start);
    }

    private void connectionChanged(BluetoothGatt g, int status, int newState) {
        if (g != gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mConnectionState = BluetoothProfile.STATE_CONNECTED;
            if (connectChangedListener != null) {
                connectChangedListener.onConnected();
            }
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // Read before close, which resets the state, to tell a failed attempt (onFailure) from
            // a dropped link (onDisconnected).
            boolean wasConnected = mConnectionState == BluetoothProfile.STATE_CONNECTED;
            close();
            if (!wasConnected) {
                connectionFailed();
                return;
            }
            if (connectChangedListener != null) {
                connectChangedListener.onDisconnected();
            }
            if (disConnectListener != null) {
                disConnectListener.onDisConnection();
            }
        }
    }

    private void servicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        // A failed discovery, or a lock without both characteristics, closes the link and reports
        // a failed connection.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE_UUID) : null;
        writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (writeCharacteristic == null || service.getCharacteristic(NOTIFY_UUID) == null) {
            Log.e(TAG, "no lock service on " + g.getDevice().getAddress());
            close();
            connectionFailed();
            return;
        }
        // requestMtu exists only from Lollipop on. When it is missing or returns false,
        // notifications are turned on here; otherwise onMtuChanged does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !g.requestMtu(MTU)) {
            enableNotification(g);
        }
    }

    private void enableNotification(BluetoothGatt g) {
        // servicesDiscovered has already checked that this service and characteristic exist.
        BluetoothGattCharacteristic notify = g.getService(SERVICE_UUID).getCharacteristic(NOTIFY_UUID);
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (g.writeDescriptor(descriptor)) {
                return;
            }
        }
        // With no config descriptor, or a descriptor write that fails to start, the link is made
        // ready anyway.
        linkReady();
    }

    private void linkReady() {
        // Guards against a second descriptor-write completion running onReady again.
        if (ready) {
            return;
        }
        ready = true;
        if (connectChangedListener != null) {
            connectChangedListener.onService();
        }
        // onReady's writeFirst puts its frame at the head, so the nextWrite that follows sends it
        // before the older frames.
        onReady();
        nextWrite();
    }

    private void pieceWritten(BluetoothGatt g, int status) {
        Write write = current;
        // Completions from a replaced link, or with nothing in flight, are ignored.
        if (g != gatt || write == null) {
            return;
        }
        // A failed piece fails the whole frame, and its remaining pieces are never sent.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            current = null;
            failed(write, status);
        } else if (write.offset < write.frame.length) {
            writePiece();
            return;
        } else {
            current = null;
            if (write.callback != null) {
                write.callback.onSuccess();
            }
        }
        nextWrite();
    }

    /** Gets ready to upgrade with this image: sends its prepare frame. */
    public void sendPrepareCommand(OtaPacketParser parser) {
        // Stored before the write so that the sendCommand that follows finds the parser.
        otaPacketParser = parser;
        writeBuffer(parser.getPrepareFrame(), null);
    }

    /** Sends the image's packets one after another, then its end frame, telling the progress. */
    public void sendCommand() {
        // A local copy, so the callbacks keep using this parser even if the field changes.
        final OtaPacketParser parser = otaPacketParser;
        if (parser == null) {
            return;
        }
        // After the last packet the parser is dropped and only the end frame is queued.
        if (!parser.hasNextPacket()) {
            otaPacketParser = null;
            writeBuffer(parser.getEndFrame(), null);
            return;
        }
        // Each packet is queued only after the previous one was written, because onSuccess calls
        // sendCommand again.
        writeBuffer(parser.getNextPacket(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                if (deviceStateCallback != null) {
                    deviceStateCallback.onOtaProgressUpdate(parser.getProgress());
                }
                sendCommand();
            }

            @Override
            public void onFailed(int state) {
                // A failed packet ends the upgrade, and no end frame is sent.
                otaPacketParser = null;
            }
        });
    }

    /** Upgrades with this image: prepare frame, packets, end frame. */
    public void sendOTAPrepareCommand(OtaPacketParser parser) {
        // The queue is first-in first-out, so the prepare frame goes out before the first packet.
        sendPrepareCommand(parser);
        sendCommand();
    }

    public void setConnectChangedListener(OnDeviceConnectChangedListener listener) {
        connectChangedListener = listener;
    }

    public void setOnReadListener(OnReadCallback listener) {
        readListener = listener;
    }

    /** A second reader of every frame, beside the screen's own. */
    public void setOnReadListener2(OnReadCallback listener) {
        readListener2 = listener;
    }

    public void setOnWriteErrorListener(OnWriteErrorCallback listener) {
        writeErrorListener = listener;
    }

    /** Told when a link that was up drops. */
    public void setDisConnectListener(OnDisConnectionCallback listener) {
        disConnectListener = listener;
    }

    /** Told when a connection attempt fails. */
    public void setOnConnectionErrorListener(OnDisConnectionCallback listener) {
        connectionErrorListener = listener;
    }
}
