package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for personal centre, security, help, settings and about: the
 * user's name, password, phone number, message window and log-off (on the "user" table), the
 * feedback the user sends ("feedback") and the common questions ("feedbackCommon"), joining a
 * company by its code ("company", "companyMember") and the join QR codes ("qrCode").
 */
class PersonalRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
        backend.route("user/updateUserInfo", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            for (String key : new String[]{"userName", "issuedOut"}) {
                if (request.params.containsKey(key)) {
                    user.put(key, request.param(key));
                }
            }
            return ok(null);
        });
        backend.route("user/getUserPwd", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null || !String.valueOf(user.get("password")).equals(request.param("password"))) {
                return fail(500, "密码错误");
            }
            return ok(null);
        });
        backend.route("user/updatePwd", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null || request.param("password").isEmpty()) {
                return fail(500, "修改失败");
            }
            user.put("password", request.param("password"));
            return ok(null);
        });
        backend.route("user/resetPwd", request -> {
            String account = request.param("account");
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null || !(account.equals(user.get("mobilePhone")) || account.equals(user.get("email")))) {
                return fail(500, "账号与当前登录账号不符");
            }
            user.put("password", request.param("password"));
            return ok(null);
        });
        backend.route("user/updatePhone", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null || !String.valueOf(user.get("password")).equals(request.param("password"))) {
                return fail(500, "密码错误");
            }
            if (store.first("user", "mobilePhone", request.param("mobilePhone")) != null) {
                return fail(500, "该手机号已注册");
            }
            user.put("mobilePhone", request.param("mobilePhone"));
            return ok(null);
        });
        backend.route("user/verifyUserInfoForLogOff", request -> {
            String userId = request.param("userId");
            if (store.first("user", "userId", userId) == null) {
                return fail(500, "用户不存在");
            }
            if (!store.where("companyMember", "userId", userId).isEmpty()) {
                return fail(500, "您还在企业中，请先退出企业后再注销");
            }
            return ok(null);
        });
        backend.route("user/logOff", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            store.table("user").remove(user);
            return ok(null);
        });
        backend.route("user/updateRmation", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            user.put("msgStatus", request.param("msgStatus"));
            user.put("beginTime", request.param("beginTime"));
            user.put("endTime", request.param("endTime"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flag", true);
            return ok(data);
        });
        backend.route("user/findFeedbackCommon", request -> ok(store.table("feedbackCommon")));
        backend.route("user/feedback", request -> {
            // LockDetailsAC sends the reason a lock is removed as proposal, with phoneNumber.
            String content = request.params.containsKey("proposal") ? request.param("proposal") : request.param("content");
            if (content.trim().isEmpty()) {
                return fail(500, "反馈内容不能为空");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("userId", request.param("userId"));
            feedback.put("content", content);
            feedback.put("phone", request.params.containsKey("phoneNumber") ? request.param("phoneNumber") : request.param("phone"));
            feedback.put("type", request.param("type"));
            feedback.put("reply", "");
            feedback.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.insert("feedback", feedback);
            return ok(null);
        });
        backend.route("user/findFeedbackList", request -> {
            List<Map<String, Object>> records = new ArrayList<>(store.where("feedback", "userId", request.param("userId")));
            return ok(records);
        });
        backend.route("company/decideUserCompanyExist", request -> {
            Map<String, Object> company = store.first("company", "companyCode", request.param("companyCode"));
            if (company == null) {
                return fail(500, "企业不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("companyCode", company.get("companyCode"));
            data.put("companyName", company.get("companyName"));
            return ok(data);
        });
        backend.route("company/joinCompany", request -> {
            String code = request.param("companyCode");
            if (store.first("company", "companyCode", code) == null) {
                return fail(500, "企业不存在");
            }
            for (Map<String, Object> member : store.where("companyMember", "companyCode", code)) {
                if (request.param("userId").equals(member.get("userId"))) {
                    return fail(500, "您已加入该企业");
                }
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("companyCode", code);
            member.put("userId", request.param("userId"));
            member.put("userName", request.param("userName"));
            store.insert("companyMember", member);
            return ok(null);
        });
        backend.route("userFamily/getQRCode", request -> {
            String code = request.param("code");
            if (code.isEmpty()) {
                return fail(500, "编码不能为空");
            }
            Map<String, Object> qrCode = store.first("qrCode", "code", code);
            if (qrCode == null) {
                qrCode = new LinkedHashMap<>();
                qrCode.put("code", code);
                qrCode.put("key", code + ":" + UUID.randomUUID());
                store.insert("qrCode", qrCode);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", qrCode.get("key"));
            return ok(data);
        });
    }
}
