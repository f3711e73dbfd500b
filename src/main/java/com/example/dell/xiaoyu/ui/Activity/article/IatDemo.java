/*
 * Fills an item form from speech or typing and sends either a put-in or a take-out request.
 * Holding the speak button starts the platform SpeechRecognizer and releasing it stops it;
 * onResults passes the first candidate to heard. A sentence starting with 取 or 拿 selects the
 * take-out form and fetches the type's items to choose from; any other sentence selects the put-in
 * form. The 确定 button acts on whichever form is visible. Both requests share one callback told
 * apart by request id, and supplies switches the base URL, paths and some parameter names.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.InputCheckUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.ArticleNormalAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * Voice entry for a type's items (placeCode, placeLocationId, tId). While the speak button is held
 * the platform speech recognizer listens; a sentence beginning with 取 or 拿 takes items out (the
 * rest names the item: pick it among the type's items and give how many), any other puts an item
 * in (名称, 过期日期, 数量). The fields can also be typed or corrected by hand. 确定 saves and
 * returns RESULT_OK. With "supplies" the same for a company's office supplies (placeCode the
 * company's), through the company's placeItem paths.
 */
public class IatDemo extends BaseActivity implements RecognitionListener, ArticleNormalAdapter.OnItemClickLitener,
        ArticleNormalAdapter.MyItemLongClickListener {
    @BindView(R.id.iat_begin_speak_ll)
    LinearLayout iatBeginSpeakLl;
    @BindView(R.id.iat_speaking_ll)
    LinearLayout iatSpeakingLl;
    @BindView(R.id.iat_btn)
    Button iatBtn;
    @BindView(R.id.iat_voice_speaking)
    ImageView iatVoiceSpeaking;
    @BindView(R.id.iat_voice_speaking_btn)
    Button iatVoiceSpeakingBtn;
    @BindView(R.id.iat_name_text)
    EditText iatNameText;
    @BindView(R.id.iat_date_text)
    EditText iatDateText;
    @BindView(R.id.iat_num_text)
    EditText iatNumText;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    @BindView(R.id.iat_article_rv)
    RecyclerView iatArticleRv;
    @BindView(R.id.iat_name_text2)
    EditText iatNameText2;
    @BindView(R.id.iat_num_text2)
    EditText iatNumText2;

    private String placeCode;
    private String placeLocationId;
    /**
     * Read from "tId"; 0 when the intent lacks it.
     */
    private int typeId;
    private boolean supplies;
    /**
     * Stays null when the device has no recognition service; each use checks for that.
     */
    private SpeechRecognizer recognizer;
    private ArticleNormalAdapter adapter;
    /** The type's items whose name holds the spoken one, and the one picked among them. */
    private final List<Article> found = new ArrayList<>();
    /**
     * null until a row is tapped, and reset on every list reply.
     */
    private Article picked;
    /** Which request the shared callback answers: 1 the type's items, 2 a save. */

    @Override
    protected int getLayout() {
        return R.layout.activity_iat;
    }

    @Override
    protected void init() {
        placeCode = getIntent().getStringExtra("placeCode");
        placeLocationId = getIntent().getStringExtra("placeLocationId");
        typeId = getIntent().getIntExtra("tId", 0);
        supplies = getIntent().getBooleanExtra("supplies", false);
        iatArticleRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleNormalAdapter(this, found, this, this);
        iatArticleRv.setAdapter(adapter);
        // Without a recognition service, recognizer stays null and listen only shows a toast.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(this);
        }
        iatVoiceSpeakingBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listen();
                } else if (event.getAction() == MotionEvent.ACTION_UP && recognizer != null) {
                    recognizer.stopListening();
                }
                // Returning true consumes the touch so the up event arrives too. Down starts
                // listening and up stops it, after which the recognizer calls onResults or
                // onError.
                return true;
            }
        });
    }

    private void listen() {
        if (recognizer == null) {
            ToastUtils.show(this, "本机没有语音识别服务，请直接输入");
            return;
        }
        iatBeginSpeakLl.setVisibility(View.GONE);
        iatSpeakingLl.setVisibility(View.VISIBLE);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Chinese is requested because heard matches Chinese leading characters.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    /** Fills the form from a recognized sentence. */
    private void heard(String sentence) {
        sentence = sentence.trim();
        // "取 牛奶" shows the take-out form with "牛奶" as the name, then fetches the list that the
        // reply filters by that name.
        if (sentence.startsWith("取") || sentence.startsWith("拿")) {
            llRemind.setVisibility(View.GONE);
            llGet.setVisibility(View.VISIBLE);
            iatNameText2.setText(sentence.substring(1).trim());
            getItems();
        } else {
            // A leading 存 or 放 is dropped, e.g. "放苹果" becomes "苹果"; without one the whole sentence
            // is the name.
            if (sentence.startsWith("存") || sentence.startsWith("放")) {
                sentence = sentence.substring(1).trim();
            }
            llGet.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            iatNameText.setText(sentence);
        }
    }

    private void getItems() {
        Map<String, String> params = new HashMap<>();
        params.put("placeCode", placeCode);
        params.put("typeId", String.valueOf(typeId));
        params.put("userId", user_id);
        params.put("placeLocationId", placeLocationId);
        // A GET request with id 1, so the callback treats the reply as the item list. supplies
        // picks the company's placeItem/list path, whose items sit under "list" rather than
        // "itemList".
        OkHttpUtils.get().params(params).addHeader("loginToken", equipment_id)
                .url(supplies ? String.format(NetField.ENTERPRISE, "placeItem/list")
                        : String.format(NetField.TESTSERVICES, "deviceStorageItems/getItemListByTypeId")).id(1).build()
                .execute(new MyStringCallback());
    }

    @OnClick({R.id.iat_btn, R.id.article_add_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.article_add_back) {
            finish();
        } else if (llGet.getVisibility() == View.VISIBLE) {
            takeOut();
        } else {
            putIn();
        }
    }

    private void putIn() {
        String name = iatNameText.getText().toString();
        String num = iatNumText.getText().toString().trim();
        String date = iatDateText.getText().toString().trim();
        if (InputCheckUtils.isBlankString(name)) {
            ToastUtils.show(this, "物品名称不能为空格字符");
            return;
        }
        // An empty quantity counts as 1, here and in the num sent below.
        if (!InputCheckUtils.isNumeric(num.isEmpty() ? "1" : num)) {
            ToastUtils.show(this, "请输入数字");
            return;
        }
        // The date may be left out. Otherwise it needs four digits, a dash, one or two digits, a
        // dash, and one or two digits.
        if (!date.isEmpty() && !date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            ToastUtils.show(this, "过期日期请按“年-月-日”输入");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        // A put-in always sends an empty deviceCode, a blank type_id for supplies, and both
        // warning flags off.
        params.put("deviceCode", "");
        params.put("placeCode", placeCode);
        params.put("placeLocationId", placeLocationId == null ? "" : placeLocationId);
        params.put("type_id", supplies ? "" : String.valueOf(typeId));
        params.put("content", name.trim());
        params.put("num", num.isEmpty() ? "1" : num);
        params.put("num_warn_status", "0");
        params.put("overdue_warn_status", "0");
        // overdue_date is sent only when one was entered.
        if (!date.isEmpty()) {
            params.put("overdue_date", date);
        }
        save(supplies ? "placeItem/add" : "deviceStorageItems/add3", params);
    }

    private void takeOut() {
        String num = iatNumText2.getText().toString().trim();
        if (picked == null) {
            ToastUtils.show(this, "请选择要取出的物品");
            return;
        }
        if (!InputCheckUtils.isNumeric(num.isEmpty() ? "1" : num)) {
            ToastUtils.show(this, "请输入数字");
            return;
        }
        // The new count is stock minus the amount taken, e.g. stock 5 minus 2 sends 3; taking 6 of
        // 5 is refused.
        int left = picked.getNum() - Integer.parseInt(num.isEmpty() ? "1" : num);
        if (left < 0) {
            ToastUtils.show(this, "取出数量不能大于物品数量");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("deviceCode", picked.getDevice_code() == null ? "" : picked.getDevice_code());
        // The company paths name the fields id and num, the other paths itemId and newNum.
        params.put(supplies ? "id" : "itemId", String.valueOf(picked.getId()));
        params.put(supplies ? "num" : "newNum", String.valueOf(left));
        save(supplies ? "placeItem/updateItemNum" : "deviceStorageItems/updateItemNum", params);
    }

    /**
     * id 2 makes the callback treat the reply as a save, which finishes the screen on success.
     */
    private void save(String path, Map<String, String> params) {
        OkHttpUtils.post().params(params).addHeader("loginToken", equipment_id)
                .url(String.format(supplies ? NetField.ENTERPRISE : NetField.TESTSERVICES, path)).id(2).build().execute(new MyStringCallback());
    }

    @Override
    public void onItemClick(int position) {
        // Records the choice and passes the position to the adapter; takeOut reads picked.
        picked = found.get(position);
        adapter.edit(position);
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press picks the row just as a tap does.
        onItemClick(position);
    }

    @Override
    public void onProcessClick(int position) {
        // The adapter's process click also picks the row.
        onItemClick(position);
    }

    @Override
    public void onResults(Bundle results) {
        // Restores the speak button, then uses only the recognizer's first candidate.
        iatSpeakingLl.setVisibility(View.GONE);
        iatBeginSpeakLl.setVisibility(View.VISIBLE);
        ArrayList<String> sentences = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (sentences != null && !sentences.isEmpty()) {
            heard(sentences.get(0));
        }
    }

    @Override
    public void onError(int error) {
        // Every error code gets the same toast asking the user to speak again.
        iatSpeakingLl.setVisibility(View.GONE);
        iatBeginSpeakLl.setVisibility(View.VISIBLE);
        ToastUtils.show(this, "没有听清，请再说一次");
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    protected void unInit() {
        // The recognizer is destroyed only if one was created in init.
        if (recognizer != null) {
            recognizer.destroy();
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(IatDemo.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            BaseReponse reponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            try {
                // optJSONObject yields null rather than throwing when data is missing.
                JSONObject object = new JSONObject(response).optJSONObject("data");
                if (reponse.getRetCode() == 200) {
                    if (id == 1) {
                        // A list reply without a data object leaves the previous list and choice
                        // in place.
                        if (object == null) {
                            return;
                        }
                        found.clear();
                        picked = null;
                        // Filters by the name field as it stands when the reply arrives; an empty
                        // name keeps every item, and "奶" keeps both "牛奶" and "酸奶".
                        String name = iatNameText2.getText().toString().trim();
                        for (Article article : GsonUtil.JsonToList(object.getJSONArray(supplies ? "list" : "itemList").toString(), Article.class)) {
                            if (TextUtils.isEmpty(name) || article.getContent().contains(name)) {
                                found.add(article);
                            }
                        }
                        adapter.update2(found);
                    } else {
                        ToastUtils.show(IatDemo.this, "保存成功");
                        // The caller gets RESULT_OK with no data.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (reponse.getRetCode() == 500103 && object != null) {
                    Offline.LoginOffline(IatDemo.this, object.getString("offlineTime"));
                } else {
                    Toast.makeText(IatDemo.this, reponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
