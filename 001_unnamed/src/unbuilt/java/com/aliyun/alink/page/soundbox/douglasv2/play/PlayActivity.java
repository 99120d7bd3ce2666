/*
 * Shows the now-playing screen for the sound box held in SoundBoxState, with one fragment
 * container that switches between a song page and a play list page. After creation it watches the
 * device for downstream "deviceStatusChange" commands, and each one is parsed into a DeviceStatus.
 * Partial statuses and items of type 6 are applied at once; other items are first enriched by a
 * GetPlayItemDetailRequest, whose onSuccess merges the details and then applies them. Applying a
 * status stores it in SoundBoxState, refreshes the background, title, volume dots and play bar,
 * and posts a DeviceStatusChangedEvent. Volume keys change the volume in steps of 10 and show a
 * ten-dot popup that hides itself five seconds after the last press.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play;

import android.animation.Animator;
import android.app.Fragment;
import android.app.FragmentTransaction;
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

import unnamed.AppResources3;
import unnamed.ImageLoader2;
import unnamed.PlayBarClickListener;
import unnamed.PlayerHitTracker;
import unnamed.ALinkRequestHandler;
import unnamed.SoundBoxState;
import unnamed.DisplayUtils;

/**
 * The activity listens for three things: top bar clicks, replies to the requests it sends, and
 * downstream device commands.
 */
@InjectTBS(pageKey = "douglas", pageName = "play")
public class PlayActivity extends AActivity implements ATopBar.OnTopBarClickedListener,
        ALinkBusiness.IListener, IWSFNetDownstreamCommandListener {
    /**
     * currentPage records which page is open, so status updates leave the title alone while the
     * list is shown.
     */
    public enum Page {
        Song, Words, List
    }

    @InjectView(value = "atopbar_douglas_play")
    private ATopBar topBar;
    @InjectView(value = "imageview_douglas_play_background")
    private ImageView backgroundView;
    @InjectView(value = "playbar_douglas")
    private PlayBar playBar;

    private String deviceUuid;
    private Page currentPage = Page.Song;
    private DeviceBusiness deviceBusiness;
    private ALinkRequestHandler requestSender;
    private PopupWindow volumePopup;
    /**
     * Holds the ten dot views of the volume popup, one for each 10% of volume. They are looked up
     * when the popup is built and cleared again on dismiss.
     */
    private View[] volumePoints = new View[10];
    /**
     * One instance is reused, so the pending hide can be removed and posted again on playBar's
     * handler.
     */
    private HidePopupTask hidePopupTask;
    private Animator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class
        // runs and the injected views are used just below.
        setContentView(AppResources3.layout.douglas_play);
        super.onCreate(savedInstanceState);

        deviceUuid = SoundBoxState.deviceUuid;
        RunningItem runningItem = SoundBoxState.deviceStatus.getItem();
        // Without a running item there is nothing to show, so the screen closes at once.
        if (runningItem == null) {
            finish();
            return;
        }

        topBar.setTitle(runningItem.getName());
        topBar.setAppearance(2);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, null,
                BitmapFactory.decodeResource(getResources(), AppResources3.drawable.topbar_back));
        topBar.setOnTopBarClickedListener(this);
        findViewById(AppResources3.id.play_page_root).setBackgroundResource(AppResources3.drawable.play_page_background);

        playBar.setShowPlayInfo(false);
        playBar.setShowAlbum(true);
        playBar.setUUID(deviceUuid);
        playBar.setTextColor(AppResources3.color.play_bar_text);
        playBar.setDeviceStatus(SoundBoxState.deviceStatus);
        playBar.setOnButtonClickListener(new PlayBarClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Device commands for this uuid go to onCommand, and filter lets only status changes
        // through. onDestroy stops the watch.
        deviceBusiness = new DeviceBusiness();
        deviceBusiness.setDownstreamListener(this, true);
        deviceBusiness.watch(deviceUuid);
        deviceBusiness.startWatching(1);

        // The handler is given this activity, the ALinkBusiness.IListener whose onSuccess and
        // onFailed below handle the replies.
        requestSender = new ALinkRequestHandler(this);

        // The cached status is applied while currentPage is still Song, so the title is taken from
        // the running item.
        applyStatus(SoundBoxState.deviceStatus);

        switchPage(Page.Song);
    }

    /**
     * Song is added without a back stack entry, and only when no SongFragment is there yet (one
     * restored with the activity is kept). List replaces it and is put on the back stack so
     * popToSongPage can return to Song.
     */
    public void switchPage(Page pageType) {
        currentPage = pageType;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (pageType) {
            case Song: {
                if (getFragmentManager().findFragmentByTag(pageType.toString()) == null) {
                    Fragment fragment = Fragment.instantiate(this, SongFragment.class.getName());
                    transaction.add(AppResources3.id.play_fragment_container, fragment, pageType.toString());
                }
                break;
            }

            case List: {
                Fragment fragment = Fragment.instantiate(this, PlayListFragment.class.getName());
                transaction.setCustomAnimations(AppResources3.animator.list_enter, AppResources3.animator.list_exit,
                        AppResources3.animator.list_pop_enter, AppResources3.animator.list_pop_exit);
                transaction.replace(AppResources3.id.play_fragment_container, fragment, pageType.toString());
                transaction.addToBackStack(pageType.toString());
                break;
            }
        }

        transaction.commit();

        // onCreate turns the album on, but the first switchPage(Song) from onPostCreate turns it
        // off again. It shows only while the list page is open.
        if (Page.List == pageType) {
            topBar.setTitle(AppResources3.string.play_list_title);
            playBar.setShowAlbum(true);
        } else {
            if (SoundBoxState.deviceStatus.getItem() != null) {
                topBar.setTitle(SoundBoxState.deviceStatus.getItem().getName());
            }
            playBar.setShowAlbum(false);
        }
    }

    public void popToSongPage() {
        currentPage = Page.Song;
        // This pops the List transaction that was added with addToBackStack and brings back the
        // SongFragment it replaced. The pop runs asynchronously, so currentPage, the title and the
        // bar change before the fragments do.
        getFragmentManager().popBackStack();
        playBar.setShowAlbum(false);

        if (SoundBoxState.deviceStatus.getItem() != null) {
            topBar.setTitle(SoundBoxState.deviceStatus.getItem().getName());
        }
    }

    /**
     * A null status, or a status with null parts, is skipped piece by piece, so a partial status
     * updates only what it carries.
     */
    private void applyStatus(DeviceStatus deviceStatus) {
        if (deviceStatus != null) {
            if (deviceStatus.getItem() != null) {
                new ImageLoader2().loadBigImage(backgroundView, deviceStatus.getItem().getLogo());
                if (Page.List != currentPage) {
                    topBar.setTitle(deviceStatus.getItem().getName());
                }
            }

            if (deviceStatus.getSoundVolume() != null) {
                // The dots change only while the volume popup exists, because
                // updateVolumeIndicator does nothing otherwise.
                updateVolumeIndicator(Integer.valueOf(deviceStatus.getSoundVolume().getValue()));
            }

            boolean listPage = Page.List == currentPage;
            boolean specialChannel = deviceStatus.getChannelType() == 34 || deviceStatus.getChannelType() == 5;

            // When a status with channel type 34 or 5 arrives while the list is open, the list is
            // popped before the play bar gets the status.
            if (listPage && specialChannel) {
                popToSongPage();
            }

            playBar.setDeviceStatus(deviceStatus);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuView) {
        // Returns true only for Back, so any other menu click is reported as not handled.
        boolean dealt = false;

        if (ATopBar.Type.Back == type) {
            dealt = true;
            finish();
            overridePendingTransition(AppResources3.anim.page_close_enter, AppResources3.anim.page_close_exit);
        }

        return dealt;
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity instead of popping the fragment stack, so it closes the whole
        // screen even from the list page, with the same close animation as the top bar.
        finish();
        overridePendingTransition(AppResources3.anim.page_close_enter, AppResources3.anim.page_close_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceBusiness != null) {
            deviceBusiness.stopWatching(0);
            deviceBusiness = null;
        }

        // A pending hide task is removed so it can't run on a popup after the activity is gone.
        if (hidePopupTask != null) {
            playBar.removeCallbacks(hidePopupTask);
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void dispatchStatus(DeviceStatus deviceStatus) {
        // A status without an item is a partial update. It is stored and shown only if it carries
        // a love notification, a progress time or a play duration, and one carrying all three is
        // applied three times. Partial updates skip applyStatus and the event.
        if (deviceStatus.getItem() == null) {
            if (deviceStatus.getLoveNotify() != null) {
                playBar.setDeviceStatus(deviceStatus);
                SoundBoxState.updateDeviceStatus(deviceStatus);
            }

            if (deviceStatus.getProgressTime() != null && playBar != null) {
                playBar.setDeviceStatus(deviceStatus);
                SoundBoxState.updateDeviceStatus(deviceStatus);
            }

            if (deviceStatus.getPlayDuration() != null && playBar != null) {
                playBar.setDeviceStatus(deviceStatus);
                SoundBoxState.updateDeviceStatus(deviceStatus);
            }
            return;
        }

        // The status is attached as the request context so onSuccess can finish this update once
        // the item details arrive.
        if (6 == deviceStatus.getItem().getItemType()) {
            handleStatusUpdate(deviceStatus);
        } else {
            RunningItem runningItem = deviceStatus.getItem();
            GetPlayItemDetailRequest request = new GetPlayItemDetailRequest()
                    .setItemId(runningItem.getId())
                    .setChannelId(runningItem.getChannelId())
                    .setCollectionId(runningItem.getCollectionId());
            request.setContext(deviceStatus);
            requestSender.request(request);
        }
    }

    private void handleStatusUpdate(DeviceStatus status) {
        // The status is stored first because later steps read SoundBoxState. For example,
        // popToSongPage inside applyStatus takes the title from it, and receivers of the event may
        // read it too.
        SoundBoxState.updateDeviceStatus(status);
        applyStatus(status);
        postStatusEvent(status);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealt = false;

        // Volume keys are consumed here, so the phone's own volume is left alone. Each press moves
        // the box's volume by 10 instead.
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                adjustVolume(KeyEvent.KEYCODE_VOLUME_UP == keyCode ? 10 : -10);
            }
            dealt = true;
        } else {
            dealt = super.onKeyDown(keyCode, event);
        }

        return dealt;
    }

    /**
     * The popup shows the old volume until an incoming status updates the dots. Example: at 95, a
     * volume-up gives 105, which setVolume clamps to 100, while the tracker is sent 105.
     */
    private void adjustVolume(int step) {
        showVolumePopup();

        int currentVolume = SoundBoxState.getVolume();
        currentVolume += step;

        setVolume(currentVolume);

        if (step > 0) {
            PlayerHitTracker.hitVolumeUp(currentVolume);
        } else {
            PlayerHitTracker.hitVolumeDown(currentVolume);
        }

    }

    private void setVolume(int value) {
        // Keeps the request within 0 to 100. Example: -5 becomes 0.
        if (value < 0) value = 0;
        else if (value > 100) value = 100;

        SetVolumeRequest r = new SetVolumeRequest();
        r.setVolume(value);
        r.setUuid(deviceUuid);
        r.buildParams();
        requestSender.request(r);
    }

    private void showVolumePopup() {
        // The popup is built only when absent. DismissListener clears it afterwards, so the next
        // press builds a fresh one.
        if (volumePopup == null) {
            View root = LayoutInflater.from(this).inflate(AppResources3.layout.soundbox_volume_popup, null);

            for (int i = 0; i < volumePoints.length; i++) {
                // The dots are found by their resource names, view_soundbox_volume_point_0 through
                // view_soundbox_volume_point_9, to match the array's length of 10.
                int id = getResources().getIdentifier("view_soundbox_volume_point_" + i, "id", getApplication().getPackageName());
                volumePoints[i] = root.findViewById(id);
            }

            volumePopup = new PopupWindow(root,
                    (int) DisplayUtils.convertDp2Px(this, 180),
                    (int) DisplayUtils.convertDp2Px(this, 90));
            updateVolumeIndicator(SoundBoxState.getVolume());
            volumePopup.setOnDismissListener(new DismissListener());
            volumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        // restart the auto-hide countdown on every volume change
        if (hidePopupTask == null) {
            hidePopupTask = new HidePopupTask();
        } else {
            playBar.removeCallbacks(hidePopupTask);
        }

        // HidePopupTask dismisses the popup five seconds after the most recent volume change.
        playBar.postDelayed(hidePopupTask, 5000);
    }

    private void updateVolumeIndicator(int volume) {
        if (volumePopup != null) {
            // Example: a volume of 47 gives count 4, so dots 0 to 3 are selected and dots 4 to 9
            // are not.
            int count = volume / 10;
            for (int i = 0; i < volumePoints.length; i++) {
                volumePoints[i].setSelected(count > i);
            }
        }
    }

    @Override
    public boolean filter(String messageType) {
        return TextUtils.equals("deviceStatusChange", messageType);
    }

    @Override
    public void onCommand(String commandmessage) {
        try {
            // The params are serialized back to JSON text and bound to DeviceStatus. Any parse or
            // dispatch error is printed and that command is dropped.
            Object params = ALinkRequest.parse(commandmessage).getParams();

            DeviceStatus status = JSON.parseObject(JSON.toJSONString(params), DeviceStatus.class);
            dispatchStatus(status);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postStatusEvent(DeviceStatus status) {
        AlinkApplication.postEvent(this, new DeviceStatusChangedEvent(status));
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            // Replies whose context isn't a DeviceStatus are ignored. The fetched item is merged
            // into the status's own item, and that status is then applied.
            if (request.getContext() instanceof DeviceStatus) {
                DeviceStatus status = (DeviceStatus) request.getContext();
                String jsonString = JSONObject.toJSONString(response.getResult().data);

                RunningItem newItem = JSON.parseObject(jsonString, RunningItem.class);
                status.getItem().updateItem(newItem);

                handleStatusUpdate(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Shows the server's error description for any failed request, such as a volume change or
        // a detail fetch.
        Toast.makeText(this, response.getResult().description, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        private DismissListener() {}

        @Override
        public void onDismiss() {
            // Clearing the field lets showVolumePopup build a new popup and makes
            // updateVolumeIndicator skip the released dots.
            volumePopup = null;
            for (int i = 0; i < volumePoints.length; i++) {
                volumePoints[i] = null;
            }
        }
    }

    class HidePopupTask implements Runnable {
        private HidePopupTask() {}

        @Override
        public void run() {
            // The isShowing check stops a popup that is already closed from being dismissed again.
            if (volumePopup != null && volumePopup.isShowing()) {
                volumePopup.dismiss();
            }
        }
    }
}
