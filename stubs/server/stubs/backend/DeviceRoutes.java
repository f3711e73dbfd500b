package stubs.backend;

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
 * name and password as the app joins them), "deviceId" and "changeNet" ("0" a new lock on the
 * network, "1" a lock that moved to it). Binding a lock is LockRoutes' user/addEquipmentForBle.
 */
class DeviceRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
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
}
