package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/** The backend stand-in's user/* paths: registration and sign in. */
class UserRoutes {
    static void register(BackendStub backend) {
        BackendStub.Store store = backend.store;
        backend.route("user/saveUser", request -> {
            String phone = request.param("mobilePhone");
            if (phone.isEmpty() || request.param("password").isEmpty()) {
                return fail(500, "手机号和密码不能为空");
            }
            if (store.first("user", "mobilePhone", phone) != null) {
                return fail(500, "该手机号已注册");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", String.valueOf(store.newId()));
            user.put("mobilePhone", phone);
            user.put("password", request.param("password"));
            user.put("personalType", request.param("personalType"));
            user.put("accountType", 0);
            user.put("loginToken", request.param("loginToken"));
            user.put("loginTime", System.currentTimeMillis());
            store.insert("user", user);
            return ok(userData(user));
        });
        backend.route("user/login", request -> {
            Map<String, Object> user = store.first("user", "mobilePhone", request.param("mobilePhone"));
            if (user == null || !user.get("password").equals(request.param("password"))) {
                return fail(500, "账号或密码错误");
            }
            user.put("loginToken", request.param("loginToken"));
            user.put("loginTime", System.currentTimeMillis());
            // A company account is one that belongs to a company: its creator or a member.
            user.put("accountType", store.first("companyMember", "userId", user.get("userId")) == null ? 0 : 1);
            return ok(userData(user));
        });
    }

    static Map<String, Object> userData(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.get("userId"));
        data.put("mobilePhone", user.get("mobilePhone"));
        data.put("userName", user.get("userName"));
        data.put("accountType", user.get("accountType"));
        return data;
    }
}
