/*
 * Base screen for the soundbox pages: a subclass supplies a view that onCreate places inside a
 * shared frame, above a bottom panel that shows what is playing and holds the play controls.
 * Device status reaches the screen by three routes: downstream commands admitted by filter and
 * parsed in onCommand, a status query sent on every resume, and events from the application bus.
 * These routes end in applyDeviceStatus, which stores the status in DeviceState, redraws buttons,
 * cover rotation and dialogs, and reposts a DeviceStatusChangedEvent. Volume keys are taken over
 * to send ±10 volume changes and show a ten-dot popup that closes itself. deviceBusiness is
 * created in onPostCreate, which runs before onResume and onPause use it; watching starts on
 * resume and stops on pause.
 */
package com.aliyun.alink.page.soundbox.thomas.common.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.events.QueryPlayDetailEvent;
import com.aliyun.alink.page.soundbox.thomas.home.requests.GetDeviceStatusRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.MarqueueTextView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import unnamed.R;
import unnamed.NetworkStatusMonitor;
import unnamed.ButtonDialog;
import unnamed.LoadingDialog;
import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.PlayControlClickListener;
import unnamed.TomasAudioClient;
import unnamed.DeviceState;
import unnamed.DeviceStatusListener6;
import unnamed.DialogDismissClearListener;
import unnamed.DisplayUtils;

/**
 * ThomasBaseActivity类实现了:
 *   1. 显示播放信息的底部后悔面板,点击呼出播放详细Activity
 */

public abstract class ThomasBaseActivity extends AActivity implements IWSFNetDownstreamCommandListener {
    /**
     * Tag used by logMessage; protected, so a subclass can give its own tag.
     */
    protected String logTag = "TomasBaseActivity";

    // 底部播放信息面板
    protected MarqueueTextView playInfoView;    //中间节目信息
    protected ImageView albumView;              // 节目封面图
    protected View bottomPanel;                 // 播放信息面板
    protected Animator albumAnimator;           // 封面动画
    protected Dialog offlineDialog;             // 无网络提示Dialog
    public Dialog musicAlarmDialog;          //音乐闹钟Dialog

    // 底部播放操作按钮
    protected TextView previousView;
    protected TextView nextView;
    protected TextView pauseView;
    protected TextView loveView;
    protected TextView playModeView;

    protected LoadingDialog loadingDialog;

    /* 子界面的View容器，供子界面的View注入 */
    protected FrameLayout rootLayout;

    // 音量控制弹出面板
    private PopupWindow volumePopup; //音量显示弹出框
    private ClosePopupTask hidePopupTask; //关闭音量弹出框task
    /**
     * Filled from the popup layout in showVolumePanel and nulled by DismissListener;
     * updateVolumeIndicator reads them only while volumePopup is non-null.
     */
    private View[] volumePoints = new View[10]; //滚动音量的10个点

    private DeviceBusiness deviceBusiness;   //设备资源管理类
    /**
     * Called once, from onCreate, before super.onCreate, so the subclass has to build its view at
     * that point.
     */
    public abstract View getChildView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and findViews must come first, because rootLayout has to exist before the
        // child view is added to it.
        setContentView(R.layout.activity_tomas_base);
        findViews();
        rootLayout.addView(getChildView());//添加子界面的View到根布局上
        super.onCreate(savedInstanceState);
        bindClickListeners();
        registerEventListeners();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //获取device实例
        deviceBusiness = new DeviceBusiness();
        // Registers this activity for downstream messages, which then go through filter and
        // onCommand.
        deviceBusiness.setDownstreamListener(ThomasBaseActivity.this, true);
        //关注当前设备
        deviceBusiness.watch(DeviceState.uuid);
        //开始关注设备报文状态
        deviceBusiness.startWatching(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Watching is stopped in onPause, so a fresh query on every resume catches up on any
        // change made while the screen was paused.
        queryDeviceStatus();
        deviceBusiness.startWatching(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        deviceBusiness.stopWatching(0);
    }

    private void findViews() {
        bottomPanel = findViewById(R.id.linearlayout_soundbox_bottom_panel);
        playInfoView = (MarqueueTextView) findViewById(R.id.marqueuetextview_tomas_play_info);
        albumView = (ImageView) findViewById(R.id.imageview_soundbox_play_album);
        playModeView = (TextView) findViewById(R.id.icontextview_douglas_play_model);
        loveView = (TextView) findViewById(R.id.icontextview_douglas_love);
        previousView = (TextView) findViewById(R.id.icontextview_soundbox_play_previous);
        nextView = (TextView) findViewById(R.id.icontextview_soundbox_play_next);
        pauseView = (TextView) findViewById(R.id.icontextview_soundbox_play_pause);

        rootLayout = (FrameLayout) findViewById(R.id.framelayout_tomas_base);
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: bus listeners, the device watch, the cover animation, the
        // volume popup and any open dialogs.
        AlinkApplication.detachListener(this,this);
        //移除事件监听器
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();
        deviceBusiness.unwatch(DeviceState.uuid);
        deviceBusiness.destroy();
        deviceBusiness = null;

        if (albumAnimator != null) {
            albumAnimator.cancel();
            albumAnimator = null;
        }
        // 关闭弹出窗口
        new ClosePopupTask().run();
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
        if (musicAlarmDialog != null && musicAlarmDialog.isShowing()) {
            musicAlarmDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void registerEventListeners() {
        // The handlers are given by method name as strings, so these names must match the public
        // onAEvent methods below exactly.
        AlinkApplication.attachBroadcastListener(this,"onAEventNetWorkStatus",NetWorkStatusEvent.class);
        AlinkApplication.attachListener(this,this,"onAEventPlayDetail",QueryPlayDetailEvent.class);
        AlinkApplication.attachListener(this,this,"onAEventPlayingItemLoved",PlayingItemLovedEvent.class);
    }

    //控制操作按钮触发事件
    private View.OnClickListener clickListener = new PlayControlClickListener(this);

    // 添加全局layout监听, 监听子类 rootLayout 的距离顶层父容器的distance
    private void bindClickListeners() {
        playModeView.setOnClickListener(clickListener);
        loveView.setOnClickListener(clickListener);
        nextView.setOnClickListener(clickListener);
        pauseView.setOnClickListener(clickListener);
        previousView.setOnClickListener(clickListener);
        albumView.setOnClickListener(clickListener);
        playInfoView.setOnClickListener(clickListener);
        bottomPanel.setOnClickListener(clickListener);
        // refreshBottomPanel runs on every layout pass, so the panel follows changes in the size
        // of the child content.
        bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
        // Hides the panel at once when offline, before the first layout pass runs.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            bottomPanel.setVisibility(View.GONE);
        }
    }
    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            refreshBottomPanel();
        }
    }

    private void refreshBottomPanel() {
        if (NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            // The panel shows only when rootLayout reaches into the bottom 200 dp; if 200 dp
            // converts to 600 px on a 1920 px screen, rootLayout's bottom must pass 1320 px.
            if (rootLayout.getBottom() > (DisplayUtils.getScreenHeight(this) - DisplayUtils.convertDp2Px(this, 200))) {
                bottomPanel.setVisibility(View.VISIBLE); //显示底部播放面板
            } else {
                bottomPanel.setVisibility(View.GONE);
            }
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    // 通知接收，网络状态改变
    public void onAEventNetWorkStatus(NetWorkStatusEvent arg) {
        // Only network events whose map carries a "status" key lead to a refresh.
        if (arg.mNetWorkStatus.containsKey("status")) {
            refreshBottomPanel();
        }
    }

    // 通知接收，播放详情查询且返回
    public void onAEventPlayDetail(QueryPlayDetailEvent arg) {
        if (arg.isQuerySuccess()) {
            // 更新设备状态
            applyDeviceStatus(arg.getDeviceStatus());
        }
    }

    // 通知接收，播放的节目收藏更改
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent arg) {
        // Acts only when the event is about the item now playing; it updates both the cached item
        // and the heart icon.
        if (DeviceState.deviceStatus.getItemId() == arg.itemId) {
            DeviceState.deviceStatus.getItem().setLoved(arg.loved);
            if (arg.loved) {
                loveView.setText(R.string.icon_play_loved);
            } else {
                loveView.setText(R.string.icon_play_love);
            }
        }
    }

    @Override
    public void onCommand(String cmd) {
        // Parses the command, then converts its params to a DeviceStatus by turning them into a
        // JSON string and reading that back; any failure is printed and the command is dropped.
        logMessage("onCommand:" + cmd);
        try {
            ALinkRequest request = ALinkRequest.parse(cmd);
            DeviceStatus deviceStatus = JSON.parseObject(JSON.toJSONString(request.getParams()), DeviceStatus.class);
            dispatchDeviceStatus(deviceStatus);  //处理deviceStatus
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 针对特定方法名的请求做监听
    @Override
    public boolean filter(String s) {
        // Admits only messages whose method is "deviceStatusChange", in any letter case.
        return "deviceStatusChange".equalsIgnoreCase(s);
    }

    /**
     * A status with no item can carry a love notice, an online state or both, and each present
     * part is handled; if it has neither, the status is dropped. Items of type 6 are applied at
     * once. Any other item is passed with the status to queryPlayItemDetail and is not applied
     * here.
     */
    public void dispatchDeviceStatus(DeviceStatus status) {
        if (status.getItem() == null) {
            if (status.getLoveNotify() != null) {//如果是收藏状态
                try {
                    AlinkApplication.postEvent(this, PlayingItemLovedEvent.build(DeviceState.deviceStatus.getItemId(), true, 3));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(status.getOnlineState()!= null) {
                applyDeviceStatus(status);
            }
        } else if (6 == status.getItem().getItemType()) { //如果type为6,是语音留言
            applyDeviceStatus(status);
        } else {
            TomasAudioClient.getInstance(getChannelID()).queryPlayItemDetail(DeviceState.uuid, status);
        }

    }

    protected void applyDeviceStatus(DeviceStatus deviceStatus) {
        // The store must come first: updateViewsFromStatus reads the channel type from
        // DeviceState.deviceStatus, and listeners of the posted event may read the shared state.
        DeviceState.updateDeviceStatus(deviceStatus);//更新DeviceStatus
        updateViewsFromStatus(deviceStatus);
        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(deviceStatus));
    }

    protected void updateViewsFromStatus(final DeviceStatus deviceStatus) {
        // 更新暂停按钮
        if (deviceStatus.getPlayStatus() != null) {
            // The value is a string parsed with Integer.valueOf: 0 shows the pause icon, and any
            // other number shows the continue icon.
            if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                pauseView.setText(R.string.icon_play_pause);
            } else {
                pauseView.setText(R.string.icon_play_continue);
            }
            // The cover turns once every 8000 ms at a steady speed, repeated Integer.MAX_VALUE
            // times; it is created only when none is running, so repeated playing reports don't
            // stack animators, and stopping resets the rotation to 0.
            if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 && albumAnimator == null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(albumView, "rotation", 0f, 360f);
                animator.setDuration(8000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(Integer.MAX_VALUE);
                albumAnimator = animator;
                albumAnimator.start();
            } else if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) != 0 && albumAnimator != null) {
                albumView.setRotation(0);
                albumAnimator.cancel();
                albumAnimator = null;
            }
        }
        // 更新音量状态
        if (deviceStatus.getSoundVolume() != null) {
            // Moves the dots only while the volume popup is open.
            updateVolumeIndicator(Integer.valueOf(deviceStatus.getSoundVolume().getValue()));
        }

        // 更新专辑图
        if (deviceStatus.getItem() != null) {
            // 更新节目专辑图片 & 播放的专辑名称、节目名称、艺人名称
            RunningItem item = deviceStatus.getItem();

            new CoverImageLoader().loadSmallImage(albumView, item.getLogo());
            // With provider "A", name "B" and artist "C", the label is "A - B - C"; with no artist
            // it is "A - B"; for type 6 the provider is dropped, giving "B - C".
            StringBuilder builder = new StringBuilder();
            builder.append(item.getProvider());
            builder.append(" - ");
            builder.append(item.getName());
            if (!TextUtils.isEmpty(item.getArtist())) {
                builder.append(" - ");
                builder.append(item.getArtist());
            }

            if (6 == item.getItemType()) {
                builder = new StringBuilder();
                builder.append(item.getName());
                builder.append(" - ");
                builder.append(item.getArtist());
            }
            playInfoView.setText(builder.toString());

            // 是否被收藏
            if (item.isLoved()) {
                loveView.setText(R.string.icon_play_loved);
            } else {
                loveView.setText(R.string.icon_play_love);
            }

            //播放模式
            if (1 != deviceStatus.getPlayMode()) {
                playModeView.setText(R.string.icon_douglas_play_model_loop);
            } else {
                playModeView.setText(R.string.icon_douglas_play_model_sequence);
            }

            // Channel types 34 and 5 leave only next enabled; every other channel enables both
            // buttons.
            if ((34L == DeviceState.deviceStatus.getChannelType()) || (5L == DeviceState.deviceStatus.getChannelType())) {
                nextView.setEnabled(true);
                previousView.setEnabled(false);
            } else {
                nextView.setEnabled(true);
                previousView.setEnabled(true);
            }

            // A love notice for this same item overrides the loved state read above.
            if (deviceStatus.getLoveNotify() != null && item.getId() == deviceStatus.getLoveAudioItemId()) {
                item.setLoved(true);
                loveView.setText(R.string.icon_play_loved);
            }

            // Type 6 items cannot be loved, and they fall back to the recorded-message logo from
            // homeData when they have no logo of their own.
            if (6 == item.getItemType()) {
                loveView.setEnabled(false);
                if (TextUtils.isEmpty(item.getLogo())) {
                    new CoverImageLoader().loadSmallImage(albumView, DeviceState.homeData.recordLogo);
                }
            } else {
                loveView.setEnabled(true);
            }
        }
        //断网提示
        if (deviceStatus.getOnlineState() != null && deviceStatus.getOnlineState().getValue() != null) {
            // Only one offline dialog exists at a time: it is created on "off" and dismissed and
            // cleared on any other value; pressing back inside it ends the activity.
            if (TextUtils.equals("off", deviceStatus.getOnlineState().getValue()) && offlineDialog == null) {
                Dialog dialog = SoundBoxFullScreenDialog.buildNonNetworkDialog(ThomasBaseActivity.this,
                        new BackPressedListener());
                dialog.show();
                offlineDialog = dialog;

            } else if (!TextUtils.equals("off", deviceStatus.getOnlineState().getValue()) && offlineDialog != null) {
                offlineDialog.dismiss();
                offlineDialog = null;
            }

        }
        //闹钟功能
        if (offlineDialog == null && 9 == deviceStatus.getChannelID() && 0 == deviceStatus.getPlayStatusValue() && musicAlarmDialog == null) {
            ButtonDialog alarmDialog = new ButtonDialog(this);
            alarmDialog.setMessage("闹钟歌曲");
            alarmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
            // Builds a pause request for the current device and sends it through a router that has
            // no listener, so no reply is handled here.
            PlayControlRequest request = PlayControlRequest.buildPauseRequest();//关闭
            request.setUuid(DeviceState.uuid);
            request.buildParams();
            new AlinkRequestRouter().request(request);
        }
            });
            alarmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "播放音乐电台", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alarmDialog.setOnDismissListener(new DialogDismissClearListener(this));
            alarmDialog.show();
            musicAlarmDialog = alarmDialog;
        } else if (musicAlarmDialog != null && deviceStatus.getPlayStatus() != null
                && (9 != deviceStatus.getChannelID() || 0 != deviceStatus.getPlayStatusValue())) {
            musicAlarmDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Volume keys are always consumed, so the phone's own volume never changes; only
        // ACTION_DOWN steps the device volume, and holding the key repeats that step.
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                changeVolumeBy((KeyEvent.KEYCODE_VOLUME_UP == keyCode) ? 10 : -10);
            }

            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    private void changeVolumeBy(int delta) {
        int target;
        showVolumePanel();

        // Clamped to 0–100: at 95, +10 gives 105 and becomes 100; at 5, −10 gives −5 and becomes
        // 0. The dots move when a status with soundVolume comes back through
        // updateViewsFromStatus.
        target = DeviceState.getVolume() + delta;

        if (target < 0) {
            target = 0;
        } else if (target > 100) {
            target = 100;
        }
        TomasAudioClient.getInstance(getChannelID()).setDeviceVolume(DeviceState.uuid, String.valueOf(target));
    }

    private void showVolumePanel() {
        // Built once per showing: the ten dots are found by the ids view_soundbox_volume_point_0
        // to _9, and the popup is 180×90 dp, centred on the window.
        if (volumePopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.soundbox_popupwindow_volume, null);
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = content.findViewById(getResources().getIdentifier("view_soundbox_volume_point_" + i, "id", getApplication().getPackageName()));
            }
            volumePopup = new PopupWindow(content, (int) DisplayUtils.convertDp2Px(this, 180), (int) DisplayUtils.convertDp2Px(this, 90));
            //设置当前音量
            updateVolumeIndicator(DeviceState.getVolume());
            //监听dismiss
            volumePopup.setOnDismissListener(new DismissListener());
            volumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        // Each press removes the pending close and posts it again through albumView's handler, so
        // the popup closes 5000 ms after the last press.
        if (hidePopupTask == null) {
            hidePopupTask = new ClosePopupTask();
        } else {
            albumView.getHandler().removeCallbacks(hidePopupTask);
        }
        albumView.postDelayed(hidePopupTask, 5000);
    }

    private void updateVolumeIndicator(int volume) {
        if (volumePopup != null) {
            // One dot for each full 10 of volume: 47 gives 4 selected dots (indices 0–3), and 100
            // selects all 10.
            int indicatorCount = volume / 10;

            for (int i = 0; i < 10; i++) {
                volumePoints[i].setSelected(indicatorCount > i);
            }
        }
    }

    private void logMessage(String message) {
        ALog.i(logTag, message);
    }

    // 发起设备状态查询
    private void queryDeviceStatus() {
        // The answer to this query goes to requestListener, not to onCommand.
        GetDeviceStatusRequest request = new GetDeviceStatusRequest()
                .setUUID(DeviceState.uuid);
        request.setContext(request);
        new AlinkRequestRouter(requestListener).request(request);

    }

    // The request is its own context, so the listener recognises it with instanceof; it answers
    // on the UI thread, where the dispatch goes on to update views.
    private ALinkBusiness.IListener requestListener = new DeviceStatusListener6(this);

    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether by timer or from onDestroy, so the next
            // showVolumePanel inflates a new popup and finds the dots again.
            volumePopup = null;
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }
    }

    ;

    class BackPressedListener implements SoundBoxFullScreenDialog.OnBackPressedListener {
        @Override
        public void onBackPressed(DialogInterface dialog) {
            finish();
        }
    }

    ;

    class ClosePopupTask implements Runnable {
        @Override
        public void run() {
            // Does nothing when no popup exists, so the timer and onDestroy can both run it at any
            // time.
            if (volumePopup != null) {
                if (volumePopup.isShowing()) {
                    volumePopup.dismiss();
                }
            }
        }
    }

    ;

    // 管理loading dialog
    protected void showLoadingDialog() {
        // Created on first use and kept; hideLoadingDialog only dismisses it, so it can be shown
        // again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
