/*
 * Lets the user pick one of six radar detection distances for a Bluetooth LE lock and keeps the
 * on-screen selection in step with the device. init builds the distance rows, installs read and
 * write-error listeners on the shared BluetoothLeDeviceA, registers a WIFIReceiver, and then sends
 * a query frame. Replies arrive in onReadSuccess, which splits each frame into a two-byte command,
 * a two-byte length and a payload, then branches on the command: set result, current level, secret
 * challenge or secret verification. Tapping a row maps its label to a level from 1 to 6, shows a
 * loading dialog and writes a set frame. The dialog closes when a set reply or a write error comes
 * back.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ListBean;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.BluetoothLeDeviceA;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.CMDUtils;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnReadCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteCallback;
import com.example.dell.xiaoyu.ui.Activity.bluetooth.callback.OnWriteErrorCallback;
import com.example.dell.xiaoyu.ui.adapter.LeftAdapter;
import com.example.dell.xiaoyu.ui.other.HexUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.ui.other.WIFIReceiver;

import java.util.ArrayList;
import java.util.List;

public class RadarDistanceAC extends BaseActivity implements LeftAdapter.OnItemClickListener{

    //rv数据
    private List<ListBean> listBeans;
    private LeftAdapter leftAdapter;

    /**
     * Label of the selected distance. It is null until a reply or a tap sets it.
     */
    private String vol;

    /**
     * Distance code 1 to 6, where 1 is "60厘米" and 6 is "1.6米". This order matches the row order
     * built in init.
     */
    private int distanceLevel;

    //蓝牙连接工具类
    private BluetoothLeDeviceA bluetoothLeDeviceA;
    //secret缓存
    private String tempSecret;

    private static final String TAG = "RadarDistanceAC";
    @BindView(R.id.recyclerview_radar)
    RecyclerView recyclerviewRadar;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private WIFIReceiver wifiReceiver;
    /**
     * Shown by click. Dismissed by a 0x0A 0x0D reply carrying 0 or 1, or by a write error.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void init() {

        // Row index + 1 equals the distance level, so this order must match the level switches
        // below.
        listBeans = new ArrayList<>();
        ListBean listBean1 = new ListBean("60厘米", false);
        listBeans.add(listBean1);
        ListBean listBean2 = new ListBean("80厘米", false);
        listBeans.add(listBean2);
        ListBean listBean3 = new ListBean("1米", false);
        listBeans.add(listBean3);
        ListBean listBean4 = new ListBean("1.2米", false);
        listBeans.add(listBean4);
        ListBean listBean5 = new ListBean("1.4米", false);
        listBeans.add(listBean5);
        ListBean listBean6 = new ListBean("1.6米", false);
        listBeans.add(listBean6);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerviewRadar.setLayoutManager(mLayoutManager);
        leftAdapter = new LeftAdapter(this, this, listBeans);
        leftAdapter.setFlag();
        leftAdapter.setIsLineVisible();
        recyclerviewRadar.setAdapter(leftAdapter);


        // vol is still null at this point, so equals is false for every row and every row starts
        // unselected.
        for(int i = 0 ; i<listBeans.size();i++){
            if(listBeans.get(i).getName().equals(vol)){
                listBeans.get(i).setSelect(true);
            }else {
                listBeans.get(i).setSelect(false);
            }
        }
        leftAdapter.notifyDataSetChanged();

        //蓝牙设置
        bluetoothLeDeviceA = BluetoothLeDeviceA.getInstance(this);
        // Listeners are installed before getDis writes, so the reply to the query is not missed.
        setReadListener();

        wifiReceiver = new WIFIReceiver(bluetoothLeDeviceA, lock_id);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("ble_connect");
        intentFilter.addAction("ble_connect_ok");
        registerReceiver(wifiReceiver, intentFilter);

        loadingDialog = new LoadingDialog(this, "请稍候...");
        // The dialog must exist before the first write, because the write-error listener dismisses
        // it.
        getDis();

    }

    /**
     * 数据返回监听，数据处理
     */
    private void setReadListener(){
        bluetoothLeDeviceA.setOnReadListener(new OnReadCallback() {
            @Override
            public void onReadSuccess(final byte[] result) {
                final byte[] data;
                byte[] length2Byte = new byte[2];
                length2Byte[0] = result[2];
                length2Byte[1] = result[3];
                String lenStr = HexUtil.bytesToHex(length2Byte);
                // Parsing the hex text in base 16 reads the two bytes as unsigned, giving a range
                // of 0 to 65535.
                int length = Integer.parseInt(lenStr,16);
                Log.v("length",length+"");
                data = new byte[length];
                for(int i=0;i<length;i++){
                    data[i] = result[4+i];
                }
                // Dialog, toast and adapter changes are made through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0x0A 0x0D is the pair rejustDis writes as 10 and 13, so this is the set
                        // reply. Payload 1 means success and 0 means failure; any other value
                        // leaves the dialog showing.
                        if(result[0] == 0x0A && result[1] == 0x0D){
                            sendBroadcastToTimer("1");
                            //接收redar 指令返回信息
                            if(data[0] == 1){
                                loadingDialog.dismiss();
                                ToastUtils.show(RadarDistanceAC.this,"设置成功");
                            }
                            if(data[0] == 0){
                                loadingDialog.dismiss();
                                ToastUtils.show(RadarDistanceAC.this,"设置失败");
                            }
                        }else if(result[0] == 0x0A && result[1] == 0x0E){
                            //收到 获取redar指令 返回信息
                            sendBroadcastToTimer("1");
                            // A level outside 1 to 6 falls to default and leaves vol as it was, so
                            // the previous selection stays.
                            distanceLevel = data[0];
                            switch (distanceLevel){

                                case 1:
                                    vol = "60厘米";
                                    break;
                                case 2:
                                    vol = "80厘米";
                                    break;
                                case 3:
                                    vol = "1米";
                                    break;
                                case 4:
                                    vol = "1.2米";
                                    break;
                                case 5:
                                    vol = "1.4米";
                                    break;
                                case 6:
                                    vol = "1.6米";
                                    break;
                                default:
                                    break;
                            }

                            for(int i = 0 ; i<listBeans.size();i++){
                                if(listBeans.get(i).getName().equals(vol)){
                                    listBeans.get(i).setSelect(true);
                                }else {
                                    listBeans.get(i).setSelect(false);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();

                        }else if (result[0] == 0x01 && result[1] == 0x04) {
                            if(length==16){
                                tempSecret = HexUtil.bytesToHex(data);
                                bluetoothLeDeviceA.verifySecret(tempSecret);
                            }else{
                                ToastUtils.show(RadarDistanceAC.this,"验证失败");
                            }

                        } else if (result[0] == 0x01 && result[1] == 0x05) {
                            if(data[0] == 0x01){
                                bluetoothLeDeviceA.setTempSecret(tempSecret);
                                sendBroadcastToTimer("1");

                                Intent bleIntent = new Intent("ble_connect_ok");
                                sendBroadcast(bleIntent);
                            }

                            if(data[0] != 0x01){
                                bluetoothLeDeviceA.setTempSecret("");
                                ToastUtils.show(RadarDistanceAC.this,"验证失败");
                            }
                        }
                    }
                });
            }
        });

        // Any failed write ends the wait: the dialog closes and the user sees an error toast.
        bluetoothLeDeviceA.setOnWriteErrorListener(new OnWriteErrorCallback() {
            @Override
            public void onWriteError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.show(RadarDistanceAC.this,"发送数据失败");
                        sendBroadcastToTimer("1");
                    }
                });
            }
        });
    }

    @Override
    public void click(int position) {
        vol = listBeans.get(position).getName();
        switch (vol){
            case "60厘米":
                distanceLevel = 1;
                break;
            case "80厘米":
                distanceLevel = 2;
                break;
            case "1米":
                distanceLevel = 3;
                break;
            case "1.2米":
                distanceLevel = 4;
                break;
            case "1.4米":
                distanceLevel = 5;
                break;
            case "1.6米":
                distanceLevel = 6;
                break;
            default:
                break;
        }

        // The row is marked selected before the device answers. A failure reply only shows a toast
        // and does not undo the selection.
        for(int i = 0 ; i<listBeans.size();i++){
            if(listBeans.get(i).getName().equals(vol)){
                listBeans.get(i).setSelect(true);
            }else {
                listBeans.get(i).setSelect(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
        // The dialog stays up until the set reply or a write error arrives.
        loadingDialog.show();
        rejustDis(distanceLevel);
    }

    @OnClick({R.id.radar_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.radar_back:
                finish();
                break;
            default:
                break;
        }
    }


    //调节 rader

    private void rejustDis(int light){
        int[] data = new int[]{light};
        CMDUtils cmdUtils = new CMDUtils(10,13,1,data);
        Log.v("CMDUtils",cmdUtils.getResultData());
        // The write callback only logs. The user sees failures through the OnWriteErrorCallback
        // set in setReadListener.
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(TAG, "write data fail" + state);
            }
        });
    }

    /**
     * Writes command bytes 10 and 14 (0x0A 0x0E). The device answers with the same pair, and the
     * read listener turns that reply into the current row selection.
     */
    private void getDis(){
        int[] data = new int[]{0};
        CMDUtils cmdUtils = new CMDUtils(10,14,0,data);
        Log.v("CMDUtils",cmdUtils.getResultData());
        bluetoothLeDeviceA.writeBuffer(cmdUtils.getResultData(), new OnWriteCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "write data success");
            }

            @Override
            public void onFailed(int state) {
                Log.e(TAG, "write data fail" + state);
            }
        });
    }

    /**
     * Broadcasts action "time_task" with a "cancel" extra. Every call in this class passes "1".
     */
    private void sendBroadcastToTimer(String cancel){
        Intent intent = new Intent("time_task");
        intent.putExtra("cancel",cancel);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(wifiReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_radar_distance;
    }

    @Override
    protected void unInit() {

    }
}
