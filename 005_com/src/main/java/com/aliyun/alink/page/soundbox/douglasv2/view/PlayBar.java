/*
 * A compound Android view forming a playback bar for a sound box. It inflates its layout, finds
 * its controls and shows status updates from the device: progress, play or pause state, loved
 * state, play mode and the text for the current item. Control clicks become requests sent through
 * AlinkRequestRouter, and the host is told through OnButtonClickListener. Every update merges into
 * the one stored deviceStatus, which the click handlers read later. setShowPlayInfo picks the
 * progress controller, and the constructor sets one before any update can use it. setUUID should
 * be called before the controls are used, since the play, mode and seek requests carry that uuid.
 */
package com.aliyun.alink.page.soundbox.douglasv2.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglasv2.requests.SeekProgressTimeRequest;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.Item;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.models.SingleValue;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SetPlayModeRequest;

import unnamed.ResourceIds;
import unnamed.AlinkConfig;
import unnamed.DouglasSettings;
import unnamed.PlayerUtTracker;
import unnamed.PlayProgressController;
import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.LoveToggleListener;
import unnamed.ToastHelperHolder;

public class PlayBar extends LinearLayout {

    /**
     * Each clickable control maps to one value. Background covers any click whose view id matches
     * no known control, which in practice means a click on the bar itself.
     */
    public enum ButtonType {
        Album,
        List,
        Mode,
        Love,
        Previous,
        Next,
        Pause,
        Background
    }

    /**
     * Called after the bar's own handling for every click. This includes Album, List and
     * Background, which have no local action.
     */
    public interface OnButtonClickListener {
        void onButtonClickListener(ButtonType type);
    }

    public interface OnLovedChangedListener {
        void onLoveChanged(Item item, boolean isLoved);
    }

    private OnButtonClickListener onButtonClickListener;
    public OnLovedChangedListener onLovedChangedListener;
    /**
     * Set on the play-control, play-mode and seek requests but not on the favorite requests. It
     * stays null until setUUID is called.
     */
    private String uuid;
    /**
     * Both flags start false so that the constructor's setShowAlbum(true) and
     * setShowPlayInfo(true) pass their inequality guards and actually set visibility and create
     * the progress controller.
     */
    private boolean showAlbum = false;
    private boolean showPlayInfo = false;
    private View viewPlayInfo;
    private TextView playInfo;

    private ImageView playAlbum;
    private TextView playList;
    private TextView playMode;
    public TextView love;
    private TextView playPrevious;
    private TextView playPause;
    private TextView playNext;

    private ProgressBar progressBar;
    private View seekBarContainer;
    private SeekBar seekbar;
    private TextView currentTime;
    private TextView duration;

    public PlayBar(Context context) {
        this(context, null);
    }

    public PlayBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this must come first, because every findViewById below searches the
        // children added here.
        inflate(context, ResourceIds.Layout.view_soundbox_play_bar, this);
        setOrientation(VERTICAL);

        this.viewPlayInfo = findViewById(ResourceIds.ViewIds.relativelayout_douglas_play_info);
        this.playInfo = (TextView) findViewById(ResourceIds.ViewIds.marqueuetextview_douglas_play_info);

        this.playAlbum = (ImageView) findViewById(ResourceIds.ViewIds.imageview_soundbox_play_album);
        this.playList = (TextView) findViewById(ResourceIds.ViewIds.icontextview_douglas_play_list);
        this.playMode = (TextView) findViewById(ResourceIds.ViewIds.icontextview_douglas_play_model);
        this.love = (TextView) findViewById(ResourceIds.ViewIds.icontextview_douglas_love);
        this.playPrevious = (TextView) findViewById(ResourceIds.ViewIds.icontextview_soundbox_play_previous);
        this.playPause = (TextView) findViewById(ResourceIds.ViewIds.icontextview_soundbox_play_pause);
        this.playNext = (TextView) findViewById(ResourceIds.ViewIds.icontextview_soundbox_play_next);

        this.progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.progressbar_douglas_simple);
        this.seekBarContainer = findViewById(ResourceIds.ViewIds.relatvielayout_douglas_progress_complex);
        this.seekbar = (SeekBar) findViewById(ResourceIds.ViewIds.seekbar_douglas_play_progress);
        this.currentTime = (TextView) findViewById(ResourceIds.ViewIds.textview_douglas_play_time);
        this.duration = (TextView) findViewById(ResourceIds.ViewIds.textview_douglas_play_duration);

        // One shared handler serves every control and tells them apart by view id.
        ButtonClickHandler btnClickHandler = new ButtonClickHandler();
        this.playAlbum.setOnClickListener(btnClickHandler);
        this.playList.setOnClickListener(btnClickHandler);
        this.playMode.setOnClickListener(btnClickHandler);
        this.love.setOnClickListener(btnClickHandler);
        this.playPrevious.setOnClickListener(btnClickHandler);
        this.playNext.setOnClickListener(btnClickHandler);
        this.playPause.setOnClickListener(btnClickHandler);
        // Clicks on the bar outside any control reach the same handler and are reported as
        // Background.
        this.setOnClickListener(btnClickHandler);

        // These calls also create progressBarHelper. showDeviceStatus dereferences it without a
        // null check.
        setShowAlbum(true);
        setShowPlayInfo(true);
    }

    /**
     * Replaced by a new instance each time setShowPlayInfo actually switches mode, so callers of
     * the getter should not hold on to an old reference.
     */
    private PlayProgressController progressBarHelper = null;

    public PlayProgressController getProgressBarHelper() {
        return progressBarHelper;
    }

    private Animator animator = null;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the rotation, so reattaching rebuilds it from the stored status when
        // that status says the item is playing and the album is shown.
        updateAnimator(deviceStatus, showAlbum);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The rotation is reset to 0 before cancelling so the cover does not stay at a tilt.
        // Clearing the field lets updateAnimator create a fresh animator later.
        if (null != animator) {
            playAlbum.setRotation(0);
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnLovedChangedListener(OnLovedChangedListener onLovedChangedListener) {
        this.onLovedChangedListener = onLovedChangedListener;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The album image and the list button are never shown together. The animator is re-checked
     * afterwards so that hiding the album also stops its spin.
     */
    public void setShowAlbum(boolean showAlbum) {
        if (this.showAlbum != showAlbum) {
            this.showAlbum = showAlbum;
            if (showAlbum) {
                this.playAlbum.setVisibility(VISIBLE);
                this.playList.setVisibility(GONE);
            } else {
                this.playAlbum.setVisibility(GONE);
                this.playList.setVisibility(VISIBLE);
            }
            updateAnimator(deviceStatus, showAlbum);
        }
    }

    /**
     * color is a resource id for a ColorStateList, not a color value. From API 23 on, the
     * theme-aware overload is used. The album ImageView is not tinted.
     */
    public void setTextColor(int color) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            colorStateList = getResources().getColorStateList(color, getContext().getTheme());
        } else {
            colorStateList = getResources().getColorStateList(color);
        }
        this.playList.setTextColor(colorStateList);
        this.playMode.setTextColor(colorStateList);
        this.love.setTextColor(colorStateList);
        this.playPrevious.setTextColor(colorStateList);
        this.playPause.setTextColor(colorStateList);
        this.playNext.setTextColor(colorStateList);
    }

    /**
     * true shows the marquee info row with the simple progress bar and no seeking. false shows the
     * seek bar with time labels and adds a seek listener. Each real switch builds a new controller
     * bound to the matching widgets.
     */
    public void setShowPlayInfo(boolean showPlayInfo) {
        if (this.showPlayInfo != showPlayInfo) {
            this.showPlayInfo = showPlayInfo;
            if (showPlayInfo) {
                this.viewPlayInfo.setVisibility(VISIBLE);
                this.seekBarContainer.setVisibility(GONE);
                progressBarHelper = new PlayProgressController();
                progressBarHelper.setProgressBar(this.progressBar);
            } else {
                this.viewPlayInfo.setVisibility(GONE);
                this.seekBarContainer.setVisibility(VISIBLE);
                progressBarHelper = new PlayProgressController();
                progressBarHelper.setProgressBar(this.seekbar);
                progressBarHelper.setTextViewProgress(this.currentTime);
                progressBarHelper.setTextViewDuration(this.duration);
                this.seekbar.setOnSeekBarChangeListener(new OnSeekBarChangedListener());
            }
        }
    }

    /**
     * Besides the icon, this updates the stored item's loved flag, which is what toggleLove reads
     * to choose between removing and adding.
     */
    public void setLoved(boolean value) {
        if (value) {
            this.love.setText(ResourceIds.StringIds.icon_play_loved);
        } else {
            this.love.setText(ResourceIds.StringIds.icon_play_love);
        }
        if (deviceStatus != null && deviceStatus.getItem() != null) {
            deviceStatus.getItem().setLoved(value);
        }
    }

    /**
     * The first non-null status passed in is kept as this object. Later statuses are partial
     * updates merged into it field by field.
     */
    private DeviceStatus deviceStatus = null;

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        if (deviceStatus != null) {
            // Errors are caught and printed rather than thrown. An example is a
            // NumberFormatException from Integer.valueOf on a non-numeric value.
            try {
                showDeviceStatus(deviceStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void showDeviceStatus(DeviceStatus deviceStatus) {

        // On the first call, the stored and incoming statuses are the same object, so the merges
        // below just write the object's own fields back onto it.
        if (null == this.deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        // 进度条
        if (deviceStatus.getProgressTime() != null && this.deviceStatus != null) {
            SingleValue progressTime = deviceStatus.getProgressTime();

            // The value is sent as a string and must parse as an int, otherwise the whole update
            // is dropped by the catch in setDeviceStatus.
            int progressTimeInt = Integer.valueOf(progressTime.getValue());
            // A play status of 0 is treated as playing throughout this class. Only then is the
            // reported position moved forward by the time elapsed since it was reported.
            if (0 == deviceStatus.getPlayStatusValue()) {
                progressTimeInt = fixProgressTime(progressTimeInt, progressTime.getWhen());
            }

            // The incoming duration is preferred. Otherwise the stored one is used, which still
            // holds the previous value because the merge happens in the next block.
            int playDurationInt = deviceStatus.getPlayDuration() != null ? deviceStatus.getPlayDurationInt() : this.deviceStatus.getPlayDurationInt();
            progressBarHelper.setProgress(progressTimeInt, playDurationInt);
        }

        // 进度条总时长
        if (deviceStatus.getPlayDuration() != null && this.deviceStatus != null) {
            this.deviceStatus.setPlayDuration(deviceStatus.getPlayDuration());
        }

        // 修改喜欢
        if (deviceStatus.getLoveNotify() != null) {
            // The stored item, not the incoming one, is compared with the notified id. A love
            // notification can only set the loved state, never clear it.
            RunningItem item = this.deviceStatus.getItem();
            if (item != null && item.getId() == deviceStatus.getLoveAudioItemId()) {
                love.setText(ResourceIds.StringIds.icon_play_loved);
                item.setLoved(true);
            }
        }

        // 修改正在播放的item
        if (deviceStatus.getRunningAudioInfo() != null) {
            if (deviceStatus.getOnlineState() != null) {
                this.deviceStatus.setOnlineState(deviceStatus.getOnlineState());
            }

            boolean isItemChanged = false;
            if (deviceStatus.getRunningAudioInfo() != null) {
                // No stored running info, or a different item id, counts as a change. An equal id
                // leaves the flag false. On the first call both sides are the same object, so the
                // ids match.
                if (this.deviceStatus.getRunningAudioInfo() != null && deviceStatus.getRunningAudioInfo().getValueAsRunningItem().getId() == this.deviceStatus.getRunningAudioInfo().getValueAsRunningItem().getId()) {
                } else {
                    isItemChanged = true;
                }
                this.deviceStatus.setRunningAudioInfo(deviceStatus.getRunningAudioInfo());
            }

            if (deviceStatus.getSoundVolume() != null) {
                this.deviceStatus.setSoundVolume(deviceStatus.getSoundVolume());
            }

            if (deviceStatus.getPlayStatus() != null) {
                this.deviceStatus.setPlayStatus(deviceStatus.getPlayStatus());
            }

            if (deviceStatus.getPlayDuration() != null) {
                // A different duration also counts as a new item. For example, a stored 180 and an
                // incoming 240 set the flag even when the ids match.
                if (this.deviceStatus.getPlayDurationInt() != deviceStatus.getPlayDurationInt()) {
                    isItemChanged = true;
                }

                this.deviceStatus.setPlayDuration(deviceStatus.getPlayDuration());
            }

            // The reset runs before the start or stop call below, so a new item's progress does
            // not carry over the old item's position.
            if (isItemChanged) {
                progressBarHelper.reset();
            }

            if (deviceStatus.getPlayStatus() != null) {
                // 0 shows the pause icon and starts the controller. Any other value shows the
                // continue icon and stops it.
                if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                    playPause.setText(ResourceIds.StringIds.icon_play_pause);
                    progressBarHelper.start();
                } else {
                    playPause.setText(ResourceIds.StringIds.icon_play_continue);
                    progressBarHelper.stop();
                }
                // The incoming status is passed in, and its play status is known to be non-null
                // here. showAlbum decides whether the cover spins.
                updateAnimator(deviceStatus, showAlbum);
            }

            if (deviceStatus.getItem() != null) {
                RunningItem item = deviceStatus.getItem();
                CoverImageLoader imageLoader = new CoverImageLoader();
                imageLoader.loadSmallImage(playAlbum, item.getLogo());

                StringBuilder sb = new StringBuilder();
                // This produces text such as "Provider - Name - Artist", and the last part is
                // dropped when the artist is empty. StringBuilder appends a null provider or name
                // as the text "null".
                sb.append(item.getProvider()).append(" - ").append(item.getName());
                if (!TextUtils.isEmpty(item.getArtist())) {
                    sb.append(" - ").append(item.getArtist());
                }
                playInfo.setText(sb.toString());

                if (item.isLoved()) {
                    love.setText(ResourceIds.StringIds.icon_play_loved);
                } else {
                    love.setText(ResourceIds.StringIds.icon_play_love);
                }

                // Only play mode 1 shows the sequence icon. Every other value shows the loop icon.
                if (1 != item.playMode) {
                    playMode.setText(ResourceIds.StringIds.icon_douglas_play_model_loop);
                } else {
                    playMode.setText(ResourceIds.StringIds.icon_douglas_play_model_sequence);
                }

                // The channel type comes from the stored status. Types 34 and 5 disable the
                // previous and list buttons, and next stays enabled.
                boolean isLive = (34 == this.deviceStatus.getChannelType() || 5 == this.deviceStatus.getChannelType());
                playPrevious.setEnabled(!isLive);
                playList.setEnabled(!isLive);

                // Item type 3 puts the controller in radio mode. The same type picks the broadcast
                // favorite channel in toggleLove.
                boolean isRadioMode = (3 == item.getItemType());
                progressBarHelper.setRadioMode(isRadioMode);

                // 推送
                if (deviceStatus.getLoveNotify() != null && item.getId() == deviceStatus.getLoveAudioItemId()) {
                    item.setLoved(true);
                    love.setText(ResourceIds.StringIds.icon_play_loved);
                }
            }

        }
    }

    /**
     * A zero timestamp leaves the position unchanged. Otherwise offset = startTime + now in
     * seconds - when. For example, startTime 5, now 1000 and when 990 give an offset of 15, so a
     * position of 60 becomes 75. The offset is cast to int without a range check.
     */
    int fixProgressTime(int progressTime, long progressTimeWhen) {
        if (0 != progressTimeWhen) {
            long st = AlinkConfig.startTime;
            long tt = System.currentTimeMillis() / 1000;
            long offset = st + tt - progressTimeWhen;
            progressTime += (int) (offset);
        }
        return progressTime;
    }

    /**
     * The second argument is whether the album is shown, and callers pass showAlbum. Nothing
     * changes without a status and its play status. While playing with the album visible, only one
     * animator is ever created, because of the null check. It turns once every 8000 ms at constant
     * speed and repeats Integer.MAX_VALUE times. In any other state, a running animator is
     * cancelled and the cover is reset to upright.
     */
    void updateAnimator(DeviceStatus deviceStatus, boolean isShowPlayInfo) {
        if (null != deviceStatus && null != deviceStatus.getPlayStatus()) {
            if (isShowPlayInfo) {
                if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                    if (null == animator) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(playAlbum, "rotation", 0.0f, 360.0f);
                        anim.setDuration(8000);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setRepeatCount(Integer.MAX_VALUE);
                        animator = anim;
                        animator.start();
                    }
                } else {
                    if (null != animator) {
                        playAlbum.setRotation(0);
                        animator.cancel();
                        animator = null;
                    }
                }
            } else {
                if (null != animator) {
                    playAlbum.setRotation(0);
                    animator.cancel();
                    animator = null;
                }
            }
        }
    }

    class ButtonClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The default is overwritten by every branch below.
            ButtonType buttonType = ButtonType.Album;
            int vid = v.getId();
            if (vid == ResourceIds.ViewIds.imageview_soundbox_play_album) {
                buttonType = ButtonType.Album;
            } else if (vid == ResourceIds.ViewIds.icontextview_douglas_play_list) {
                buttonType = ButtonType.List;
            } else if (vid == ResourceIds.ViewIds.icontextview_douglas_play_model) {
                buttonType = ButtonType.Mode;
            } else if (vid == ResourceIds.ViewIds.icontextview_douglas_love) {
                buttonType = ButtonType.Love;
            } else if (vid == ResourceIds.ViewIds.icontextview_soundbox_play_previous) {
                buttonType = ButtonType.Previous;
            } else if (vid == ResourceIds.ViewIds.icontextview_soundbox_play_pause) {
                buttonType = ButtonType.Pause;
            } else if (vid == ResourceIds.ViewIds.icontextview_soundbox_play_next) {
                buttonType = ButtonType.Next;
            } else {
                buttonType = ButtonType.Background;
            }
            switch (buttonType) {
                case Background: {
                }
                break;
                case Album: {
                }
                break;
                case List: {
                }
                break;
                case Mode: {
                    togglePlayMode();
                }
                break;
                case Love: {
                    toggleLove();
                }
                break;
                case Previous: {
                    jumpPrevious();
                }
                break;
                case Next: {
                    jumpNext();
                }
                break;
                case Pause: {
                    togglePlayStatus();
                }
                break;
            }
            notifyListener(buttonType);
        }
    }

    void notifyListener(ButtonType buttonType) {
        if (null != onButtonClickListener) {
            onButtonClickListener.onButtonClickListener(buttonType);
        }
    }

    /**
     * Requires stored running audio info. Mode 4 sends a sequence request, and any other mode
     * sends a single-loop request. The tracker gets the target mode: 1 when leaving 4, otherwise
     * 4. The mode icon is not changed here; it follows the item's play mode in a later status
     * update.
     */
    void togglePlayMode() {
        if (null != deviceStatus && null != deviceStatus.getRunningAudioInfo()) {
            AlinkRequestRouter router = new AlinkRequestRouter();
            SetPlayModeRequest setPlayModeRequest = SetPlayModeRequest.buildSingleLoopModeRequest(uuid);
            if (4 == deviceStatus.getPlayMode()) {
                setPlayModeRequest = SetPlayModeRequest.buildSequenceModeRequest(uuid);
            }
            router.request(setPlayModeRequest);
            if (4 == deviceStatus.getPlayMode()) {
                PlayerUtTracker.hitSetPlayMode(1);
            } else {
                PlayerUtTracker.hitSetPlayMode(4);
            }
        }
    }

    /**
     * Play status 1 sends a play request, and every other value sends a pause. The tracker records
     * continue or pause to match. The button icon is not changed here but by the next status with
     * a play status.
     */
    void togglePlayStatus() {
        if (null == deviceStatus || null == deviceStatus.getPlayStatus()) {
            return;
        }
        int playStatus = deviceStatus.getPlayStatusValue();
        PlayControlRequest playControlRequest = PlayControlRequest.buildPauseRequest();
        if (1 == playStatus) {
            playControlRequest = PlayControlRequest.buildPlayRequest();
        }
        playControlRequest.setUuid(this.uuid);
        playControlRequest.buildParams();
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.request(playControlRequest);
        if (1 == playStatus) {
            PlayerUtTracker.hitPlayContinue();
        } else {
            PlayerUtTracker.hitPlayPause();
        }
    }

    /**
     * The favorite channel depends on item type: 2 uses the program channel, 3 the broadcast
     * channel, and anything else the music channel. A loved item is removed from that channel.
     * Otherwise an add request is built with only the item id, and the channel id is not set on
     * it.
     */
    void toggleLove() {
        if (null != deviceStatus && null != deviceStatus.getRunningAudioInfo()) {
            final RunningItem item = deviceStatus.getItem();
            final long itemId = item.getId();

            long chnnelId = DouglasSettings.musicFavoriteChannel;
            if (2 == item.getItemType()) {
                chnnelId = DouglasSettings.programFavoriteChannel;
            } else if (3 == item.getItemType()) {
                chnnelId = DouglasSettings.broadcastFavoriteChannel;
            }

            final boolean loved = item.isLoved();
            ALinkRequest request = null;
            if (loved) {
                RemoveItemFromFavRequest removeItemFromFavRequest = new RemoveItemFromFavRequest();
                removeItemFromFavRequest.setChannelId(chnnelId);
                removeItemFromFavRequest.setItemId(itemId);
                request = removeItemFromFavRequest;
                request.setContext(request);
            } else {
                AddItemToFavRequest addItemToFavRequest = new AddItemToFavRequest();
                request = addItemToFavRequest.setItemId(item.getId());
                request.setContext(request);
            }
            // The listener gets the bar, the item and the loved state from before the toggle. The
            // item's flag is not flipped here, so the local state changes only through that
            // listener or a later status.
            AlinkRequestRouter router = new AlinkRequestRouter(new LoveToggleListener(PlayBar.this, item, loved));
            router.request(request);
            if (loved) {
                PlayerUtTracker.hitUnlike(itemId);
            } else {
                PlayerUtTracker.hitLike(itemId);
            }
        }
    }

    /**
     * Unlike the toggles, this sends the request even before any status has arrived.
     */
    void jumpNext() {
        AlinkRequestRouter router = new AlinkRequestRouter();
        PlayControlRequest playControlRequest = PlayControlRequest.buildNextRequest();
        playControlRequest.setUuid(this.uuid);
        playControlRequest.buildParams();
        router.request(playControlRequest);
        PlayerUtTracker.hitPlayNext();
    }

    /**
     * Like jumpNext, this sends the request without checking the stored status.
     */
    void jumpPrevious() {
        AlinkRequestRouter router = new AlinkRequestRouter();
        PlayControlRequest playControlRequest = PlayControlRequest.buildPreRequest();
        playControlRequest.setUuid(this.uuid);
        playControlRequest.buildParams();
        router.request(playControlRequest);
        PlayerUtTracker.hitPlayPrevious();
    }

    /**
     * Only the end of a drag sends anything, so one drag produces one seek request no matter how
     * many progress changes it passes through.
     */
    class OnSeekBarChangedListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (progressBarHelper != null) {
                int progress = seekBar.getProgress();
                // The controller maps the bar position to another value. That returned value, not
                // the raw bar position, goes to the request, the shared status and the tracker.
                progress = progressBarHelper.setPercent(progress);
                SeekProgressTimeRequest seekProgressTimeRequest = new SeekProgressTimeRequest();
                seekProgressTimeRequest.setUuid(PlayBar.this.uuid);
                seekProgressTimeRequest.setProgress(progress);
                seekProgressTimeRequest.build();
                AlinkRequestRouter router = new AlinkRequestRouter();
                router.request(seekProgressTimeRequest);
                // Writes the new position into DeviceState's shared status so it doesn't jump back
                // before the device reports again; a status without a progress field keeps none.
                if (DeviceState.deviceStatus.getProgressTime() != null) {
                    DeviceState.deviceStatus.getProgressTime().setValue(String.valueOf(progress));
                }
                PlayerUtTracker.hitSeekProgress(progress);
            }
        }
    }
}
