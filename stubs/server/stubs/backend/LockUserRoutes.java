package stubs.backend;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for a lock's users and their permissions. A lock's users are its
 * rows in LockRoutes' table "lock" (one per user bound to it; the main admin is default_owner);
 * a row added here copies the lock's values and holds the permission: with_grants (1 an admin),
 * user_type (1 unlimited, 11 unlimited on a Y05, 2 often, 3 temporary), begin_time and end_time
 * ("yyyy-MM-dd HH:mm:ss"), weekly_setup (seven digits from Sunday), lock_num (opens, 0 no limit)
 * and assigner (who added the user). Table "encrypt_bind" (host_user_id, user_id, company_code)
 * holds the users a Y05's owner lets decrypt files; table "fingerprint" (user_id, device_code,
 * fingerprint_name) the fingerprints recorded on the locks.
 */
class LockUserRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
        backend.route("user/listDeviceEquipmentGrantor", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            if (own == null) {
                return fail(500, "门锁不存在");
            }
            int master = master(own);
            List<Map<String, Object>> notExpired = new ArrayList<>();
            List<Map<String, Object>> expired = new ArrayList<>();
            Map<String, Object> data = new LinkedHashMap<>();
            // A member sees only itself; an admin gets the main admin apart.
            for (Map<String, Object> lock : master == 3 ? List.<Map<String, Object>>of() : store.where("lock", "device_code", own.get("device_code"))) {
                if (lock == own) {
                    continue;
                }
                if (master(lock) == 1) {
                    data.put("deviceEquipmentAdmin", person(store, lock));
                } else {
                    (expired(lock) ? expired : notExpired).add(person(store, lock));
                }
            }
            data.put("notExpired", notExpired);
            data.put("expired", expired);
            data.put("amount", 1 + notExpired.size() + expired.size());
            data.put("deviceEquipmentGrantor", person(store, own));
            data.put("master", master);
            return ok(data);
        });
        backend.route("user/allocationPermissions", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            if (own == null) {
                return fail(500, "门锁不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", person(store, own));
            return ok(data);
        });
        backend.route("user/getDeviceEquipmentGrantor", request -> {
            Map<String, Object> lock = row(store, request.param("deviceCode"), request.param("grantUserId"));
            if (row(store, request.param("deviceCode"), request.param("userId")) == null || lock == null) {
                return fail(500, "该用户不是门锁用户");
            }
            Map<String, Object> data = person(store, lock);
            data.put("master", master(lock));
            return ok(data);
        });
        backend.route("user/saveDeviceEquipmentGrantor", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            String refused = refused(own, request);
            if (refused != null) {
                return fail(500, refused);
            }
            List<String> ids = new ArrayList<>();
            for (String id : request.param("userIds").split(",")) {
                if (store.first("user", "userId", id) == null) {
                    return fail(500, "用户不存在");
                }
                if (row(store, request.param("deviceCode"), id) != null) {
                    return fail(500, "该用户已是门锁用户");
                }
                ids.add(id);
            }
            for (String id : ids) {
                Map<String, Object> lock = new LinkedHashMap<>(own);
                lock.remove("id");
                lock.put("userId", id);
                lock.put("assigner", request.param("userId"));
                permission(lock, request);
                store.insert("lock", lock);
            }
            return ok(null);
        });
        backend.route("user/updateDeviceEquipmentGrantor", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            Map<String, Object> lock = row(store, request.param("deviceCode"), request.param("grantUserId"));
            String refused = lock == null ? "该用户不是门锁用户" : refused(own, request);
            if (refused == null && (lock == own || master(lock) == 1 || (master(own) == 2 && master(lock) == 2))) {
                refused = "无权修改该用户";
            }
            if (refused != null) {
                return fail(500, refused);
            }
            permission(lock, request);
            return ok(null);
        });
        backend.route("user/removeDeviceEquipmentGrantor", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            Map<String, Object> lock = row(store, request.param("deviceCode"), request.param("grantUserId"));
            if (own == null || lock == null || lock == own || master(own) == 3 || master(lock) == 1
                    || (master(own) == 2 && master(lock) == 2)) {
                return fail(500, "无权删除该用户");
            }
            store.table("lock").remove(lock);
            store.table("fingerprint").removeIf(f -> String.valueOf(f.get("user_id")).equals(request.param("grantUserId"))
                    && String.valueOf(f.get("device_code")).equalsIgnoreCase(request.param("deviceCode")));
            return ok(null);
        });

        backend.route("user/getEncryptBindListByHostUserId", request -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> bind : store.where("encrypt_bind", "host_user_id", request.param("hostUserId"))) {
                users.add(person(store, bind));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", users);
            return ok(data);
        });
        backend.route("user/saveEncryptBind", request -> {
            for (String id : request.param("userIds").split(",")) {
                if (store.first("user", "userId", id) == null) {
                    return fail(500, "用户不存在");
                }
            }
            for (String id : request.param("userIds").split(",")) {
                if (bind(store, request.param("userId"), id) == null) {
                    Map<String, Object> bind = new LinkedHashMap<>();
                    bind.put("host_user_id", request.param("userId"));
                    bind.put("userId", id);
                    bind.put("company_code", request.param("companyCode"));
                    store.insert("encrypt_bind", bind);
                }
            }
            return ok(null);
        });
        backend.route("user/removeEncryptBind", request -> {
            Map<String, Object> bind = bind(store, request.param("userId"), request.param("bindUserId"));
            if (bind == null) {
                return fail(500, "该用户未绑定");
            }
            store.table("encrypt_bind").remove(bind);
            return ok(null);
        });

        backend.route("user/listFingerprint", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fingerprint : store.table("fingerprint")) {
                String code = request.param("deviceCode");
                String owner = request.param("fingerprintUserId");
                // On a lock the caller is a user of; or the caller's own, on any lock.
                boolean shown = code.isEmpty() ? owner.equals(request.param("userId"))
                        : String.valueOf(fingerprint.get("device_code")).equalsIgnoreCase(code)
                        && row(store, code, request.param("userId")) != null;
                if (shown && (owner.isEmpty() || owner.equals(String.valueOf(fingerprint.get("user_id"))))) {
                    list.add(fingerprint);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });
        backend.route("user/addFingerprint", request -> {
            Map<String, Object> own = row(store, request.param("deviceCode"), request.param("userId"));
            String owner = request.param("fingerprintUserId");
            Map<String, Object> lock = row(store, request.param("deviceCode"), owner);
            if (own == null || lock == null) {
                return fail(500, "该用户不是门锁用户");
            }
            if (!owner.equals(request.param("userId")) && master(own) == 3) {
                return fail(500, "无权为其他用户添加指纹");
            }
            List<Map<String, Object>> recorded = store.where("fingerprint", "device_code", own.get("device_code"));
            Object total = own.get("fingerprint_total_num");
            if (total != null && recorded.size() >= Integer.parseInt(String.valueOf(total))) {
                return fail(500, "门锁指纹已满");
            }
            int number = 1;
            for (Map<String, Object> fingerprint : recorded) {
                if (String.valueOf(fingerprint.get("user_id")).equals(owner)) {
                    number++;
                }
            }
            Map<String, Object> fingerprint = new LinkedHashMap<>();
            fingerprint.put("user_id", owner);
            fingerprint.put("device_code", own.get("device_code"));
            fingerprint.put("device_name", lock.get("device_name"));
            fingerprint.put("true_name", name(store.first("user", "userId", owner)));
            fingerprint.put("fingerprint_name", "指纹" + number);
            store.insert("fingerprint", fingerprint);
            count(store, own.get("device_code"));
            return ok(fingerprint);
        });
        backend.route("user/removeFingerprint", request -> {
            Map<String, Object> fingerprint = store.first("fingerprint", "id", request.param("fingerprintId"));
            if (fingerprint == null) {
                return fail(500, "指纹不存在");
            }
            Map<String, Object> own = row(store, String.valueOf(fingerprint.get("device_code")), request.param("userId"));
            if (!request.param("userId").equals(fingerprint.get("user_id")) && (own == null || master(own) == 3)) {
                return fail(500, "无权删除该指纹");
            }
            store.table("fingerprint").remove(fingerprint);
            count(store, fingerprint.get("device_code"));
            return ok(null);
        });
    }

    /** The user's row of the lock; device codes are compared without case. */
    static Map<String, Object> row(BackendStub.Store store, String deviceCode, String userId) {
        for (Map<String, Object> lock : store.where("lock", "userId", userId)) {
            if (String.valueOf(lock.get("device_code")).equalsIgnoreCase(deviceCode)) {
                return lock;
            }
        }
        return null;
    }

    /** 1 the main admin, 2 an admin, 3 a member. */
    private static int master(Map<String, Object> lock) {
        if (String.valueOf(lock.get("default_owner")).equals(String.valueOf(lock.get("userId")))) {
            return 1;
        }
        return "1".equals(String.valueOf(lock.get("with_grants"))) ? 2 : 3;
    }

    private static boolean expired(Map<String, Object> lock) {
        String end = String.valueOf(lock.get("end_time"));
        return "3".equals(String.valueOf(lock.get("user_type"))) && !end.isEmpty()
                && Timestamp.valueOf(end).getTime() < System.currentTimeMillis();
    }

    /** Why the caller may not give this permission, or null: the lock's admins give well-formed ones. */
    private static String refused(Map<String, Object> own, BackendStub.Request request) {
        if (own == null || master(own) == 3) {
            return "无权管理门锁用户";
        }
        if (master(own) != 1 && "1".equals(request.param("withGrants"))) {
            return "只有主管理员可以设置管理员";
        }
        String type = request.param("userType");
        if (!type.matches("1|11|2|3")) {
            return "请选择权限";
        }
        if (type.equals("2") && !request.param("weeklySetup").matches("[01]{7}")) {
            return "请选择开锁时间";
        }
        if (type.equals("2") || type.equals("3")) {
            try {
                Timestamp begin = Timestamp.valueOf(request.param("beginTime"));
                Timestamp end = Timestamp.valueOf(request.param("endTime"));
                // Often: the times of day; temporary: the moments.
                boolean reversed = type.equals("3") ? !end.after(begin)
                        : end.toString().substring(11).compareTo(begin.toString().substring(11)) <= 0;
                if (reversed) {
                    return "结束时间须晚于开始时间";
                }
            } catch (IllegalArgumentException e) {
                return "时间格式错误";
            }
        }
        return null;
    }

    /** Stores the permission sent (userType, beginTime, endTime, weeklySetup, lockNum, withGrants). */
    private static void permission(Map<String, Object> lock, BackendStub.Request request) {
        boolean timed = request.param("userType").equals("2") || request.param("userType").equals("3");
        lock.put("user_type", Integer.parseInt(request.param("userType")));
        lock.put("begin_time", timed ? request.param("beginTime") : "");
        lock.put("end_time", timed ? request.param("endTime") : "");
        lock.put("weekly_setup", request.param("userType").equals("2") ? request.param("weeklySetup") : "1111111");
        lock.put("lock_num", request.param("userType").equals("3") && !request.param("lockNum").isEmpty()
                ? Integer.parseInt(request.param("lockNum")) : 0);
        lock.put("with_grants", "1".equals(request.param("withGrants")) ? 1 : 0);
    }

    /**
     * A user of a lock (or of an encrypt binding) under the names the app reads: the user's name,
     * picture and phone and, for a lock row, the permission, times as "yyyy-MM-dd HH:mm:ss.S".
     */
    private static Map<String, Object> person(BackendStub.Store store, Map<String, Object> row) {
        Map<String, Object> user = store.first("user", "userId", row.get("userId"));
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("user_id", row.get("userId"));
        person.put("user_name", name(user));
        person.put("true_name", name(user));
        person.put("user_head_img", user == null ? "" : String.valueOf(user.getOrDefault("user_head_img", "")));
        person.put("mobile_phone", user == null ? "" : user.get("mobilePhone"));
        if (row.containsKey("device_code")) {
            boolean owner = master(row) == 1;
            person.put("with_grants", owner ? 1 : row.getOrDefault("with_grants", 0));
            person.put("user_type", owner ? 1 : row.getOrDefault("user_type", 1));
            person.put("begin_time", time(owner ? null : row.get("begin_time")));
            person.put("end_time", time(owner ? null : row.get("end_time")));
            person.put("weekly_setup", owner ? "1111111" : row.getOrDefault("weekly_setup", "1111111"));
            person.put("lock_num", owner ? 0 : row.getOrDefault("lock_num", 0));
            person.put("assigner_name", name(store.first("user", "userId", row.get("assigner"))));
        }
        return person;
    }

    private static String time(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        return text.isEmpty() ? "" : Timestamp.valueOf(text).toString();
    }

    private static String name(Map<String, Object> user) {
        if (user == null) {
            return "";
        }
        Object name = user.get("true_name");
        return String.valueOf(name == null || String.valueOf(name).isEmpty() ? user.get("mobilePhone") : name);
    }

    private static Map<String, Object> bind(BackendStub.Store store, String hostUserId, String userId) {
        for (Map<String, Object> bind : store.where("encrypt_bind", "host_user_id", hostUserId)) {
            if (String.valueOf(bind.get("userId")).equals(userId)) {
                return bind;
            }
        }
        return null;
    }

    /** Keeps the lock's fingerprint_num (LockInformationAC shows it) at the fingerprints recorded. */
    private static void count(BackendStub.Store store, Object deviceCode) {
        int recorded = store.where("fingerprint", "device_code", deviceCode).size();
        for (Map<String, Object> lock : store.where("lock", "device_code", deviceCode)) {
            lock.put("fingerprint_num", recorded);
        }
    }
}
