package stubs.lock;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.espressif.iot.esptouch.EsptouchTask;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceBase;
import com.example.dell.xiaoyu.ui.other.CRC;
import com.example.dell.xiaoyu.ui.other.HexUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import stubs.backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the lock, a BLE device that is not to be had. Under Robolectric it advertises as
 * "YQ" and the last three bytes of its address (last first), takes the app's GATT connection on
 * the lock's serial service and answers the frames the app writes with frames built from what it
 * was told: the secret check (01 02, 01 05), then the colour light (0a 0b set, 0a 0c query), the
 * radar distance (0a 0d set, 0a 0e query), the offline lock screen time (0a 07), clearing the
 * fingerprints and records (06 ff, 07 ff), single mode (09 00), a firmware upgrade (0b 01-03), and
 * for the PC password vault the title of the window open on the computer (0a 01), passwords kept
 * by title (0a 02 set, 0a 03 delete) and a password typed into the computer (0a 0a).
 * Until the secret check passes it answers nothing else. Frames with a wrong CRC get no answer.
 * On its Wi-Fi side it is in reach of the app's esptouch provisioning (EsptouchTask.inReach): given
 * a network's name and password it joins it and files its report with the backend stand-in, a
 * "net_conf" row as DeviceRoutes reads it.
 */
public class LockStub {
    private final String address;
    private final String name;
    private final String secret;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private byte[] tempSecret;
    private boolean verified;

    /** What the lock was told. */
    public byte[] light = new byte[8];
    public int radarLevel = 3;
    public int lockScreenTime;
    public boolean fingerprintsCleared;
    public boolean recordsCleared;
    public boolean singleMode;
    public byte[] firmware;
    private ByteArrayOutputStream upgrade;
    /** The window open on the computer; the passwords kept by window title ({password, account}). */
    public String pcTitle = "";
    public final Map<String, String[]> passwords = new HashMap<>();
    public String typed;
    /** The name of the Wi-Fi network the lock joined, null before it joined one. */
    public volatile String network;

    /**
     * Switches Bluetooth on and puts a lock with this address and secret (64 hex digits, the one
     * the backend hands out for it) in reach of the app.
     */
    public static LockStub install(String address, String secret) {
        return new LockStub(address.toUpperCase(), secret.toUpperCase());
    }

    private LockStub(String address, String secret) {
        this.address = address;
        this.secret = secret;
        String[] parts = address.split(":");
        name = "YQ" + parts[5] + parts[4] + parts[3];
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        EsptouchTask.inReach(application, this::join);
    }

    /** Joins the network given by the provisioning and reports it; gives the lock's BSSID. */
    private String join(byte[] ssid, byte[] bssid, byte[] password) {
        String name = new String(ssid, StandardCharsets.UTF_8);
        BackendStub.Store store = BackendStub.shared().store;
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("key", name + new String(password, StandardCharsets.UTF_8));
        report.put("deviceId", address);
        // As the backend tells them apart: "1" a lock bound to a user (it moved), "0" a new lock.
        report.put("changeNet", store.where("lock", "device_code", address).isEmpty() ? "0" : "1");
        // Its signal strength on that network, in percent.
        report.put("signal", 80);
        store.insert("net_conf", report);
        network = name;
        return address.replace(":", "").toLowerCase();
    }

    /** The lock's own key pressed (it reports 05 0e), as when confirming that it is removed. */
    public void pressKey() {
        reply(0x05, 0x0e, new byte[]{1});
    }

    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        verified = false;
        incoming.reset();
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(BluetoothLeDeviceBase.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeDeviceBase.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BluetoothLeDeviceBase.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BluetoothLeDeviceBase.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        // Sees each write on its way to the app's callback.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                final byte[] piece = characteristic.getValue().clone();
                app.onCharacteristicWrite(g, characteristic, status);
                handler.post(() -> received(piece));
            }
        });
        handler.post(() -> shadow.notifyConnection(address));
    }

    private void received(byte[] piece) {
        incoming.write(piece, 0, piece.length);
        byte[] bytes = incoming.toByteArray();
        if (bytes.length < 4) {
            return;
        }
        int length = ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        int total = 6 + Math.max(length, 18);
        if (bytes.length < total) {
            return;
        }
        incoming.reset();
        byte[] frame = Arrays.copyOf(bytes, total);
        int[] checked = new int[total - 2];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = frame[i] & 0xFF;
        }
        int crc = ((frame[total - 2] & 0xFF) << 8) | (frame[total - 1] & 0xFF);
        if (CRC.crc16(checked) == crc) {
            answer(frame[0] & 0xFF, frame[1] & 0xFF, Arrays.copyOfRange(frame, 4, 4 + Math.max(length, 18)), length);
        }
    }

    private void answer(int command, int subCommand, byte[] field, int length) {
        int code = command << 8 | subCommand;
        if (code == 0x0102) {
            String half = HexUtil.bytesToHex(Arrays.copyOf(field, 16));
            if (length == 16 && half.equals(secret.substring(0, 32))) {
                tempSecret = new byte[16];
                random.nextBytes(tempSecret);
                reply(0x01, 0x04, tempSecret);
            } else {
                reply(0x01, 0x04, new byte[]{0});
            }
            return;
        }
        if (code == 0x0105) {
            verified = tempSecret != null && length == 16 && Arrays.equals(tempSecret, Arrays.copyOf(field, 16));
            reply(0x01, 0x05, new byte[]{(byte) (verified ? 1 : 0)});
            return;
        }
        if (!verified) {
            return;
        }
        switch (code) {
            case 0x0a0b:
                light = Arrays.copyOf(field, 8);
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x0a0c:
                reply(command, subCommand, light);
                break;
            case 0x0a0d:
                boolean valid = field[0] >= 1 && field[0] <= 6;
                if (valid) {
                    radarLevel = field[0];
                }
                reply(command, subCommand, new byte[]{(byte) (valid ? 1 : 0)});
                break;
            case 0x0a0e:
                reply(command, subCommand, new byte[]{(byte) radarLevel});
                break;
            case 0x0a07:
                lockScreenTime = field[0] & 0xFF;
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x06ff:
                fingerprintsCleared = true;
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x07ff:
                recordsCleared = true;
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x0900:
                singleMode = field[0] == 1;
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x0b01:
                upgrade = new ByteArrayOutputStream();
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x0b02:
                if (upgrade != null) {
                    upgrade.write(field, 2, length - 2);
                }
                break;
            case 0x0b03:
                byte[] image = upgrade == null ? new byte[0] : upgrade.toByteArray();
                int[] values = new int[image.length];
                for (int i = 0; i < image.length; i++) {
                    values[i] = image[i];
                }
                int crc = CRC.crc16(values);
                boolean whole = upgrade != null && (field[0] & 0xFF) == crc >> 8 && (field[1] & 0xFF) == (crc & 0xFF);
                if (whole) {
                    firmware = image;
                }
                upgrade = null;
                reply(command, subCommand, new byte[]{(byte) (whole ? 1 : 0)});
                break;
            case 0x0a01:
                reply(command, subCommand, Arrays.copyOf(pcTitle.getBytes(StandardCharsets.UTF_8), 40));
                break;
            case 0x0a02:
                passwords.put(text(field, 0, 40), new String[]{text(field, 40, 22), text(field, 63, 40)});
                reply(command, subCommand, new byte[]{1});
                break;
            case 0x0a03:
                reply(command, subCommand, new byte[]{(byte) (passwords.remove(text(field, 0, 40)) != null ? 1 : 0)});
                break;
            case 0x0a0a:
                typed = text(field, 0, 39);
                reply(command, subCommand, new byte[]{1});
                break;
            default:
                break;
        }
    }

    /** The zero-padded text in the field's bytes from..from+size. */
    private static String text(byte[] field, int from, int size) {
        int end = from;
        while (end < from + size && field[end] != 0) {
            end++;
        }
        return new String(field, from, end - from, StandardCharsets.UTF_8);
    }

    /** Notifies one frame: command, payload length, the payload in a field of at least 18 bytes, CRC. */
    private void reply(int command, int subCommand, byte[] payload) {
        int[] frame = new int[4 + Math.max(payload.length, 18)];
        frame[0] = command;
        frame[1] = subCommand;
        frame[2] = payload.length >> 8;
        frame[3] = payload.length & 0xFF;
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = payload[i] & 0xFF;
        }
        int crc = CRC.crc16(frame);
        byte[] bytes = new byte[frame.length + 2];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        bytes[frame.length] = (byte) (crc >> 8);
        bytes[frame.length + 1] = (byte) crc;
        final BluetoothGatt target = gatt;
        handler.post(() -> {
            notify.setValue(bytes);
            app.onCharacteristicChanged(target, notify);
        });
    }
}
