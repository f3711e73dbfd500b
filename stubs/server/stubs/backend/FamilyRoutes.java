package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for families, members and permissions. Its tables:
 * <ul>
 * <li>family: id, family_code ("GR" and the id), family_name, user_id (the owner),
 * item_store_permission (1 once the owner has put the items under permission);</li>
 * <li>family_member: family_code, mobile_phone, true_name, role_code (1 the owner, 2 a member),
 * status (0 added, 1 invited by SMS), grantor_id, add_time; a member is listed once a user with
 * that phone exists;</li>
 * <li>place_permission: place_code, user_id, permission (1 may view the place's items, 2 may manage
 * them).</li>
 * </ul>
 */
class FamilyRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;

        backend.route("userFamily/saveFamily", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            String name = request.param("familyName").trim();
            if (user == null) {
                return fail(500, "用户不存在");
            }
            if (name.isEmpty() || name.length() > 20) {
                return fail(500, "家庭名称长度为1-20个字");
            }
            Map<String, Object> family = new LinkedHashMap<>();
            long id = store.newId();
            family.put("id", id);
            family.put("family_code", "GR" + id);
            family.put("family_name", name);
            family.put("user_id", user.get("userId"));
            family.put("item_store_permission", 0);
            store.insert("family", family);
            addMember(store, family, (String) user.get("mobilePhone"), (String) user.get("mobilePhone"), 1, "0", "");
            return ok(family);
        });

        backend.route("userFamily/findUsersFamilyByFamilyCode", request -> {
            String code = request.param("familyCode");
            if (store.first("family", "family_code", code) == null && store.first("company", "companyCode", code) == null) {
                return fail(500, "家庭不存在");
            }
            // A company's members (CompanyRoutes' "companyMember") are listed as a family's are.
            List<Map<String, Object>> rows = store.where("family_member", "family_code", code);
            for (Map<String, Object> member : store.where("companyMember", "companyCode", code)) {
                Map<String, Object> user = store.first("user", "userId", member.get("userId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("family_code", code);
                row.put("mobile_phone", user == null ? null : user.get("mobilePhone"));
                row.put("true_name", member.get("userName"));
                row.put("role_code", "1".equals(String.valueOf(member.get("roleCode"))) ? 1 : 2);
                rows.add(row);
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> member = member(store, row);
                if (member != null) {
                    members.add(member);
                }
            }
            return ok(members);
        });

        backend.route("user/findByPhone", request -> {
            Map<String, Object> user = store.first("user", "mobilePhone", request.param("phone"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", user == null ? 0 : 1);
            if (user != null) {
                data.put("userId", user.get("userId"));
            }
            return ok(data);
        });

        backend.route("userFamily/saveUserUsersFamily", request -> {
            Map<String, Object> family = store.first("family", "family_code", request.param("familyCode"));
            String phone = request.param("phone");
            String name = request.param("trueName").trim();
            if (family == null) {
                return fail(500, "家庭不存在");
            }
            if (phone.isEmpty() || name.isEmpty()) {
                return fail(500, "手机号和姓名不能为空");
            }
            for (Map<String, Object> row : store.where("family_member", "family_code", family.get("family_code"))) {
                if (phone.equals(row.get("mobile_phone"))) {
                    return fail(500, "该成员已在家庭中");
                }
            }
            if ("0".equals(request.param("status")) && store.first("user", "mobilePhone", phone) == null) {
                return fail(500, "该手机号尚未注册");
            }
            addMember(store, family, phone, name, 2, request.param("status"), request.param("grantorId"));
            return ok(null);
        });

        backend.route("userFamily/updateTrueName", request -> {
            Map<String, Object> row = memberRow(store, request.param("familyCode"), request.param("userId"));
            String name = request.param("newName").trim();
            if (row == null) {
                return fail(500, "该成员不在家庭中");
            }
            if (name.isEmpty() || name.length() > 12) {
                return fail(500, "昵称为1-12个字");
            }
            row.put("true_name", name);
            return ok(null);
        });

        backend.route("userFamily/updateFamily", request -> {
            Map<String, Object> family = store.first("family", "family_code", request.param("familyCode"));
            String name = request.param("familyName").trim();
            if (family == null) {
                return fail(500, "家庭不存在");
            }
            if (!String.valueOf(family.get("user_id")).equals(request.param("userId"))) {
                return fail(500, "只有家庭拥有者可以修改名称");
            }
            if (name.isEmpty() || name.length() > 64) {
                return fail(500, "通用场所名称长度为1-64个字");
            }
            family.put("family_name", name);
            return ok(null);
        });

        // user/placeList, the user's families and companies: PlaceRoutes.

        backend.route("deviceStorageItems/allocatedList", request -> {
            Map<String, Object> family = store.first("family", "family_code", request.param("placeCode"));
            if (family == null) {
                return fail(500, "场所不存在");
            }
            if (memberRow(store, (String) family.get("family_code"), request.param("userId")) == null) {
                return fail(500, "您不是该场所的成员");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("family_member", "family_code", family.get("family_code"))) {
                Map<String, Object> member = member(store, row);
                if (member == null) {
                    continue;
                }
                Map<String, Object> permission = permissionRow(store, request.param("placeCode"), (String) member.get("user_id"));
                if (Integer.valueOf(1).equals(row.get("role_code"))) {
                    member.put("permissionStr", "可管理");
                } else if (permission != null) {
                    member.put("permissionStr", Integer.valueOf(2).equals(permission.get("permission")) ? "可管理" : "可查看");
                } else {
                    continue;
                }
                list.add(member);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });

        backend.route("deviceStorageItems/allotPermission", request -> {
            String placeCode = request.param("placeCode");
            Map<String, Object> family = store.first("family", "family_code", placeCode);
            int permission;
            try {
                permission = Integer.parseInt(request.param("permission"));
            } catch (NumberFormatException e) {
                permission = 0;
            }
            if (family == null) {
                return fail(500, "场所不存在");
            }
            if (permission != 1 && permission != 2) {
                return fail(500, "权限不正确");
            }
            List<String> userIds = new ArrayList<>();
            for (String userId : request.param("userIds").split("_")) {
                if (!userId.isEmpty()) {
                    if (memberRow(store, placeCode, userId) == null) {
                        return fail(500, "该用户不是家庭成员");
                    }
                    userIds.add(userId);
                }
            }
            if (userIds.isEmpty()) {
                return fail(500, "请选择成员");
            }
            for (String userId : userIds) {
                Map<String, Object> row = permissionRow(store, placeCode, userId);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("place_code", placeCode);
                    row.put("user_id", userId);
                    store.insert("place_permission", row);
                }
                row.put("permission", permission);
            }
            return ok(null);
        });

        backend.route("deviceStorageItems/removeUserPermission", request -> {
            Map<String, Object> row = permissionRow(store, request.param("placeCode"), request.param("userId"));
            if (row == null) {
                return fail(500, "该成员没有权限");
            }
            store.table("place_permission").remove(row);
            return ok(null);
        });

        backend.route("deviceStorageItems/updateItemPermissionByPlaceCode", request -> {
            Map<String, Object> family = store.first("family", "family_code", request.param("placeCode"));
            if (family == null) {
                return fail(500, "场所不存在");
            }
            if (!String.valueOf(family.get("user_id")).equals(request.param("userId"))) {
                return fail(500, "只有管理员可以设置物品权限");
            }
            family.put("item_store_permission", 1);
            return ok(null);
        });
    }

    static void addMember(BackendStub.Store store, Map<String, Object> family, String phone, String name,
                          int roleCode, String status, String grantorId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("family_code", family.get("family_code"));
        row.put("mobile_phone", phone);
        row.put("true_name", name);
        row.put("role_code", roleCode);
        row.put("status", status);
        row.put("grantor_id", grantorId);
        row.put("add_time", String.valueOf(System.currentTimeMillis()));
        store.insert("family_member", row);
    }

    /** A family's member row for the given user, or null. */
    static Map<String, Object> memberRow(BackendStub.Store store, Object familyCode, Object userId) {
        Map<String, Object> user = store.first("user", "userId", userId);
        if (user == null) {
            return null;
        }
        for (Map<String, Object> row : store.where("family_member", "family_code", familyCode)) {
            if (String.valueOf(user.get("mobilePhone")).equals(row.get("mobile_phone"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> permissionRow(BackendStub.Store store, String placeCode, String userId) {
        for (Map<String, Object> row : store.where("place_permission", "place_code", placeCode)) {
            if (String.valueOf(row.get("user_id")).equals(userId)) {
                return row;
            }
        }
        return null;
    }

    /** A member as the app's Member bean reads it, or null while no user has the member's phone. */
    private static Map<String, Object> member(BackendStub.Store store, Map<String, Object> row) {
        Map<String, Object> user = store.first("user", "mobilePhone", row.get("mobile_phone"));
        if (user == null) {
            return null;
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("user_id", user.get("userId"));
        member.put("username", row.get("true_name"));
        member.put("true_name", row.get("true_name"));
        member.put("mobile_phone", row.get("mobile_phone"));
        member.put("family_code", row.get("family_code"));
        member.put("role_code", row.get("role_code"));
        member.put("add_time", row.get("add_time"));
        // The locks bound to the user (LockRoutes' "lock" table), as the app's BindDevice reads them.
        List<Map<String, Object>> devices = new ArrayList<>();
        for (Map<String, Object> lock : store.where("lock", "userId", user.get("userId"))) {
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("device_code", lock.get("device_code"));
            device.put("device_name", lock.get("device_name"));
            devices.add(device);
        }
        member.put("device_equipment_bind_list", devices);
        return member;
    }
}
