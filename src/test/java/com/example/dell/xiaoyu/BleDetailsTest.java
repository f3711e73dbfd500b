package com.example.dell.xiaoyu;

import android.content.Intent;
import android.widget.RadioButton;
import android.view.View;

import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.personal.LockDetailsAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockInformationAC;
import com.example.dell.xiaoyu.ui.Activity.personal.LockSetAC;
import com.example.dell.xiaoyu.ui.Activity.tab.HomeFragmentAC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import stubs.lock.LockStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock details over BLE: the lock removed once its key confirms it, its firmware listed and
 * upgraded. Kept out of the test build until LockDetailsAC compiles (it needs issue 11's PwdBackUpAC).
 */
public class BleDetailsTest extends AppTest {
    private static final String ADDRESS = "C1:02:03:04:05:06";
    private static final String SECRET = "00112233445566778899AABBCCDDEEFF102132435465768798A9BACBDCEDFE0F";

    @Before
    public void freshLink() {
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "1");
        user.put("mobilePhone", "13800138000");
        backend.store.insert("user", user);
        BaseActivity.user_id = "1";
        BaseActivity.user_phone = "13800138000";
    }

    @After
    public void dropLink() {
        BluetoothLeDeviceA.getInstance(RuntimeEnvironment.getApplication()).clean();
    }

    private LockDetailsAC openDetails(Map<String, Object> values) {
        Map<String, Object> lock = new LinkedHashMap<>();
        lock.put("userId", "1");
        lock.put("default_owner", "1");
        lock.put("device_code", ADDRESS);
        lock.put("device_name", "大门");
        lock.put("model_name", "Y03B");
        lock.put("secret", SECRET);
        lock.putAll(values);
        backend.store.insert("lock", lock);
        BaseActivity.lock_id = ADDRESS;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockInformationAC.class);
        intent.putExtra("lock_name", "大门");
        intent.putExtra("model_name", "Y03B");
        LockInformationAC information = open(LockInformationAC.class, intent);
        idle();
        assertEquals("蓝牙已连接", text(information, R.id.ll_connection_tips));
        tap(information, R.id.set);
        LockSetAC settings = next(information, LockSetAC.class);
        idle();
        tap(settings, R.id.re_lock_detail);
        LockDetailsAC details = next(settings, LockDetailsAC.class);
        idle();
        return details;
    }

    @Test
    public void lockIsRemovedOnceItsKeyIsPressed() {
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("fingerprint_num", 2);
        LockDetailsAC details = openDetails(values);
        assertEquals("YQ060504", text(details, R.id.tv_lock_number));
        tap(details, R.id.re_delete);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) pop.findViewById(R.id.del_device_cb1)).setChecked(true);
        pop.findViewById(R.id.dd_next).performClick();
        later(11);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.cd_subtitle2).getVisibility());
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
    public void firmwareIsListedAndTheLockUpgraded() throws Exception {
        byte[] image = new byte[300];
        new Random(7).nextBytes(image);
        Map<String, Object> ble = new LinkedHashMap<>();
        ble.put("type", "ble");
        ble.put("name", "V1.2");
        ble.put("image", image);
        backend.store.insert("firmware", ble);
        Map<String, Object> algorithm = new LinkedHashMap<>();
        algorithm.put("type", "algorithm");
        algorithm.put("name", "A1.0");
        algorithm.put("image", new byte[40]);
        backend.store.insert("firmware", algorithm);
        LockStub lock = LockStub.install(ADDRESS, SECRET);
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("firmware_upgrade_status", 1);
        LockDetailsAC details = openDetails(values);
        assertEquals("V1.2", text(details, R.id.btn1));
        assertEquals("A1.0", text(details, R.id.btn6));

        tap(details, R.id.re_firmware_version);
        dialog().findViewById(R.id.confirm_dialog_ok).performClick();
        for (int i = 0; i < 300 && lock.firmware == null; i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertArrayEquals(image, lock.firmware);
        assertEquals("升级成功", toast());
        assertEquals(HomeFragmentAC.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
