/*
 * Shows a modal operation-guide dialog that plays a GIF chosen from the static model names in
 * Constant. The confirm button is the only way to close it.
 */
package com.example.dell.xiaoyu.ui.other;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cunoraz.gifview.library.GifView;
import com.example.dell.xiaoyu.R;

public class OpDialog extends Dialog {

    private Context context;
    private GifView gif1;

    private Button btn;

    public OpDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.op_dialog);
        setCancelable(false);

        this.context = context;
        btn = findViewById(R.id.op_confirm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gif1 = findViewById(R.id.op_gif);

        // Each branch picks one GIF: Y04L and Y04B share the luggage animation, Y05 depends on the
        // sub-model, Y06 has its own, and any other model gets the generic one.
        if(Constant.model_name.equals("Y04L")||Constant.model_name.equals("Y04B")){
            gif1.setGifResource(R.drawable.op_gif_luggage);
        }else if(Constant.model_name.equals("Y05")){
            // Only Y05D, Y01A and Y01W have their own animations; any other Y05 sub-model falls
            // back to the password animation.
            if (Constant.model_Yxx_name.equals("Y05D"))
            {
                gif1.setGifResource(R.drawable.op_y05);
            }else if (Constant.model_Yxx_name.equals("Y01A")){
                gif1.setGifResource(R.drawable.op_y01);
            }else if (Constant.model_Yxx_name.equals("Y01W")){
                gif1.setGifResource(R.drawable.op_y01w);
            }else {
                gif1.setGifResource(R.drawable.op_pwd);
            }

        }else if(Constant.model_name.equals("Y06")){
            gif1.setGifResource(R.drawable.op_y06);
        }else {
            gif1.setGifResource(R.drawable.op_gif);
        }
        // Starts playback once the resource is set, so the animation runs as soon as the dialog is
        // shown.
        gif1.play();
    }
}
