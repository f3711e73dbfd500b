/*
 * Runs the PC password vault flows under Robolectric. Before each test, user 9 is signed in
 * through the static BaseActivity fields, and a LockStub is installed on LOCK with SECRET. Each
 * test drives the screens by tapping and typing, then checks four things: the toast, the lock
 * stub's passwords map (window title to {password, account}), the backend store's rows, and the
 * texts the lists show. The static fields and the BluetoothLeDeviceA singleton outlive a test, so
 * signOut resets them. The helpers reach screens in the order the app requires: home, vault, quick
 * add, normal add.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.tools.AESUtil;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.BackupManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.BuPwdDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.CloudManagementAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PCAddPwdAc2;
import com.example.dell.xiaoyu.ui.Activity.personal.PCAddPwdDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PCFastAddPwd2Ac;
import com.example.dell.xiaoyu.ui.Activity.personal.PCFastAddPwdAc;
import com.example.dell.xiaoyu.ui.Activity.personal.PCPwdAc;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdBackUpAC;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdDownloadActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdGenerateActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.PwdUpdatePcActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.password.CreateGestureActivity;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.lock.LockStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PC password vault: passwords kept on a stand-in lock and the backend, quick add, generator, update, backups. */
public class PwdTest extends AppTest {
    /**
     * LOCK is the lock each test starts on; LOCK2 is only used in backUpAndRestoreOnAnotherLock,
     * as the lock the backups are imported into.
     */
    private static final String LOCK = "C0:00:00:00:00:01";
    private static final String LOCK2 = "C0:00:00:00:00:02";
    /**
     * Both lock stubs get this same key, which lets passwords backed up from LOCK be imported on
     * LOCK2.
     */
    private static final String SECRET = "00112233445566778899AABBCCDDEEFF00112233445566778899AABBCCDDEEFF";
    /**
     * The stub for LOCK. Tests read passwords, pcTitle (the computer window title), typed and
     * lockScreenTime from it.
     */
    private LockStub lock;

    @Before
    public void signIn() {
        // Seeds the backend's user row; the three statics below mirror its userId and loginToken,
        // so screens act as signed in without going through login.
        row("user", "userId", "9", "mobilePhone", "13800000009", "loginToken", "token9");
        BaseActivity.user_id = "9";
        BaseActivity.equipment_id = "token9";
        BaseActivity.lock_id = LOCK;
        // The key goes into the "gestures" preferences under the user id followed by "secret", and
        // the same value goes to the lock stub, so the app and the lock hold one key.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "gestures").put("9secret", SECRET);
        lock = LockStub.install(LOCK, SECRET);
    }

    @After
    public void signOut() {
        // The Bluetooth singleton is static and lives across tests, so its connection is dropped
        // here before the next test installs a lock.
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        // These static fields keep their values between tests in one JVM, so they are cleared to
        // keep one test's lock out of the next.
        BaseActivity.equipment_id = "";
        BaseActivity.lock_id = "";
    }

    @Test
    public void addPcPassword() {
        PCPwdAc vault = openVault();
        addPc(vault);
        assertEquals("添加成功", toast());
        assertArrayEquals(new String[]{"secret12", "alice"}, lock.passwords.get("记账本 - 登录"));
        Map<String, Object> row = backend.store.table("devicePwd").get(0);
        assertEquals(LOCK, row.get("device_code"));
        // The backend row must not hold the password as typed; the lock stub above does hold it in
        // plain form.
        assertNotEquals("secret12", row.get("password"));

        List<String> shown = texts(vault.findViewById(R.id.pc_recycler_view));
        assertTrue(shown.toString(), shown.contains("记账本") && shown.contains("alice") && shown.contains("电脑客户端指纹登录"));
        // Passwords stay masked in the list until the eye icon is tapped.
        assertFalse(shown.contains("secret12"));
        tap(vault, R.id.iv_visible);
        assertTrue(texts(vault.findViewById(R.id.pc_recycler_view)).contains("secret12"));
    }

    @Test
    public void quickAddAppPassword() {
        PCPwdAc vault = openVault();
        tap(vault, R.id.pc_add_pwd);
        PCFastAddPwdAc fast = next(vault, PCFastAddPwdAc.class);
        // Picking one app puts the count of selected apps into the button label.
        tapText(fast.findViewById(R.id.re_app_fast), "企业邮箱");
        assertEquals("下一步（已选1个）", text(fast, R.id.btn_app_fast_post));
        tap(fast, R.id.btn_app_fast_post);
        PCFastAddPwd2Ac details = next(fast, PCFastAddPwd2Ac.class);
        assertEquals("软件名称 企业邮箱", text(details, R.id.tv_fast_add_title));
        type(details, R.id.et_fast_add_account, "bob@example.com");
        type(details, R.id.et_fast_add_lock_pwd, "mail1234");
        tap(details, R.id.btn_app_fast_post2);
        assertEquals("添加成功", toast());
        assertArrayEquals(new String[]{"mail1234", "bob@example.com"}, lock.passwords.get("企业邮箱登录"));

        // Leaves in reverse order of opening, details first, so the vault resumes and reloads its
        // list.
        back(fast, details);
        back(vault, fast);
        assertTrue(texts(vault.findViewById(R.id.pc_recycler_view)).contains("企业邮箱"));
        PCAddPwdDetailAC detail = openFirst(vault);
        assertEquals("bob@example.com", text(detail, R.id.et_add_detail_account));
        // An entry added by quick add shows the merge-with-client option on its detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rb_detail_merge_client).getVisibility());
        // The catalog now marks the app as held by the lock.
        tap(vault, R.id.pc_add_pwd);
        PCFastAddPwdAc again = next(vault, PCFastAddPwdAc.class);
        tapText(again.findViewById(R.id.re_app_fast), "企业邮箱");
        // Once the lock holds the app, picking it again leaves the next button disabled.
        assertFalse(again.findViewById(R.id.btn_app_fast_post).isEnabled());
    }

    @Test
    public void generatePasswordAndUpdateItOnTheComputer() {
        PCPwdAc vault = openVault();
        addPc(vault);
        // Kept so that after the update the test can check the backend row was re-encrypted.
        String oldCipher = (String) backend.store.table("devicePwd").get(0).get("password");
        PCAddPwdDetailAC detail = openFirst(vault);
        tap(detail, R.id.tv_update_pwd_goto_gen);
        PwdGenerateActivity generator = next(detail, PwdGenerateActivity.class);
        tap(generator, R.id.btn_generate_pwd);
        // Default output is six digits. Two taps on the add button lengthen it from 6 to 8. With
        // cb_pwd2 checked, the check allows letters as well as digits.
        assertTrue(text(generator, R.id.tv_pwd).matches("[0-9]{6}"));
        tap(generator, R.id.tv_update_lock_num_add);
        tap(generator, R.id.tv_update_lock_num_add);
        tap(generator, R.id.cb_pwd2);
        tap(generator, R.id.btn_generate_pwd);
        String generated = text(generator, R.id.tv_pwd);
        assertTrue(generated, generated.matches("[0-9a-zA-Z]{8}"));

        // First use: the gesture may be skipped, which leads on to changing the password.
        tap(generator, R.id.tv_update_pwd_gen_go);
        CreateGestureActivity gesture = next(generator, CreateGestureActivity.class);
        tap(gesture, R.id.create_gesture_skip);
        PwdUpdatePcActivity update = next(gesture, PwdUpdatePcActivity.class);
        // The update screen first starts UserAgreementAC. Cancelling it returns to the update
        // screen, which must still show the chosen app and the generated password.
        Intent guide = shadowOf(update).getNextStartedActivity();
        assertEquals(UserAgreementAC.class.getName(), guide.getComponent().getClassName());
        shadowOf(update).receiveResult(guide, Activity.RESULT_CANCELED, null);
        assertEquals("记账本", text(update, R.id.tv_select_app));
        assertEquals(generated, text(update, R.id.item_pwd_pwd2));
        // The confirm button only reads "确定" after the clock moves on, so this advance has to come
        // before the tap.
        later(10);
        assertEquals("确定", text(update, R.id.btn_pc_pwd_update));
        // The sync button sends the password to be typed on the computer; the lock stub records it
        // in typed.
        tap(update, R.id.pc_pwd_update_sync2);
        assertEquals(generated, lock.typed);
        tap(update, R.id.btn_pc_pwd_update);
        assertEquals("修改成功", toast());
        assertArrayEquals(new String[]{generated, "alice"}, lock.passwords.get("记账本 - 登录"));
        Map<String, Object> row = backend.store.table("devicePwd").get(0);
        assertNotEquals(oldCipher, row.get("password"));

        // A freshly opened vault must show the new password once revealed, so the list reads the
        // updated value rather than a cached one.
        PCPwdAc reopened = openVault();
        tap(reopened, R.id.iv_visible);
        List<String> shown = texts(reopened.findViewById(R.id.pc_recycler_view));
        assertTrue(shown.toString(), shown.contains(generated) && shown.contains("alice"));
    }

    @Test
    public void backUpAndRestoreOnAnotherLock() {
        // The catalog's tax site: a web login only; its account keeps the 18-character taxpayer number in front.
        row("pwdApp", "type_name", "网站", "app_name", "电子税务局", "app_type", 2, "strategy", "-_-_0",
                "win_title", "", "mac_title", "", "host_url", "etax.chinatax.gov.cn", "android_jump", "");
        String tax = "91110000123456789X";
        PCPwdAc vault = openVault();
        addPc(vault);
        tap(vault, R.id.pc_add_pwd);
        PCFastAddPwdAc fast = next(vault, PCFastAddPwdAc.class);
        tapText(fast.findViewById(R.id.re_app_fast), "电子税务局");
        tap(fast, R.id.btn_app_fast_post);
        PCFastAddPwd2Ac details = next(fast, PCFastAddPwd2Ac.class);
        type(details, R.id.et_fast_add_tax, tax);
        type(details, R.id.et_fast_add_account, "dave");
        type(details, R.id.et_fast_add_lock_pwd, "tax12345");
        tap(details, R.id.btn_app_fast_post2);
        assertEquals("添加成功", toast());
        back(fast, details);
        back(vault, fast);
        // On the memo tab, the add button opens an inline form inside the vault itself, so the
        // fields are typed into vault.
        tap(vault, R.id.rb_men);
        tap(vault, R.id.pc_add_pwd);
        type(vault, R.id.et_add_title, "手机银行");
        type(vault, R.id.et_add_account, "carol");
        type(vault, R.id.et_add_lock_pwd, "bank5678");
        tap(vault, R.id.tv_add_pwd_ok);
        assertEquals("添加成功", toast());
        assertTrue(texts(vault.findViewById(R.id.pc_recycler_view)).contains("备忘"));

        Intent backup = new Intent(RuntimeEnvironment.getApplication(), PwdBackUpAC.class);
        backup.putExtra("deviceCode", LOCK);
        PwdBackUpAC backUp = open(PwdBackUpAC.class, backup);
        idle();
        dialog().findViewById(R.id.conform_backup_ok).performClick();
        tap(backUp, R.id.backup_btn);
        assertEquals("备份成功", toast());
        // One backup row for each of the three passwords added: the 记账本 window, the tax site and
        // the 手机银行 memo.
        assertEquals(3, backend.store.where("pwdBackup", "user_id", "9").size());
        BackupManagementAC backups = openBackups();
        List<String> kept = texts(backups.findViewById(R.id.bu_recyclerView));
        assertTrue(kept.toString(), kept.contains("记账本") && kept.contains("carol"));
        // Updating the tax site's backup keeps the taxpayer number in front of the account.
        clickRow(backups, R.id.bu_recyclerView, 0);
        BuPwdDetailAC taxBackup = next(backups, BuPwdDetailAC.class);
        assertEquals("dave", text(taxBackup, R.id.et_bu_detail_account));
        type(taxBackup, R.id.et_bu_detail_lock_pwd, "tax67890");
        tap(taxBackup, R.id.btn_update_bu);
        assertEquals("修改成功", toast());
        Object account = backend.store.first("pwdBackup", "app_name", "电子税务局").get("account");
        // The detail screen showed only "dave", but the stored account is the taxpayer number plus
        // the account, decrypted with the user id as key.
        assertEquals(tax + "dave", AESUtil.AES_Decrypt((String) account, "9", "ECB"));
        back(backups, taxBackup);

        // Moves to a second lock: the old connection is dropped and LOCK2 is installed with the
        // same SECRET before lock_id points at it.
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        LockStub second = LockStub.install(LOCK2, SECRET);
        BaseActivity.lock_id = LOCK2;
        // This row binds LOCK to user 9 under the name "书房门". The download screen lists that name
        // as a source of backups.
        row("lock", "userId", "9", "device_code", LOCK, "device_name", "书房门");
        HomeFragmentAC home = open(HomeFragmentAC.class);
        tap(home, R.id.home_pc_pwd);
        PCPwdAc empty = next(home, PCPwdAc.class);
        // Unlike openVault, no "ble_connect" broadcast is sent here; the singleton connects to
        // LOCK2 directly before the import.
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).connect(LOCK2);
        idle();
        tap(empty, R.id.pc_import);
        PwdDownloadActivity download = next(empty, PwdDownloadActivity.class);
        assertTrue(texts(download.findViewById(R.id.dl_recyclerView)).contains("书房门"));
        // The backups offered are shown, closed, and shown again before importing.
        tapText(download.findViewById(R.id.dl_recyclerView), "从云端备份导入");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tapText(download.findViewById(R.id.dl_recyclerView), "从云端备份导入");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.import_btn).performClick();
        // Each password imported waits 300 ms before the next.
        for (int i = 0; i < 5; i++) {
            later(1);
        }
        assertEquals("导入成功", toast());
        // Window entries keep their title as the key on the new lock. The tax site's key is its
        // host_url from the catalog row.
        assertArrayEquals(new String[]{"secret12", "alice"}, second.passwords.get("记账本 - 登录"));
        assertNotNull(second.passwords.get("etax.chinatax.gov.cn"));
        // All three backups become devicePwd rows for LOCK2.
        assertEquals(3, backend.store.where("devicePwd", "device_code", LOCK2).size());
        back(empty, download);
        assertTrue(texts(empty.findViewById(R.id.pc_recycler_view)).contains("记账本"));
    }

    @Test
    public void financeBackupIsUpdatedFromItsOwnFields() {
        // A backup seeded straight into the store, with type and app_type 1, an account encrypted
        // with the user id and "old" as both password fields. It must open the finance layout
        // checked below.
        row("pwdBackup", "user_id", "9", "app_id", 0, "app_id2", 0, "app_name", "手机银行",
                "account", AESUtil.AES_Encrypt("erin", "9", "ECB"), "password", "old", "other_pwd", "old",
                "pcTitle", "", "status", 1, "type", 1, "app_type", 1, "strategy", "", "title_type", "0", "input_type", 0);
        BackupManagementAC backups = openBackups();
        clickRow(backups, R.id.bu_recyclerView, 0);
        BuPwdDetailAC finance = next(backups, BuPwdDetailAC.class);
        assertEquals(View.VISIBLE, finance.findViewById(R.id.ll_detail_finance).getVisibility());
        type(finance, R.id.et_detail_add_finance_account, "frank");
        type(finance, R.id.et_add_finance_pwd, "pay999");
        type(finance, R.id.et_detail_add_finance_pwd2, "pay123");
        tap(finance, R.id.btn_update_bu);
        assertEquals("修改成功", toast());
        Map<String, Object> kept = backend.store.first("pwdBackup", "app_name", "手机银行");
        assertEquals("frank", AESUtil.AES_Decrypt((String) kept.get("account"), "9", "ECB"));
        // other_pwd must be rewritten from the finance fields typed above, not left as seeded.
        assertNotEquals("old", kept.get("other_pwd"));
    }

    @Test
    public void deletePcPassword() {
        PCPwdAc vault = openVault();
        addPc(vault);
        PCAddPwdDetailAC detail = openFirst(vault);
        tap(detail, R.id.pc_pwd_add_detail_del);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // Runs the queued work that follows the confirm click, before the toast and the stores are
        // read.
        idle();
        assertEquals("删除成功", toast());
        assertTrue(lock.passwords.isEmpty());
        assertTrue(backend.store.table("devicePwd").isEmpty());
        back(vault, detail);
        // With the only password removed, the vault shows its empty-state view.
        assertEquals(View.VISIBLE, vault.findViewById(R.id.ly_null_pc).getVisibility());
    }

    @Test
    public void computerLoginPasswordAndAutoLock() {
        PCPwdAc vault = openVault();
        // With no computer login password set, the switch opens the form in its "set" mode.
        tap(vault, R.id.sw_lockScreen);
        assertEquals("设置电脑登录密码", text(vault, R.id.tv_add_lock_title));
        type(vault, R.id.et_add_lock, "winlogin1");
        tap(vault, R.id.tv_add_lock_ok);
        // The computer login password is kept on the lock under an empty title, with an empty
        // account.
        assertArrayEquals(new String[]{"winlogin1", ""}, lock.passwords.get(""));
        assertTrue(texts(vault.findViewById(R.id.pc_recycler_view)).contains("电脑登录密码"));
        // The prompt row hides once a login password exists and comes back after it is deleted.
        assertEquals(View.GONE, vault.findViewById(R.id.rl_screen_lock).getVisibility());

        // One tap on the auto-lock switch sets 5 minutes on the lock, in the backend row and in
        // the label.
        tap(vault, R.id.sw_offscreen);
        assertEquals(5, lock.lockScreenTime);
        assertEquals(5, backend.store.table("devicePwd").get(0).get("auto_lock_time"));
        assertEquals("5分钟", text(vault, R.id.tv_offscreen_time));

        // The edit icon reopens the same form in "change" mode; its delete button removes the
        // login password.
        tap(vault, R.id.iv_lock_screen_edit);
        assertEquals("修改电脑登录密码", text(vault, R.id.tv_add_lock_title));
        tap(vault, R.id.pc_pwd_delete);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertTrue(lock.passwords.isEmpty() && backend.store.table("devicePwd").isEmpty());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.rl_screen_lock).getVisibility());
    }

    @Test
    public void emptyAccountIsRefused() {
        PCPwdAc vault = openVault();
        // A window title is set so the add screen can be filled in; only the account is left
        // empty.
        lock.pcTitle = "记账本 - 登录";
        PCAddPwdAc2 add = addScreen(vault);
        type(add, R.id.et_add_title, "记账本");
        type(add, R.id.et_add_lock_pwd, "secret12");
        tap(add, R.id.btn_post_pwd);
        assertEquals("请输入账号", toast());
        // The refused form stays open, and nothing reaches the lock or the backend.
        assertFalse(add.isFinishing());
        assertTrue(lock.passwords.isEmpty() && backend.store.table("devicePwd").isEmpty());
    }

    /** Adds "记账本" (account alice, password secret12) for the window the computer shows, back in the vault. */
    private void addPc(PCPwdAc vault) {
        // The add screen shows this title after "登录入口  ", as the check below expects.
        lock.pcTitle = "记账本 - 登录";
        PCAddPwdAc2 add = addScreen(vault);
        assertEquals("登录入口  记账本 - 登录", text(add, R.id.tv_pc_add_lock_name));
        type(add, R.id.et_add_title, "记账本");
        type(add, R.id.et_add_account, "alice");
        type(add, R.id.et_add_lock_pwd, "secret12");
        tap(add, R.id.btn_post_pwd);
        // Backs out twice, from the add screen to the quick add screen it was opened from, then to
        // the vault. The parents map supplies the middle screen that addScreen does not return.
        back(parents.get(add), add);
        back(vault, parents.get(add));
    }

    /** The detail screen of the first password listed. */
    private PCAddPwdDetailAC openFirst(PCPwdAc vault) {
        clickRow(vault, R.id.pc_recycler_view, 0);
        return next(vault, PCAddPwdDetailAC.class);
    }

    /** Taps the view under root that shows this text, or the row around it that takes the tap. */
    private static void tapText(View root, String text) {
        // Called only for its layout: list rows must exist before find searches for the text.
        texts(root);
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the matching text view until a view has a click listener. The climb stops at
        // root, which is then clicked whether or not it has one.
        while (!view.hasOnClickListeners() && view != root) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first view whose whole text equals text.
     * Unlike collect, it does not skip hidden views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The cloud backups, reached from the home past the gesture it offers to set. */
    private BackupManagementAC openBackups() {
        // Each visit passes the gesture screen by its skip button before the backups list opens.
        HomeFragmentAC start = open(HomeFragmentAC.class);
        tap(start, R.id.home_cloud);
        CloudManagementAC cloud = next(start, CloudManagementAC.class);
        tap(cloud, R.id.rl_pwd);
        CreateGestureActivity gesture = next(cloud, CreateGestureActivity.class);
        tap(gesture, R.id.create_gesture_skip);
        BackupManagementAC backups = next(gesture, BackupManagementAC.class);
        idle();
        return backups;
    }

    /** The vault from the home screen, linked to the lock. */
    private PCPwdAc openVault() {
        HomeFragmentAC home = open(HomeFragmentAC.class);
        tap(home, R.id.home_pc_pwd);
        PCPwdAc vault = next(home, PCPwdAc.class);
        // Sends the "ble_connect" broadcast and idles, so its receivers run before the caller taps
        // anything.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ble_connect"));
        idle();
        return vault;
    }

    /** The normal add screen, reached through quick add. */
    private PCAddPwdAc2 addScreen(PCPwdAc vault) {
        tap(vault, R.id.pc_add_pwd);
        PCFastAddPwdAc fast = next(vault, PCFastAddPwdAc.class);
        tap(fast, R.id.tv_pc_fast_add_normal);
        PCAddPwdAc2 add = next(fast, PCAddPwdAc2.class);
        // Remembers which quick add screen opened this add screen, so addPc can back out through
        // it.
        parents.put(add, fast);
        return add;
    }

    /** The quick add screen each normal add screen was opened from. */
    private final Map<Activity, Activity> parents = new HashMap<>();

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Measures at a fixed width of 1080 with unbounded height, so tall lists are laid out in
        // full. The layout that follows is what makes lists that add rows on layout have children
        // to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped together with all its children, so only text a user
        // could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
