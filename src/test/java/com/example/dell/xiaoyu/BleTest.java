/*
 * Drives the lock's BLE screens end to end under Robolectric. Each test seeds rows with row or
 * boundLock, installs a LockStub under ADDRESS and SECRET, then taps through the screens. It
 * checks both the text shown and what reached the lock object or the backend's store. freshLink
 * and dropLink run around every test: they clean the shared BluetoothLeDeviceA instance, and they
 * wrap and then restore the getNetConfInfo2 route so each of its query strings is recorded in
 * netConfQueries. openDetails calls openSettings, which calls openLock, each tapping into the next
 * screen, so all three assume a lock already bound by boundLock.
 */
package com.example.dell.xiaoyu;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlePairingAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BlueToothPairAC;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.personal.AddLockAC;
import com.example.dell.xiaoyu.ui.Activity.personal.AutoCloseAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ChangeWifiAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ColorLightSetActivity;
import com.example.dell.xiaoyu.ui.Activity.personal.LockDetailsAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSetAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSettingAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RadarDistanceAC;
import com.example.dell.xiaoyu.ui.Activity.personal.ScanAddLockAC;
import com.example.dell.xiaoyu.ui.Activity.personal.WifiConfigAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubs.backend.BackendStub;
import stubs.lock.LockStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock over BLE: pairing a lock found by the scan (then opening it) or put on the network,
 * moving it to another Wi-Fi network, its colour light, auto close and radar distance, removing
 * it, upgrading its firmware, a lock with another secret.
 */
public class BleTest extends AppTest {
    /**
     * The lock's Bluetooth address. boundLock stores it as device_code, openLock puts it in
     * BaseActivity.lock_id and LockStub is installed under it, so the row, the screen and the lock
     * all refer to one device.
     */
    private static final String ADDRESS = "C1:02:03:04:05:06";
    /**
     * Passed both to the registered device row and to LockStub.install.
     * lockWithAnotherSecretIsRefused binds a different value to show that a mismatch keeps the
     * link down.
     */
    private static final String SECRET = "00112233445566778899AABBCCDDEEFF102132435465768798A9BACBDCEDFE0F";

    /** The query strings of the calls for the lock's network report. */
    private final List<String> netConfQueries = new ArrayList<>();
    /**
     * The handler the backend had before freshLink replaced it. The wrapper forwards each request
     * to it, and dropLink puts it back.
     */
    private BackendStub.Route netConf;

    @Before
    public void freshLink() {
        // The link comes from getInstance, so one object serves every screen and every test.
        // Cleaning it first means no connection left by an earlier test is reused.
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        row("user", "userId", "1", "mobilePhone", "13800138000");
        // The screens get the signed-in user through this static field, so it must name the same
        // id as the user row above and the userId that boundLock writes.
        BaseActivity.user_id = "1";
        // Saved before the route is replaced, so the wrapper below can delegate to it and dropLink
        // can restore it.
        netConf = backend.route("user/getNetConfInfo2");
        // Records each request's query string, then answers exactly as the saved route would.
        // assertWifiPasswordKeptOutOfAddresses reads what is recorded here.
        backend.route("user/getNetConfInfo2", request -> {
            netConfQueries.add(request.query);
            return netConf.handle(request);
        });
    }

    @After
    public void dropLink() {
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        // Restores the unwrapped route so the recording wrapper does not reach tests that use the
        // same backend.
        backend.route("user/getNetConfInfo2", netConf);
    }

    /** The Wi-Fi password was asked for in the calls' bodies, never in their addresses. */
    private void assertWifiPasswordKeptOutOfAddresses() {
        // With no calls recorded, the next check would pass trivially, so at least one
        // network-report call must have happened.
        assertFalse(netConfQueries.isEmpty());
        // String.valueOf joins every recorded query into one string, so the password must be
        // absent from all of them.
        assertFalse(String.valueOf(netConfQueries).contains("pw123456"));
    }

    /** A lock bound to the user with this secret, as pairing leaves it, and these columns. */
    private void boundLock(String secret, Object... columns) {
        // row creates the lock row from the caller's columns, and the puts below overwrite it. A
        // caller therefore cannot change userId, device_code, model_name or secret through
        // columns, only add others such as fingerprint_num.
        Map<String, Object> lock = row("lock", columns);
        lock.put("userId", "1");
        lock.put("default_owner", "1");
        lock.put("device_code", ADDRESS);
        lock.put("device_name", "大门");
        lock.put("model_name", "Y03B");
        lock.put("secret", secret);
    }

    private static LockInformationAC openLock() {
        // The lock reaches LockInformationAC through this static field, with only name and model
        // in the extras. idle lets the screen's start-up work finish before callers read its text.
        BaseActivity.lock_id = ADDRESS;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockInformationAC.class);
        intent.putExtra("lock_name", "大门");
        intent.putExtra("model_name", "Y03B");
        LockInformationAC information = open(LockInformationAC.class, intent);
        idle();
        return information;
    }

    /** The lock's settings, opened from its information screen with the link to it up. */
    private static LockSetAC openSettings() {
        LockInformationAC information = openLock();
        // The link is checked before the settings are opened, so a failure here points at the
        // connection rather than at a settings screen.
        assertEquals("蓝牙已连接", text(information, R.id.ll_connection_tips));
        tap(information, R.id.set);
        LockSetAC settings = next(information, LockSetAC.class);
        idle();
        return settings;
    }

    private static LockDetailsAC openDetails() {
        LockSetAC settings = openSettings();
        tap(settings, R.id.re_lock_detail);
        LockDetailsAC details = next(settings, LockDetailsAC.class);
        idle();
        return details;
    }

    /** The lock in the maker's list of the locks it built. */
    private void registeredLock() {
        // scannedLockIsPairedBoundAndOpened later finds this row's secret and model_name copied
        // into the bound lock row.
        row("device", "device_code", ADDRESS, "secret", SECRET, "model_name", "Y03B", "logo", "default");
    }

    @Test
    public void scannedLockIsPairedBoundAndOpened() {
        registeredLock();
        LockStub.install(ADDRESS, SECRET);

        HomeFragmentAC home = open(HomeFragmentAC.class);
        idle();
        tap(home, R.id.home_ble_pair);
        BlueToothPairAC scan = next(home, BlueToothPairAC.class);
        idle();
        RecyclerView found = scan.findViewById(R.id.device_recyclerView);
        View cell = row(scan, R.id.device_recyclerView, 0);
        // The scan row shows the number YQ060504 for this address rather than the address itself;
        // the same number later becomes the bound lock's device_name.
        assertEquals("（编号：YQ060504）", text(cell, R.id.tv_ble_device_id));
        cell.performClick();

        // The cell's click only starts BlePairingAC by intent. Building it through its own
        // ActivityController instead of next lets the test pause, stop and destroy it later.
        ActivityController<BlePairingAC> pairingScreen = Robolectric.buildActivity(BlePairingAC.class,
                shadowOf(scan).getNextStartedActivity()).setup();
        BlePairingAC pairing = pairingScreen.get();
        assertEquals("宇起智能锁Y03B", text(pairing, R.id.tv_ble_pairing_device_type));
        // Pairing ends after set-up, so the state text is read only after later(1).
        later(1);
        assertEquals("蓝牙配对成功", text(pairing, R.id.tv_ble_pairing_state));
        // Checks the shared link object itself is connected, not just the label.
        assertEquals(BluetoothProfile.STATE_CONNECTED,
                BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).getmConnectionState());
        tap(pairing, R.id.btn_ble_pairing_next);
        LockSettingAC setting = next(pairing, LockSettingAC.class);
        tap(setting, R.id.btn_lock_setting_post);

        List<Map<String, Object>> locks = backend.store.table("lock");
        // Exactly one lock row was written. Its device_name is the scan number, while secret and
        // model_name match the registered device row.
        assertEquals(1, locks.size());
        assertEquals(ADDRESS, locks.get(0).get("device_code"));
        assertEquals("YQ060504", locks.get(0).get("device_name"));
        assertEquals(SECRET, locks.get(0).get("secret"));
        assertEquals("Y03B", locks.get(0).get("model_name"));

        // The bound lock leaves the list of locks found.
        shadowOf(pairing).receiveResult(new Intent(pairing, LockSettingAC.class), Activity.RESULT_OK,
                shadowOf(setting).getResultIntent());
        // Delivering LockSettingAC's result makes the pairing screen finish. Its own result is
        // then handed to the scan screen, which drops the bound lock from its list.
        assertTrue(pairing.isFinishing());
        shadowOf(scan).receiveResult(new Intent(scan, BlePairingAC.class), Activity.RESULT_OK,
                shadowOf(pairing).getResultIntent());
        assertEquals(0, found.getAdapter().getItemCount());

        // Once the pairing screen is gone, the lock opens from the home screen in the same run.
        pairingScreen.pause().stop().destroy();
        // A new home screen reloads the lock list. The lock still shows as connected, and
        // tv_lock_net reads 未联网 because this test never puts the lock on Wi-Fi.
        HomeFragmentAC again = open(HomeFragmentAC.class);
        idle();
        View row = row(again, R.id.home_lock_list, 0);
        assertEquals("YQ060504", text(row, R.id.lock_name));
        row.performClick();
        LockInformationAC information = next(again, LockInformationAC.class);
        assertEquals("蓝牙已连接", text(information, R.id.ll_connection_tips));
        assertEquals("未联网", text(information, R.id.tv_lock_net));
    }

    @Test
    public void lockOnTheNetworkIsAddedByItsCode() throws InterruptedException {
        registeredLock();
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        // Must run before WifiConfigAC opens so that the screen shows the network home.
        phoneOnWifi();
        HomeFragmentAC home = open(HomeFragmentAC.class);
        idle();
        tap(home, R.id.home_add_lock);
        WifiConfigAC step = next(home, WifiConfigAC.class);
        assertEquals("WiFi：home", text(step, R.id.wifi_config_name));
        type(step, R.id.wifi_config_password, "pw123456");
        tap(step, R.id.wifi_config_next);
        AddLockAC network = next(step, AddLockAC.class);
        // The add button stays disabled until the lock has reported joining.
        assertFalse(network.findViewById(R.id.btn_add_lock).isEnabled());
        // joined waits for the provisioning thread. later(7) then has to run before the screen's
        // text changes and the getNetConfInfo2 queries can be checked.
        joined(lock);
        later(7);
        assertEquals("发现设备连接网络", text(network, R.id.tv_config));
        assertWifiPasswordKeptOutOfAddresses();
        tap(network, R.id.btn_add_lock);
        ScanAddLockAC code = next(network, ScanAddLockAC.class);
        // Five address bytes are refused with a toast. The full address typed in lower case is
        // accepted, so the code check accepts either case.
        type(code, R.id.scan_add_lock_code, "C1:02:03:04:05");
        tap(code, R.id.scan_add_lock_ok);
        assertEquals("请输入正确的设备编码", toast());
        type(code, R.id.scan_add_lock_code, ADDRESS.toLowerCase());
        tap(code, R.id.scan_add_lock_ok);

        BlePairingAC pairing = next(code, BlePairingAC.class);
        later(1);
        // Reached by code instead of by scan, pairing shows the same YQ060504 number.
        assertEquals("编号：YQ060504", text(pairing, R.id.tv_ble_pairing_id));
        assertEquals("蓝牙配对成功", text(pairing, R.id.tv_ble_pairing_state));
        tap(pairing, R.id.btn_ble_pairing_next);
        tap(next(pairing, LockSettingAC.class), R.id.btn_lock_setting_post);
        assertEquals(ADDRESS, backend.store.table("lock").get(0).get("device_code"));
        // Unlike the scan test, the lock shows 已联网 because it joined home earlier in this test.
        assertEquals("已联网", text(openLock(), R.id.tv_lock_net));
    }

    @Test
    public void lockIsMovedToThePhonesWifi() throws InterruptedException {
        boundLock(SECRET);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        phoneOnWifi();
        // Set before opening LockSetAC, as openLock does for its screen.
        BaseActivity.lock_id = ADDRESS;
        LockSetAC settings = open(LockSetAC.class);
        tap(settings, R.id.re_network);
        WifiConfigAC step = next(settings, WifiConfigAC.class);
        // A first tap with an empty password is refused with a toast and stays on WifiConfigAC;
        // only the tap after typing reaches ChangeWifiAC.
        tap(step, R.id.wifi_config_next);
        assertEquals("请输入WiFi密码", toast());
        type(step, R.id.wifi_config_password, "pw123456");
        tap(step, R.id.wifi_config_next);

        ChangeWifiAC change = next(step, ChangeWifiAC.class);
        assertFalse(change.findViewById(R.id.btn_complete).isEnabled());
        joined(lock);
        later(7);
        // btn_complete becomes enabled only once the lock has joined and later(7) has run.
        assertTrue(change.findViewById(R.id.btn_complete).isEnabled());
        assertWifiPasswordKeptOutOfAddresses();
        assertEquals("门锁 " + ADDRESS + " 已切换网络",
                ((TextView) row(change, R.id.c_recyclerView, 0)).getText().toString());
        // A freshly opened LockSetAC shows the network switch on, reading the state the move left
        // behind.
        LockSetAC moved = open(LockSetAC.class);
        idle();
        assertTrue(((Switch) moved.findViewById(R.id.sw_network)).isChecked());
    }

    /** Waits for the provisioning, on a thread of its own, to put the lock on the phone's network. */
    private static void joined(LockStub lock) throws InterruptedException {
        // Polls every 10 ms for at most 300 rounds, about 3 seconds, because lock.network is
        // written from another thread. If it never becomes home, the assertion fails showing the
        // value seen.
        for (int i = 0; i < 300 && lock.network == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("home", lock.network);
    }

    /** The phone is on the Wi-Fi network "home". */
    private static void phoneOnWifi() {
        // ShadowWifiInfo.newInstance gives a WifiInfo whose SSID and BSSID can be set. Installed
        // as the WifiManager's connection info, it is what getConnectionInfo returns to the Wi-Fi
        // screens.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void colourLightIsSetAndReadBack() {
        boundLock(SECRET);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        LockInformationAC information = openLock();
        assertEquals("蓝牙已连接", text(information, R.id.ll_connection_tips));

        tap(information, R.id.ll_color_light);
        ColorLightSetActivity light = next(information, ColorLightSetActivity.class);
        idle();
        // The lock's light starts off colour-cycling (effect 0, not single).
        TabLayout tabs = light.findViewById(R.id.color_tab_layout);
        assertEquals(2, tabs.getSelectedTabPosition());

        // Choosing the first tab, swatch 4, speed rb_33 and then set sends an eight-byte light
        // command to the lock.
        tabs.getTabAt(0).select();
        clickRow(light, R.id.color_tag_gridView, 4);
        tap(light, R.id.rb_33);
        tap(light, R.id.color_set_btn);
        assertEquals("设置成功", toast());
        // effect 0 single colour, G R B of #29CC00, fast, set.
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xCC, 0x29, 0x00, 2, 1, 0, 0}, lock.light);

        // A new screen reads the light back. The first tab is selected, red 0x29 comes from byte
        // 2, green 0xCC from byte 1, and rb_33 is checked.
        ColorLightSetActivity again = open(ColorLightSetActivity.class);
        idle();
        assertEquals(0, ((TabLayout) again.findViewById(R.id.color_tab_layout)).getSelectedTabPosition());
        assertEquals(0x29, ((SeekBar) again.findViewById(R.id.sb_red)).getProgress());
        assertEquals(0xCC, ((SeekBar) again.findViewById(R.id.sb_green)).getProgress());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_33)).isChecked());
    }

    @Test
    public void autoCloseIsConfirmedThenChanged() {
        boundLock(SECRET);
        BaseActivity.lock_id = ADDRESS;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSetAC.class);
        intent.putExtra("lock_name", "大门");
        // Opened directly rather than through openSettings, so no link is made; auto close starts
        // as 关闭.
        LockSetAC settings = open(LockSetAC.class, intent);
        idle();
        assertEquals("关闭", text(settings, R.id.tv_lock_off_on));
        tap(settings, R.id.re_lock_offset);
        AutoCloseAC notice = next(settings, AutoCloseAC.class);
        // The notice's confirm button stays disabled until later(6) has run; afterwards it reads
        // 确认以上内容.
        assertFalse(notice.findViewById(R.id.auto_close_ok).isEnabled());
        later(6);
        assertEquals("确认以上内容", text(notice, R.id.auto_close_ok));
        tap(notice, R.id.auto_close_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());

        // Handing RESULT_OK back to settings opens the list of delays. Item 3 is 30秒, and the
        // backend row's auto_config_value becomes the string 30.
        shadowOf(settings).receiveResult(new Intent(settings, AutoCloseAC.class), Activity.RESULT_OK, null);
        AlertDialog choices = (AlertDialog) dialog();
        choices.getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals("30秒", text(settings, R.id.tv_lock_off_on));
        assertEquals("30", backend.store.table("lock").get(0).get("auto_config_value"));
    }

    @Test
    public void lockWithAnotherSecretIsRefused() {
        // The row has the lock's address but a different secret, while the lock was installed with
        // SECRET. Verification fails, so the toast reads 验证失败 and the link stays down.
        boundLock("FFEEDDCCBBAA99887766554433221100FFEEDDCCBBAA99887766554433221100");
        LockStub.install(ADDRESS, SECRET);
        LockInformationAC information = openLock();
        assertEquals("验证失败", toast());
        assertEquals("蓝牙未连接", text(information, R.id.ll_connection_tips));
    }

    @Test
    public void radarDistanceIsReadAndSet() {
        boundLock(SECRET);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        LockSetAC settings = openSettings();
        tap(settings, R.id.re_radar);
        RadarDistanceAC radar = next(settings, RadarDistanceAC.class);
        idle();
        // The lock's level 3 is 1米, the third row.
        assertEquals(View.VISIBLE, row(radar, R.id.recyclerview_radar, 2).findViewById(R.id.item_left_check).getVisibility());
        // Row index is one less than the level, as row 2 matched level 3. Tapping row 5 therefore
        // sets radar level 6 on the lock.
        clickRow(radar, R.id.recyclerview_radar, 5);
        assertEquals("设置成功", toast());
        assertEquals(6, lock.radarLevel);
    }

    @Test
    public void lockIsRemovedOnceItsKeyIsPressed() {
        // The extra column fingerprint_num 2 is what gives the bound lock fingerprints in this
        // test.
        boundLock(SECRET, "fingerprint_num", 2);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        LockDetailsAC details = openDetails();
        assertEquals("YQ060504", text(details, R.id.tv_lock_number));
        tap(details, R.id.re_delete);
        // Delete opens a popup window of reasons, not an activity. Reason 1 is checked, and
        // dd_next starts the countdown.
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) reasons.findViewById(R.id.del_device_cb1)).setChecked(true);
        reasons.findViewById(R.id.dd_next).performClick();
        // With fingerprints on the lock, the countdown ends asking for the lock's key.
        later(11);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.cd_subtitle2).getVisibility());
        // After the key press, two later(2) calls let the following steps run. The lock must then
        // have fingerprints and records cleared and be in single mode. The lock row must be gone
        // and the chosen reason stored as feedback.
        lock.pressKey();
        later(2);
        later(2);
        assertTrue(lock.fingerprintsCleared);
        assertTrue(lock.recordsCleared);
        assertTrue(lock.singleMode);
        assertEquals(0, backend.store.table("lock").size());
        assertEquals("门锁不再使用", backend.store.table("feedback").get(0).get("content"));
        assertEquals("删除成功", toast());
        assertEquals(HomeFragmentAC.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firmwareIsListedAndTheLockUpgraded() throws InterruptedException {
        byte[] image = new byte[300];
        // Seeding Random with 7 makes the 300-byte image the same on every run, so lock.firmware
        // can be compared byte for byte.
        new Random(7).nextBytes(image);
        // Two firmware rows, ble V1.2 with the image and algorithm A1.0; the details screen shows
        // each version in its own field.
        firmware("ble", "V1.2", image);
        firmware("algorithm", "A1.0", new byte[40]);
        boundLock(SECRET);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        LockDetailsAC details = openDetails();
        assertEquals("V1.2", text(details, R.id.btn1));
        assertEquals("A1.0", text(details, R.id.btn6));

        tap(details, R.id.re_firmware_version);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The image comes from the file host on a call of the screen's own.
        for (int i = 0; i < 300 && lock.firmware == null; i++) {
            // Each round runs pending main-looper work with idle and then sleeps 10 ms for the
            // other thread. The loop stops early once lock.firmware is set, after at most 300
            // rounds.
            idle();
            Thread.sleep(10);
        }
        // One more idle after the loop, so the success toast and the move to the home screen are
        // posted before the checks.
        idle();
        assertArrayEquals(image, lock.firmware);
        assertEquals("升级成功", toast());
        assertEquals(HomeFragmentAC.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The server took the upgrade's report: the lock runs V1.2 and its mark is gone.
        LockSetAC settings = open(LockSetAC.class);
        assertEquals("V1.2", text(settings, R.id.tv_lock_version));
        assertEquals(View.GONE, settings.findViewById(R.id.new_update).getVisibility());
    }

    private void firmware(String type, String name, byte[] image) {
        // The image is kept as raw bytes in the firmware row.
        row("firmware", "type", type, "name", name, "image", image);
    }
}
