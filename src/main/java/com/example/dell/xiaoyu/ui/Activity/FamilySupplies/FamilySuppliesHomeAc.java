/*
 * Shows the household supply categories of one place (the "code" extra) as a grid or a list, with
 * a horizontal bar of room tabs above them. init builds the room bar and both category
 * RecyclerViews, then calls GetRoomList. Both network requests share MyStringCallback, which uses
 * the Tag field to tell room data from item data. The first room response fills roomItems and then
 * calls getItems. The item response is parsed into data, applies the permission level topUpv and
 * fills both adapters. Tapping a room tab filters the categories into result, and selectRoom
 * decides whether click positions index result or the full list. Child screens that return
 * RESULT_OK trigger a reload of rooms or items.
 */
package com.example.dell.xiaoyu.ui.Activity.FamilySupplies;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.ArticleType;
import com.example.dell.xiaoyu.bean.FamilyTypeArticleBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.Activity.article.ArticleDetailAC;
import com.example.dell.xiaoyu.ui.Activity.personal.RoomManagementAC;
import com.example.dell.xiaoyu.ui.adapter.ArticleSimpleAdapter;
import com.example.dell.xiaoyu.ui.adapter.FamilyTypeGridAdapter;
import com.example.dell.xiaoyu.ui.adapter.FamilyTypeListAdapter;
import com.example.dell.xiaoyu.ui.adapter.MainHomeNameAdapter;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;
import com.example.dell.xiaoyu.ui.other.Constant;
import com.example.dell.xiaoyu.ui.view.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives taps from the grid, list and article adapters. Each callback gets a position in
 * whichever category list is currently shown, either the full list or the room-filtered result.
 */
public class FamilySuppliesHomeAc extends BaseActivity implements FamilyTypeGridAdapter.OnItemClickLitener, FamilyTypeListAdapter.OnItemClickLitener,ArticleSimpleAdapter.OnIconClickLitener {


    @BindView(R.id.family_supplies_home_remind)
    ImageView ivRemind;
    @BindView(R.id.re_family_supplies_home_type)
    RecyclerView reType;
    @BindView(R.id.re_family_supplies_home_type2)
    RecyclerView reType2;
    @BindView(R.id.iv_family_room_set)
    ImageView ivRoomSet;
    @BindView(R.id.family_ly_null_permission)
    LinearLayout nullPermission;
    @BindView(R.id.family_supplies_home_search)
    ImageView ivSearch;
    @BindView(R.id.family_supplies_list_menu)
    ImageView iv_menu;
    @BindView(R.id.re_family_supplies_room)
    RecyclerView reRoom;
    @BindView(R.id.family_article_list_add)
    ImageView ivAdd;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Each room tab is a map with "ItemTitle" and "id". Index 0 holds the all-rooms entry with the
     * Integer id 0, while server rooms store their id as a String. The same list object is handed
     * to mainHomeNameAdapter, and every id is read back with toString.
     */
    private ArrayList<HashMap<String, Object>> roomItems = new ArrayList<>();
    /**
     * A value of 0 shows reType2 (the list) and 1 shows reType (the grid). It is read in init and
     * written in onStop under a key that includes user_id.
     */
    private int currentType = 0;

    /**
     * The callback reads this field when the response arrives, so it reflects the request that was
     * started most recently.
     */
    private int Tag; //which request the shared callback answers: 1 rooms, 2 items

    /**
     * Copied from the item response. A value of 1 blocks adding with a toast, and 2 reveals the
     * add button and, for non-masters, the type row in the menu. The field stays 0 until the first
     * item response, and because only the value 1 blocks adding, adding is allowed before then.
     */
    private int topUpv;
    private String code;
    /**
     * Chooses between the normal and the highlighted remind icon.
     */
    private int warnItemCount;
    private int itemStorePermission;

    private CustomPopWindow mCustomPopWindow;
    private SharedPreferencesHelper sharedPreferencesHelper;

    private FamilyTypeGridAdapter adapter;
    private FamilyTypeListAdapter listAdapter;

    /**
     * Holds the last parsed item response and is null until the first one arrives. Every path that
     * reads it when selectRoom is 0 assumes it has been loaded.
     */
    private FamilyTypeArticleBean data;

    /**
     * Categories that hold at least one item in the selected room, rebuilt by roomArticle. Click
     * positions index this list whenever selectRoom is not 0.
     */
    private List<FamilyTypeArticleBean.FamilyTypeArticle> result = new ArrayList<>();
    private RecyclerView.ItemDecoration gridItemDecoration;
    private MainHomeNameAdapter mainHomeNameAdapter;
    /**
     * Index into roomItems, where 0 means no room filter.
     */
    private int selectRoom = 0;
    /**
     * Never changed in this class. It is only forwarded as an extra to the search, list and detail
     * screens.
     */
    private int store = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_family_supplies_home;
    }

    @Override
    protected void init() {
        // The key appends user_id, so each user on the device keeps their own display mode.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        currentType = sharedPreferencesHelper.getintSharedPreference("FamilyListModeType" + user_id, 0);
        code = getIntent().getStringExtra("code");
        // master is an inherited field. When the user is not master, these controls start hidden.
        // A later item response with a non-zero topUpv shows the menu, remind and search icons
        // again, and shows add only when topUpv is 2. Room settings stay hidden.
        master = getIntent().getIntExtra("master", 0);
        if (master != 1) {
            iv_menu.setVisibility(View.GONE);
            ivRemind.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            ivRoomSet.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
        }
        // All three adapters are created before the room request starts, because the response
        // handlers call update on mainHomeNameAdapter, listAdapter and adapter.
        roomList();
        gridView();
        verticalView();
        GetRoomList();

    }

    protected void unInit() {

    }

    private void gridView() {

        // Each cell gets 5dp on both sides, which gives 10dp between neighbouring columns, and
        // 10dp below it.
        final int spacingInPixels = DensityUtils.dp2px(this, 10);
        final int spacingInPixels2 = DensityUtils.dp2px(this, 5);
        gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacingInPixels2;
                outRect.right = spacingInPixels2;
                outRect.bottom = spacingInPixels;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reType.setLayoutManager(linearLayoutManager);
        // Three vertical columns. This manager replaces the linear one set just above it.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        reType.setLayoutManager(staggeredGridLayoutManager);
        // Created without data. Categories arrive later through update from the item response or a
        // room filter.
        adapter = new FamilyTypeGridAdapter(this, null, this);
        adapter.setHasStableIds(true);
        reType.addItemDecoration(gridItemDecoration);
        reType.setAdapter(adapter);

    }

    private void verticalView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        reType2.setLayoutManager(layoutManager);
        reType2.setHasFixedSize(true);
        listAdapter = new FamilyTypeListAdapter(this, this, this);
        reType2.setAdapter(listAdapter);
    }

    private void roomList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reRoom.setLayoutManager(layoutManager);
        reRoom.setHasFixedSize(true);
        // The null check lets roomList reuse an existing adapter and only refresh it. In the shown
        // code, roomList is called only from init.
        if (mainHomeNameAdapter == null) {

            mainHomeNameAdapter = new MainHomeNameAdapter();
            mainHomeNameAdapter.setData(roomItems, this);
            mainHomeNameAdapter.setUnderline();
            reRoom.setAdapter(mainHomeNameAdapter);
            mainHomeNameAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tab highlight and selectRoom are updated before the data check, so a tab
                    // tapped before items load is remembered. The later item response then applies
                    // roomArticle(selectRoom).
                    mainHomeNameAdapter.clearSelection(position);
                    mainHomeNameAdapter.notifyDataSetChanged();
                    selectRoom = position;

                    if (data == null || data.getData() == null) {
                        return;
                    }

                    // Position 0 restores the unfiltered category list in both views, and any
                    // other tab filters the categories by that room's id.
                    if (position == 0) {
                        listAdapter.update(data.getData().getList());
                        adapter.update(data.getData().getList());
                    } else {
                        roomArticle(position);
                    }

                }

            });

        } else {
            mainHomeNameAdapter.setUnderline();
            mainHomeNameAdapter.update(roomItems);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saving on every stop keeps a mode toggled from the popup after the user leaves the
        // screen.
        sharedPreferencesHelper.put("FamilyListModeType" + user_id, currentType);
    }

    @OnClick({R.id.iv_family_room_set, R.id.family_supplies_home_search, R.id.family_supplies_list_menu, R.id.family_supplies_home_back, R.id.family_supplies_home_remind, R.id.family_article_list_add})
    public void onViewClicked(View view) {

        // Request codes match onActivityResult: 1 (room management) reloads rooms, and 2, 3 and 4
        // reload items. Search and the type screen both use 4.
        switch (view.getId()) {

            case R.id.iv_family_room_set:

                Intent intent = new Intent(FamilySuppliesHomeAc.this, RoomManagementAC.class);
                intent.putExtra("companyCode", code);
                intent.putExtra("isFromArticle", true);
                startActivityForResult(intent, 1);

                break;

            case R.id.family_supplies_home_back:
                finish();
                break;
            case R.id.family_supplies_home_remind:
                Intent intent1 = new Intent(FamilySuppliesHomeAc.this, FamilyArticleRemindAC.class);
                intent1.putExtra("companyCode", code);
                intent1.putExtra("master", master);
                intent1.putExtra("currentType", currentType);
                intent1.putExtra("topUpv", topUpv);
                startActivityForResult(intent1, 3);
                break;
            case R.id.family_supplies_home_search:
                Intent intent2 = new Intent(FamilySuppliesHomeAc.this, FamilyArticleSearchAC.class);
                intent2.putExtra("companyCode", code);
                intent2.putExtra("store", store);
                intent2.putExtra("master", master);
                startActivityForResult(intent2, 4);
                break;

            case R.id.family_supplies_list_menu:
                View view3 = LayoutInflater.from(FamilySuppliesHomeAc.this).inflate(R.layout.popwindow_check_mode, null);
                handleLogic(view3);
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FamilySuppliesHomeAc.this)
                        .setView(view3)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .enableBackgroundDark(true)
                        .create();
                // The x offset of minus the popup width plus the icon width lines up the popup's
                // right edge with the icon's right edge. For example, a 300px popup under a 60px
                // icon is shifted by -240px, and it sits 15px below the icon.
                mCustomPopWindow.showAsDropDown(iv_menu, -mCustomPopWindow.getWidth() + iv_menu.getWidth(), 15);
                break;

            case R.id.family_article_list_add:

                // Only topUpv == 1 is blocked, so the value 0 before the first load and the value
                // 2 both continue.
                if (topUpv == 1) {
                    Toast.makeText(FamilySuppliesHomeAc.this, "\u6ca1\u6709\u64cd\u4f5c\u6743\u9650", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent3 = new Intent(FamilySuppliesHomeAc.this, FamilyArticleAddAC.class);
                intent3.putExtra("companyCode", code);
                // When a room tab is selected, the add form is pre-filled with that room's id and
                // title from roomItems.
                if (selectRoom != 0) {
                    intent3.putExtra("placeLocationId", roomItems.get(selectRoom).get("id").toString());
                    intent3.putExtra("placeLocationContent", roomItems.get(selectRoom).get("ItemTitle").toString());
                }
                startActivityForResult(intent3, 2);
                break;

        }
    }


    /**
     * Sets up the popup rows. The mode toggle and grid_mode rows are always shown and both record
     * rows are always hidden. The permission row is shown only to masters, and the type row is
     * shown to masters or to non-masters with topUpv 2.
     */
    private void handleLogic(View contentView) {


        TextView checkMode = contentView.findViewById(R.id.line_mode);
        TextView scanCode = contentView.findViewById(R.id.grid_mode);
        scanCode.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.grid_line).setVisibility(View.VISIBLE);
        TextView permission_set = contentView.findViewById(R.id.permission_set);
        permission_set.setVisibility(View.VISIBLE);
        View permission_line = contentView.findViewById(R.id.permission_line);
        permission_line.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.record_list).setVisibility(View.GONE);
        contentView.findViewById(R.id.record_line).setVisibility(View.GONE);
        TextView oem_start = contentView.findViewById(R.id.type_set);
        oem_start.setVisibility(View.VISIBLE);
        if (master != 1) {
            permission_set.setVisibility(View.GONE);
            permission_line.setVisibility(View.GONE);
            if (topUpv == 2) {
                oem_start.setVisibility(View.VISIBLE);
            } else {
                oem_start.setVisibility(View.GONE);
            }

        }

        // The toggle label depends on the mode that is currently shown.
        if (currentType == 0) {
            checkMode.setText("\u5bab\u683c\u6a21\u5f0f");
        } else {
            checkMode.setText("\u5217\u8868\u6a21\u5f0f");
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it closes whichever row is tapped.
                if (mCustomPopWindow != null) {

                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.line_mode:

                        // Switching only flips currentType and swaps which RecyclerView is
                        // visible. Both adapters always receive the same data, so nothing needs to
                        // be reloaded.
                        if (currentType == 0) {
                            currentType = 1;
                            reType2.setVisibility(View.GONE);
                            reType.setVisibility(View.VISIBLE);
                        } else {
                            currentType = 0;
                            reType2.setVisibility(View.VISIBLE);
                            reType.setVisibility(View.GONE);
                        }

                        break;
                    case R.id.grid_mode:
                        Intent intent = new Intent(FamilySuppliesHomeAc.this, UserAgreementAC.class);
                        intent.putExtra("TAG", "1");
                        startActivity(intent);
                        break;

                    case R.id.permission_set:
                        Intent permission = new Intent(FamilySuppliesHomeAc.this, PermissionManagerAC.class);
                        permission.putExtra("placeCode", code);
                        startActivity(permission);
                        break;

                    case R.id.type_set:
                        Intent intent1 = new Intent(FamilySuppliesHomeAc.this, FamilySuppliesType.class);
                        intent1.putExtra("placeCode", code);
                        // Uses request code 4, so returning RESULT_OK from the type screen reloads
                        // the items.
                        startActivityForResult(intent1, 4);
                        break;
                    default:
                        break;
                }
            }
        };

        checkMode.setOnClickListener(listener);
        scanCode.setOnClickListener(listener);
        permission_set.setOnClickListener(listener);
        oem_start.setOnClickListener(listener);
    }

    @Override
    public void onItemClick(int position) {

        goToArticleList(position);

    }

    @Override
    public void onItemClick2(int position) {

        goToAdd(position);
    }

    @Override
    public void onListItemClick(int position) {

        goToNextPage(position);
    }

    @Override
    public void onAddClick(int position) {
        goToAdd(position);
    }

    /**
     * The position indexes result when a room is selected and the full list otherwise, matching
     * what the adapters currently show. The chosen category's content and id travel as an
     * ArticleType in the "type" extra.
     */
    private void goToAdd(int position) {


        if (topUpv == 1) {
            Toast.makeText(FamilySuppliesHomeAc.this, "\u6ca1\u6709\u64cd\u4f5c\u6743\u9650", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(FamilySuppliesHomeAc.this, FamilyArticleAddAC.class);
        intent.putExtra("companyCode", code);
        ArticleType article = new ArticleType();
        if (selectRoom != 0) {
            article.setContent(result.get(position).getContent());
            article.setId(String.valueOf(result.get(position).getId()));
            intent.putExtra("placeLocationId", roomItems.get(selectRoom).get("id").toString());
            intent.putExtra("placeLocationContent", roomItems.get(selectRoom).get("ItemTitle").toString());
        } else {
            article.setContent(data.getData().getList().get(position).getContent());
            article.setId(String.valueOf(data.getData().getList().get(position).getId()));
        }

        intent.putExtra("type", article);

        startActivityForResult(intent, 2);
    }

    /**
     * Categories that already contain items open the item list, and empty categories go straight
     * to the add form.
     */
    private void goToNextPage(int position) {

        // with a room selected the list shows the filtered result
        FamilyTypeArticleBean.FamilyTypeArticle item = selectRoom != 0
                ? result.get(position) : data.getData().getList().get(position);
        if (item.getItemList().size() > 0) {
            goToArticleList(position);
        } else {
            goToAdd(position);
        }
    }

    /**
     * With no room selected, placeLocationId is sent as an empty string rather than left out.
     */
    private void goToArticleList(int position) {
        Intent goDetails = new Intent(FamilySuppliesHomeAc.this, FamilyArticleListAC.class);
        goDetails.putExtra("currentType", currentType);
        goDetails.putExtra("companyCode", code);
        if (selectRoom != 0) {
            goDetails.putExtra("type", result.get(position).getId());
            goDetails.putExtra("title", result.get(position).getContent());
            goDetails.putExtra("placeLocationId", roomItems.get(selectRoom).get("id").toString());
        } else {
            goDetails.putExtra("type", data.getData().getList().get(position).getId());
            goDetails.putExtra("title", data.getData().getList().get(position).getContent());
            goDetails.putExtra("placeLocationId", "");
        }
        goDetails.putExtra("topUpv", topUpv);
        goDetails.putExtra("store", store);
        goDetails.putExtra("master", master);
        startActivityForResult(goDetails, 3);
    }

    @Override
    public void onIconItemClick(Article article) {
        Intent detail = new Intent(FamilySuppliesHomeAc.this, ArticleDetailAC.class);
        detail.putExtra("article", article);
        detail.putExtra("store", store);
        detail.putExtra("master", master);
        detail.putExtra("upv", article.getUpv());
        startActivityForResult(detail, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a reload. Cancelled or other results leave the screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    GetRoomList();
                } else if (requestCode == 2) {

                    getItems();

                } else if (requestCode == 3) {
                    getItems();
                } else if (requestCode == 4) {
                    getItems();
                }

                break;
        }
    }

    /**
     * Posts companyCode and userId with the loginToken header. Tag is set to 1 before the call, so
     * the shared callback treats the reply as room data.
     */
    private void GetRoomList() {

        Tag = 1;
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", code);
        params.put("userId", user_id);
        String url = String.format(NetField.ENTERPRISE, "userLocation/findDeviceInfo?");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());

        Log.v("\u53d1\u9001:", url + "--" + params.toString());

    }

    /**
     * Sends a GET with userId and placeCode. Tag 2 routes the reply to the item branch, which
     * reparses the whole response into data.
     */
    private void getItems() {
        Tag = 2;
        String url = String.format(NetField.TESTSERVICES, "deviceStorageItems/getItemsByPlaceCode");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user_id);
        params.put("placeCode", code);
        OkHttpUtils.get().params(params)
                .addHeader("loginToken", BaseActivity.equipment_id)
                .url(url).id(100).build().execute(new MyStringCallback());

        Log.v("\u53d1\u9001:", url + "--" + params.toString());
    }

    /**
     * Adds each category at most once: the break stops the inner loop at the first item whose
     * place_location_id matches. For example, with room id "7" and a category whose items sit in
     * locations 3, 7 and 7, the category is added when j is 1 and then skipped. The original
     * category order is kept. Ids are compared as strings because room ids are stored as Strings.
     */
    private void roomArticle(int position) {
        result.clear();
        String id = roomItems.get(position).get("id").toString();
        for (int i = 0; i < data.getData().getList().size(); i++) {
            for (int j = 0; j < data.getData().getList().get(i).getItemList().size(); j++) {
                if (id.equals(String.valueOf(data.getData().getList().get(i).getItemList().get(j).getPlace_location_id()))) {
                    result.add(data.getData().getList().get(i));
                    break;
                }
            }
        }
        listAdapter.update(result);
        adapter.update(result);

    }

    /**
     * A new instance is passed to each request. Both requests use the id 100, so only Tag
     * separates them.
     */
    private class MyStringCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("\u623f\u95f4\u5217\u8868", call.toString() + "++++" + e.toString());
            Toast.makeText(FamilySuppliesHomeAc.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("\u623f\u95f4\u5217\u8868\u901a\u8baf\u6210\u529f\uff0c\u6570\u636e\uff1a", response);
            try {

                JSONObject jb = new JSONObject(response);
                int retCode = jb.getInt("retCode");
                String message = jb.getString("message");
                // "data" is not read before retCode, so error codes are handled even without it.
                // The branches that need it read it with getJSONObject, which throws if it is
                // missing.

                if (retCode == 200) {
                    if (Tag == 1) {
                        roomItems.clear();
                        HashMap<String, Object> map = new HashMap<>();
                        // Index 0 is always a synthetic "all rooms" entry with id 0. Because of
                        // it, selectRoom == 0 means no room filter, and every other position in
                        // roomItems matches the same position in the room adapter.
                        map.put("ItemTitle", "\u5168\u90e8");
                        map.put("id", 0);
                        roomItems.add(map);

                        // Rooms are read from data.code, and each entry needs location_name and
                        // id. A missing field throws a JSONException, which is caught at the end
                        // after roomItems has been cleared but before the adapter is updated.
                        JSONArray jsonArray = jb.getJSONObject("data").getJSONArray("code");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, Object> map2 = new HashMap<>();
                            map2.put("ItemTitle", object.getString("location_name"));
                            map2.put("id", object.getString("id"));
                            roomItems.add(map2);
                        }
                        mainHomeNameAdapter.update(roomItems);
                        // The reloaded rooms may not match the old selection, so it returns to all rooms.
                        if (selectRoom != 0) {
                            selectRoom = 0;
                            mainHomeNameAdapter.clearSelection(0);
                            mainHomeNameAdapter.notifyDataSetChanged();
                            if (data != null && data.getData() != null) {
                                listAdapter.update(data.getData().getList());
                                adapter.update(data.getData().getList());
                            }
                        }

                        // This chains the first load, rooms then items. Later room reloads skip
                        // the item request because data already exists.
                        if (data == null) {
                            getItems();
                        }

                    } else if (Tag == 2) {

                        // Cleared on every successful item response, before the body is parsed.
                        Constant.isTypeUpdated = false;
                        data = GsonUtil.GsonToBean(response, FamilyTypeArticleBean.class);
                        if (data.getData() != null) {
                            // A topUpv of 0 hides both lists, shows the no-permission layout and
                            // returns early. The topUpv field, the warning icon and the adapters'
                            // permission then keep their previous values.
                            if (data.getData().getTopUpv() == 0) {
                                reType2.setVisibility(View.GONE);
                                reType.setVisibility(View.GONE);
                                nullPermission.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                // Shows again the icons that init hid for non-masters. The add and
                                // room-settings icons are not shown here.
                                iv_menu.setVisibility(View.VISIBLE);
                                ivRemind.setVisibility(View.VISIBLE);
                                ivSearch.setVisibility(View.VISIBLE);

                            }

                            if (data.getData().getList().size() > 0) {
                                // With a room selected, the filter is applied again to the new
                                // data so the lists still match the highlighted tab.
                                if (selectRoom != 0) {
                                    roomArticle(selectRoom);
                                } else {
                                    listAdapter.update(data.getData().getList());
                                    adapter.update(data.getData().getList());

                                    if (currentType == 0) {
                                        reType2.setVisibility(View.VISIBLE);
                                        reType.setVisibility(View.GONE);
                                    } else {
                                        reType2.setVisibility(View.GONE);
                                        reType.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {

                                // An empty category list hides both lists but does not show the
                                // no-permission layout.
                                reType2.setVisibility(View.GONE);
                                reType.setVisibility(View.GONE);

                            }
                            itemStorePermission = data.getData().getItemStorePermission();
                            warnItemCount = data.getData().getWarnItemCount();
                            if (warnItemCount > 0) {
                                ivRemind.setImageResource(R.drawable.iv_new_remind);
                            } else {
                                ivRemind.setImageResource(R.drawable.iv_remind);
                            }

                            topUpv = data.getData().getTopUpv();
                            // The add button is only ever made visible here. This branch never
                            // hides it again.
                            if (topUpv == 2) {
                                ivAdd.setVisibility(View.VISIBLE);
                            }
                            // Both adapters receive the same level, so the grid and the list
                            // behave the same way.
                            adapter.setPermisson(topUpv);
                            listAdapter.setPermisson(topUpv);
                        }
                    }

                } else if (retCode == 500103) {
                    // Only this code reads offlineTime from data and passes it to
                    // Offline.LoginOffline. Any other code shows the server's message.
                    String offlineTime = jb.getJSONObject("data").getString("offlineTime");
                    Offline.LoginOffline(FamilySuppliesHomeAc.this, offlineTime);
                } else {
                    Toast.makeText(FamilySuppliesHomeAc.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

}
