/*
 * Shows the name of each BindDevice from the "device_list" extra, one per row in a plain ListView,
 * and closes when the back view is tapped.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BindDevice;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员的门锁: the locks a member is bound to (extra "device_list"), by name.
 */
public class EmployeeLockAC2 extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_employee_lock;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        List<String> names = new ArrayList<>();
        // The caller must put a non-null ArrayList of BindDevice under "device_list"; the cast is
        // unchecked and the loop reads the list without a check.
        for (BindDevice device : (ArrayList<BindDevice>) getIntent().getSerializableExtra("device_list")) {
            // Names keep the list's order, and duplicates stay as separate rows.
            names.add(device.getDevice_name());
        }
        ((ListView) findViewById(R.id.employee_lock_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.employee_lock_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void unInit() {
    }
}
