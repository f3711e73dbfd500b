package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for pairing and putting locks on the network. Table "device" is the
 * maker's list of the locks it built: "device_code" (the Bluetooth address), "secret" (64 hex
 * digits, the one the lock holds), "model_name" and "logo" (a picture url; "default" for the app's
 * own). Table "net_conf" holds what locks report on joining a Wi-Fi network: "key" (the network's
 * name and password as the app joins them), "deviceId", "changeNet" ("0" a new lock on the network,
 * "1" a lock that moved to it) and "signal" (its strength there, in percent). Table "firmware" is
 * the lock firmware the maker publishes: "type" ("ble" or "algorithm"), "name" and "image" (its
 * bytes), downloaded from the maker's file host, a second loopback server started with the first
 * list asked for. A lock runs the newest "ble" firmware (the last published) once
 * device/updateRemoteCallBack reports its upgrade done (status "0"): its rows' "firmware_version"
 * becomes that name. Binding a lock is LockRoutes' user/addEquipmentForBle.
 */
class DeviceRoutes {
    private static HttpServer files;

    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
        backend.route("user/getFirmwareList", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bleList", firmware(store, "ble"));
            data.put("algorithmList", firmware(store, "algorithm"));
            return ok(data);
        });
        backend.route("user/getUpgradeBinByDeviceCodeAndUserId", request -> {
            boolean own = false;
            for (Map<String, Object> lock : store.where("lock", "userId", request.param("userId"))) {
                own |= String.valueOf(lock.get("device_code")).equalsIgnoreCase(request.param("deviceCode"));
            }
            if (!own) {
                return fail(500, "门锁不存在");
            }
            List<Map<String, Object>> ble = firmware(store, "ble");
            List<Map<String, Object>> algorithm = firmware(store, "algorithm");
            // The newest of each kind, the last published.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("firmware", ble.isEmpty() ? "" : ble.get(ble.size() - 1).get("url"));
            data.put("aglorithm", algorithm.isEmpty() ? "" : algorithm.get(algorithm.size() - 1).get("url"));
            return ok(data);
        });
        backend.route("user/judgmentNetAndCodeForBle", request -> {
            String code = request.param("deviceCode");
            Map<String, Object> device = null;
            for (Map<String, Object> row : store.table("device")) {
                if (String.valueOf(row.get("device_code")).equalsIgnoreCase(code)) {
                    device = row;
                }
            }
            if (device == null) {
                return fail(500106, "不是本公司的设备");
            }
            for (Map<String, Object> lock : store.table("lock")) {
                if (String.valueOf(lock.get("device_code")).equalsIgnoreCase(code)) {
                    return fail(500, "该设备已被绑定");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("secret", device.get("secret"));
            data.put("modelName", device.get("model_name"));
            data.put("logo", device.get("logo"));
            return ok(data);
        });
        backend.route("device/updateRemoteCallBack", request -> {
            for (Map<String, Object> lock : store.table("lock")) {
                if (request.param("status").equals("0") && String.valueOf(lock.get("device_code")).equalsIgnoreCase(request.param("deviceCode"))) {
                    lock.put("firmware_version", newest(store));
                }
            }
            return ok(null);
        });
        backend.route("user/getNetConfInfo2", request -> {
            List<Map<String, Object>> res = new ArrayList<>();
            for (Map<String, Object> row : store.where("net_conf", "key", request.param("key"))) {
                if (request.param("deviceCode").isEmpty() || request.param("deviceCode").equalsIgnoreCase(String.valueOf(row.get("deviceId")))) {
                    res.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("res", res);
            return ok(data);
        });
    }

    /** The name of the newest "ble" firmware published, null if none. */
    static Object newest(BackendStub.Store store) {
        List<Map<String, Object>> ble = firmware(store, "ble");
        return ble.isEmpty() ? null : ble.get(ble.size() - 1).get("name");
    }

    /** The published firmware of one type, each as its name and download url. */
    private static synchronized List<Map<String, Object>> firmware(BackendStub.Store store, String type) {
        if (files == null) {
            try {
                files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.createContext("/firmware/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                int index = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
                List<Map<String, Object>> rows = store.table("firmware");
                byte[] image = index < rows.size() ? (byte[]) rows.get(index).get("image") : null;
                exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (image != null) {
                        out.write(image);
                    }
                }
            });
            files.start();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> rows = store.table("firmware");
        for (int i = 0; i < rows.size(); i++) {
            if (type.equals(rows.get(i).get("type"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", rows.get(i).get("name"));
                item.put("url", "http://127.0.0.1:" + files.getAddress().getPort() + "/firmware/" + i + ".bin");
                list.add(item);
            }
        }
        return list;
    }
}
