package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for the PC password vault (devicePwd/*), its backups
 * (userAccPwdBackup/*) and the download from the user's other locks. Passwords are stored per lock
 * in the table "devicePwd" and backed up per user in "pwdBackup", as the app encrypted them; the
 * app catalog that quick add offers is the table "pwdApp", filled with a few apps when empty.
 */
class PwdRoutes {
    /** The fields a password keeps, copied between a lock's rows and the backups. */
    private static final String[] FIELDS = {"app_id", "app_id2", "app_name", "account", "password", "other_pwd",
            "pcTitle", "status", "type", "app_type", "strategy", "title_type", "input_type", "extra_data",
            "win_title", "mac_title", "android_jump", "auto_lock_time"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;

        backend.route("devicePwd/findPwdListByDeviceCode", request ->
                ok(split(store.where("devicePwd", "device_code", request.param("deviceCode")), false)));
        backend.route("devicePwd/checkData", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exist", "2".equals(request.param("type")) || fingerprintLogin(store, request.param("deviceCode"),
                    request.param("newPCTitle")) == null ? 0 : 1);
            return ok(data);
        });
        backend.route("devicePwd/addPwd", request -> {
            if (request.param("deviceCode").isEmpty() || request.param("pwd").isEmpty()) {
                return fail(500, "参数错误");
            }
            String status = request.param("status").isEmpty() ? "0" : request.param("status");
            String pcTitle = request.param("pcTitle");
            Map<String, Object> app = store.first("pwdApp", "id", request.param("appId"));
            if ("0".equals(status) && !"2".equals(request.param("type"))) {
                Map<String, Object> old = fingerprintLogin(store, request.param("deviceCode"), pcTitle);
                if (old != null) {
                    old.put("status", 1);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("device_code", request.param("deviceCode"));
            row.put("user_id", request.param("userId"));
            row.put("app_id", request.param("appId"));
            row.put("app_id2", 0);
            row.put("app_name", request.param("appName"));
            row.put("account", request.param("account"));
            row.put("password", request.param("pwd"));
            row.put("other_pwd", request.param("otherPwd"));
            row.put("pcTitle", pcTitle);
            row.put("status", Integer.parseInt(status));
            row.put("type", request.param("type").isEmpty() ? 2 : Integer.parseInt(request.param("type")));
            row.put("app_type", app == null ? 0 : app.get("app_type"));
            row.put("input_type", request.param("inputType").isEmpty() ? "-1" : request.param("inputType"));
            row.put("strategy", app == null ? "" : app.get("strategy"));
            row.put("android_jump", app == null ? "" : app.get("android_jump"));
            row.put("auto_lock_time", 0);
            store.insert("devicePwd", row);
            return ok(null);
        });
        backend.route("devicePwd/quickAddPwd", request -> {
            Map<String, Object> app = store.first("pwdApp", "id", request.param("appId"));
            if (app == null || request.param("account").isEmpty() || request.param("pwd").isEmpty()) {
                return fail(500, "参数错误");
            }
            store.table("devicePwd").removeAll(store.where("devicePwd", "device_code", request.param("deviceCode")).stream()
                    .filter(row -> String.valueOf(app.get("id")).equals(String.valueOf(row.get("app_id2")))).toList());
            Map<String, Object> row = multiport(app, request.param("inputTypes"), request.param("extraData"));
            row.put("device_code", request.param("deviceCode"));
            row.put("user_id", request.param("userId"));
            row.put("account", request.param("account"));
            row.put("password", request.param("pwd"));
            row.put("other_pwd", request.param("otherPwd"));
            row.put("status", "1".equals(request.param("deviceEnable")) ? 0 : 1);
            store.insert("devicePwd", row);
            return ok(null);
        });
        backend.route("devicePwd/updatePwdById", request -> {
            Map<String, Object> row = store.first("devicePwd", "id", request.param("id"));
            if (row == null) {
                return fail(500, "密码不存在");
            }
            update(row, request);
            return ok(null);
        });
        backend.route("devicePwd/updatePwdByAppId2", request -> {
            Map<String, Object> row = byAppId2(store, request.param("deviceCode"), request.param("appId2"));
            if (row == null) {
                return fail(500, "密码不存在");
            }
            update(row, request);
            if (!request.param("extraData").isEmpty()) {
                row.put("extra_data", request.param("extraData"));
            }
            return ok(null);
        });
        backend.route("devicePwd/delPwdById", request ->
                store.table("devicePwd").remove(store.first("devicePwd", "id", request.param("id"))) ? ok(null) : fail(500, "密码不存在"));
        backend.route("devicePwd/delPwdByAppId2", request ->
                store.table("devicePwd").remove(byAppId2(store, request.param("deviceCode"), request.param("appId2")))
                        ? ok(null) : fail(500, "密码不存在"));
        backend.route("devicePwd/createPwd", request -> {
            String digits = "0123456789";
            String letters = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
            String chars = "1".equals(request.param("mode")) ? digits
                    : "2".equals(request.param("mode")) ? digits + letters : digits + letters + "!@#$%^&*_-+=?";
            int length = request.param("pwdLength").isEmpty() ? 6 : Integer.parseInt(request.param("pwdLength"));
            if (length < 6 || length > 22) {
                return fail(500, "密码长度为6到22位");
            }
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < length; i++) {
                password.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("password", password.toString());
            return ok(data);
        });
        backend.route("devicePwd/getAppList", request -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> app : catalog(store)) {
                groups.computeIfAbsent(String.valueOf(app.get("type_name")), k -> new ArrayList<>())
                        .add(appInfo(store, app, request.param("deviceCode")));
            }
            List<Map<String, Object>> types = new ArrayList<>();
            groups.forEach((name, apps) -> {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("type_name", name);
                type.put("list", apps);
                types.add(type);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", types);
            return ok(data);
        });
        backend.route("devicePwd/searchByAppName", request -> {
            List<Map<String, Object>> apps = new ArrayList<>();
            for (Map<String, Object> app : catalog(store)) {
                if (String.valueOf(app.get("app_name")).contains(request.param("keyword"))) {
                    apps.add(appInfo(store, app, request.param("deviceCode")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", apps);
            return ok(data);
        });
        backend.route("devicePwd/getAppInfoByHostUrlOrTitle", request -> {
            Map<String, Object> found = null;
            for (Map<String, Object> app : catalog(store)) {
                String hostUrl = request.param("hostUrl");
                String title = request.param("title");
                if ((!hostUrl.isEmpty() && hostUrl.equals(app.get("host_url")))
                        || (!title.isEmpty() && (title.equals(app.get("win_title")) || title.equals(app.get("mac_title"))
                        || title.equals(app.get("app_name"))))) {
                    found = appInfo(store, app, "");
                    found.put("appInfoType", found.get("title_type").toString().contains("_") ? "multiport" : "single");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (found != null) {
                data.put("data", found);
            }
            return ok(data);
        });
        backend.route("user/modifyY05AutoLock", request -> {
            Map<String, Object> row = store.first("devicePwd", "id", request.param("id"));
            if (row == null) {
                return fail(500, "密码不存在");
            }
            row.put("auto_lock_time", Integer.parseInt(request.param("newTime")));
            return ok(null);
        });
        backend.route("user/getY05ListByUserId", request -> {
            Map<String, List<Map<String, Object>>> devices = new LinkedHashMap<>();
            for (Map<String, Object> row : store.where("devicePwd", "user_id", request.param("userId"))) {
                String code = String.valueOf(row.get("device_code"));
                if (!code.equals(request.param("deviceCode"))) {
                    devices.computeIfAbsent(code, k -> new ArrayList<>()).add(row);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            devices.forEach((code, rows) -> {
                List<Map<String, Object>> pwds = offer(store, rows, request.param("deviceCode"), 2);
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("device_code", code);
                Map<String, Object> lock = store.where("lock", "userId", request.param("userId")).stream()
                        .filter(own -> code.equals(own.get("device_code"))).findFirst().orElse(null);
                device.put("device_name", lock == null ? code : lock.get("device_name"));
                device.put("logo", "default");
                device.put("list", pwds);
                device.put("pwdData", split(pwds, true));
                list.add(device);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });

        backend.route("userAccPwdBackup/backup", request -> {
            String userId = request.param("userId");
            for (String id : request.param("ids").split("_")) {
                Map<String, Object> row = store.first("devicePwd", "id", id);
                if (row == null) {
                    continue;
                }
                Map<String, Object> backup = null;
                for (Map<String, Object> old : store.where("pwdBackup", "user_id", userId)) {
                    if (same(old, row)) {
                        backup = old;
                    }
                }
                if (backup == null) {
                    backup = store.insert("pwdBackup", new LinkedHashMap<>());
                    backup.put("user_id", userId);
                }
                for (String field : FIELDS) {
                    backup.put(field, row.get(field));
                }
            }
            return ok(null);
        });
        backend.route("userAccPwdBackup/findBackupList", request ->
                ok(split(store.where("pwdBackup", "user_id", request.param("userId")), true)));
        backend.route("userAccPwdBackup/findBackupDeviceList", request -> {
            String token = request.headers.getOrDefault("logintoken", "");
            Map<String, Object> user = token.isEmpty() ? null : store.first("user", "loginToken", token);
            if (user == null) {
                return fail(500, "请先登录");
            }
            return ok(split(offer(store, store.where("pwdBackup", "user_id", user.get("userId")), request.param("deviceCode"), 0), true));
        });
        backend.route("userAccPwdBackup/updateBackup", request -> {
            Map<String, Object> backup = store.first("pwdBackup", "id", request.param("id"));
            if (backup == null) {
                return fail(500, "备份不存在");
            }
            backup.put("app_name", request.param("appName"));
            backup.put("account", request.param("account"));
            backup.put("password", request.param("pwd"));
            if (request.params.containsKey("otherPwd")) {
                backup.put("other_pwd", request.param("otherPwd"));
            }
            if (!request.param("inputType").isEmpty()) {
                backup.put("input_type", request.param("inputType"));
            }
            return ok(null);
        });
        backend.route("userAccPwdBackup/removeBackup", request ->
                store.table("pwdBackup").remove(store.first("pwdBackup", "id", request.param("id"))) ? ok(null) : fail(500, "备份不存在"));
        backend.route("userAccPwdBackup/removeMultiportBackup", request -> {
            for (String id : request.param("ids").split("_")) {
                store.table("pwdBackup").remove(store.first("pwdBackup", "id", id));
            }
            return ok(null);
        });
    }

    /** {multiport, custom}: the apps with several clients, then the others; backups name pc_title. */
    private static Map<String, Object> split(List<Map<String, Object>> rows, boolean backup) {
        List<Map<String, Object>> multiport = new ArrayList<>();
        List<Map<String, Object>> custom = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> out = new LinkedHashMap<>(row);
            out.put("id", String.valueOf(row.get("id")));
            if (backup) {
                out.put("pc_title", out.remove("pcTitle"));
            }
            (((Number) row.get("app_id2")).intValue() > 0 ? multiport : custom).add(out);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("multiport", multiport);
        data.put("custom", custom);
        return data;
    }

    /**
     * The passwords offered to the lock being filled, with enable set: a fingerprint login to
     * write to the lock is 1, a memo is the given memo value (2 on download, 0 on import), and one
     * the lock holds already is the remaining value.
     */
    private static List<Map<String, Object>> offer(BackendStub.Store store, List<Map<String, Object>> rows, String deviceCode, int memo) {
        List<Map<String, Object>> offered = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> out = new LinkedHashMap<>(row);
            boolean held = store.where("devicePwd", "device_code", deviceCode).stream().anyMatch(own -> same(own, row));
            boolean finger = ((Number) row.get("status")).intValue() == 0 && ((Number) row.get("type")).intValue() != 2;
            out.put("enable", held ? 2 - memo : finger ? 1 : memo);
            offered.add(out);
        }
        return offered;
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b) {
        return String.valueOf(a.get("app_name")).equals(String.valueOf(b.get("app_name")))
                && String.valueOf(a.get("pcTitle")).equals(String.valueOf(b.get("pcTitle")))
                && String.valueOf(a.get("account")).equals(String.valueOf(b.get("account")));
    }

    /** The lock's fingerprint login for this computer title, if any. */
    private static Map<String, Object> fingerprintLogin(BackendStub.Store store, String deviceCode, String pcTitle) {
        for (Map<String, Object> row : store.where("devicePwd", "device_code", deviceCode)) {
            if (pcTitle.equals(row.get("pcTitle")) && ((Number) row.get("status")).intValue() == 0
                    && ((Number) row.get("type")).intValue() != 2) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> byAppId2(BackendStub.Store store, String deviceCode, String appId2) {
        for (Map<String, Object> row : store.where("devicePwd", "device_code", deviceCode)) {
            if (appId2.equals(String.valueOf(row.get("app_id2")))) {
                return row;
            }
        }
        return null;
    }

    private static void update(Map<String, Object> row, BackendStub.Request request) {
        if (!request.param("newPwd").isEmpty()) {
            row.put("password", request.param("newPwd"));
        }
        if (request.params.containsKey("newAccount")) {
            row.put("account", request.param("newAccount"));
        }
        if (request.params.containsKey("newAPPName")) {
            row.put("app_name", request.param("newAPPName"));
        }
        if (request.params.containsKey("newOtherPwd")) {
            row.put("other_pwd", request.param("newOtherPwd"));
        }
        if (!request.param("inputType").isEmpty()) {
            row.put("input_type", request.param("inputType"));
        }
    }

    /**
     * A catalog app stored on a lock: its clients (0 Windows, 1 Mac, 2 web) that have a title and
     * a strategy, their titles joined by "&_&", and the input types and lock commands the app sent
     * per client, kept for those clients only.
     */
    private static Map<String, Object> multiport(Map<String, Object> app, String inputTypes, String extraData) {
        String[] titles = {(String) app.get("win_title"), (String) app.get("mac_title"), (String) app.get("host_url")};
        String[] strategy = String.valueOf(app.get("strategy")).split("_");
        String[] inputs = inputTypes.split("_", -1);
        String[] extras = extraData.split("\\|", -1);
        List<String> types = new ArrayList<>();
        List<String> pcTitles = new ArrayList<>();
        List<String> keptInputs = new ArrayList<>();
        List<String> keptExtras = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!titles[i].isEmpty() && !"-".equals(strategy[i])) {
                types.add(String.valueOf(i));
                pcTitles.add(titles[i]);
                keptInputs.add(i < inputs.length ? inputs[i] : "-");
                keptExtras.add(i < extras.length ? extras[i] : "");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("app_id", String.valueOf(app.get("id")));
        row.put("app_id2", Integer.parseInt(String.valueOf(app.get("id"))));
        row.put("app_name", app.get("app_name"));
        row.put("pcTitle", String.join("&_&", pcTitles));
        row.put("type", 3);
        row.put("app_type", app.get("app_type"));
        row.put("strategy", app.get("strategy"));
        row.put("title_type", String.join("_", types));
        row.put("input_type", String.join("_", keptInputs));
        row.put("extra_data", String.join("|", keptExtras));
        row.put("win_title", app.get("win_title"));
        row.put("mac_title", app.get("mac_title"));
        row.put("android_jump", app.get("android_jump"));
        row.put("auto_lock_time", 0);
        return row;
    }

    /** A catalog app as the quick add screens read it; enable 1 when the lock holds it already. */
    private static Map<String, Object> appInfo(BackendStub.Store store, Map<String, Object> app, String deviceCode) {
        Map<String, Object> info = new LinkedHashMap<>(app);
        info.put("id", String.valueOf(app.get("id")));
        info.put("title_type", multiport(app, "", "").get("title_type"));
        info.put("enable", byAppId2(store, deviceCode, String.valueOf(app.get("id"))) == null ? 0 : 1);
        return info;
    }

    /** The apps quick add offers, by group; the stand-in starts with three. */
    private static List<Map<String, Object>> catalog(BackendStub.Store store) {
        if (store.table("pwdApp").isEmpty()) {
            app(store, "办公软件", "企业邮箱", "0_0_-", "企业邮箱登录", "企业邮箱登录", "", "com.example.mail");
            app(store, "办公软件", "财务软件", "0_-_-", "财务软件登录", "", "", "---");
            app(store, "网站", "网上办公", "-_-_0", "", "", "oa.example.com", "http://oa.example.com");
        }
        return store.table("pwdApp");
    }

    private static void app(BackendStub.Store store, String type, String name, String strategy, String win, String mac,
                            String host, String jump) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("type_name", type);
        app.put("app_name", name);
        app.put("app_type", 0);
        app.put("strategy", strategy);
        app.put("win_title", win);
        app.put("mac_title", mac);
        app.put("host_url", host);
        app.put("android_jump", jump);
        store.insert("pwdApp", app);
    }
}
