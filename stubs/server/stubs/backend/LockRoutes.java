package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for the user's locks and their settings. Table "lock" holds one row
 * per lock bound to a user: "userId" (the user's id), "device_code", and the lock's values under
 * the JSON names of the app's bean LockDeviceEquipment (device_name, model_name, img, secret, ...)
 * plus "location_name"; company_code is the place it is bound in and reg_type 1 for a company, 2
 * for a family. A lock is bound by user/addEquipmentForBle (sent by LockSettingAC at the end of
 * pairing), listed by user/listDeviceEquipment, read by user/getDeviceEquipment (with
 * "firmware_upgrade_status" worked out from DeviceRoutes' published firmware and
 * "network_signal_strength" from the lock's reports of joining a network), changed by
 * user/updateDeviceEquipment (each sent param, camelCase, stored under its snake_case column),
 * handed to another user by user/transferDeviceEquipment and unbound by user/removeEquipmentForBle.
 */
class LockRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
        backend.route("user/addEquipmentForBle", request -> {
            String code = request.param("deviceCode");
            if (code.isEmpty() || request.param("deviceName").isEmpty()) {
                return fail(500, "锁名称不能为空");
            }
            if (!store.where("lock", "device_code", code).isEmpty()) {
                return fail(500, "该锁已被绑定");
            }
            Map<String, Object> lock = new LinkedHashMap<>();
            lock.put("userId", request.param("userId"));
            lock.put("device_code", code);
            lock.put("default_owner", request.param("userId"));
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (!param.getKey().equals("userId") && !param.getKey().equals("deviceCode")) {
                    lock.put(column(param.getKey()), param.getValue());
                }
            }
            if (lock.get("company_code") == null) {
                lock.put("company_code", place(store, request.param("userId")));
            }
            if (lock.get("company_code") != null) {
                lock.put("reg_type", store.first("company", "companyCode", lock.get("company_code")) != null ? 1 : 2);
            }
            store.insert("lock", lock);
            return ok(null);
        });
        backend.route("user/listDeviceEquipment", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", store.where("lock", "userId", request.param("userId")));
            return ok(data);
        });
        backend.route("user/getDeviceEquipment", request -> {
            Map<String, Object> lock = own(store, request);
            if (lock == null) {
                return fail(500, "门锁不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(lock);
            data.put("user_num", store.where("lock", "device_code", lock.get("device_code")).size());
            // The upgrade mark: 1 while the lock does not run the newest firmware published.
            Object newest = DeviceRoutes.newest(store);
            data.put("firmware_upgrade_status", newest == null || newest.equals(lock.get("firmware_version")) ? 0 : 1);
            // Online with the signal of its last report of joining a network (DeviceRoutes' "net_conf").
            for (Map<String, Object> report : store.table("net_conf")) {
                if (String.valueOf(report.get("deviceId")).equalsIgnoreCase(String.valueOf(lock.get("device_code")))) {
                    data.put("network_signal_strength", report.get("signal"));
                }
            }
            return ok(data);
        });
        backend.route("user/updateDeviceEquipment", request -> {
            Map<String, Object> lock = own(store, request);
            if (lock == null) {
                return fail(500, "门锁不存在");
            }
            if (request.params.containsKey("deviceName") && request.param("deviceName").isEmpty()) {
                return fail(500, "锁名称不能为空");
            }
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (!param.getKey().equals("userId") && !param.getKey().equals("deviceCode")) {
                    lock.put(column(param.getKey()), param.getValue());
                }
            }
            return ok(null);
        });
        backend.route("user/transferDeviceEquipment", request -> {
            Map<String, Object> lock = own(store, request);
            if (lock == null) {
                return fail(500, "门锁不存在");
            }
            Map<String, Object> user = store.first("user", "mobilePhone", request.param("mobilePhone"));
            if (user == null) {
                return fail(500, "该手机号未注册");
            }
            if (user.get("userId").equals(request.param("userId"))) {
                return fail(500, "不能转让给自己");
            }
            lock.put("userId", user.get("userId"));
            lock.put("default_owner", user.get("userId"));
            return ok(null);
        });
        backend.route("user/removeEquipmentForBle", request -> {
            Map<String, Object> lock = own(store, request);
            if (lock == null) {
                return fail(500, "门锁不存在");
            }
            // The owner's removal unbinds the lock from everyone; anyone else's only from them.
            List<Map<String, Object>> rows = String.valueOf(lock.get("default_owner")).equals(request.param("userId"))
                    ? store.where("lock", "device_code", lock.get("device_code")) : List.of(lock);
            store.table("lock").removeAll(new ArrayList<>(rows));
            return ok(null);
        });
    }

    /** The caller's row of the lock; device codes are compared without case. */
    private static Map<String, Object> own(BackendStub.Store store, BackendStub.Request request) {
        for (Map<String, Object> lock : store.where("lock", "userId", request.param("userId"))) {
            if (String.valueOf(lock.get("device_code")).equalsIgnoreCase(request.param("deviceCode"))) {
                return lock;
            }
        }
        return null;
    }

    /** deviceName to device_name. */
    private static String column(String param) {
        return param.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    /** The place a newly bound lock belongs to: the user's first family, else the user's company. */
    private static String place(BackendStub.Store store, String userId) {
        Map<String, Object> user = store.first("user", "userId", userId);
        Map<String, Object> family = user == null ? null : store.first("family_member", "mobile_phone", user.get("mobilePhone"));
        if (family != null) {
            return String.valueOf(family.get("family_code"));
        }
        Map<String, Object> member = store.first("companyMember", "userId", userId);
        return member == null ? null : String.valueOf(member.get("companyCode"));
    }
}
