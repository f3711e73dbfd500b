package stubs.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.BackendStub.fail;
import static stubs.backend.BackendStub.ok;

/**
 * The backend stand-in's paths for home items: a home's item types, items, rooms and counts
 * (deviceStorageItems/*, userLocation/*), a lock's item types and storage places, office places'
 * storage places (placeItemLoc/*: its locks' places), and what the search by name finds among them
 * and the lock routes' "lock" table (search). Tables:
 * "article_type" (a home's types; the built-in ones are made for each home on first use),
 * "article" (items), "room" (a home's rooms), "device_type" and "device_location" (a lock's own
 * types and places). A home is a family of the family
 * routes; who may see or change its items follows from their tables (upv).
 *
 * Also the two outside services the item screens call, reached through the OkHttpUtils stand-in
 * (system property xiaoyu.outside): the bar code lookup, answered from the "barcode" table
 * (barcode, goodsName, standard, img), and the picture recognition, which hands out tokens and
 * recognizes nothing.
 */
class ArticleRoutes {
    /** The types every home starts with; the item screens draw their own pictures for them. */
    private static final List<String> BUILT_IN_TYPES = Arrays.asList("美妆护肤", "服装", "鞋类", "包包", "家居用品",
            "电子产品", "运动户外", "文件证件", "珠宝饰品", "家用电器", "健康保健", "母婴用品", "宠物用品");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendStub backend) {
        final BackendStub.Store store = backend.store;

        // ---- a home's item types
        backend.route("deviceStorageItems/itemTypeListByPlaceCode", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : types(store, request.param("placeCode"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", type.get("id"));
                row.put("content", type.get("content"));
                row.put("iconName", type.get("iconName"));
                row.put("place_code", Boolean.TRUE.equals(type.get("builtIn")) ? null : type.get("placeCode"));
                row.put("itemCount", store.where("article", "type_id", type.get("id")).size());
                row.put("enable", type.get("enable"));
                list.add(row);
            }
            return ok(map("list", list));
        });
        backend.route("deviceStorageItems/addItemType2", request -> {
            String placeCode = request.param("placeCode");
            String name = request.param("typeName").trim();
            if (name.isEmpty() || name.length() > 20) {
                return fail(500, "分类名称为1到20个字符");
            }
            for (Map<String, Object> type : types(store, placeCode)) {
                if (name.equals(type.get("content"))) {
                    return fail(500, "该分类已存在");
                }
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("placeCode", placeCode);
            type.put("content", name);
            type.put("iconName", request.param("iconName"));
            type.put("builtIn", false);
            type.put("enable", 1);
            type.put("sort", types(store, placeCode).size());
            return ok(store.insert("article_type", type));
        });
        backend.route("deviceStorageItems/updateTypeName", request -> {
            Map<String, Object> type = store.first("article_type", "id", request.param("id"));
            String name = request.param("newName").trim();
            if (type == null || Boolean.TRUE.equals(type.get("builtIn"))) {
                return fail(500, "该分类不能修改");
            }
            if (name.isEmpty() || name.length() > 20) {
                return fail(500, "分类名称为1到20个字符");
            }
            type.put("content", name);
            if (!request.param("iconName").isEmpty()) {
                type.put("iconName", request.param("iconName"));
            }
            return ok(null);
        });
        backend.route("deviceStorageItems/delItemType2", request -> {
            Map<String, Object> type = store.first("article_type", "id", request.param("id"));
            if (type == null || Boolean.TRUE.equals(type.get("builtIn"))) {
                return fail(500, "该分类不能删除");
            }
            if (!store.where("article", "type_id", type.get("id")).isEmpty()) {
                return fail(500, "该分类下有物品，不可直接删除");
            }
            store.table("article_type").remove(type);
            return ok(null);
        });
        backend.route("deviceStorageItems/updateItemTypeForNewSorts", request -> {
            List<String> all = ids(request.param("newAllTypes"), ",");
            List<String> shown = ids(request.param("newSortIds"), ",");
            for (Map<String, Object> type : types(store, request.param("placeCode"))) {
                String id = String.valueOf(type.get("id"));
                if (all.contains(id)) {
                    type.put("sort", all.indexOf(id));
                    type.put("enable", shown.contains(id) ? 1 : 0);
                }
            }
            return ok(null);
        });

        // ---- a home's items
        backend.route("deviceStorageItems/getItemsByPlaceCode", request -> {
            String placeCode = request.param("placeCode");
            String userId = request.param("userId");
            int upv = upv(store, placeCode, userId);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            int warned = 0;
            if (upv > 0) {
                for (Map<String, Object> type : types(store, placeCode)) {
                    if (Integer.valueOf(0).equals(type.get("enable"))) {
                        continue;
                    }
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Map<String, Object> item : store.where("article", "type_id", type.get("id"))) {
                        if (placeCode.equals(item.get("placeCode"))) {
                            items.add(item(store, item, userId));
                        }
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", type.get("id"));
                    row.put("content", type.get("content"));
                    row.put("icon_name", type.get("iconName"));
                    row.put("itemList", items);
                    list.add(row);
                }
                for (Map<String, Object> item : store.where("article", "placeCode", placeCode)) {
                    if (warned(item) && !Integer.valueOf(1).equals(item.get("overdue_warn_flag"))) {
                        warned++;
                    }
                }
            }
            data.put("list", list);
            data.put("topUpv", upv);
            data.put("itemStorePermission", upv);
            data.put("warnItemCount", warned);
            return ok(data);
        });
        backend.route("deviceStorageItems/getItemListByTypeId", request -> {
            String room = request.param("placeLocationId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.where("article", "placeCode", request.param("placeCode"))) {
                if (String.valueOf(item.get("type_id")).equals(request.param("typeId"))
                        && (room.isEmpty() || String.valueOf(item.get("place_location_id")).equals(room))) {
                    items.add(item(store, item, request.param("userId")));
                }
            }
            return ok(map("itemList", items));
        });
        backend.route("deviceStorageItems/getWarnItemsByPlaceCode", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.where("article", "placeCode", request.param("placeCode"))) {
                if (warned(item)) {
                    items.add(item(store, item, request.param("userId")));
                }
            }
            return ok(map("itemList", items));
        });
        backend.route("deviceStorageItems/searchByItemName", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.where("article", "placeCode", request.param("placeCode"))) {
                if (String.valueOf(item.get("content")).contains(request.param("keyword"))) {
                    items.add(item(store, item, request.param("userId")));
                }
            }
            return ok(map("itemList", items));
        });
        backend.route("deviceStorageItems/getInfoById", request -> {
            Map<String, Object> item = store.first("article", "id", request.param("id"));
            return item == null ? fail(500, "物品不存在") : ok(item(store, item, String.valueOf(item.get("userId"))));
        });
        BackendStub.Route add = request -> {
            if (request.param("content").trim().isEmpty()) {
                return fail(500, "物品名称不能为空");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", request.param("userId"));
            item.put("placeCode", request.param("placeCode"));
            item.put("device_code", request.param("deviceCode"));
            item.put("place_location_id", number(request.param("placeLocationId")));
            item.put("add_time", LocalDateTime.now().format(TIME));
            String error = fill(item, request);
            if (error != null) {
                return fail(500, error);
            }
            return ok(item(store, store.insert("article", item), request.param("userId")));
        };
        backend.route("deviceStorageItems/add3", add);
        backend.route("deviceStorageItems/add2", add);
        BackendStub.Route update = request -> {
            Map<String, Object> item = store.first("article", "id", request.param("id"));
            if (item == null) {
                return fail(500, "物品不存在");
            }
            if (request.params.containsKey("placeLocationId")) {
                item.put("place_location_id", number(request.param("placeLocationId")));
            }
            if ("".equals(request.params.get("url"))) {
                item.remove("url");
                item.remove("image_url");
            }
            String error = fill(item, request);
            return error == null ? ok(null) : fail(500, error);
        };
        backend.route("deviceStorageItems/update2", update);
        backend.route("deviceStorageItems/update3", update);
        backend.route("deviceStorageItems/updateItemNum", request -> {
            Map<String, Object> item = store.first("article", "id", request.param("itemId"));
            long num = number(request.param("newNum"));
            if (item == null || num < 0) {
                return fail(500, item == null ? "物品不存在" : "数量不能小于0");
            }
            item.put("num", num);
            return ok(null);
        });
        backend.route("deviceStorageItems/overdueItemChecked", request -> {
            Map<String, Object> item = store.first("article", "id", request.param("itemId"));
            if (item != null) {
                item.put("overdue_warn_flag", 1);
            }
            return ok(null);
        });
        backend.route("deviceStorageItems/deletes", request -> {
            for (String id : ids(request.param("ids"), "_")) {
                store.table("article").removeAll(store.where("article", "id", id));
            }
            return ok(null);
        });

        // ---- a home's rooms
        backend.route("userLocation/findDeviceInfo", request -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : store.where("room", "placeCode", request.param("companyCode"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", room.get("id"));
                row.put("location_name", room.get("location_name"));
                rooms.add(row);
            }
            return ok(map("code", rooms));
        });
        backend.route("userLocation/addLocation", request -> {
            String name = request.param("locationName").trim();
            if (name.isEmpty()) {
                return fail(500, "房间名称不能为空");
            }
            for (Map<String, Object> room : store.where("room", "placeCode", request.param("companyCode"))) {
                if (name.equals(room.get("location_name"))) {
                    return fail(500, "该房间已存在");
                }
            }
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("placeCode", request.param("companyCode"));
            room.put("location_name", name);
            return ok(store.insert("room", room));
        });
        backend.route("userLocation/updateLocation", request -> {
            Map<String, Object> room = store.first("room", "id", request.param("id"));
            if (room == null || request.param("locationName").trim().isEmpty()) {
                return fail(500, "房间名称不能为空");
            }
            room.put("location_name", request.param("locationName").trim());
            return ok(null);
        });
        backend.route("userLocation/deleteLocation", request -> {
            for (String id : ids(request.param("ids"), "_")) {
                store.table("room").removeAll(store.where("room", "id", id));
                for (Map<String, Object> item : store.where("article", "place_location_id", id)) {
                    item.put("place_location_id", 0L);
                }
            }
            return ok(null);
        });

        // ---- a lock's own item types and storage places
        backend.route("deviceStorageItems/findItemTypeByDeviceCode", request ->
                ok(named(store, "device_type", request.param("deviceCode"), "content")));
        backend.route("deviceStorageItems/addItemTypeByDeviceCode", request ->
                addNamed(store, "device_type", request.param("deviceCode"), "content", request.param("content")));
        backend.route("deviceStorageItems/updateItemTypeById", request ->
                rename(store, "device_type", request.param("id"), "content", request.param("content")));
        backend.route("deviceStorageItems/delItemTypeByIds", request -> {
            for (String id : ids(request.param("ids"), "_")) {
                if (!store.where("article", "type_id", id).isEmpty()) {
                    return fail(500, "该分类下有物品，不可直接删除");
                }
            }
            return delete(store, "device_type", request.param("ids"));
        });
        backend.route("deviceStorageItems/findLocationByDeviceCode", request ->
                ok(map("data", named(store, "device_location", request.param("deviceCode"), "location_name"))));
        backend.route("deviceStorageItems/addLocationByDeviceCode", request ->
                addNamed(store, "device_location", request.param("deviceCode"), "location_name", request.param("content")));
        backend.route("deviceStorageItems/updateLocationById", request ->
                rename(store, "device_location", request.param("id"), "location_name", request.param("content")));
        backend.route("deviceStorageItems/delLocationByIds", request -> delete(store, "device_location", request.param("ids")));

        // ---- office places' storage places: those of the company's locks
        backend.route("placeItemLoc/getPlaceLocList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> lock : CompanyRoutes.locks(store, request.param("placeCode"))) {
                list.addAll(named(store, "device_location", String.valueOf(lock.get("device_code")), "location_name"));
            }
            return ok(map("data", list));
        });

        // ---- the outside services
        backend.route("/www.mxnzp.com/api/barcode/goods/details", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, Object> product = store.first("barcode", "barcode", request.param("barcode"));
            answer.put("code", product == null ? 0 : 1);
            answer.put("msg", product == null ? "未查询到该商品信息" : "数据返回成功");
            if (product != null) {
                Map<String, Object> data = new LinkedHashMap<>(product);
                if (!"true".equals(request.param("needImg"))) {
                    data.remove("img");
                }
                answer.put("data", data);
            }
            return answer;
        });
        // Hands a new token to any caller and ignores every parameter, unlike Baidu's token
        // service, which gives a token only for a valid client_id and client_secret and refuses
        // others. The token is stored so that the recognition route below can check it.
        backend.route("/aip.baidubce.com/oauth/2.0/token", request -> {
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", UUID.randomUUID().toString());
            token.put("expires_in", 2592000);
            store.insert("recognition_token", new LinkedHashMap<>(token));
            return token;
        });
        backend.route("/aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (store.first("recognition_token", "access_token", request.param("access_token")) == null) {
                answer.put("error_code", 110);
                answer.put("error_msg", "Access token invalid or no longer valid");
            } else if (request.param("image").isEmpty()) {
                answer.put("error_code", 216101);
                answer.put("error_msg", "not enough param");
            } else {
                // Any non-empty image with a known token gives zero results here. Baidu's general
                // image recognition answers a readable image with its guesses in result and their
                // number in result_num.
                answer.put("result_num", 0);
                answer.put("result", new ArrayList<>());
            }
            return answer;
        });
    }

    /**
     * For the search by name (user/findByKeyWord, answered by the company routes): adds the items
     * of the homes the user may see and the user's locks whose names hold the keyword.
     */
    static void search(BackendStub.Store store, String userId, String keyWord, List<Map<String, Object>> items,
                       List<Map<String, Object>> devices) {
        for (Map<String, Object> item : store.table("article")) {
            String placeCode = String.valueOf(item.get("placeCode"));
            if (upv(store, placeCode, userId) > 0 && String.valueOf(item.get("content")).contains(keyWord)) {
                items.add(item(store, item, userId));
            }
        }
        for (Map<String, Object> lock : store.where("lock", "userId", userId)) {
            if (String.valueOf(lock.get("device_name")).contains(keyWord)) {
                Map<String, Object> row = new LinkedHashMap<>(lock);
                Map<String, Object> family = store.first("family", "family_code", lock.get("company_code"));
                row.put("code", lock.get("company_code"));
                row.put("family_name", family == null ? null : family.get("family_name"));
                row.put("logo", lock.get("img") == null ? "default" : lock.get("img"));
                row.putIfAbsent("model_name", "");
                devices.add(row);
            }
        }
    }

    /** A home's types in their order; the built-in ones are made on the home's first use. */
    private static List<Map<String, Object>> types(BackendStub.Store store, String placeCode) {
        List<Map<String, Object>> types = store.where("article_type", "placeCode", placeCode);
        if (types.isEmpty()) {
            for (String name : BUILT_IN_TYPES) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("placeCode", placeCode);
                type.put("content", name);
                type.put("iconName", "");
                type.put("builtIn", true);
                type.put("enable", 1);
                type.put("sort", types.size());
                types.add(store.insert("article_type", type));
            }
        }
        types.sort(Comparator.comparingInt(type -> ((Number) type.get("sort")).intValue()));
        return types;
    }

    /**
     * The user's right on a home's items (2 manage, 1 view, 0 none), from the family routes'
     * tables: the owner manages them; a member too, until the owner puts the items under
     * permission (item_store_permission 1), after which a member has what place_permission gives.
     */
    private static int upv(BackendStub.Store store, String placeCode, String userId) {
        Map<String, Object> family = store.first("family", "family_code", placeCode);
        Map<String, Object> user = store.first("user", "userId", userId);
        if (family == null || user == null) {
            return 0;
        }
        if (userId.equals(String.valueOf(family.get("user_id")))) {
            return 2;
        }
        boolean member = false;
        for (Map<String, Object> row : store.where("family_member", "family_code", placeCode)) {
            member |= String.valueOf(user.get("mobilePhone")).equals(row.get("mobile_phone"));
        }
        if (!member) {
            return 0;
        }
        if (!Integer.valueOf(1).equals(family.get("item_store_permission"))) {
            return 2;
        }
        for (Map<String, Object> grant : store.where("place_permission", "place_code", placeCode)) {
            if (userId.equals(String.valueOf(grant.get("user_id")))) {
                return ((Number) grant.get("permission")).intValue();
            }
        }
        return 0;
    }

    /** Writes the item's fields sent by an add or update form; an error text when one is wrong. */
    private static String fill(Map<String, Object> item, BackendStub.Request request) {
        String content = request.params.containsKey("content") ? request.param("content").trim() : String.valueOf(item.get("content"));
        if (content.isEmpty() || content.length() > 64) {
            return "物品名称为1到64个字";
        }
        long num = number(request.param("num"));
        if (num < 0 || num > 100000000) {
            return "数量为0到1亿";
        }
        item.put("content", content);
        item.put("num", num);
        for (String field : new String[]{"type_id", "unit", "specification", "location_id", "remark", "overdue_date", "overdue_warn_date"}) {
            if (request.params.containsKey(field)) {
                item.put(field, request.param(field));
            }
        }
        item.put("num_warn_status", number(request.param("num_warn_status")));
        item.put("num_warn", number(request.param("num_warn")));
        item.put("overdue_warn_status", number(request.param("overdue_warn_status")));
        if (item.get("overdue_warn_status").equals(0L)) {
            item.remove("overdue_warn_date");
        }
        item.put("width", number(request.param("width")));
        item.put("height", number(request.param("height")));
        byte[] picture = request.files.get("file");
        if (picture != null) {
            item.put("url", "files/" + UUID.randomUUID() + ".jpg");
            item.put("image_url", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture));
        }
        return null;
    }

    /** An item as the screens read it, with what follows from its dates and the user's right. */
    private static Map<String, Object> item(BackendStub.Store store, Map<String, Object> item, String userId) {
        Map<String, Object> row = new LinkedHashMap<>(item);
        String placeCode = String.valueOf(item.get("placeCode"));
        int upv = upv(store, placeCode, userId);
        row.put("place_code", item.get("placeCode"));
        Map<String, Object> type = store.first("article_type", "id", item.get("type_id"));
        if (type == null) {
            type = store.first("device_type", "id", item.get("type_id"));
        }
        row.put("typeContent", type == null ? null : type.get("content"));
        Map<String, Object> room = store.first("room", "id", item.get("place_location_id"));
        Map<String, Object> place = store.first("device_location", "id", item.get("location_id"));
        // An item kept in a lock is in one of the lock's places (上层 ...), whichever name a screen reads.
        Object lockPlace = place == null ? null : place.get("location_name");
        row.put("location_name", room != null ? room.get("location_name") : "".equals(item.getOrDefault("device_code", "")) ? "默认位置" : lockPlace);
        row.put("locationContent", lockPlace);
        Long days = daysLeft(item);
        if (days != null) {
            row.put("overDaysNum", days);
            row.put("warnStr", days < 0 ? "已过期" + (-days) + "天" : days == 0 ? "今天过期" : "还有" + days + "天过期");
        }
        row.put("upv", upv);
        row.put("item_store_permission", upv == 2 ? 1 : 0);
        row.put("itemType", placeCode.startsWith("GR") ? "placeItemGR" : "deviceItem");
        Map<String, Object> family = store.first("family", "family_code", placeCode);
        row.put("itemPlaceStr", family == null ? placeCode : family.get("family_name"));
        row.put("touch", upv > 0);
        return row;
    }

    /** Days from today to the item's overdue date; null when it has none. */
    private static Long daysLeft(Map<String, Object> item) {
        LocalDate date = date(item.get("overdue_date"));
        return date == null ? null : ChronoUnit.DAYS.between(LocalDate.now(), date);
    }

    /** Overdue, reminded of, or down to its warning count. */
    private static boolean warned(Map<String, Object> item) {
        Long days = daysLeft(item);
        LocalDate remind = date(item.get("overdue_warn_date"));
        return (days != null && days < 0)
                || (Long.valueOf(1).equals(item.get("overdue_warn_status")) && remind != null && !remind.isAfter(LocalDate.now()))
                || (Long.valueOf(1).equals(item.get("num_warn_status")) && ((Number) item.get("num")).longValue() <= ((Number) item.get("num_warn")).longValue());
    }

    private static LocalDate date(Object text) {
        try {
            return text == null || text.toString().isEmpty() ? null : LocalDate.parse(text.toString().substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<Map<String, Object>> named(BackendStub.Store store, String table, String deviceCode, String nameField) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.where(table, "deviceCode", deviceCode)) {
            Map<String, Object> named = new LinkedHashMap<>();
            named.put("id", row.get("id"));
            named.put(nameField, row.get(nameField));
            named.put("deviceCode", row.get("deviceCode"));
            list.add(named);
        }
        return list;
    }

    private static Map<String, Object> addNamed(BackendStub.Store store, String table, String deviceCode, String nameField, String name) {
        if (name.trim().isEmpty() || name.length() > 20) {
            return fail(500, "名称为1到20个字符");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("deviceCode", deviceCode);
        row.put(nameField, name.trim());
        return ok(store.insert(table, row));
    }

    private static Map<String, Object> rename(BackendStub.Store store, String table, String id, String nameField, String name) {
        Map<String, Object> row = store.first(table, "id", id);
        if (row == null || name.trim().isEmpty() || name.length() > 20) {
            return fail(500, "名称为1到20个字符");
        }
        row.put(nameField, name.trim());
        return ok(null);
    }

    private static Map<String, Object> delete(BackendStub.Store store, String table, String ids) {
        for (String id : ids(ids, "_")) {
            store.table(table).removeAll(store.where(table, "id", id));
        }
        return ok(null);
    }

    private static List<String> ids(String text, String separator) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split(separator)) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static long number(String text) {
        try {
            return text.isEmpty() ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
