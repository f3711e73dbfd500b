/*
 * Registers, on the shared backend, handlers for company, department, office-supply,
 * batch-authorization and keyword-search paths, each reading and changing rows of the backend's
 * in-memory Store and answering with ok or fail. Changes are checked first by refuseUnlessAdmin,
 * or by refuseUnlessManager, which also admits members listed in placeAccredit. A batch
 * authorization adds "lock" rows tagged with its log id, so that deleting the log removes just
 * those rows. Listing or reading members can insert a company's top department when it has none.
 * All handlers run inside the backend's synchronized block, so they never interleave.
 */
package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for company, departments, office supplies: company/*, department/*,
 * placeItem/*, device/getCompanyDevices and the batch authorizations of device/*, and
 * user/findByKeyWord (with the homes' items and the user's locks that ArticleRoutes finds).
 * Tables: "company" (companyCode, companyName, enterpriseTypeCode, employeesTotalNum, introduction,
 * contactsName, contactsPhone, url); "department" (companyCode, department_name, p_code: the parent's
 * id, 0 at the top); "companyMember", the members as joining a company stores them (companyCode,
 * userId, userName), with departmentId (else the top department) and roleCode (1 administrator,
 * else a member); "device" (companyCode, device_code,
 * device_name); "authorizedLog"; "placeAccredit" (placeCode, user_id, permission); "placeItem", the
 * office supplies; "placeApply", the applications for them. Users come from the "user" table. The
 * company's locks are those bound in it (LockRoutes' "lock" rows with its company_code); saving a
 * batch authorization makes its members users of its locks; deleting it takes that access back.
 */
class CompanyRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;

        backend.route("company/getCompanyInfo", request -> {
            Map<String, Object> member = store.first("companyMember", "userId", request.param("userId"));
            Map<String, Object> company = member == null ? null : store.first("company", "companyCode", member.get("companyCode"));
            if (company == null) {
                return fail(500, "您还未加入企业");
            }
            return ok(company);
        });
        backend.route("company/updateCompanyName", request -> {
            Map<String, Object> refused = refuseUnlessAdmin(store, request.param("companyCode"), request.param("userId"));
            String name = request.param("companyName");
            if (refused != null) {
                return refused;
            }
            if (name.isEmpty() || name.length() > 64) {
                return fail(500, "企业名称长度为1-64个字");
            }
            store.first("company", "companyCode", request.param("companyCode")).put("companyName", name);
            return ok(null);
        });
        backend.route("company/updateUserCompanyInfo", request -> {
            Map<String, Object> refused = refuseUnlessAdmin(store, request.param("companyCode"), request.param("userId"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> company = store.first("company", "companyCode", request.param("companyCode"));
            for (String field : new String[]{"enterpriseTypeCode", "employeesTotalNum", "introduction", "contactsName", "contactsPhone"}) {
                if (request.params.containsKey(field)) {
                    company.put(field, request.param(field));
                }
            }
            return ok(null);
        });

        backend.route("department/listUserDepartment", request -> {
            String code = request.param("companyCode");
            if (store.first("company", "companyCode", code) == null) {
                return fail(500, "企业不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> department : departments(store, code)) {
                Map<String, Object> row = new LinkedHashMap<>(department);
                row.put("department_id", department.get("id"));
                row.put("level", level(store, department));
                row.put("order", list.size());
                row.put("number", membersUnder(store, code, department.get("id")).size());
                list.add(row);
            }
            return ok(Collections.singletonMap("code", list));
        });
        backend.route("department/departmentUser", request -> {
            String code = request.param("companyCode");
            if (store.first("department", "id", request.param("departmentId")) == null) {
                return fail(500, "部门不存在");
            }
            return ok(Collections.singletonMap("code", membersUnder(store, code, request.param("departmentId"))));
        });
        backend.route("department/addDepartmentUser", request -> {
            String code = request.param("companyCode");
            Map<String, Object> refused = refuseUnlessAdmin(store, code, request.param("userId"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> user = store.first("user", "mobilePhone", request.param("mobilePhone"));
            if (user == null) {
                return fail(500, "该手机号未注册");
            }
            if (member(store, code, user.get("userId")) != null) {
                return fail(500, "该成员已在企业中");
            }
            Object departmentId = request.param("departmentId").isEmpty()
                    ? departments(store, code).get(0).get("id") : request.param("departmentId");
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("companyCode", code);
            member.put("userId", user.get("userId"));
            member.put("userName", request.param("trueName"));
            member.put("departmentId", departmentId);
            store.insert("companyMember", member);
            return ok(null);
        });
        backend.route("department/moveDepartmentUser", request -> {
            String code = request.param("companyCode");
            Map<String, Object> refused = refuseUnlessAdmin(store, code, request.param("userId"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> department = store.first("department", "id", request.param("departmentId"));
            Map<String, Object> user = store.first("user", "mobilePhone", request.param("mobilePhone"));
            Map<String, Object> member = user == null ? null : member(store, code, user.get("userId"));
            if (member != null && department != null && code.equals(department.get("companyCode"))) {
                member.put("departmentId", department.get("id"));
                return ok(null);
            }
            return fail(500, "成员或部门不存在");
        });

        backend.route("device/getCompanyDevices", request -> ok(locks(store, request.param("companyCode"))));
        backend.route("device/addAuthorizedLog", request -> {
            String code = request.param("companyCode");
            Map<String, Object> refused = refuseUnlessAdmin(store, code, request.param("userId"));
            if (refused != null) {
                return refused;
            }
            StringBuilder members = new StringBuilder();
            for (String id : request.param("memberUserIds").split(",")) {
                Map<String, Object> member = member(store, code, id);
                if (member == null) {
                    return fail(500, "请选择企业成员");
                }
                members.append(member.get("userName")).append(",");
            }
            StringBuilder devices = new StringBuilder();
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (String deviceCode : request.param("deviceCodes").split(",")) {
                Map<String, Object> device = null;
                for (Map<String, Object> lock : locks(store, code)) {
                    device = deviceCode.equals(lock.get("device_code")) ? lock : device;
                }
                if (device == null) {
                    return fail(500, "请选择企业设备");
                }
                chosen.add(device);
                devices.append(device.get("device_name")).append(",");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("companyCode", code);
            log.put("authorized_user_name", member(store, code, request.param("userId")).get("userName"));
            log.put("authorized_time", now());
            log.put("member_user_ids", request.param("memberUserIds"));
            log.put("member_user_names", members.toString());
            log.put("device_codes", request.param("deviceCodes"));
            log.put("device_names", devices.toString());
            log.put("membe_authorized", request.param("membeAuthorized"));
            log.put("prescription", request.param("prescription"));
            log.put("prescription_week", "0");
            log.put("prescription_start_time", request.param("prescriptionStartTime"));
            log.put("prescription_end_time", request.param("prescriptionEndTime"));
            store.insert("authorizedLog", log);
            // Each chosen member becomes a user of each chosen lock (LockUserRoutes) with the chosen
            // permission: administrator or not, no time limit or from the start to the end time.
            boolean temporary = "3".equals(request.param("prescription"));
            for (String id : request.param("memberUserIds").split(",")) {
                for (Map<String, Object> lock : chosen) {
                    Map<String, Object> user = LockUserRoutes.row(store, lock.get("device_code").toString(), id);
                    if (user == null) {
                        user = new LinkedHashMap<>(lock);
                        user.remove("id");
                        user.put("userId", id);
                        user.put("assigner", request.param("userId"));
                        // The access this authorization gives, which deleting it takes back.
                        user.put("authorizedLog", log.get("id"));
                        store.insert("lock", user);
                    } else if (user == lock) {
                        continue;
                    }
                    // A later authorization of the same access takes it over.
                    user.replace("authorizedLog", log.get("id"));
                    user.put("with_grants", "1".equals(request.param("membeAuthorized")) ? 1 : 0);
                    user.put("user_type", temporary ? 3 : 1);
                    user.put("begin_time", temporary ? request.param("prescriptionStartTime") : "");
                    user.put("end_time", temporary ? request.param("prescriptionEndTime") : "");
                    user.put("weekly_setup", "1111111");
                    user.put("lock_num", 0);
                }
            }
            return ok(null);
        });
        backend.route("device/getAuthorizedLog", request -> {
            List<Map<String, Object>> logs = new ArrayList<>(store.where("authorizedLog", "companyCode", request.param("companyCode")));
            Collections.reverse(logs);
            return ok(logs);
        });
        backend.route("device/delAuthorizedLog", request -> {
            Map<String, Object> log = store.first("authorizedLog", "id", request.param("id"));
            if (log == null) {
                return fail(500, "授权记录不存在");
            }
            store.table("authorizedLog").remove(log);
            store.table("lock").removeAll(store.where("lock", "authorizedLog", log.get("id")));
            return ok(null);
        });

        backend.route("placeItem/accredit", request -> {
            String place = request.param("placeCode");
            Map<String, Object> refused = refuseUnlessAdmin(store, place, request.param("userId"));
            if (refused != null) {
                return refused;
            }
            for (String id : request.param("userIds").split("_")) {
                if (id.isEmpty()) {
                    continue;
                }
                Map<String, Object> accredit = accredit(store, place, id);
                if (accredit != null) {
                    store.table("placeAccredit").remove(accredit);
                }
                if (!"0".equals(request.param("permission"))) {
                    accredit = new LinkedHashMap<>();
                    accredit.put("placeCode", place);
                    accredit.put("user_id", id);
                    accredit.put("permission", request.param("permission"));
                    store.insert("placeAccredit", accredit);
                }
            }
            return ok(null);
        });
        backend.route("placeItem/accreditList", request -> {
            String place = request.param("placeCode");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> accredit : store.where("placeAccredit", "placeCode", place)) {
                Map<String, Object> member = member(store, place, accredit.get("user_id"));
                Map<String, Object> row = member == null ? new LinkedHashMap<>() : json(store, member);
                row.put("user_id", accredit.get("user_id"));
                row.put("item_permiss", Integer.parseInt(accredit.get("permission").toString()));
                list.add(row);
            }
            return ok(Collections.singletonMap("list", list));
        });

        backend.route("placeItem/list", request -> {
            String place = request.param("placeCode");
            Map<String, Object> member = member(store, place, request.param("userId"));
            if (member == null) {
                return fail(500, "您不是该企业成员");
            }
            int pending = 0;
            for (Map<String, Object> apply : store.where("placeApply", "placeCode", place)) {
                pending += "0".equals(String.valueOf(apply.get("status"))) ? 1 : 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : store.where("placeItem", "placeCode", place)) {
                list.add(named(store, item));
            }
            data.put("list", list);
            data.put("pendingApplyNum", isAdmin(member) ? pending : 0);
            return ok(data);
        });
        backend.route("placeItem/getInfoById", request -> {
            Map<String, Object> item = store.first("placeItem", "id", request.param("id"));
            if (item == null || member(store, item.get("placeCode"), request.param("userId")) == null) {
                return fail(500, "物品不存在");
            }
            return ok(named(store, item));
        });
        backend.route("placeItem/add", request -> {
            String place = request.param("placeCode");
            Map<String, Object> refused = refuseUnlessManager(store, place, request.param("userId"));
            if (refused != null) {
                return refused;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("placeCode", place);
            item.put("add_time", now());
            item.put("itemType", "placeItemQY");
            item.put("touch", true);
            item.put("alias", store.first("company", "companyCode", place).get("companyName"));
            item.put("overdue_checked", "0");
            Map<String, Object> refusedItem = fill(item, request);
            if (refusedItem != null) {
                return refusedItem;
            }
            store.insert("placeItem", item);
            return ok(item);
        });
        backend.route("placeItem/update", request -> {
            Map<String, Object> item = store.first("placeItem", "id", request.param("id"));
            Map<String, Object> refused = item == null ? fail(500, "物品不存在")
                    : refuseUnlessManager(store, item.get("placeCode").toString(), request.param("userId"));
            if (refused == null) {
                refused = fill(item, request);
            }
            return refused != null ? refused : ok(item);
        });
        backend.route("placeItem/updateItemNum", request -> {
            Map<String, Object> item = store.first("placeItem", "id", request.param("id"));
            Map<String, Object> refused = item == null ? fail(500, "物品不存在")
                    : refuseUnlessManager(store, item.get("placeCode").toString(), request.param("userId"));
            if (refused != null) {
                return refused;
            }
            if (!request.param("num").matches("\\d{1,9}")) {
                return fail(500, "数量为0到1亿");
            }
            item.put("num", Integer.parseInt(request.param("num")));
            return ok(null);
        });
        backend.route("placeItem/overdueItemChecked", request -> {
            Map<String, Object> item = store.first("placeItem", "id", request.param("id"));
            Map<String, Object> refused = item == null ? fail(500, "物品不存在")
                    : refuseUnlessManager(store, item.get("placeCode").toString(), request.param("userId"));
            if (refused != null) {
                return refused;
            }
            item.put("overdue_checked", "1");
            return ok(null);
        });
        backend.route("placeItem/deletes", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : request.param("ids").split(",")) {
                Map<String, Object> item = store.first("placeItem", "id", id);
                Map<String, Object> refused = item == null ? fail(500, "物品不存在")
                        : refuseUnlessManager(store, item.get("placeCode").toString(), request.param("userId"));
                if (refused != null) {
                    return refused;
                }
                items.add(item);
            }
            store.table("placeItem").removeAll(items);
            return ok(null);
        });

        backend.route("placeItem/apply", request -> {
            String place = request.param("placeCode");
            Map<String, Object> member = member(store, place, request.param("userId"));
            if (member == null) {
                return fail(500, "您不是该企业成员");
            }
            StringBuilder names = new StringBuilder();
            for (String entry : request.param("items").split(",")) {
                String[] idNum = entry.split(":");
                Map<String, Object> item = idNum.length == 2 ? store.first("placeItem", "id", idNum[0]) : null;
                if (item == null || !place.equals(item.get("placeCode")) || !idNum[1].matches("\\d{1,9}") || Integer.parseInt(idNum[1]) == 0) {
                    return fail(500, "请选择申领物品");
                }
                if (Integer.parseInt(idNum[1]) > (Integer) item.get("num")) {
                    return fail(500, item.get("content") + "库存不足");
                }
                names.append(names.length() == 0 ? "" : "，").append(item.get("content")).append("×").append(idNum[1]);
            }
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("placeCode", place);
            apply.put("user_id", member.get("userId"));
            apply.put("user_name", member.get("userName"));
            apply.put("item_nums", request.param("items"));
            apply.put("items", names.toString());
            apply.put("remark", request.param("remark"));
            apply.put("status", 0);
            apply.put("apply_time", now());
            store.insert("placeApply", apply);
            return ok(null);
        });
        backend.route("placeItem/applyList", request -> {
            String place = request.param("placeCode");
            Map<String, Object> member = member(store, place, request.param("userId"));
            if (member == null || ("2".equals(request.param("type")) && !isAdmin(member))) {
                return fail(500, "无审批权限");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> apply : store.where("placeApply", "placeCode", place)) {
                if ("2".equals(request.param("type")) || apply.get("user_id").equals(member.get("userId"))) {
                    list.add(0, apply);
                }
            }
            return ok(list);
        });
        backend.route("placeItem/approve", request -> {
            Map<String, Object> apply = store.first("placeApply", "id", request.param("id"));
            Map<String, Object> refused = apply == null ? fail(500, "申领不存在")
                    : refuseUnlessAdmin(store, apply.get("placeCode").toString(), request.param("userId"));
            if (refused != null) {
                return refused;
            }
            if (!"0".equals(String.valueOf(apply.get("status")))) {
                return fail(500, "该申领已处理");
            }
            if ("1".equals(request.param("status"))) {
                List<Object[]> takes = new ArrayList<>();
                for (String entry : apply.get("item_nums").toString().split(",")) {
                    String[] idNum = entry.split(":");
                    Map<String, Object> item = store.first("placeItem", "id", idNum[0]);
                    if (item == null || Integer.parseInt(idNum[1]) > (Integer) item.get("num")) {
                        return fail(500, (item == null ? "物品" : item.get("content")) + "库存不足");
                    }
                    takes.add(new Object[]{item, Integer.parseInt(idNum[1])});
                }
                for (Object[] take : takes) {
                    Map<String, Object> item = (Map<String, Object>) take[0];
                    item.put("num", (Integer) item.get("num") - (Integer) take[1]);
                }
            }
            apply.put("status", "1".equals(request.param("status")) ? 1 : 2);
            return ok(null);
        });

        backend.route("user/findByKeyWord", request -> {
            String keyWord = request.param("keyWord");
            List<Map<String, Object>> items = new ArrayList<>();
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> member : store.where("companyMember", "userId", request.param("userId"))) {
                for (Map<String, Object> item : store.where("placeItem", "placeCode", member.get("companyCode"))) {
                    if (item.get("content").toString().contains(keyWord)) {
                        items.add(item);
                    }
                }
                Map<String, Object> company = store.first("company", "companyCode", member.get("companyCode"));
                for (Map<String, Object> device : store.where("device", "companyCode", member.get("companyCode"))) {
                    if (device.get("device_name").toString().contains(keyWord)) {
                        Map<String, Object> row = new LinkedHashMap<>(device);
                        row.put("code", member.get("companyCode"));
                        row.put("company_name", company.get("companyName"));
                        devices.add(row);
                    }
                }
            }
            ArticleRoutes.search(store, request.param("userId"), keyWord, items, devices);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("itemList", items);
            data.put("deviceList", devices);
            return ok(data);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The locks bound in the company: the main admin's row of each (LockRoutes' "lock"). */
    static List<Map<String, Object>> locks(BackendStub.Store store, Object companyCode) {
        List<Map<String, Object>> locks = new ArrayList<>();
        for (Map<String, Object> lock : store.where("lock", "company_code", companyCode)) {
            if (String.valueOf(lock.get("default_owner")).equals(String.valueOf(lock.get("userId")))) {
                locks.add(lock);
            }
        }
        return locks;
    }

    /** The user's membership of the company, or null. */
    static Map<String, Object> member(BackendStub.Store store, Object companyCode, Object userId) {
        for (Map<String, Object> member : store.where("companyMember", "companyCode", companyCode)) {
            if (String.valueOf(member.get("userId")).equals(String.valueOf(userId))) {
                return member;
            }
        }
        return null;
    }

    private static boolean isAdmin(Map<String, Object> member) {
        return "1".equals(String.valueOf(member.get("roleCode")));
    }

    private static Map<String, Object> accredit(BackendStub.Store store, Object placeCode, Object userId) {
        for (Map<String, Object> accredit : store.where("placeAccredit", "placeCode", placeCode)) {
            if (String.valueOf(accredit.get("user_id")).equals(String.valueOf(userId))) {
                return accredit;
            }
        }
        return null;
    }

    /** A supply with the names of its type (ArticleRoutes' "article_type") and storage place (a lock's "device_location"). */
    private static Map<String, Object> named(BackendStub.Store store, Map<String, Object> item) {
        Map<String, Object> type = store.first("article_type", "id", item.get("type_id"));
        Map<String, Object> loc = store.first("device_location", "id", item.get("location_id"));
        Map<String, Object> row = new LinkedHashMap<>(item);
        row.put("typeContent", type == null ? null : type.get("content"));
        row.put("locationContent", loc == null ? null : loc.get("location_name"));
        return row;
    }

    /** null when the user administers the company, else the refusal to answer. */
    private static Map<String, Object> refuseUnlessAdmin(BackendStub.Store store, String companyCode, String userId) {
        if (store.first("company", "companyCode", companyCode) == null) {
            return fail(500, "企业不存在");
        }
        Map<String, Object> member = member(store, companyCode, userId);
        return member != null && isAdmin(member) ? null : fail(500, "您没有该操作的权限");
    }

    /** Office supplies are managed by the company's administrators and the members granted it. */
    private static Map<String, Object> refuseUnlessManager(BackendStub.Store store, String companyCode, String userId) {
        Map<String, Object> refused = refuseUnlessAdmin(store, companyCode, userId);
        return refused == null || accredit(store, companyCode, userId) != null ? null : fail(500, "您没有物品管理权限");
    }

    /** Copies an office supply's fields from the request; the refusal when they do not hold. */
    private static Map<String, Object> fill(Map<String, Object> item, BackendStub.Request request) {
        String name = request.param("content");
        if (name.trim().isEmpty() || name.length() > 64) {
            return fail(500, "物品名称长度为1-64个字");
        }
        if (!request.param("num").matches("\\d{1,9}") || !request.param("num_warn").matches("\\d{0,9}")) {
            return fail(500, "数量为0到1亿");
        }
        for (String field : new String[]{"content", "unit", "specification", "price", "num_warn_status", "overdue_date",
                "overdue_warn_status", "overdue_warn_date", "remark", "type_id", "location_id"}) {
            item.put(field, request.param(field));
        }
        item.put("num", Integer.parseInt(request.param("num")));
        item.put("num_warn", request.param("num_warn").isEmpty() ? 0 : Integer.parseInt(request.param("num_warn")));
        // A picture sent replaces the supply's; an empty url removes it.
        byte[] picture = request.files.get("file");
        if (picture != null || request.param("url").isEmpty()) {
            item.put("url", picture == null ? "" : "files/" + UUID.randomUUID() + ".jpg");
            item.put("image_url", picture == null ? "" : "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture));
        }
        return null;
    }

    /** The company's departments, the top one first; a company without any gets its top one. */
    private static List<Map<String, Object>> departments(BackendStub.Store store, String companyCode) {
        List<Map<String, Object>> departments = store.where("department", "companyCode", companyCode);
        if (departments.isEmpty()) {
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("companyCode", companyCode);
            top.put("department_name", store.first("company", "companyCode", companyCode).get("companyName"));
            top.put("p_code", 0);
            departments.add(store.insert("department", top));
        }
        return departments;
    }

    private static int level(BackendStub.Store store, Map<String, Object> department) {
        Map<String, Object> parent = store.first("department", "id", department.get("p_code"));
        return parent == null ? 0 : level(store, parent) + 1;
    }

    /** The members of the department and of the departments under it. */
    private static List<Map<String, Object>> membersUnder(BackendStub.Store store, String companyCode, Object departmentId) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> member : store.where("companyMember", "companyCode", companyCode)) {
            Map<String, Object> row = json(store, member);
            for (Map<String, Object> d = store.first("department", "id", row.get("department_id")); d != null;
                 d = store.first("department", "id", d.get("p_code"))) {
                if (String.valueOf(d.get("id")).equals(String.valueOf(departmentId))) {
                    members.add(row);
                    break;
                }
            }
        }
        return members;
    }

    /** A member as the app reads one: user_id, true_name, mobile_phone, department and role. */
    private static Map<String, Object> json(BackendStub.Store store, Map<String, Object> member) {
        Object departmentId = member.get("departmentId") != null ? member.get("departmentId")
                : departments(store, member.get("companyCode").toString()).get(0).get("id");
        Map<String, Object> user = store.first("user", "userId", member.get("userId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", member.get("userId"));
        row.put("true_name", member.get("userName"));
        row.put("mobile_phone", user == null ? "" : user.get("mobilePhone"));
        row.put("user_head_img", "");
        row.put("department_id", departmentId);
        row.put("department_name", store.first("department", "id", departmentId).get("department_name"));
        row.put("role_code", isAdmin(member) ? 1 : 2);
        return row;
    }
}
