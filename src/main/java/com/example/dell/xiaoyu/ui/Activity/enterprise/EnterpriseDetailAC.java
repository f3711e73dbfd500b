/*
 * Reads Constant.isFromSm2 when the screen opens and clears it, so the flag applies to this
 * opening only. The size row opens ScenceEnterpriseNumAC with the current size text and request
 * code 3. A successful result writes the new size into the row and sets the inherited hasUpdate.
 * On back, hasUpdate is reset unless the screen came from the place list, so the change is
 * reported only in that case.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceDetailAC;
import com.example.dell.xiaoyu.ui.Activity.scence.ScenceEnterpriseNumAC;
import com.example.dell.xiaoyu.ui.other.Constant;

/**
 * 企业详情 for the company's admin: the place details, and the company size, which the admin
 * changes through ScenceEnterpriseNumAC. Only when opened from the place list
 * (Constant.isFromSm2) does it tell its caller to refresh.
 */
public class EnterpriseDetailAC extends ScenceDetailAC {
    private boolean fromSm2;

    @Override
    protected void init() {
        super.init();
        fromSm2 = Constant.isFromSm2;
        // Clearing the flag keeps a later opening from elsewhere from treating itself as opened
        // from the place list.
        Constant.isFromSm2 = false;
        findViewById(R.id.ll_scence_detail_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared enterprise_id to this place's code before the size screen opens.
                enterprise_id = code;
                Intent intent = new Intent(EnterpriseDetailAC.this, ScenceEnterpriseNumAC.class);
                intent.putExtra(ScenceEnterpriseNumAC.ENTERPRISE_NUM, ((TextView) findViewById(R.id.tv_scence_detail_size)).getText().toString());
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is handled only here and not passed to the parent class; a cancelled
        // result leaves the size as shown. Other codes go to the parent.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK && data != null) {
                ((TextView) findViewById(R.id.tv_scence_detail_size)).setText(data.getStringExtra(ScenceEnterpriseNumAC.ENTERPRISE_NUM));
                hasUpdate = true;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!fromSm2) {
            hasUpdate = false;
        }
        super.onBackPressed();
    }
}
