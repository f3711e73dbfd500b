/*
 * Home item screen tests, run against backend rows seeded in the @Before. Each test walks the
 * screens the way a user would: it opens them from their start, taps and types, waits for the
 * server's answers, and then checks both the text shown and the rows the backend store holds.
 * child waits for answers both before and after picking up a started screen. The private row finds
 * a list row by its shown text, searching nested views through holds. It only looks at the list's
 * current child views, so the tall window qualifier lets more rows be laid out at once.
 */
package com.example.dell.xiaoyu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleAddAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleListAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleRemindAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyArticleSearchAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonType;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilyCommonTypeAddAC;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilySuppliesHomeAc;
import com.example.dell.xiaoyu.ui.Activity.FamilySupplies.FamilySuppliesType;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleLocAC;
import com.example.dell.xiaoyu.ui.Activity.article.IatDemo;
import com.example.dell.xiaoyu.ui.Activity.article.ScanAndTakePicAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RoomManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.Search_AC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home items: types, items, their count, search, rooms and places, and the bar code scan. */
@Config(qualifiers = "w400dp-h1600dp")
public class ArticleTest extends AppTest {
    /**
     * The family code shared by the family rows and the item rows; a FamilyArticleAddAC opened
     * directly receives it as the "companyCode" extra.
     */
    private static final String HOME = "GR100";

    /** User 7 signed in, owner of the home GR100, as the user and family routes hold them. */
    @Before
    public void signIn() {
        // JUnit runs the base @Before first, which clears the store and user_id, so the signed-in
        // user and the rows are set up again here. Camera permission is granted up front for the
        // scan screen.
        BaseActivity.user_id = "7";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The user row ties id 7 to the phone that the family_member row below uses.
        row("user", "userId", "7", "mobilePhone", "13800138000");
        row("family", "family_code", HOME, "family_name", "我家", "user_id", "7", "item_store_permission", 0);
        row("family_member", "family_code", HOME, "mobile_phone", "13800138000", "role_code", 1);
    }

    @Test
    public void addTypeThenAddItemOfIt() {
        FamilySuppliesHomeAc home = openHome();
        tap(home, R.id.family_supplies_list_menu);
        // The menu tap opens a popup window, and its type_set entry is clicked there; child then
        // waits for the screen that click starts.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_set).performClick();
        FamilySuppliesType types = child(home, FamilySuppliesType.class);
        tap(types, R.id.family_article_type_add);
        FamilyCommonTypeAddAC addType = child(types, FamilyCommonTypeAddAC.class);
        type(addType, R.id.et_type_name, "零食");
        tap(addType, R.id.common_type_save);
        assertEquals("保存成功", toast());
        // Handing the result back makes the type list reload, so the new type can be found in it.
        back(types, addType);
        assertNotNull(row(types, R.id.family_article_type_recycler_view, "零食"));
        assertEquals(HOME, backend.store.first("article_type", "content", "零食").get("placeCode"));
        tap(types, R.id.family_article_type_back);
        back(home, types);

        // Tapping a type on the home opens the add screen with that type already filled in, as the
        // next assertion checks.
        row(home, R.id.re_family_supplies_home_type2, "零食").performClick();
        FamilyArticleAddAC add = child(home, FamilyArticleAddAC.class);
        assertEquals("零食", text(add, R.id.tv_article_type));
        type(add, R.id.ed_article_add, "牛奶");
        // One tap on the add button takes the count to 2, the num stored below.
        tap(add, R.id.tv_article_num_add);
        tap(add, R.id.article_add_post);
        assertEquals("保存成功", toast());
        // Saving leaves a confirmation dialog open; it is cancelled before returning to the home.
        dialog().findViewById(R.id.confirm_dialog_cancel).performClick();
        back(home, add);
        Map<String, Object> milk = backend.store.first("article", "content", "牛奶");
        assertEquals(2L, milk.get("num"));
        assertEquals(HOME, milk.get("placeCode"));
        // The type's row on the home reads 1个 even though the item's num is 2.
        assertNotNull(row(home, R.id.re_family_supplies_home_type2, "1个"));
    }

    @Test
    public void blankItemNameIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyArticleAddAC.class);
        intent.putExtra("companyCode", HOME);
        FamilyArticleAddAC add = open(FamilyArticleAddAC.class, intent);
        // A name made only of spaces is refused by the screen, so no article row may be stored.
        type(add, R.id.ed_article_add, "   ");
        tap(add, R.id.article_add_post);
        assertEquals("物品名称不能为空格字符", toast());
        assertTrue(backend.store.table("article").isEmpty());
    }

    @Test
    public void listChangeCountEditAndDeleteItem() {
        // The test treats the returned map as the stored row, so put changes what the backend
        // serves; a later test relies on the same thing when it reads location_id after an edit.
        seedItem("零食", "牛奶", 2).put("overdue_date", "2030-01-01");
        FamilySuppliesHomeAc home = openHome();
        row(home, R.id.re_family_supplies_home_type2, "零食").performClick();
        FamilyArticleListAC list = child(home, FamilyArticleListAC.class);
        row(list, R.id.family_article_list_recycler_view, "牛奶").performClick();
        ArticleDetailAC detail = child(list, ArticleDetailAC.class);
        assertEquals("2", text(detail, R.id.tv_article_num_detail));
        // Tapping add changes the count straight away on both the screen and the server, with no
        // save step.
        tap(detail, R.id.tv_article_detail_num_add);
        assertEquals("3", text(detail, R.id.tv_article_num_detail));
        assertEquals(3L, backend.store.first("article", "content", "牛奶").get("num"));

        tap(detail, R.id.tv_article_detail_edit);
        type(detail, R.id.ed_article_edit, "酸奶");
        tap(detail, R.id.tv_edit_remind);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        tap(detail, R.id.btn_edit_post);
        assertEquals("修改成功", toast());
        assertEquals(DateUtils.getCurrentYMD(), backend.store.first("article", "content", "酸奶").get("overdue_date"));
        assertEquals("酸奶", text(detail, R.id.article_detail_txt));

        tap(detail, R.id.article_detail_delete);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("删除成功", toast());
        back(list, detail);
        assertTrue(backend.store.table("article").isEmpty());
        // After the delete, the list shows its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.family_ly_null_article).getVisibility());
    }

    @Test
    public void searchItemsByName() {
        seedItem("零食", "牛奶", 1);
        FamilySuppliesHomeAc home = openHome();
        tap(home, R.id.family_supplies_home_search);
        FamilyArticleSearchAC search = child(home, FamilyArticleSearchAC.class);
        SearchView searchView = search.findViewById(R.id.family_article_list_searchView);
        // Submitting the query starts the search; idle waits for the server's answer.
        searchView.setQuery("奶", true);
        idle();
        assertNotNull(row(search, R.id.family_article_search_recyclerView, "牛奶"));
        searchView.setQuery("面包", true);
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.family_article_search_no_result_tv).getVisibility());
        // No match shows the no-result view, which repeats the searched key.
        assertEquals("面包", text(search, R.id.family_article_search_no_result_key));

        HomeFragmentAC start = open(HomeFragmentAC.class);
        tap(start, R.id.home_search);
        Search_AC everywhere = child(start, Search_AC.class);
        ((SearchView) everywhere.findViewById(R.id.searchView1)).setQuery("牛", false);
        tap(everywhere, R.id.tv_sous);
        row(everywhere, R.id.recyclerView, "牛奶").performClick();
        ArticleDetailAC detail = child(everywhere, ArticleDetailAC.class);
        assertEquals("牛奶", text(detail, R.id.article_detail_txt));
    }

    @Test
    public void addRoomAndKeepItemThere() throws Exception {
        seedItem("调料", "盐", 1);
        FamilySuppliesHomeAc home = openHome();
        tap(home, R.id.iv_family_room_set);
        RoomManagementAC rooms = child(home, RoomManagementAC.class);
        // Each room is added through the dialog's input field and confirmed, then the server's
        // answer is waited for.
        for (String name : new String[]{"厨房", "阳台"}) {
            tap(rooms, R.id.room_add);
            ((EditText) dialog().findViewById(R.id.confirm_dialog_input)).setText(name);
            dialog().findViewById(R.id.confirm_dialog_ok).performClick();
            idle();
        }
        assertNotNull(row(rooms, R.id.room_recycler_view, "厨房"));
        tap(rooms, R.id.room_back);
        back(home, rooms);
        assertNotNull(row(home, R.id.re_family_supplies_room, "厨房"));

        // the last room, selected, is deleted: adding still opens the add screen
        row(home, R.id.re_family_supplies_room, "阳台").performClick();
        tap(home, R.id.iv_family_room_set);
        rooms = child(home, RoomManagementAC.class);
        tap(rooms, R.id.room_edit);
        row(rooms, R.id.room_recycler_view, "阳台").performClick();
        tap(rooms, R.id.room_delete);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        tap(rooms, R.id.room_back);
        back(home, rooms);
        // With 阳台 deleted, 厨房 is the only room the place screen can offer.
        tap(home, R.id.family_article_list_add);
        FamilyArticleAddAC add = child(home, FamilyArticleAddAC.class);
        tap(add, R.id.tv_article_loc_ll);
        FamilyArticleLocAC places = child(add, FamilyArticleLocAC.class);
        row(places, R.id.family_loc_recycler_view, "厨房").performClick();
        back(add, places);
        assertEquals("厨房", text(add, R.id.tv_article_loc));
        tap(add, R.id.tv_article_type_ll);
        FamilyCommonType types = child(add, FamilyCommonType.class);
        row(types, R.id.article_type_recycler_view, "调料").performClick();
        back(add, types);
        type(add, R.id.ed_article_add, "酱油");
        // a picture from the album goes with the item; the album's file stays as it was
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(add, R.id.iv_article_add);
        ScanAndTakePicAC scan = child(add, ScanAndTakePicAC.class);
        tap(scan, R.id.scan_album);
        // An 80 by 40 PNG is written to the public pictures folder, and its bytes are kept so the
        // file can be compared after the save.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "soy.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // Answers the album pick that the scan screen started, as if the user had chosen this
        // file.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        back(add, scan);
        tap(add, R.id.article_add_post);
        assertEquals("保存成功", toast());
        assertNotNull(backend.store.first("article", "content", "酱油").get("url"));
        assertTrue(picture.exists());
        assertArrayEquals(bytes, Files.readAllBytes(picture.toPath()));
        // The item's place_location_id must equal the id of the 厨房 room row.
        Object room = backend.store.first("room", "location_name", "厨房").get("id");
        assertEquals(room, backend.store.first("article", "content", "酱油").get("place_location_id"));
    }

    @Test
    public void scannedBarCodeFillsTheAddScreen() {
        // The barcode row supplies the name and the spec the add screen should show after the
        // scan.
        row("barcode", "barcode", "6901234567892", "goodsName", "矿泉水", "standard", "550ml");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyArticleAddAC.class);
        intent.putExtra("companyCode", HOME);
        FamilyArticleAddAC add = open(FamilyArticleAddAC.class, intent);
        tap(add, R.id.iv_article_add);
        ScanAndTakePicAC scan = child(add, ScanAndTakePicAC.class);
        tap(scan, R.id.scan_rb_scan);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.capture_viewfinder_view).getVisibility());
        // Calls handleDecode directly, without camera frames, using a made-up Result, no thumbnail
        // and a ratio of 1.
        scan.handleDecode(new Result("6901234567892", null, null, BarcodeFormat.EAN_13), null, 1f);
        back(add, scan);
        assertEquals("矿泉水", text(add, R.id.ed_article_add));
        assertEquals("550ml", text(add, R.id.ed_article_spec));
    }

    @Test
    public void overdueItemIsRemindedUntilSeen() {
        // A past overdue date puts the item on the reminder list with its red dot visible.
        seedItem("零食", "牛奶", 1).put("overdue_date", "2020-01-01");
        FamilySuppliesHomeAc home = openHome();
        tap(home, R.id.family_supplies_home_remind);
        FamilyArticleRemindAC remind = child(home, FamilyArticleRemindAC.class);
        View milk = row(remind, R.id.family_article_remind_list_recycler_view, "牛奶");
        assertEquals(View.VISIBLE, milk.findViewById(R.id.remind_red_dian2).getVisibility());
        milk.performClick();
        child(remind, ArticleDetailAC.class);
        // Opening the item from the reminder list stores overdue_warn_flag as 1.
        assertEquals(1, backend.store.first("article", "content", "牛奶").get("overdue_warn_flag"));
    }

    @Test
    public void putItemInByVoiceEntry() {
        // Voice entry needs the audio permission; the name and the count are then typed into the
        // recognised-text fields.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Map<String, Object> bread = seedItem("零食", "面包", 1);
        FamilySuppliesHomeAc home = openHome();
        row(home, R.id.re_family_supplies_home_type2, "零食").performClick();
        FamilyArticleListAC list = child(home, FamilyArticleListAC.class);
        tap(list, R.id.family_article_list_voice);
        IatDemo voice = child(list, IatDemo.class);
        type(voice, R.id.iat_name_text, "饼干");
        type(voice, R.id.iat_num_text, "3");
        tap(voice, R.id.iat_btn);
        assertEquals("保存成功", toast());
        Map<String, Object> biscuit = backend.store.first("article", "content", "饼干");
        // The typed "3" is stored as the number 3, in the same type as the list the voice screen
        // was opened from.
        assertEquals(3L, biscuit.get("num"));
        assertEquals(bread.get("type_id"), biscuit.get("type_id"));
    }

    @Test
    public void moveLockItemToAnotherPlaceOfTheLock() {
        // Two places of the same device; their ids come from the store, and the item refers to
        // them as strings.
        Map<String, Object> drawer = row("device_location", "deviceCode", "C1:00:00:00:00:07", "location_name", "抽屉");
        Map<String, Object> shelf = row("device_location", "deviceCode", "C1:00:00:00:00:07", "location_name", "柜子");
        Map<String, Object> pills = seedItem("药品", "感冒药", 1);
        pills.put("device_code", "C1:00:00:00:00:07");
        pills.put("location_id", String.valueOf(drawer.get("id")));
        FamilySuppliesHomeAc home = openHome();
        tap(home, R.id.family_supplies_home_search);
        FamilyArticleSearchAC search = child(home, FamilyArticleSearchAC.class);
        ((SearchView) search.findViewById(R.id.family_article_list_searchView)).setQuery("感冒", true);
        idle();
        View found = row(search, R.id.family_article_search_recyclerView, "感冒药");
        // Both the search row and the detail screen give the item's place as 位置：抽屉.
        assertEquals("位置：抽屉", text(found, R.id.item_normal_article_location));
        found.performClick();
        assertEquals("位置：抽屉", text(child(search, ArticleDetailAC.class), R.id.article_detail_location));

        // Opens a second route to the same item, through the personal home's search over
        // everything.
        HomeFragmentAC start = open(HomeFragmentAC.class);
        tap(start, R.id.home_search);
        Search_AC everywhere = child(start, Search_AC.class);
        ((SearchView) everywhere.findViewById(R.id.searchView1)).setQuery("感冒", false);
        tap(everywhere, R.id.tv_sous);
        row(everywhere, R.id.recyclerView, "感冒药").performClick();
        ArticleDetailAC detail = child(everywhere, ArticleDetailAC.class);
        assertEquals("位置：抽屉", text(detail, R.id.article_detail_location));
        tap(detail, R.id.tv_article_detail_edit);
        tap(detail, R.id.ll_edit_loc);
        // This place screen lists the places of the item's device, so 柜子 can be picked.
        ArticleLocAC places = child(detail, ArticleLocAC.class);
        row(places, R.id.article_loc_recycler_view, "柜子").performClick();
        back(detail, places);
        tap(detail, R.id.btn_edit_post);
        assertEquals("修改成功", toast());
        // The edit stores the shelf's id as a string in location_id, read through the same map
        // seeded above.
        assertEquals(String.valueOf(shelf.get("id")), pills.get("location_id"));
        assertEquals("位置：柜子", text(detail, R.id.article_detail_location));
    }

    /** The home's item screen, opened from the personal home as the user would. */
    private FamilySuppliesHomeAc openHome() {
        // Opened directly, then the item screen is reached by tapping, as a user would; the final
        // idle lets the item screen's own loading answers finish.
        HomeFragmentAC start = open(HomeFragmentAC.class);
        tap(start, R.id.home_family_supplies);
        FamilySuppliesHomeAc home = next(start, FamilySuppliesHomeAc.class);
        idle();
        return home;
    }

    /** A type of the home with one item in it, as the backend holds them; the item's row. */
    private Map<String, Object> seedItem(String typeName, String itemName, long num) {
        // The type id is stored as a string in the item's type_id, and add_time is fixed so each
        // seeded item is the same.
        Map<String, Object> type = row("article_type", "placeCode", HOME, "content", typeName, "iconName", "", "builtIn", false,
                "enable", 1, "sort", 0);
        return row("article", "userId", "7", "placeCode", HOME, "content", itemName, "type_id", String.valueOf(type.get("id")),
                "num", num, "num_warn", 0L, "num_warn_status", 0L, "overdue_warn_status", 0L, "place_location_id", 0L,
                "add_time", "2026-12-01 10:00:00");
    }

    /** The screen the given one started once the server's answers are in, opened and loaded. */
    private <T extends Activity> T child(Activity from, Class<T> screen) {
        // The first idle lets a screen that starts another only after a server answer do so; the
        // second loads the new screen's data.
        idle();
        T opened = next(from, screen);
        idle();
        return opened;
    }

    /** The row of the list showing the given text. */
    private static View row(Activity activity, int listId, String text) {
        // Only child views currently laid out are searched, and the first one holding the text is
        // returned.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no laid-out row shows the text.
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one; a partial match
     * does not count.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
