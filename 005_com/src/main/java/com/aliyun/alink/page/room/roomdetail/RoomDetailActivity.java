/*
 * Shows one room's details and the devices that can belong to it, and lets the user rename the
 * room, change its area and wallpaper, and move devices into or out of it. The group and room ids
 * come from the launching intent. Requests go through one RoomMtopBusiness whose single callback
 * switches on the integer tag each request was sent with: 2 for details, 3 for wallpaper, 6 for
 * the device list and 11 for a device move. On entry the details load first, and because
 * needRefresh is set, their arrival starts the device-list load; edits made in other screens come
 * back through onActivityResult and reload only the details. Adapter events reach the annotated
 * handlers, which open editors or send move requests, and leaving the screen hands the current
 * name and wallpaper URL back to the caller.
 */
package com.aliyun.alink.page.room.roomdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.editroomarea.EditRoomAreaActivity;
import com.aliyun.alink.page.room.editroomname.EditRoomNameActivity;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomAreaEvent;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomBgEvent;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomNameEvent;
import com.aliyun.alink.page.room.roomdetail.event.RoomBindDeviceEvent;
import com.aliyun.alink.page.room.roomdetail.event.RoomUnbindDeviceEvent;
import com.aliyun.alink.page.room.roomdetail.model.DeviceInfoModel;
import com.aliyun.alink.page.room.roomdetail.model.RoomDetailModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

@InjectTBS(pageKey = "page-roomDetail", pageName = "page-roomDetail")
@InjectAEvent({
        // Each listener names its handler method by string, so renaming one of the five handlers
        // below without changing its string here would leave that event without a receiver.
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ModifyRoomBgEvent.class, method = "onModifyRoomBgEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ModifyRoomNameEvent.class, method = "onModifyRoomNameEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ModifyRoomAreaEvent.class, method = "onModifyRoomAreaEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = RoomBindDeviceEvent.class, method = "onRoomBindDeviceEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = RoomUnbindDeviceEvent.class, method = "onRoomUnbindDeviceEvent")
})
public class RoomDetailActivity extends AActivity implements View.OnClickListener {

    @InjectView("room_detail_imageview_back")
    private ImageView backButton;
    @InjectView("room_detail_recyclerview")
    private RecyclerView recyclerView;
    @InjectView("room_detail_linearLayout_empty")
    private LinearLayout emptyView;
    @InjectView("room_detail_loadview")
    private ALoadView2 loadView;

    //是否房间拥有者
    private boolean isOwner = false;
    //是否共享房间
    private boolean isOtherRoom = true;
    //获取房间详情后是否需要拉取设备列表
    private boolean needRefresh = false;

    // Created in initData with the shared requestCallback and released in onDestroy; every load
    // and edit request in this screen goes through it.
    private RoomMtopBusiness roomRequest = null;

    //分组ID
    private String groupId = "";
    //房间ID
    private long roomId = -1L;
    //房间名称
    private String roomName = "";

    //房间详情数据模型
    private RoomDetailModel roomDetail = null;
    //房间背景墙
    private String roomBgUrl = "";
    //设备列表数据模型
    private List<DeviceInfoModel> deviceList = null;
    //设备列表适配器
    private DeviceListAdapter deviceAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.room_detail_activity);

        super.onCreate(savedInstanceState);

        // initData must run before initViews, because initViews starts the detail request, which
        // needs groupId and roomId.
        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created before the intent is read, so onDestroy has an instance to release even when the
        // screen closes at once.
        roomRequest = new RoomMtopBusiness(requestCallback);

        Intent intent = getIntent();
        if (null != intent) {
            groupId = intent.getStringExtra("KEY_GROUP_ID");

            // The room id arrives as a string; a missing or non-numeric value throws in parseLong
            // and leaves roomId at -1, which the validity check below rejects.
            String id = intent.getStringExtra("KEY_ROOM_ID");
            try {
                roomId = Long.parseLong(id);
            } catch (Exception e) {
                ALog.d("RoomDetailActivity", "RoomFragment roomId 不是long类型");
            }

            roomName = intent.getStringExtra("KEY_ROOM_NAME");
        }

        // finish() does not end onCreate, so initViews still runs; loadRoomDetail applies the same
        // groupId/roomId test and sends nothing in that case.
        if (!hasValidRoomIds()) {
            finish();
        }
    }

    /**
     * 拉取房间详情
     * 请求：requestRoomDetail
     * 监听：2
     */
    private void loadRoomDetail() {
        // Same test as hasValidRoomIds. The first argument of each request is the tag the callback
        // reads back from reqContext to tell responses apart.
        if(!TextUtils.isEmpty(groupId) && roomId >= 0) {
            showLoading();
            roomRequest.requestRoomDetail(2, groupId, roomId);
        }
    }

    /**
     * 拉取设备列表
     * 请求：requestDeviceList
     * 监听：6
     */
    private void loadDeviceList() {
        // The list is requested per group, not per room; updateDeviceList then marks where each
        // device sits relative to this room.
        if(!TextUtils.isEmpty(groupId)) {
            showLoading();
            roomRequest.requestDeviceList(6, groupId);
        }
    }

    /**
     * 修改设备所属房间
     * @param roomId 目标房间ID
     * @param uuid 设备标识
     * @param channel 渠道
     * 请求：requestDeviceChangeRoom
     * 监听：11
     */
    private void changeDeviceRoom(String roomId, String uuid, String channel) {
        // roomId here is the target room id as a string and shadows the field; channel is passed
        // on without a check.
        if(!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(uuid)){
            showLoading();//显示加载
            roomRequest.requestDeviceChangeRoom(11, roomId, uuid, channel);
        }
    }

    /**
     * 初始化控件相关{@link View}
     */
    private void initViews() {
        backButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 添加分隔线
        recyclerView.addItemDecoration(
                new RecycleViewDivider(getApplicationContext(), layoutManager, 1,
                        getResources().getDrawable(ResourceIds.Drawable.room_detail_item_divider)));

        deviceAdapter = new DeviceListAdapter(getChannelID());
        recyclerView.setAdapter(deviceAdapter);

        //进入页面先拉取房间详情，返回后再联动加载设备列表
        needRefresh = true;
        // needRefresh is true here, so a successful detail response chains into loadDeviceList and
        // the first visit fetches both lists in sequence.
        loadRoomDetail();
    }

    /**
     * 更新房间数据
     */
    private void updateRoomInfo() {
        //刷新房间详情数据
        if (null != roomDetail) {
            // An empty name from the server keeps the name taken from the intent.
            if (!TextUtils.isEmpty(roomDetail.name)) {
                roomName = roomDetail.name;
            }
            isOwner = roomDetail.isOwner;
            isOtherRoom = roomDetail.otherRoom;
            //根据已拿到的设备数据判断是否显示设备数
            roomDetail.showDeviceCount = (deviceList != null && deviceList.size() > 0);
            // Shared rooms hide the bind button. isOtherRoom starts true, so it keeps that value
            // until details arrive.
            deviceAdapter.setShowBindBtn(isOtherRoom? false: true);
        }

        // Also called when roomDetail is still null, so the adapter receives whatever state is
        // current.
        deviceAdapter.setRoomInfo(roomDetail);
    }

    /**
     * 处理设备列表
     */
    private void updateDeviceList() {
        //刷新设备列表
        if (null != deviceList && deviceList.size() > 0) {
            emptyView.setVisibility(View.GONE);

            //处理设备数据
            int len = deviceList.size();
            // Moving the entry at index i to index 0 shifts only the entries before i, so index
            // i+1 still holds the next unvisited entry: [A,B,C] with B in this room becomes
            // [B,A,C] and the loop goes on with C.
            for (int i = 0; i < len; i++) {
                DeviceInfoModel deviceInfo = deviceList.get(i);
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.roomId)) {
                    // The long room id is compared as a decimal string, for example 42L against
                    // "42".
                    if (deviceInfo.roomId.equals(String.valueOf(roomId))) {//当前房间的设备
                        deviceInfo.roomLocation = 2;//标记为“本房间”
                        deviceList.remove(deviceInfo);
                        deviceList.add(0, deviceInfo);//并提到最前面
                    } else if (roomDetail != null && deviceInfo.roomId.equals(roomDetail.otherRoomId)) {//共享房间的设备
                        deviceInfo.roomLocation = 0;//标记为“共享房间”
                    } else {
                        deviceInfo.roomLocation = 1;//标记为"其他房间"
                    }
                }
            }

            deviceAdapter.setDeviceData(deviceList);
        } else {
            // A null or empty list only shows the empty view; the adapter keeps whatever data it
            // already had.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断必要参数是否合法。
     * @return true为合法，false为非法参数
     */
    private boolean hasValidRoomIds() {
        return !TextUtils.isEmpty(groupId) && roomId >= 0;
    }

    /**
     * 返回按钮处理
     */
    @Override
    public void onBackPressed() {
        // Both exit paths return RESULT_CANCELED with the possibly edited name and wallpaper URL,
        // so the caller gets these extras with that result code.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("KEY_ROOM_NAME", roomName);
        resultIntent.putExtra("KEY_ROOM_BG_URL", roomBgUrl);
        this.setResult(Activity.RESULT_CANCELED, resultIntent);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (roomRequest != null) {
            roomRequest.destory();
            roomRequest = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The back arrow builds the same result as onBackPressed and then finishes directly.
        if (ResourceIds.ViewIds.room_detail_imageview_back == v.getId()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("KEY_ROOM_NAME", roomName);
            resultIntent.putExtra("KEY_ROOM_BG_URL", roomBgUrl);
            this.setResult(Activity.RESULT_CANCELED, resultIntent);

            finish();
        }
    }

    private void openAreaEditor() {
        if (roomId >= 0) {
            Intent intent = new Intent(this, EditRoomAreaActivity.class);
            // The area editor receives the room id as a long, while the name editor receives it as
            // a string.
            intent.putExtra("KEY_ROOM_ID", roomId);
            // Area falls back to "10": "25" is sent as "25", while "0", "-3" or a non-numeric
            // value such as "abc" leaves 10.
            String area = "10";
            if (null != roomDetail && !TextUtils.isEmpty(roomDetail.area)) {
                int areaHas = 10;
                try {
                    areaHas = Integer.parseInt(roomDetail.area);
                } catch (Exception e) {

                }
                if (areaHas > 0) {
                    area = String.valueOf(areaHas);
                }
            }
            intent.putExtra("KEY_ROOM_AREA", area);
            startActivityForResult(intent, 3);
        }
    }

    private void openNameEditor() {
        // Shared rooms get a prompt instead of the editor. Because isOtherRoom starts true, the
        // editor stays refused until details report otherRoom false.
        if (isOtherRoom) {//共享房间不允许修改名称
            showToast(ResourceIds.StringIds.room_detail_edit_room_name_prompt3);
        } else if (roomId >= 0) {
            Intent intent = new Intent(this, EditRoomNameActivity.class);
            intent.putExtra("KEY_ROOM_ID", String.valueOf(roomId));
            if (null != roomDetail && !TextUtils.isEmpty(roomDetail.name)) {
                intent.putExtra("KEY_ROOM_NAME", roomDetail.name);
            }
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are 2 for the name editor, 3 for the area editor and 5 for the wallpaper
        // picker. The editors trigger a detail reload whatever resultCode they return, and
        // needRefresh false keeps the device list from reloading.
        switch (requestCode) {
            case 2:
                needRefresh = false;
                loadRoomDetail(); //刷新房间详情
                break;

            case 3:
                needRefresh = false;
                loadRoomDetail(); //刷新房间详情
                break;

            case 5:
                if(null != data) {
                    // The picker returns its URL in the "pic" extra; updateWallpaper sends no
                    // request for an empty URL.
                    roomBgUrl = data.getStringExtra("pic");
                    updateWallpaper(roomBgUrl);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 更换房间背景墙
     * 请求：requestUpdateRoomWallpaper
     * 监听：3
     */
    private void updateWallpaper(String picUrl) {
        if(!TextUtils.isEmpty(picUrl) && roomId >= 0) {
            showLoading();
            roomRequest.requestUpdateRoomWallpaper(3, roomId, picUrl);
        }
    }

    /**
     * 事件回调
     */
    private BaseMTopListener3 requestCallback = new BaseMTopListener3() {
        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            // The superclass call comes first; the succeeded flag read next belongs to
            // BaseMTopListener3.
            super.onSuccess(iMTopRequest, mTopResponse);

            hideLoading();

            if (this.succeeded) {
                // reqContext holds the tag passed as the first request argument, and the cast
                // unboxes it as an Integer.
                switch ((Integer)mTopResponse.reqContext) {
                    //请求房间详情
                    case 2:
                        // deviceCount is read from the old model and written onto the newly parsed
                        // one, so a reload keeps the previous count; on the first load it is 0.
                        int deviceCount = 0;
                        if (null != roomDetail) {
                            deviceCount = roomDetail.deviceCount;
                        }

                        roomDetail = (RoomDetailModel) RoomMtopBusiness.parseJson(mTopResponse, RoomDetailModel.class);
                        //保留之前的设备数
                        roomDetail.deviceCount = deviceCount;

                        updateRoomInfo();//刷新房间相关信息
                        // Only the initial load and the error retry set needRefresh; reloads after
                        // edits or a wallpaper change refresh the details alone.
                        if (needRefresh){//需要时再拉取设备列表
                            loadDeviceList();
                        }
                        break;

                    //请求更换房间背景墙
                    case 3:
                        showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt1);

                        // A wallpaper change alters only room data, so just the details are
                        // fetched again.
                        needRefresh = false;//刷新详情信息不用刷新设备列表
                        loadRoomDetail();//重新请求房间详情
                        break;

                    //请求设备列表
                    case 6:
                        // updateDeviceList runs before updateRoomInfo so that showDeviceCount is
                        // worked out from the new list.
                        deviceList = (List<DeviceInfoModel>) RoomMtopBusiness.parseJson(mTopResponse, DeviceInfoModel.class);
                        updateDeviceList();
                        updateRoomInfo();//设备列表到达后重新判断是否显示设备数
                        break;

                    //请求设备添加/移除房间
                    case 11:
                        // After a move the whole list is fetched again, so each device's
                        // roomLocation and order are worked out afresh.
                        loadDeviceList();//统一请求设备列表重新刷新
                        break;

                    default:
                        break;
                }
            } else {//请求失败
                // A response that arrives without success is handled like onFailed: detail and
                // device-list errors show the retry view, and wallpaper and move errors show a
                // toast.
                if (mTopResponse != null) {
                    switch ((Integer)mTopResponse.reqContext) {
                        case 2:
                            showLoadError();
                            break;

                        case 3:
                            showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt2);
                            break;

                        case 6:
                            showLoadError();
                            break;

                        case 11:
                            showToast(ResourceIds.StringIds.room_detail_device_change_room_prompt);
                            break;

                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            super.onFailed(iMTopRequest, mTopResponse);

            hideLoading();

            //请求失败
            if (mTopResponse != null) {
                // A null response only hides the loading view and shows no error.
                switch ((Integer)mTopResponse.reqContext){
                    case 2:
                        showLoadError();
                        break;

                    case 3:
                        showToast(ResourceIds.StringIds.room_detail_edit_room_wallpaper_prompt2);
                        break;

                    case 6:
                        showLoadError();
                        break;

                    case 11:
                        showToast(ResourceIds.StringIds.room_detail_device_change_room_prompt);
                        break;

                    default:
                        break;
                }
            }
        }

        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }
    };

    /**
     * 展示居中的自定义样式Toast
     */
    private void showToast(int res_id) {
        // The toast uses its own TextView: white 16dp text centred in a 180x90 dp box on the room
        // toast background, shown for the long duration at screen centre.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(ResourceIds.Drawable.room_toast_bg);

        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(res_id);

        textView.setWidth((int) DisplayUtils.convertDp2Px(getApplicationContext(), 180));
        textView.setHeight((int) DisplayUtils.convertDp2Px(getApplicationContext(), 90));

        textView.setGravity(Gravity.CENTER);
        toast.setView(textView);
        toast.show();
    }

    /**
     * 展示加载进度
     */
    private void showLoading() {
        if(null != loadView) {
            loadView.showLoading();
        }
    }

    /**
     * 展示加载失败，点击重试
     */
    private void showLoadError() {
        if(null != loadView) {
            // Retry sets needRefresh so that the detail reload chains into the device list again.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needRefresh = true;
                    loadRoomDetail();
                }
            });
        }
    }

    /**
     * 隐藏加载进度条
     */
    private void hideLoading() {
        if(null != loadView) {
            loadView.hide();
        }
    }

    /**
     * 选择背景
     */
    public void onModifyRoomBgEvent(ModifyRoomBgEvent event) {
        // Each event handler ignores events that arrive while the activity is finishing, and
        // ignores null events.
        if (isFinishing()) {
            return;
        }
        if (null == event) {
            return;
        }
        TBS.Adv.ctrlClicked(CT.Button, "click-pickWallPaper");
        // Request code 5 sends the picked image back through onActivityResult into
        // updateWallpaper.
        ARouter.navigateForResult(this, "alink://p.app.example/app-revision.app_revision_wallpaper", 5);
    }

    /**
     * 修改房间名
     */
    public void onModifyRoomNameEvent(ModifyRoomNameEvent event) {
        if (isFinishing()) {
            return;
        }
        if (null == event) {
            return;
        }

        openNameEditor();
    }

    /**
     * 修改房间面积
     */
    public void onModifyRoomAreaEvent(ModifyRoomAreaEvent event) {
        if (isFinishing()) {
            return;
        }
        if (null == event) {
            return;
        }

        openAreaEditor();
    }

    /**
     * 添加设备
     */
    public void onRoomBindDeviceEvent(RoomBindDeviceEvent event) {
        if (isFinishing()) {
            return;
        }
        if (null == event || null == event.deviceInfoModel) {
            return;
        }

        // Binding moves the device into this room, using its uuid and channel.
        changeDeviceRoom(String.valueOf(roomId), event.deviceInfoModel.uuid, event.deviceInfoModel.channel);
    }

    /**
     * 移出设备
     */
    public void onRoomUnbindDeviceEvent(RoomUnbindDeviceEvent event) {
        if (isFinishing()) {
            return;
        }
        if (null == event || null == event.deviceInfoModel) {
            return;
        }

        // Unbinding moves the device to the room named by otherRoomId, so nothing is sent before
        // the details have loaded.
        if(roomDetail != null){
            changeDeviceRoom(roomDetail.otherRoomId, event.deviceInfoModel.uuid, event.deviceInfoModel.channel);
        }
    }
}
