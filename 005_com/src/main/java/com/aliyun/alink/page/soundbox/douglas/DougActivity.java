/*
 * Drives a sound-box control page. It reads a device uuid, model and title from the launching
 * intent, then does one of two things: when the data URI yields a layout URL it routes on to
 * another home page, and otherwise it hosts a fragment stack above a bottom playback panel. Device
 * state comes from a status query on each resume and from pushed "deviceStatusChange" commands.
 * When an item is playing, a play-mode query runs first and carries the status as its context
 * until the holder, the views and a DeviceStatusChangedEvent are updated. Panel buttons and volume
 * keys send requests through one dispatcher whose onSuccess branches on each request's context.
 */
package com.aliyun.alink.page.soundbox.douglas;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LoveCurrentItemEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.HomeFragment;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.aliyun.alink.page.soundbox.douglas.home.request.GetDeviceStatusRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.PlayControlRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.SetVolumeRequest;
import com.aliyun.alink.page.soundbox.douglas.play.PlayActivity;
import com.aliyun.alink.page.soundbox.douglas.play.requests.GetPlayModeRequest;
import com.aliyun.alink.page.soundbox.douglas.play.requests.SetPlayModeRequest;
import com.aliyun.alink.page.soundbox.douglas.program.requests.UnsubscribeProgramRequest;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.taobao.statistic.TBS;

import java.util.Properties;

import unnamed.R;
import unnamed.NetworkStatusMonitor;
import unnamed.ToastHelper;
import unnamed.ButtonDialog;
import unnamed.DougDialogDismissListener;
import unnamed.PauseClickListener;
import unnamed.SwitchChannelClickListener;
import unnamed.DeviceHolder;
import unnamed.FragmentStackNavigator;
import unnamed.ALinkDispatcher;
import unnamed.ImageLoader2;
import unnamed.DouglasSettings;
import unnamed.RnLayoutResolver;
import unnamed.BonePluginRegistry;
import unnamed.DisplayUtils;

@InjectDeviceHomePage(isDeviceBasePage = true)
@InjectTBS(pageKey = "douglas", pageName = "douglas")
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = LoveCurrentItemEvent.class, method = "onAEventLoveCurrentItem"))
public class DougActivity extends AActivity implements View.OnClickListener, ALinkBusiness.IListener, IWSFNetDownstreamCommandListener {


    private static ToastHelper toast;

    /**
     * Filled in initFromIntent, either from the data URI's query parameters or from intent extras;
     * when it ends up empty the page finishes.
     */
    private String uuid;
    private String model;
    private String displayName;
    /**
     * Output of RnLayoutResolver for the data URI string, set only when a data URI exists. When
     * non-empty, onCreate redirects and finishes instead of building the page, and onDestroy skips
     * the listener teardown.
     */
    private String layoutUrl;

    /**
     * Created only on the uuid path of onCreate; the back, push-fragment and save/restore handlers
     * all go through it.
     */
    private FragmentStackNavigator fragmentStack;

    /**
     * Non-null exactly while the full-screen no-network dialog is up. refreshPlayViews checks it
     * so a second dialog is not stacked, and so the alarm notice is held back while it shows.
     */
    private Dialog offlineDialog;
    /**
     * Alarm-notice dialog. refreshPlayViews shows a new one only while this is null, and setDialog
     * can replace it from outside the class.
     */
    private Dialog noticeDialog;

    /**
     * Subscribed to downstream pushes for the uuid, which reach filter and onCommand; onDestroy
     * stops it and drops the reference.
     */
    private DeviceBusiness deviceBusiness;

    /**
     * Activity-wide dispatcher used by the panel, toggles and play-mode lookups. It is built with
     * this activity, which implements the onSuccess and onFailed callbacks.
     */
    private ALinkDispatcher requestSender;
    /**
     * Endless album spin. It is non-null only while the last status reported play value 0, so
     * refreshPlayViews starts at most one and stops it on any other value.
     */
    private Animator rotationAnimator;

    @InjectView("framelayout_doug_container")
    private View containerView;

    @InjectView("linearlayout_soundbox_bottom_panel")
    private View bottomPanel;

    @InjectView("marqueuetextview_douglas_play_info")
    private TextView playInfoText;

    @InjectView("imageview_soundbox_play_album")
    private ImageView albumImage;

    @InjectView("icontextview_douglas_play_model")
    private TextView playModelText;

    @InjectView("icontextview_douglas_love")
    private TextView loveText;

    @InjectView("icontextview_soundbox_play_previous")
    private TextView previousText;

    @InjectView("icontextview_soundbox_play_next")
    private TextView nextText;

    @InjectView("icontextview_soundbox_play_pause")
    private TextView pauseText;

    /**
     * Built lazily by showVolumePopup and set back to null by DismissListener.
     */
    private PopupWindow volumePopup;
    private HideVolumePopupTask hideVolumeTask;
    /**
     * Index i holds the view named view_soundbox_volume_point_i from the popup layout, for i from
     * 0 to 9; the entries are null whenever no popup exists.
     */
    private View[] volumePoints = new View[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists while the base class runs.
        setContentView(R.layout.activity_doug);

        // Only a fresh launch clears the shared DeviceHolder; a recreated instance keeps what the
        // holder already had.
        if (savedInstanceState == null) {
            DeviceHolder.getInstance().onDestroy();
        }
        super.onCreate(savedInstanceState);

        // May call finish with an empty uuid; neither branch below then runs, and onDestroy takes
        // its short path.
        initFromIntent();

        if (!TextUtils.isEmpty(layoutUrl)) {
            BonePluginRegistry.register("DouglasConfig", DouglasSettings.class);

            // Only the query part of layoutUrl is carried over. For example, "x?a=1" gives the
            // fixed home URL plus "?a=1", while a layoutUrl without "?" gives the bare home URL.
            String url = layoutUrl.contains("?")?
                    "alink://p.aliplus.com/WONDERS_ENTERTAINMENT_ATALK_1.home" + layoutUrl.substring(layoutUrl.indexOf("?")):
                    "alink://p.aliplus.com/WONDERS_ENTERTAINMENT_ATALK_1.home";
            ARouter.navigate(getApplicationContext(), url);
            // The page closes right after routing, so it is not left underneath the routed page.
            finish();
        } else if (!TextUtils.isEmpty(uuid)) {

            // A static field, so the value set by the latest created page applies to every
            // dispatcher.
            ALinkDispatcher.eventTarget = getChannelID();

            requestSender = new ALinkDispatcher(this);
            fragmentStack = new FragmentStackNavigator(this);

            // The home fragment is pushed only on a fresh launch; after recreation the stack comes
            // back through onRestoreInstanceState.
            if (savedInstanceState == null)
                fragmentStack.pushFragment(R.id.framelayout_doug_container, HomeFragment.class.getName(), getIntent().getExtras(), "home");

            deviceBusiness = new DeviceBusiness();
            // Pushes for the watched uuid are delivered to filter and onCommand on this activity.
            deviceBusiness.setDownstreamListener(this, true);
            deviceBusiness.watch(uuid);
            deviceBusiness.startWatching(1);

            // 底部面板按钮初始化
            playModelText.setOnClickListener(this);
            loveText.setOnClickListener(this);
            nextText.setOnClickListener(this);
            pauseText.setOnClickListener(this);
            previousText.setOnClickListener(this);
            albumImage.setOnClickListener(this);
            playInfoText.setOnClickListener(this);

            // Rechecks the panel on every layout pass, so it follows changes in the container's
            // height.
            bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new BottomPanelLayoutListener());

            // These three listeners are attached only on this path, matching the detach calls in
            // onDestroy's long branch.
            AlinkApplication.attachListener(this, this, "onBackMenuPressedEvent", BackMenuPressedEvent.class);

            AlinkApplication.attachListener(this, this, "onPushFragmentEvent", PushFragmentEvent.class);

            AlinkApplication.attachBroadcastListener(this, "onNetWorkStatusEvent", NetWorkStatusEvent.class);

            // 一开始没有网或监听网络状态变化后有相应调整底部面板。
            if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
                bottomPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the presence of the "status" key matters; the new visibility is read from
     * NetworkStatusMonitor at that moment, not from the event's value.
     */
    public void onNetWorkStatusEvent(NetWorkStatusEvent event) {
        if (event.mNetWorkStatus.containsKey("status")) {
            // 刷新底部面板
            this.updateBottomPanelVisibility();
        }
    }

    /**
     * A data URI takes priority over extras, and only a URI can produce layoutUrl. In both sources
     * "title" is the fallback when "displayName" is absent.
     */
    private void initFromIntent() {
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            this.uuid = data.getQueryParameter("uuid");
            this.displayName = data.getQueryParameter("displayName");
            this.model = data.getQueryParameter("model");
            if (displayName == null) {
                displayName = data.getQueryParameter("title");
            }
            layoutUrl = new RnLayoutResolver().handleRNLayout(data.toString());
        } else {
            this.uuid = getIntent().getStringExtra("uuid");
            this.model = getIntent().getStringExtra("model");
            this.displayName = getIntent().getStringExtra("displayName");
            if (displayName == null) {
                displayName = getIntent().getStringExtra("title");
            }

        }
        // With an empty uuid the page finishes and returns before the holder and the statistics
        // event are set.
        if (TextUtils.isEmpty(uuid)) {
            getToast().toast(AlinkApplication.getInstance(), "UUID is empty, Activity will finish", Toast.LENGTH_LONG);
            finish();
            return;
        }

        DeviceHolder.getInstance().setUuid(uuid);
        DeviceHolder.getInstance().setModel(model);
        DeviceHolder.getInstance().setTitle(displayName);

        // Properties is a Hashtable and rejects null values, so each entry is added only when
        // present.
        Properties properties = new Properties();
        if (model != null) {
            properties.setProperty("model", model);
        }
        if (uuid != null) {
            properties.setProperty("uuid", uuid);
        }
        TBS.Ext.commitEvent("douglas_uv", properties);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The full status is reloaded on every resume, so changes missed while the page was paused
        // are picked up.
        this.requestDeviceStatus();
    }

    /**
     * Sends through a new local dispatcher rather than the field. onSuccess parses a full status
     * only for a request whose context is DeviceStatus.class.
     */
    private void requestDeviceStatus() {
        GetDeviceStatusRequest getStatusRequest = new GetDeviceStatusRequest()
                .setUUID(uuid);
        ALinkDispatcher requestSender = new ALinkDispatcher(this);
        requestSender.request(getStatusRequest);
    }

    /**
     * 处理 Back 按钮事件
     */
    public void onBackMenuPressedEvent(BackMenuPressedEvent event) {
        // Back 事件由 `DougActivity` 统一处理
        // 出栈一个 Fragment
        fragmentStack.popFragmentAtFront();
    }

    /**
     * 根据事件添加或压入 Fragment
     */
    public void onPushFragmentEvent(PushFragmentEvent event) {
        // Add keeps the current fragment beneath the new one. Push goes through the stack's push
        // path, the same one onCreate uses for the home fragment.
        if (event.isAdd()) {
            fragmentStack.addFragment(R.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        } else {
            fragmentStack.pushFragment(R.id.framelayout_doug_container, event.fragmentName, event.args, event.tag);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys stay handled on both down and up, so the system volume is not changed as
        // well.
        boolean handled = true;

        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode
                || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // Key repeats also arrive as ACTION_DOWN, so holding a key keeps stepping the volume.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 音量变动为每次 10
                this.adjustVolume(KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }


    @Override
    protected void onDestroy() {
        // The redirect path and an empty uuid set up none of the listeners or watchers, so only
        // the base class is torn down there.
        if (!TextUtils.isEmpty(layoutUrl) || TextUtils.isEmpty(uuid)) {
            super.onDestroy();
        } else {
            // Listeners are detached before the base teardown, and the watcher is stopped after
            // it.
            AlinkApplication.detachListener(this, this);

            AlinkApplication.detachBroadcastListener(this);

            super.onDestroy();
            deviceBusiness.stopWatching(0);
            deviceBusiness = null;

            if (offlineDialog != null) {
                offlineDialog.dismiss();
                offlineDialog = null;
            }
            // Dismissed but left in the field.
            if (noticeDialog != null) {
                noticeDialog.dismiss();
            }

            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                rotationAnimator = null;
            }

            (new HideVolumePopupTask()).run();
        }

    }

    @Override
    public boolean filter(String path) {
        return TextUtils.equals("deviceStatusChange", path);
    }

    @Override
    public void onCommand(String data) {
        try {
            // The params are re-serialized to JSON and then bound to DeviceStatus. Any parse or
            // handling exception is printed and the push is dropped.
            ALinkRequest request = ALinkRequest.parse(data);
            DeviceStatus deviceStatus = JSON.parseObject(JSON.toJSONString(request.getParams()), DeviceStatus.class);
            this.handleDeviceStatus(deviceStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an item, a status is applied only when it carries a love notification or an online
     * state; a status holding neither, for example only a volume, is ignored. With an item, the
     * play-mode lookup runs first, and its reply in onSuccess fills loved and playMode before the
     * status is applied.
     */
    private void handleDeviceStatus(DeviceStatus status) {

        if (status.getItem() == null) {
            if (status.getLoveNotify() != null) {
                // 收藏
                applyDeviceStatus(status);
            }
            if (status.getOnlineState() != null) {
                applyDeviceStatus(status);
            }
        } else {
            GetPlayModeRequest request = new GetPlayModeRequest()
                    .setItem(status.getItem());
            // The status itself is the context, which routes the reply into onSuccess's instanceof
            // DeviceStatus branch.
            request.setContext(status);
            requestSender.request(request);
        }
    }

    private void applyDeviceStatus(DeviceStatus status) {
        // The holder is updated first, so the views and the event's listeners read the new state.
        DeviceHolder.getInstance().updateDeviceStatus(status);
        this.refreshPlayViews(status);
        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(status));
    }

    private void refreshPlayViews(DeviceStatus status) {
        if (status.getPlayStatus() != null) {

            // Play value 0 means playing, so the button shows the pause icon; any other value
            // shows the continue icon.
            if (Integer.valueOf(status.getPlayStatus().getValue()) == 0) {
                pauseText.setText(R.string.icon_play_pause);
            } else {
                pauseText.setText(R.string.icon_play_continue);
            }

            // 如果播放状态改变，重设旋转动画
            if (Integer.valueOf(status.getPlayStatus().getValue()) == 0
                    && rotationAnimator == null) {
                // 开始旋转
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(albumImage, "rotation", 0f, 360f);
                // One turn takes 8000 ms at constant speed, and a repeat count of
                // Integer.MAX_VALUE makes it effectively endless.
                rotationAnimator.setDuration(8000);
                rotationAnimator.setInterpolator(new LinearInterpolator());
                rotationAnimator.setRepeatCount(Integer.MAX_VALUE);
                this.rotationAnimator = rotationAnimator;
                rotationAnimator.start();
            } else if (Integer.valueOf(status.getPlayStatus().getValue()) != 0
                    && rotationAnimator != null) {
                // 停止
                albumImage.setRotation(0);
                rotationAnimator.cancel();
                rotationAnimator = null;
            }
        }


        if (status.getSoundVolume() != null) {
            // Takes effect only while the volume popup exists, because updateVolumePoints checks
            // for it.
            this.updateVolumePoints(Integer.valueOf(status.getSoundVolume().getValue()));
        }

        if (status.getItem() != null) {
            RunningItem item = status.getItem();
            new ImageLoader2().loadSmallImage(albumImage, item.getLogo());
            // Provider "A", name "B" and no artist give "A - B"; with artist "C" it becomes "A - B
            // - C".
            StringBuilder sb = new StringBuilder();
            sb.append(item.getProvider())
                    .append(" - ")
                    .append(item.getName());
            if (!TextUtils.isEmpty(item.getArtist())) {
                sb.append(" - ").append(item.getArtist());
            }
            playInfoText.setText(sb.toString());

            if (item.loved) {
                loveText.setText(R.string.icon_play_loved);
            } else {
                loveText.setText(R.string.icon_play_love);
            }

            // Only playMode 1 shows the sequence icon; 4 and every other value show the loop icon.
            if (1 != item.playMode) {
                playModelText.setText(R.string.icon_douglas_play_model_loop);
            } else {
                playModelText.setText(R.string.icon_douglas_play_model_sequence);
            }

            // When the playing channel differs from the item's own channel, previous and next are
            // disabled; in that state the pause button switches channel instead, see onClick.
            if (item.theChannelId != item.channelId) {
                // for channel switch
                nextText.setEnabled(false);
                previousText.setEnabled(false);
            } else {
                // On the music broadcast channel only next is enabled.
                if (DeviceHolder.getInstance().getMusicBroadcastChannel() != null
                        && item.channelId == DeviceHolder.getInstance().getMusicBroadcastChannel().getId()) {
                    // for radio
                    nextText.setEnabled(true);
                    previousText.setEnabled(false);
                } else {
                    nextText.setEnabled(true);
                    previousText.setEnabled(true);
                }
            }

            // A love notification for this very item forces the loved state on, whatever the
            // play-mode reply said.
            if (status.getLoveNotify() != null && item.getId() == status.getLoveAudioItemId()) {
                item.loved = true;
                loveText.setText(R.string.icon_play_loved);
            }

        }

        if (status.getOnlineState() != null && status.getOnlineState().getValue() != null) {
            // "off" raises the dialog once; any other non-null value removes it. A null online
            // state leaves the dialog as it is.
            if (TextUtils.equals("off", status.getOnlineState().getValue()) && offlineDialog == null) {
                Dialog dialog = SoundBoxFullScreenDialog.buildNonNetworkDialog(this, new FinishOnBackListener());
                dialog.show();
                offlineDialog = dialog;
            } else if (!TextUtils.equals("off", status.getOnlineState().getValue()) && offlineDialog != null) {
                offlineDialog.dismiss();
                offlineDialog = null;
            }
        }

        // The alarm notice needs no offline dialog, channel 9 and play value 0. Once any of these
        // stops holding, an open notice is dismissed.
        if (offlineDialog == null && 9L == status.getChannelID() && status.getPlayStatusValue() == 0
                && noticeDialog == null) {
            // The local name hides the field until the assignment below, so the condition above
            // still reads the field.
            ButtonDialog noticeDialog = new ButtonDialog(this);
            noticeDialog.setMessage("闹钟歌曲");
            noticeDialog.setButton(DialogInterface.BUTTON_POSITIVE, "关闭", new PauseClickListener(this));
            noticeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "播放音乐电台", new SwitchChannelClickListener(this));
            noticeDialog.setOnDismissListener(new DougDialogDismissListener(this));
            noticeDialog.show();
            this.noticeDialog = noticeDialog;
        } else if (noticeDialog != null
                && !(offlineDialog == null && 9L == status.getChannelID() && status.getPlayStatusValue() == 0)) {
            noticeDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.icontextview_soundbox_play_previous) {
            // 上一曲
            PlayControlRequest request = PlayControlRequest.buildPreRequest();
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            requestSender.request(request);
        } else if (id == R.id.icontextview_soundbox_play_next) {
            // 下一曲
            PlayControlRequest request = PlayControlRequest.buildNextRequest();
            request.setUuid(DeviceHolder.getInstance().getUuid());
            request.buildParams();
            requestSender.request(request);
        } else if (id == R.id.icontextview_soundbox_play_pause) {
            // 暂停、继续
            ALinkRequest request;
            RunningItem item = DeviceHolder.getInstance().getItem();
            // While another channel is playing, the button switches back to the item's own channel
            // and keeps the item id, instead of pausing.
            if (item != null
                    && item.theChannelId != item.channelId) {
                // 跳转到用户收听的频道
                SwitchChannelRequest req = new SwitchChannelRequest()
                        .setChannelId(item.theChannelId)
                        .setItemId(item.getId())
                        .setUuid(this.uuid);
                req.buildParams();
                request = req;
            } else {
                // The icon is flipped before the reply arrives; refreshPlayViews sets it again
                // from the next status.
                if (DeviceHolder.getInstance().getPlayStatus() == 0) {
                    // 音乐为播放状态，点击后会将音乐设为暂停状态
                    PlayControlRequest req = PlayControlRequest.buildPauseRequest();
                    req.setUuid(this.uuid);
                    req.buildParams();
                    request = req;

                    pauseText.setText(R.string.icon_play_continue);
                } else {
                    PlayControlRequest req = PlayControlRequest.buildPlayRequest();
                    req.setUuid(this.uuid);
                    req.buildParams();
                    request = req;

                    pauseText.setText(R.string.icon_play_pause);
                }
            }
            requestSender.request(request);
        } else if (id == R.id.icontextview_douglas_play_model) {
            // 点击切换播放模式
            this.togglePlayMode();
        } else if (id == R.id.icontextview_douglas_love) {
            this.toggleLove();
        } else if (id == R.id.marqueuetextview_douglas_play_info
                || id == R.id.imageview_soundbox_play_album) {
            // Album art and play info both open the full play page, with a slide-up transition.
            Intent intent = new Intent(this, PlayActivity.class);
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_up_in, R.anim.container_hold);

        }
    }

    /**
     * 根据 `containerView` 距离屏幕底部的距离及网络状态调整 `bottomPanel` 的显示
     */
    private void updateBottomPanelVisibility() {
        // The panel is visible only when the container's bottom is lower than 200 dp above the
        // screen bottom and the network is up. For example, on a 1920 px screen at density 3 the
        // limit is 1920 - 600 = 1320 px.
        if (containerView.getBottom() > DisplayUtils.getScreenHeight(DougActivity.this) - DisplayUtils.convertDp2Px(this, 200f)
                && NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The popup is shown or kept alive first, then a target volume is sent. The target is clamped
     * to 0 to 100, so 95 + 10 sends 100 and 5 - 10 sends 0.
     */
    private void adjustVolume(int increment) {
        // 先显示音量控制器
        showVolumePopup();
        // 发送音量变动请求
        int newVolume = DeviceHolder.getInstance().getVolume() + increment;
        if (newVolume < 0) {
            newVolume = 0;
        } else if (newVolume > 100) {
            newVolume = 100;
        }
        SetVolumeRequest request = new SetVolumeRequest();
        request.setVolume(newVolume);
        request.setUuid(this.uuid);
        request.buildParams();
        requestSender.request(request);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment stack's state is written after the base class's state, into the same bundle
        // that onRestoreInstanceState hands back.
        fragmentStack.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fragmentStack.onRestoreInstance(savedInstanceState);
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Each branch is chosen by the request's context, which is a class object, a status or the
        // request itself.
        Object context = request.getContext();
        if (DeviceStatus.class == context) {
            try {
                DeviceStatus deviceStatus = JSON.parseObject(JSON.toJSONString(response.getResult().data), DeviceStatus.class);
                this.handleDeviceStatus(deviceStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (request.getContext() instanceof LoveAudioRequest) {
            updateLoveState(true);
        } else if (request.getContext() instanceof UnsubscribeProgramRequest
                || request.getContext() instanceof DeleteFromQueueRequest) {
            updateLoveState(false);
        } else if (request.getContext() instanceof DeviceStatus) {
            DeviceStatus deviceStatus = (DeviceStatus) request.getContext();
            // The reply data is read as a JSONObject holding "loved" and "playMode"; fastjson's
            // getIntValue yields 0 for a missing key.
            JSONObject item = (JSONObject) response.getResult().data;
            deviceStatus.getItem().loved = item.getBoolean("loved");
            deviceStatus.getItem().playMode = item.getIntValue("playMode");
            applyDeviceStatus(deviceStatus);
        } else if (request.getContext() instanceof SetPlayModeRequest
                && DeviceHolder.getInstance().getItem() != null) {

            RunningItem item = DeviceHolder.getInstance().getItem();

            // The cached mode is flipped locally between 4 and 1 instead of being read from the
            // reply, with the icon set to match.
            if (4 == item.playMode) {
                item.playMode = 1;
                playModelText.setText(R.string.icon_douglas_play_model_sequence);
            } else {
                item.playMode = 4;
                playModelText.setText(R.string.icon_douglas_play_model_loop);
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Every failure is shown as a long toast carrying the reply's description.
        getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * 根据当前音量更新匹配的音量控制点
     */
    private void updateVolumePoints(int volume) {
        if (volumePopup != null) {
            // 根据音量来确定高亮音量点的个数
            final int volumeUnit = 10;
            int pointCount = volume / volumeUnit;
            for (int i = 0; i < 10; ++i) {
                this.volumePoints[i].setSelected(pointCount > i);
            }
        }
    }

    /**
     * The popup is built and shown centered at 180 x 90 dp only when none exists. Every call
     * pushes the auto-hide back to 5 s from now by removing the pending task and posting it again
     * on albumImage's handler.
     */
    private void showVolumePopup() {
        if (this.volumePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.soundbox_popupwindow_volume, null);
            // 初始化音量点
            for (int i = 0; i < 10; i++) {
                this.volumePoints[i] = contentView.findViewById(getResources().getIdentifier("view_soundbox_volume_point_" + i, "id", getApplication().getPackageName()));
            }
            this.volumePopup = new PopupWindow(contentView, (int) DisplayUtils.convertDp2Px(this, 180f),
                    (int) DisplayUtils.convertDp2Px(this, 90f));
            this.updateVolumePoints(DeviceHolder.getInstance().getVolume());
            this.volumePopup.setOnDismissListener(new DismissListener());
            this.volumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        if (this.hideVolumeTask == null) {
            this.hideVolumeTask = new HideVolumePopupTask();
        } else {
            this.albumImage.getHandler().removeCallbacks(this.hideVolumeTask);
        }

        this.albumImage.postDelayed(this.hideVolumeTask, 5000);
    }

    /**
     * One toast helper is shared by all instances and created lazily on first use.
     */
    // what the alarm notice's buttons and dismiss listener use
    public static String getUuid(DougActivity activity) {
        return activity.uuid;
    }

    /**
     * Returns the activity-wide dispatcher, not the local one that requestDeviceStatus creates.
     */
    public static ALinkDispatcher getRequestClient(DougActivity activity) {
        return activity.requestSender;
    }

    /**
     * Replaces the tracked notice dialog; refreshPlayViews shows a new one only while this field
     * is null.
     */
    public static void setDialog(DougActivity activity, Dialog dialog) {
        activity.noticeDialog = dialog;
    }

    public static ToastHelper getToast() {
        if (toast == null) {
            toast = new ToastHelper();
        }
        return toast;
    }

    /**
     * Nothing happens without a current item. A loved item of type 2 is unsubscribed by collection
     * id, and any other loved item is deleted from a queue. An item that is not loved is added.
     * Each request uses itself as context, so onSuccess calls updateLoveState(true) or
     * updateLoveState(false).
     */
    private void toggleLove() {
        if (DeviceHolder.getInstance().getItem() == null) {
            return;
        }

        RunningItem item = DeviceHolder.getInstance().getItem();
        if (item.loved) {
            if (2 == item.getItemType()) {
                // 取消订阅
                UnsubscribeProgramRequest request = new UnsubscribeProgramRequest().setProgramId(item.getCollectionId());
                request.setContext(request);
                request.sendFromBottomBar = true;
                requestSender.request(request);
            } else {
                // 执行移除操作
                long channelId = item.getChannelId();
                // The item's own channel is kept when it is already the favorite or broadcast
                // channel. Otherwise type 1 uses the favorite channel and type 3 the broadcast
                // channel. For example, item channel 7, type 1 and favorite id 3 delete from
                // channel 3; other types keep channel 7.
                if (DeviceHolder.getInstance().getFavoriteChannel().getId() == channelId
                        || DeviceHolder.getInstance().getBroadcastChannel().getId() == channelId) {
                    // Does Nothing
                } else if (1 == item.getItemType()) {
                    channelId = DeviceHolder.getInstance().getFavoriteChannel().getId();
                } else if (3 == item.getItemType()) {
                    channelId = DeviceHolder.getInstance().getBroadcastChannel().getId();
                }
                DeleteFromQueueRequest request = new DeleteFromQueueRequest()
                        .setChannelId(channelId)
                        .setItemId(item.getId());
                request.setContext(request);
                request.sendFromBottomBar = true;
                requestSender.request(request);
            }
        } else {
            // 添加至收藏夹
            LoveAudioRequest request = new LoveAudioRequest()
                    .setItem(item);
            request.sendFromBottomBar = true;
            request.setContext(request);
            requestSender.request(request);
        }
    }

    /**
     * Sets the icon and the cached item from an event, without posting a LovedChangedEvent the way
     * updateLoveState does.
     */
    public void onAEventLoveCurrentItem(LoveCurrentItemEvent event) {
        boolean isLove = event.loved;

        if (isLove) {
            loveText.setText(R.string.icon_play_loved);
        } else {
            loveText.setText(R.string.icon_play_love);
        }
        if (DeviceHolder.getInstance().getItem() != null) {
            DeviceHolder.getInstance().getItem().loved = isLove;
        }
    }

    private void updateLoveState(boolean isLove) {
        if (isLove) {
            loveText.setText(R.string.icon_play_loved);
        } else {
            loveText.setText(R.string.icon_play_love);
        }
        if (DeviceHolder.getInstance().getItem() != null) {
            DeviceHolder.getInstance().getItem().loved = isLove;
            // The event id is the collection id for type 2 items and the item id otherwise,
            // matching the id that toggleLove uses to unsubscribe.
            LovedChangedEvent event = LovedChangedEvent.build(2 != DeviceHolder.getInstance().getItem().getItemType() ?
                    DeviceHolder.getInstance().getItemId() : DeviceHolder.getInstance().getItemCollectionId(), isLove);
            AlinkApplication.postEvent(this, event);
        }
    }

    private void togglePlayMode() {
        if (DeviceHolder.getInstance().getItem() != null) {
            RunningItem item = DeviceHolder.getInstance().getItem();

            // 4 becomes 1, and any other mode becomes 4. The icon and the cached mode change only
            // when onSuccess receives the reply.
            int playMode = (item.playMode == 4 ? 1 : 4);
            SetPlayModeRequest request = new SetPlayModeRequest()
                    .setChannelId(item.theChannelId)
                    .setItemId(item.getId())
                    .setPlayMode(playMode);
            requestSender.request(request);
        }
    }

    class BottomPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            DougActivity.this.updateBottomPanelVisibility();
        }
    }

    class FinishOnBackListener implements SoundBoxFullScreenDialog.OnBackPressedListener {

        @Override
        public void onBackPressed(DialogInterface dlg) {
            // Back 事件时直接退出
            DougActivity.this.finish();
        }
    }

    /**
     * Does nothing when the popup is gone or already hidden; a dismissal fires DismissListener.
     */
    class HideVolumePopupTask implements Runnable {
        @Override
        public void run() {
            if (volumePopup != null
                    && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }

    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // With the field cleared, the next showVolumePopup builds a fresh popup. The cleared
            // points are never touched, because updateVolumePoints first checks volumePopup.
            volumePopup = null;
            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }
    }
}
