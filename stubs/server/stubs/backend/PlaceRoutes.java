package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for places: the user's places, creating a company place, finding a
 * place by name or number, asking to join one, leaving it, removing a member and deleting a place.
 * A place is a universal place (the family tables of FamilyRoutes: "family", "family_member") or a
 * company (the tables of CompanyRoutes: "company", "companyMember"; codes "CP" and 16 digits).
 * The app has no screen to approve a request to join: the stand-in admits the user at once.
 */
class PlaceRoutes {
    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;
        backend.route("user/placeList", request -> {
            String userId = request.param("userId");
            List<Map<String, Object>> families = new ArrayList<>();
            for (Map<String, Object> family : store.table("family")) {
                Map<String, Object> member = FamilyRoutes.memberRow(store, family.get("family_code"), userId);
                if (member != null) {
                    Map<String, Object> place = new LinkedHashMap<>(family);
                    place.put("role_code", member.get("role_code"));
                    families.add(place);
                }
            }
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map<String, Object> member : store.where("companyMember", "userId", userId)) {
                Map<String, Object> company = store.first("company", "companyCode", member.get("companyCode"));
                if (company != null) {
                    Map<String, Object> place = company(store, company);
                    place.put("role_code", isAdmin(member) ? 1 : 2);
                    companies.add(place);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("familyInfo", families);
            data.put("companyInfo", companies);
            return ok(data);
        });
        backend.route("companyApply/saveCompany", request -> {
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            String name = request.param("companyName").trim();
            if (user == null) {
                return fail(500, "用户不存在");
            }
            if (name.isEmpty() || name.length() > 64) {
                return fail(500, "企业场所名称长度为1-64个字");
            }
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("companyCode", String.format("CP%016d", store.newId()));
            company.put("companyName", name);
            company.put("enterpriseTypeCode", request.param("enterpriseTypeCode"));
            company.put("employeesTotalNum", request.param("employeesTotalNum"));
            store.insert("company", company);
            Map<String, Object> admin = new LinkedHashMap<>();
            admin.put("companyCode", company.get("companyCode"));
            admin.put("userId", user.get("userId"));
            admin.put("userName", request.param("trueName"));
            admin.put("roleCode", 1);
            store.insert("companyMember", admin);
            return ok(company);
        });
        backend.route("companyApply/findPlaceByCodeAndName", request -> {
            String text = request.param("param").trim();
            boolean byCode = "1".equals(request.param("type"));
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map<String, Object> company : store.table("company")) {
                if (matches(company.get(byCode ? "companyCode" : "companyName"), text, byCode)) {
                    companies.add(company(store, company));
                }
            }
            List<Map<String, Object>> families = new ArrayList<>();
            for (Map<String, Object> family : store.table("family")) {
                if (matches(family.get(byCode ? "family_code" : "family_name"), text, byCode)) {
                    families.add(family);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("company", companies);
            data.put("universal", families);
            return ok(data);
        });
        backend.route("companyApply/applyJoinPlace", request -> {
            String code = request.param("placeCode");
            Map<String, Object> user = store.first("user", "userId", request.param("userId"));
            Map<String, Object> family = store.first("family", "family_code", code);
            Map<String, Object> company = store.first("company", "companyCode", code);
            if (user == null || (family == null && company == null)) {
                return fail(500, "场所不存在");
            }
            if (FamilyRoutes.memberRow(store, code, user.get("userId")) != null || CompanyRoutes.member(store, code, user.get("userId")) != null) {
                return fail(500, "您已是该场所成员");
            }
            String name = (String) (user.get("userName") != null ? user.get("userName") : user.get("mobilePhone"));
            if (family != null) {
                FamilyRoutes.addMember(store, family, (String) user.get("mobilePhone"), name, 2, "0", "");
            } else {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("companyCode", code);
                member.put("userId", user.get("userId"));
                member.put("userName", name);
                store.insert("companyMember", member);
            }
            return ok(null);
        });
        backend.route("user/removeMember", request -> {
            String code = request.param("placeCode");
            boolean self = request.param("userId").equals(request.param("grandId"));
            Map<String, Object> family = store.first("family", "family_code", code);
            Map<String, Object> member = family != null ? FamilyRoutes.memberRow(store, code, request.param("userId"))
                    : CompanyRoutes.member(store, code, request.param("userId"));
            Map<String, Object> grantor = family != null ? FamilyRoutes.memberRow(store, code, request.param("grandId"))
                    : CompanyRoutes.member(store, code, request.param("grandId"));
            if (member == null || grantor == null) {
                return fail(500, "该成员不在场所中");
            }
            if (isAdmin(member)) {
                return fail(500, "管理员不能退出或被删除，请删除场所");
            }
            if (!self && !isAdmin(grantor)) {
                return fail(500, "只有管理员可以删除成员");
            }
            store.table(family != null ? "family_member" : "companyMember").remove(member);
            return ok(null);
        });
        backend.route("companyApply/deletePlace", request -> {
            String code = request.param("placeCode");
            boolean isFamily = store.first("family", "family_code", code) != null;
            Map<String, Object> admin = isFamily ? FamilyRoutes.memberRow(store, code, request.param("userId"))
                    : CompanyRoutes.member(store, code, request.param("userId"));
            if (admin == null || !isAdmin(admin)) {
                return fail(500, "只有管理员可以删除场所");
            }
            String table = isFamily ? "family" : "company";
            String members = isFamily ? "family_member" : "companyMember";
            String column = isFamily ? "family_code" : "companyCode";
            store.table(table).removeAll(store.where(table, column, code));
            store.table(members).removeAll(store.where(members, column, code));
            return ok(null);
        });
    }

    /** A company as the app's Scence reads it, with its administrator as user_id. */
    private static Map<String, Object> company(BackendStub.Store store, Map<String, Object> company) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("company_code", company.get("companyCode"));
        place.put("company_name", company.get("companyName"));
        place.put("employees_total_num", company.get("employeesTotalNum"));
        for (Map<String, Object> member : store.where("companyMember", "companyCode", company.get("companyCode"))) {
            if (isAdmin(member)) {
                place.put("user_id", member.get("userId"));
            }
        }
        return place;
    }

    /** role_code (family) or roleCode (company) 1. */
    private static boolean isAdmin(Map<String, Object> member) {
        return "1".equals(String.valueOf(member.containsKey("roleCode") ? member.get("roleCode") : member.get("role_code")));
    }

    private static boolean matches(Object value, String text, boolean byCode) {
        return !text.isEmpty() && value != null && (byCode ? value.equals(text) : value.toString().contains(text));
    }
}
