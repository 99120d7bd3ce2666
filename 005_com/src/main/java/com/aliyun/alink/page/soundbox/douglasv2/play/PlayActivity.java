/*
 * Shows the now-playing screen for one device, taking its uuid and status from the intent or from
 * the shared DeviceState, and hosts a song fragment that can be swapped for a play list fragment.
 * Status pushed by the device reaches onCommand and goes through handleDeviceStatus; items of type
 * 6 are applied at once, while others first fetch item details, and onSuccess merges that reply
 * before the status is stored, drawn and posted as an event. Volume keys move the volume in steps
 * of 10 and show a ten-point popup that hides itself five seconds after the last press. Leaving
 * the screen writes the current progress into the stored status and returns it to the caller as
 * JSON.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play;

import android.animation.Animator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.aliyun.alink.page.soundbox.douglasv2.play.requests.GetPlayItemDetailRequest;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SetVolumeRequest;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.AlinkRequestRouter;
import unnamed.DeviceHolder;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.PlayBarClickListener;
import unnamed.PlayProgressController;
import unnamed.PlayerUtTracker;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "douglas", pageName = "play")
public class PlayActivity extends AActivity implements ATopBar.OnTopBarClickedListener,
        ALinkBusiness.IListener, IWSFNetDownstreamCommandListener {

    @InjectView("imageview_douglas_play_background")
    private ImageView backgroundImage;

    @InjectView("atopbar_douglas_play")
    private ATopBar topBar;

    @InjectView("playbar_douglas")
    private PlayBar playBar;

    private Animator runningAnimator;

    private String uuid;

    private DeviceBusiness deviceBusiness;
    private AlinkRequestRouter deviceRequester;
    private Page currentPage = Page.Song;

    private View[] volumePoints = new View[10];
    private PopupWindow volumePopup;
    private HidePopupTask hidePopupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist when the base class
        // starts; the injected fields are used right below.
        this.setContentView(ResourceIds.Layout.activity_soundbox_douglas_play_v2);

        super.onCreate(savedInstanceState);

        String uuidExtra = getIntent().getStringExtra("uuid"); // try get from
                                                               // intent first
        if (!TextUtils.isEmpty(uuidExtra)) {
            // A uuid from the intent overrides the shared one in both holders; without the extra,
            // whatever DeviceState already holds is used.
            DeviceState.uuid = uuidExtra;
            DeviceHolder.getInstance().setUuid(uuidExtra);
        }

        String deviceStatusJson = getIntent().getStringExtra("device_status");
        if (!TextUtils.isEmpty(deviceStatusJson)) {
            // The intent's status replaces the shared status before it is read below, and the same
            // "device_status" key is what saveResult writes back.
            DeviceState.updateDeviceStatus(JSON.parseObject(deviceStatusJson, DeviceStatus.class));
        }

        uuid = DeviceState.uuid;
        RunningItem runningItem = DeviceState.deviceStatus.getItem();
        // DeviceState.deviceStatus must be non-null here. With no uuid or no running item there is
        // nothing to show, so the activity closes, and the return keeps the view setup from
        // running.
        if (TextUtils.isEmpty(uuid) || runningItem == null) {
            this.finish();
            return;
        }

        this.topBar.setTitle(runningItem.getName());
        this.topBar.setAppearance(2);
        this.topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back",
                0, null, BitmapFactory.decodeResource(getResources(),
                        ResourceIds.Drawable2.soundbox_douglas_back_to_below));
        this.topBar.setOnTopBarClickedListener(this);

        findViewById(ResourceIds.ViewIds.view_douglas_v2_play_bar_divider)
                .setBackgroundResource(ResourceIds.Drawable2.soundbox_douglas_divide_line_white);

        // The album starts shown, but showPage(Song) in onPostCreate turns it off again.
        this.playBar.setShowPlayInfo(false);
        this.playBar.setShowAlbum(true);
        this.playBar.setUUID(uuid);
        this.playBar.setTextColor(ResourceIds.Color2.color_soundbox_pressed_text_button_play);
        this.playBar.setDeviceStatus(DeviceState.deviceStatus);
        this.playBar.setOnButtonClickListener(new PlayBarClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        this.deviceBusiness = new DeviceBusiness();
        // Registers this activity for downstream commands, so device pushes arrive through filter
        // and onCommand.
        this.deviceBusiness.setDownstreamListener(this, true);
        this.deviceBusiness.watch(this.uuid);
        this.deviceBusiness.startWatching(1);

        this.deviceRequester = new AlinkRequestRouter(this);

        // The stored status is drawn at once; handleDeviceStatus may then request details and
        // redraw when they arrive. It needs deviceRequester, so it must come after that is
        // created.
        refreshFromStatus(DeviceState.deviceStatus);
        handleDeviceStatus(DeviceState.deviceStatus);

        showPage(Page.Song);
    }

    /**
     * Sets currentPage first, because the title logic below and refreshFromStatus both read it.
     */
    public void showPage(Page page) {
        currentPage = page;

        Fragment currentFrag = null;
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        switch (page) {
            case Song:
                // The song fragment is added only when none with its tag exists, so repeated calls
                // do not stack copies.
                if (getFragmentManager().findFragmentByTag(page.toString()) == null) {
                    currentFrag = Fragment.instantiate(this, SongFragment.class.getName());
                    ft.add(ResourceIds.ViewIds.framelayout_doug_container, currentFrag, page.toString());
                }
                break;

            case List:
                // The list replaces the song fragment and goes on the back stack, which is what
                // returnToSong pops to bring the song back.
                currentFrag = Fragment.instantiate(this, PlayListFragment.class.getName());
                ft.setCustomAnimations(ResourceIds.Animator2.fragment_slide_right_enter,
                        ResourceIds.Animator2.fragment_slide_right_exit,
                        ResourceIds.Animator2.fragment_slide_left_enter,
                        ResourceIds.Animator2.fragment_slide_left_exit);
                ft.replace(ResourceIds.ViewIds.framelayout_doug_container, currentFrag,
                        page.toString());
                ft.addToBackStack(page.toString());
                break;
        }

        // Words has no case, so for it an empty transaction is committed and only the title and
        // album flag change.
        ft.commit();

        if (Page.List == currentPage) {
            topBar.setTitle(ResourceIds.StringIds.title_soundbox_douglas_play_list);
            playBar.setShowAlbum(true);

        } else {
            if (DeviceState.deviceStatus.getItem() != null) {
                this.topBar.setTitle(DeviceState.deviceStatus.getItem().getName());
            }

            playBar.setShowAlbum(false);
        }
    }

    /**
     * Undoes showPage(List): popping the back stack restores the song fragment, and the title goes
     * back to the item name.
     */
    public void returnToSong() {
        currentPage = Page.Song;
        getFragmentManager().popBackStack();
        playBar.setShowAlbum(false);

        if (DeviceState.deviceStatus.getItem() != null) {
            this.topBar.setTitle(DeviceState.deviceStatus.getItem().getName());
        }
    }

    private void refreshFromStatus(DeviceStatus deviceStatus) {
        if (deviceStatus == null) {
            return;
        }

        // The background image and title follow the item; the title is left alone while the list
        // page shows its own title.
        if (deviceStatus.getItem() != null) {
            new ImageLoader2().loadBigImage(this.backgroundImage,
                    deviceStatus.getItem().getLogo());

            if (Page.List != currentPage) {
                this.topBar.setTitle(deviceStatus.getItem().getName());
            }
        }

        if (deviceStatus.getSoundVolume() != null) {
            int volume = Integer.valueOf(deviceStatus.getSoundVolume().getValue());
            // Only redraws the points while the volume popup is open; otherwise updateVolumePoints
            // does nothing.
            updateVolumePoints(volume);
        }

        boolean isList = (Page.List == currentPage);
        // While the list is open, a status whose channel type is 34 or 5 sends the screen back to
        // the song page.
        boolean isFM = (deviceStatus.getChannelType() == 34 || deviceStatus.getChannelType() == 5);
        if (isList && isFM) {
            returnToSong();
        }

        playBar.setDeviceStatus(deviceStatus);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String title) {
        boolean handled = false;

        // Only the Back menu is handled; other types return false so the caller can deal with
        // them.
        if (ATopBar.Type.Back == type) {
            saveResult();
            this.finish();
            this.overridePendingTransition(ResourceIds.Anim.container_hold,
                    ResourceIds.Anim.slide_down_out);
            handled = true;
        }

        return handled;
    }

    /**
     * super is not called, so Back leaves the screen even when the list page is open, rather than
     * popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        saveResult();
        this.finish();
        this.overridePendingTransition(ResourceIds.Anim.container_hold,
                ResourceIds.Anim.slide_down_out);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the case where onCreate finished early and these were never
        // created. Removing the hide task keeps it from running after the screen is gone.
        super.onDestroy();

        if (deviceBusiness != null) {
            this.deviceBusiness.stopWatching(0);
            this.deviceBusiness = null;
        }

        if (hidePopupTask != null) {
            playBar.removeCallbacks(hidePopupTask);
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
        }

        if (runningAnimator != null) {
            this.runningAnimator.cancel();
            this.runningAnimator = null;
        }
    }

    /**
     * Expects a non-null status. One without an item is a partial update: each of love notify,
     * progress and duration that is present is pushed to the play bar and merged into the stored
     * status, and a status with none of them is ignored. Partial updates neither refresh the
     * background nor post an event.
     */
    private void handleDeviceStatus(DeviceStatus status) {
        if (status.getItem() == null) {
            if (status.getLoveNotify() != null) {
                playBar.setDeviceStatus(status);
                DeviceState.updateDeviceStatus(status);
            }

            if (status.getProgressTime() != null) {
                if (playBar != null) {
                    playBar.setDeviceStatus(status);
                    DeviceState.updateDeviceStatus(status);
                }
            }

            if (status.getPlayDuration() != null) {
                if (playBar != null) {
                    playBar.setDeviceStatus(status);
                    DeviceState.updateDeviceStatus(status);
                }
            }
        } else if (6 == status.getItem().getItemType()) {
            applyDeviceStatus(status);
        } else {
            // request the item details; the result is applied in onSuccess
            RunningItem item = status.getItem();
            GetPlayItemDetailRequest requeste = new GetPlayItemDetailRequest()
                    .setItemId(item.getId()).setChannelId(item.getChannelId())
                    .setCollectionId(item.getCollectionId());
            // The status rides along as the request context; onSuccess uses it to know which
            // status the details belong to.
            requeste.setContext(status);
            deviceRequester.request(requeste);
        }
    }

    /**
     * The status is stored before drawing and posting, so the views and any event listener see the
     * same stored state.
     */
    private void applyDeviceStatus(DeviceStatus deviceStatus) {
        DeviceState.updateDeviceStatus(deviceStatus);
        refreshFromStatus(deviceStatus);
        postStatusChanged(deviceStatus);
    }

    /**
     * Progress falls back to 0 when the play bar has no progress helper.
     */
    void saveResult() {
        int progress = 0;
        PlayProgressController progressHelper = playBar.getProgressBarHelper();
        if (progressHelper != null) {
            progress = progressHelper.getProgress();
        }

        DeviceStatus deviceStatus = DeviceState.deviceStatus;
        if (deviceStatus != null && deviceStatus.getProgressTime() != null) {
            // A status without a progress field has no position to store, and is returned as it is.
            deviceStatus.getProgressTime().setValue(String.valueOf(progress));
        }

        Intent data = new Intent();
        // Sent under the same key onCreate reads, so the caller can hand the status back when it
        // opens this screen again.
        data.putExtra("device_status", JSON.toJSONString(DeviceState.deviceStatus));
        this.setResult(RESULT_OK, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Volume keys return true, so the key never reaches the base class and only the device
        // volume changes.
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int action = KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10;
                changeVolume(action);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    private void changeVolume(int action) {
        showVolumePopup();

        // The new value is based on the stored volume, not on the last value sent, and the tracker
        // gets it unclamped: at 95, pressing up sends 100 but reports 105.
        int volume = DeviceState.getVolume() + action;
        setVolume(volume);

        if (action > 0) {
            PlayerUtTracker.hitVolumeUp(volume);
        } else {
            PlayerUtTracker.hitVolumeDown(volume);
        }
    }

    /**
     * Clamps to 0..100, e.g. -5 becomes 0. The popup points update only when a status with the new
     * volume comes back through refreshFromStatus.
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
        deviceRequester.request(request);
    }

    private void showVolumePopup() {
        // A new popup is built only when none is open; DismissListener clears it, so the next
        // press after dismissal builds a fresh one.
        if (volumePopup == null) {
            View rootView = LayoutInflater.from(this).inflate(
                    ResourceIds.Layout.soundbox_popupwindow_volume, null);

            for (int i = 0; i < 10; i++) {
                String resName = "view_soundbox_volume_point_" + i;
                // The ten points are looked up by name, from view_soundbox_volume_point_0 to
                // view_soundbox_volume_point_9.
                int resID = getResources().getIdentifier(resName, "id",
                        getApplication().getPackageName());
                volumePoints[i] = rootView.findViewById(resID);
            }

            this.volumePopup = new PopupWindow(
                    rootView,
                    (int) DisplayUtils.convertDp2Px(this, 180.0F),
                    (int) DisplayUtils.convertDp2Px(this, 90.0F));

            updateVolumePoints(DeviceState.getVolume());

            this.volumePopup.setOnDismissListener(new DismissListener());
            this.volumePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        // Each press removes the pending hide and posts it again, so the popup closes five seconds
        // after the last press; the play bar is only used as the handler.
        if (this.hidePopupTask == null) {
            this.hidePopupTask = new HidePopupTask();
        } else {
            this.playBar.removeCallbacks(this.hidePopupTask);
        }

        this.playBar.postDelayed(this.hidePopupTask, 5000L);
    }

    private void updateVolumePoints(int volume) {
        if (this.volumePopup != null) {
            // One point per full 10: a volume of 45 gives 4, so points 0 to 3 are selected, and
            // 100 selects all ten.
            int count = volume / 10;
            for (int i = 0; i < 10; i++) {
                this.volumePoints[i].setSelected(count > i);
            }
        }
    }

    public enum Page {
        Song,
        Words,
        List,
    }

    class HidePopupTask implements Runnable {

        private HidePopupTask() {
        }

        @Override
        public void run() {
            if (volumePopup != null && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }

    class DismissListener implements PopupWindow.OnDismissListener {

        private DismissListener() {
        }

        @Override
        public void onDismiss() {
            // Clearing the popup and points makes updateVolumePoints skip until a new popup
            // exists, and lets showVolumePopup build one again.
            volumePopup = null;

            for (int i = 0; i < 10; i++) {
                volumePoints[i] = null;
            }
        }

    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public boolean filter(String command) {
        // Only "deviceStatusChange" commands are accepted for onCommand.
        return TextUtils.equals("deviceStatusChange", command);
    }

    @Override
    public void onCommand(String json) {
        try {
            // The command's params are turned back into JSON and read as a DeviceStatus; any
            // failure while parsing or handling is printed and the command is dropped.
            ALinkRequest request = ALinkRequest.parse(json);
            json = JSON.toJSONString(request.getParams());
            DeviceStatus deviceStatus = JSON.parseObject(json, DeviceStatus.class);
            handleDeviceStatus(deviceStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postStatusChanged(DeviceStatus deviceStatus) {
        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(deviceStatus));
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            // Only requests that carry a DeviceStatus context, the detail requests made in
            // handleDeviceStatus, are handled; other successes such as volume changes are ignored.
            if (request.getContext() instanceof DeviceStatus) {
                DeviceStatus deviceStatus = (DeviceStatus) request.getContext();
                String json = JSONObject.toJSONString(response.getResult().data);
                RunningItem runningItem = JSON.parseObject(json, RunningItem.class);
                // The fetched details are merged into the pending status's item before the whole
                // status is applied.
                deviceStatus.getItem().updateItem(runningItem);
                applyDeviceStatus(deviceStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Shows the server's description for any failed request, including volume changes.
        Toast.makeText(this, response.getResult().description, Toast.LENGTH_LONG).show();
    }

}
