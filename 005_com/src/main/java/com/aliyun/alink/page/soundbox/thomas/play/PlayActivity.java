/*
 * Shows the track a sound box device is playing and sends play, volume, mode and favourite
 * commands for it. State lives in the shared DeviceState, and device pushes arrive through
 * onCommand. Items other than type 6 first get a detail request. applyDeviceStatus then writes the
 * status back, redraws through updateView and posts a DeviceStatusChangedEvent. Replies from the
 * router are told apart in onSuccess by the object stored as each request's context. The fragment
 * container switches between a song page and a list page kept on the back stack, and a spinning
 * album image appears only on the list page.
 */
package com.aliyun.alink.page.soundbox.thomas.play;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SetPlayModeRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SetVolumeRequest;
import com.aliyun.alink.page.soundbox.thomas.play.requests.GetPlayItemDetailRequest;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "douglas", pageName = "play")
public class PlayActivity extends AActivity
    implements View.OnClickListener, ATopBar.OnTopBarClickedListener, ALinkBusiness.IListener, IWSFNetDownstreamCommandListener {

    @InjectView("imageview_douglas_play_background")
    private ImageView backgroundImage;
    @InjectView("atopbar_douglas_play")
    private ATopBar topBar;
    @InjectView("seekbar_douglas_play_volume")
    private SeekBar volumeSeekBar;
    @InjectView("relativelayout_soundbox_play_album")
    private View albumLayout;
    @InjectView("imageview_soundbox_play_album")
    private ImageView albumImage;
    @InjectView("icontextview_douglas_play_list")
    private TextView listButton;
    @InjectView("icontextview_douglas_play_model")
    private TextView modeButton;
    @InjectView("icontextview_douglas_love")
    private TextView loveButton;
    @InjectView("icontextview_soundbox_play_previous")
    private TextView previousButton;
    @InjectView("icontextview_soundbox_play_next")
    private TextView nextButton;
    @InjectView("icontextview_soundbox_play_pause")
    private TextView pauseButton;
    /**
     * Created only after onCreate finds a running item, so it stays null when the screen finishes
     * early; onDestroy checks for that.
     */
    private DeviceBusiness deviceBusiness;
    private AlinkRequestRouter requestSender;
    /**
     * Device id copied from DeviceState once in onCreate. Pause, play and volume requests use this
     * copy, while previous and next read DeviceState.uuid again.
     */
    private String uuid;
    /**
     * Non-null exactly while the album rotation runs. The start checks test for null so that a
     * second animator is never created.
     */
    private Animator rotateAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The @InjectView fields are used right after
        // that call and are not assigned in this class, so they are filled from this layout during
        // it.
        this.setContentView(ResourceIds.Layout.activity_soundbox_douglas_play);

        super.onCreate(savedInstanceState);

        uuid = DeviceState.uuid;

        // With nothing playing there is nothing to show, so the screen closes before any listener,
        // watcher or request is set up.
        RunningItem runningItem = DeviceState.deviceStatus.getItem();
        if (runningItem == null) {
            finish();
            return;
        }

        //初始化topbar
        topBar.setTitle(runningItem.getName());
        topBar.setAppearance(2);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, null,
                       BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.soundbox_douglas_back_to_below));
        topBar.setOnTopBarClickedListener(this);

        //初始化业务对象
        deviceBusiness = new DeviceBusiness();
        // This activity takes downstream commands, filtered by filter and handled in onCommand,
        // for the watched uuid; watching is stopped again in onDestroy.
        deviceBusiness.setDownstreamListener(this, true);
        deviceBusiness.watch(uuid);
        //刷新状态
        deviceBusiness.startWatching(1);

        //设置按钮行为
        albumLayout.setOnClickListener(this);
        ColorStateList colorStateList = this.getResources().getColorStateList(
            ResourceIds.Color2.color_soundbox_pressed_text_button_play);
        listButton.setOnClickListener(this);
        listButton.setTextColor(colorStateList);
        modeButton.setOnClickListener(this);
        modeButton.setTextColor(colorStateList);
        loveButton.setOnClickListener(this);
        loveButton.setTextColor(colorStateList);
        nextButton.setOnClickListener(this);
        nextButton.setTextColor(colorStateList);
        pauseButton.setOnClickListener(this);
        pauseButton.setTextColor(colorStateList);
        previousButton.setOnClickListener(this);
        previousButton.setTextColor(colorStateList);

        // The activity, an ALinkBusiness.IListener, is handed to the router; its onSuccess and
        // onFailed tell the requests apart by their context.
        requestSender = new AlinkRequestRouter(this);

        // First draw from DeviceState alone; a null status skips the love notification check in
        // updateView.
        updateView(null);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarChangedListener());

        // The song fragment is added here without a back stack entry, so it stays as the bottom
        // page.
        switchPage(Page.Song);
    }

    /**
     * Opens the list page or makes sure the song page exists, then sets the title, list button,
     * album layout and album spin to match. List replaces the container content and records a back
     * stack entry named after the page, so popBackStack returns to the song fragment. Song adds
     * its fragment only when none is found under its tag, so repeated calls do not stack
     * duplicates. Words falls into default, commits an empty transaction and gets the song page
     * UI.
     */
    void switchPage(Page page) {

        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        switch (page) {
            case List:
                Fragment fragment = Fragment.instantiate(this, PlayListFragment.class.getName());
                transaction.setCustomAnimations(
                    ResourceIds.Animator2.fragment_slide_right_enter,
                    ResourceIds.Animator2.fragment_slide_right_exit,
                    ResourceIds.Animator2.fragment_slide_left_enter,
                    ResourceIds.Animator2.fragment_slide_left_exit);
                transaction.replace(ResourceIds.ViewIds.framelayout_doug_container, fragment, page.toString());
                transaction.addToBackStack(page.toString());
                break;
            case Song:
                if (this.getFragmentManager().findFragmentByTag(page.toString()) == null) {
                    fragment = Fragment.instantiate(this, SongFragment.class.getName());
                    transaction.add(ResourceIds.ViewIds.framelayout_doug_container, fragment, page.toString());
                }
                break;
            default:
                break;
        }

        transaction.commit();

        if (Page.List == page) {
            listButton.setVisibility(View.GONE);
            albumLayout.setVisibility(View.VISIBLE);
            topBar.setTitle(ResourceIds.StringIds.title_soundbox_douglas_play_list);

            //专辑图标
            if (null != DeviceState.deviceStatus.getPlayStatus()) {
                // A play status value of 0 means playing. The album spins while playing; otherwise
                // its rotation is reset to 0 and the animator is stopped and cleared.
                int current = DeviceState.deviceStatus.getPlayStatusValue();
                if (current == 0 && rotateAnimator == null) {
                    // One turn every 8 seconds at constant speed, repeated Integer.MAX_VALUE
                    // times, so it runs until cancelled.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(albumImage, "rotation", 0f, 360f);
                    animator.setDuration(8 * 1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(Integer.MAX_VALUE);
                    rotateAnimator = animator;
                    rotateAnimator.start();
                } else if (current != 0 && rotateAnimator != null) {
                    albumImage.setRotation(0);
                    rotateAnimator.cancel();
                    rotateAnimator = null;
                }
            }
        } else {
            albumLayout.setVisibility(View.GONE);
            listButton.setVisibility(View.VISIBLE);
            if (DeviceState.deviceStatus.getItem() != null) {
                topBar.setTitle(DeviceState.deviceStatus.getItem().getName());
            }
            if (rotateAnimator != null) {
                albumImage.setRotation(0);
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
        }
    }

    /**
     * Returns from the list page by popping the entry that switchPage(List) added, then restores
     * the song page buttons and title.
     */
    void popToSongPage() {
        this.getFragmentManager().popBackStack();
        albumLayout.setVisibility(View.GONE);
        listButton.setVisibility(View.VISIBLE);
        if (DeviceState.deviceStatus.getItem() != null) {
            topBar.setTitle(DeviceState.deviceStatus.getItem().getName());
        }
    }

    /**
     * Redraws from DeviceState.deviceStatus, which applyDeviceStatus updates before calling this;
     * the argument is used only for the love notification and may be null. Without a current item,
     * only the volume and the pause button are refreshed.
     */
    private void updateView(DeviceStatus deviceStatus) {
        //刷新音量
        volumeSeekBar.setProgress(DeviceState.getVolume());

        if (DeviceState.deviceStatus.getItem() != null) {
            //刷新背景和专辑图标
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            CoverImageLoader coverImageLoader = new CoverImageLoader();
            coverImageLoader.loadBigImage(backgroundImage, runningItem.getLogo());
            coverImageLoader.loadSmallImage(albumImage, runningItem.getLogo());

            //标题
            if (listButton.getVisibility() == View.VISIBLE) {
                topBar.setTitle(runningItem.getName());
            }

            //爱心按钮
            if (runningItem.isLoved()) {
                loveButton.setText(ResourceIds.StringIds.icon_play_loved);
            } else {
                loveButton.setText(ResourceIds.StringIds.icon_play_love);
            }

            //列表/单曲按钮
            if (1 != runningItem.playMode) {
                modeButton.setText(ResourceIds.StringIds.icon_douglas_play_model_loop);
            } else {
                modeButton.setText(ResourceIds.StringIds.icon_douglas_play_model_sequence);
            }

            //频道类型为34或5时,失能上一个功能
            if (34 == DeviceState.deviceStatus.getChannelType() || 5 == DeviceState.deviceStatus.getChannelType()) {
                nextButton.setEnabled(true);
                previousButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
                previousButton.setEnabled(true);
            }

            //专辑图标
            if (albumLayout.getVisibility() == View.VISIBLE) {
                if (DeviceState.deviceStatus.getPlayStatusValue() == 0 && rotateAnimator == null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(albumImage, "rotation", 0f, 360f);
                    animator.setDuration(8 * 1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(Integer.MAX_VALUE);
                    rotateAnimator = animator;
                    rotateAnimator.start();
                } else if (DeviceState.deviceStatus.getPlayStatusValue() != 0 && rotateAnimator != null) {
                    albumImage.setRotation(0);
                    rotateAnimator.cancel();
                    rotateAnimator = null;
                }
            }

            //是否允许打开列表
            if (34 == DeviceState.deviceStatus.getChannelType() || 5 == DeviceState.deviceStatus.getChannelType()) {
                listButton.setEnabled(false);
            } else {
                listButton.setEnabled(true);
            }

            //刷新收藏状态
            if (deviceStatus != null && deviceStatus.getLoveNotify() != null && runningItem.getId() == deviceStatus.getLoveAudioItemId()) {
                runningItem.setLoved(true);
                loveButton.setText(ResourceIds.StringIds.icon_play_loved);
            }
            //条目类型为6时禁止收藏
            if (6 == runningItem.getItemType()) {
                loveButton.setEnabled(false);
                if (TextUtils.isEmpty(runningItem.getLogo())) {
                    CoverImageLoader loader = new CoverImageLoader();
                    loader.loadSmallImage(albumImage, DeviceState.homeData.recordLogo);
                }
            } else {
                loveButton.setEnabled(true);
            }

        }

        //暂停/继续按钮
        if (DeviceState.deviceStatus.getPlayStatus() != null) {
            if (DeviceState.deviceStatus.getPlayStatusValue() == 0) { //正在播放
                pauseButton.setText(ResourceIds.StringIds.icon_play_pause);
            } else {
                pauseButton.setText(ResourceIds.StringIds.icon_play_continue);
            }
        } else {
            loveButton.setEnabled(true);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String data) {
        boolean ok = false;

        // Only the Back menu is handled. overridePendingTransition follows finish so the
        // slide-down animation replaces the default close animation.
        if (ATopBar.Type.Back == type) {
            this.finish();
            this.overridePendingTransition(ResourceIds.Anim.container_hold, ResourceIds.Anim.slide_down_out);
            ok = true;
        }

        return ok;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so Back closes the screen even on the list
        // page; the album tap is what returns to the song page.
        this.finish();
        this.overridePendingTransition(ResourceIds.Anim.container_hold, ResourceIds.Anim.slide_down_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onCreate finished early for lack of a running item.
        if (deviceBusiness != null) {
            deviceBusiness.stopWatching(0);
            deviceBusiness = null;
        }

        // The animator repeats Integer.MAX_VALUE times, so it is cancelled here rather than left
        // to drive the view after the screen closes.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Previous and next read DeviceState.uuid at click time; the pause branch uses the uuid
        // cached in onCreate.
        if (id == ResourceIds.ViewIds.icontextview_soundbox_play_previous) {
            PlayControlRequest playControlRequest = PlayControlRequest.buildPreRequest();
            playControlRequest.setUuid(DeviceState.uuid);
            playControlRequest.buildParams();
            requestSender.request(playControlRequest);
        } else if (id == ResourceIds.ViewIds.icontextview_soundbox_play_next) {
            PlayControlRequest playControlRequest = PlayControlRequest.buildNextRequest();
            playControlRequest.setUuid(DeviceState.uuid);
            playControlRequest.buildParams();
            requestSender.request(playControlRequest);
            //播放/暂停按钮事件
        } else if (id == ResourceIds.ViewIds.icontextview_soundbox_play_pause) {
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            PlayControlRequest controlRequest;
            // The label flips at once, before any reply; a later status push redraws it from
            // DeviceState in updateView.
            if (DeviceState.deviceStatus.getPlayStatusValue() == 0) { //正在播放
                controlRequest = PlayControlRequest.buildPauseRequest();
                controlRequest.setUuid(uuid);
                controlRequest.buildParams();
                pauseButton.setText(ResourceIds.StringIds.icon_play_continue);
            } else {
                controlRequest = PlayControlRequest.buildPlayRequest();
                controlRequest.setUuid(uuid);
                controlRequest.buildParams();
                pauseButton.setText(ResourceIds.StringIds.icon_play_pause);
            }
            requestSender.request(controlRequest);
            //列表/单曲按钮事件
        } else if (id == ResourceIds.ViewIds.icontextview_douglas_play_model) {
            toggleMode();
            //爱心按钮
        } else if (id == ResourceIds.ViewIds.icontextview_douglas_love) {
            toggleLove();
            //打开列表按钮
        } else if (id == ResourceIds.ViewIds.icontextview_douglas_play_list) {
            switchPage(Page.List);
            //专辑图标
        } else if (id == ResourceIds.ViewIds.relativelayout_soundbox_play_album) {
            popToSongPage();
        }
    }

    /**
     * Decides how a pushed status reaches the screen. With no item, it is applied only if it
     * carries a love notification, so other item-less pushes are dropped. Type 6 items are applied
     * as pushed. Any other item first gets a detail request whose context is the pushed status,
     * and onSuccess merges the reply into that item before applying it.
     */
    private void handleDeviceStatus(DeviceStatus deviceStatus) {
        //刷新界面
        if (deviceStatus.getItem() == null) {
            if (deviceStatus.getLoveNotify() != null) {
                applyDeviceStatus(deviceStatus);
            }
        } else if (6 == deviceStatus.getItem().getItemType()) {
            applyDeviceStatus(deviceStatus);
        } else {
            RunningItem runningItem = deviceStatus.getItem();
            final GetPlayItemDetailRequest request = new GetPlayItemDetailRequest().setItemId(runningItem.getId())
                .setChannelId(runningItem.getChannelId()).setCollectionId(runningItem.getCollectionId());

            request.setContext(deviceStatus);
            requestSender.request(request);
        }
    }

    //这里更新下DeviceStatus，发个广播，更新界面
    private void applyDeviceStatus(DeviceStatus deviceStatus) {
        // Shared state is written first because updateView reads DeviceState.deviceStatus rather
        // than its argument; the event then informs other listeners.
        DeviceState.updateDeviceStatus(deviceStatus);
        updateView(deviceStatus);
        postDeviceStatusEvent(deviceStatus);
    }

    /**
     * Sends a remove or an add request depending on the item's current loved flag; the flag and
     * the icon change only in onSuccess. Each request is its own context, so onSuccess can tell
     * them apart with instanceof. Does nothing when no item is playing.
     */
    private void toggleLove() {
        if (null != DeviceState.deviceStatus.getItem()) {
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            if (runningItem.isLoved()) {
                RemoveItemFromFavRequest removeItemFromFavRequest = new RemoveItemFromFavRequest().setItemId(runningItem.getId());
                removeItemFromFavRequest.setContext(removeItemFromFavRequest);
                requestSender.request(removeItemFromFavRequest);
            } else {
                AddItemToFavRequest addItemToFavRequest = new AddItemToFavRequest().setItemId(runningItem.getId());
                addItemToFavRequest.setContext(addItemToFavRequest);
                requestSender.request(addItemToFavRequest);
            }
        }
    }

    /**
     * Called after a favourite request succeeds; the icon changes even when no current item is
     * present to take the flag.
     */
    private void setLoveState(boolean loved) {
        if (loved) {
            loveButton.setText(ResourceIds.StringIds.icon_play_loved);
        } else {
            loveButton.setText(ResourceIds.StringIds.icon_play_love);
        }
        if (DeviceState.deviceStatus.getItem() != null) {
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            runningItem.setLoved(loved);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // Volume keys are consumed for both presses and releases, so the phone's own volume does
        // not change. Only presses send a step of 10: for example, volume 95 with volume up asks
        // for 105, which setVolume clamps to 100.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                adjustVolume(KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10);
            }
            flag = true;
        }

        else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * Steps from the volume stored in DeviceState, not from the seek bar position.
     */
    private void adjustVolume(int delta) {
        setVolume(DeviceState.getVolume() + delta);
    }

    /**
     * Clamps to 0..100 (for example, -5 becomes 0) and sends the request; neither DeviceState nor
     * the seek bar is changed here.
     */
    private void setVolume(int volume) {
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }

        SetVolumeRequest request = new SetVolumeRequest();
        request.setVolume(volume);
        request.setUuid(uuid);
        request.buildParams();
        requestSender.request(request);
    }

    @Override
    public boolean filter(String object) {
        // Only commands named deviceStatusChange reach onCommand.
        return TextUtils.equals("deviceStatusChange", object);
    }

    @Override
    public void onCommand(String param) {
        try {
            // The params are turned back into a JSON string and read as a DeviceStatus; any parse
            // or handling failure is printed and the push is dropped.
            ALinkRequest aRequest = ALinkRequest.parse(param);
            String s = JSON.toJSONString(aRequest.getParams());
            DeviceStatus deviceStatus = JSON.parseObject(s, DeviceStatus.class);
            handleDeviceStatus(deviceStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postDeviceStatusEvent(DeviceStatus deviceStatus) {
        DeviceStatusChangedEvent event = new DeviceStatusChangedEvent(deviceStatus);
        AlinkApplication.postEvent(PlayActivity.this, event);
    }

    @Override
    public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
        try {
            // The request's context decides what a reply means: a favourite request sets the love
            // state, a DeviceStatus context marks a detail reply, and a SetPlayModeRequest marks a
            // mode change.
            if (aRequest.getContext() instanceof AddItemToFavRequest) {
                setLoveState(true);
            } else if (aRequest.getContext() instanceof RemoveItemFromFavRequest) {
                setLoveState(false);
            } else if (aRequest.getContext() instanceof DeviceStatus) {
                DeviceStatus deviceStatus = (DeviceStatus)aRequest.getContext();
                // The reply data is read as a RunningItem and passed to updateItem on the pushed
                // item, and the merged status is then applied.
                RunningItem runningItem = JSON.parseObject(JSONObject.toJSONString(aResponse.getResult().data), RunningItem.class);
                deviceStatus.getItem().updateItem(runningItem);
                applyDeviceStatus(deviceStatus);
                //下面是修改列表顺序/单曲循环的
            } else if (aRequest.getContext() instanceof SetPlayModeRequest) {
                if (DeviceState.deviceStatus.getItem() != null) {
                    RunningItem runningItem = DeviceState.deviceStatus.getItem();
                    // The mode toggleMode sent is kept only after the device accepts it (a status
                    // push may have brought it already); 1 shows the sequence icon, 4 the loop icon.
                    runningItem.playMode = ((SetPlayModeRequest) aRequest.getContext()).getMode();
                    if (1 == runningItem.playMode) {
                        modeButton.setText(ResourceIds.StringIds.icon_douglas_play_model_sequence);
                    } else {
                        modeButton.setText(ResourceIds.StringIds.icon_douglas_play_model_loop);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
        // Shows the server's description for any failed request. A failed detail lookup therefore
        // leaves its pushed status unapplied.
        Toast.makeText(this, aResponse.getResult().description, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * A mode of 4 asks for sequence mode and any other value asks for single loop. The request is
     * its own context so onSuccess can store its mode, and nothing is sent without a current item.
     */
    private void toggleMode() {
        SetPlayModeRequest setPlayModeRequest = null;
        if (DeviceState.deviceStatus.getItem() != null) {
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            //构造请求
            if (4 == runningItem.playMode) {
                setPlayModeRequest = SetPlayModeRequest.buildSequenceModeRequest(DeviceState.uuid);
            } else {
                setPlayModeRequest = SetPlayModeRequest.buildSingleLoopModeRequest(DeviceState.uuid);
            }
            setPlayModeRequest.setContext(setPlayModeRequest);
            requestSender.request(setPlayModeRequest);
        }
    }

    class SeekBarChangedListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromViewTouch) {
            ; // do nothing
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            ; // do nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Volume is sent once when the drag ends, not for each progress step, and only if it
            // differs from DeviceState's volume.
            if (DeviceState.getVolume() != seekBar.getProgress()) {
                setVolume(seekBar.getProgress());
            }
        }
    }

    /**
     * The names double as fragment tags and back stack names in switchPage; Words has no case
     * there.
     */
    enum Page {
        Song,
        Words,
        List
    }
}
