/*
 * Shows the running item from DeviceState: a cover that spins while the play status is 0, the name
 * with its collection, the artist, the provider logo and a lyrics panel. updateView reads the
 * state once when the view is created and again on each DeviceStatusChangedEvent. The view-lyrics
 * and close buttons switch between the info side and the lyrics side with paired flip animations.
 * requestWords fetches lyrics through the router, and the reply arrives in onSuccess or onFailed.
 * lastItemId stops the same item's lyrics from being fetched twice. Static accessors hand the
 * views to the listeners that finish each flip.
 */
package com.aliyun.alink.page.soundbox.thomas.play;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.Item;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.play.requests.GetWordsRequest;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;
import unnamed.SongFragmentCollapseListener;
import unnamed.SongFragmentExpandListener;
import unnamed.ToastHelperHolder;

@InjectTBS(pageKey = "douglas", pageName = "play_song")
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = DeviceStatusChangedEvent.class, method = "onAEventDeviceStatusChanged"))
/**
 * 播放歌曲
 */
public class SongFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {
    // 歌曲图片
    @InjectView("imageview_soundbox_douglas_play_song") private ImageView playImage;
    /**
     * The mask over the cover flips together with the cover.
     */
    @InjectView("imageview_soundbox_douglas_play_song_mask") private ImageView playMask;
    @InjectView("textview_soundbox_play_info") private TextView infoText;
    @InjectView("textview_soundbox_play_artist") private TextView artistText;
    @InjectView("imageview_soundbox_home_provider") private ImageView providerLogo;
    @InjectView("button_soundbox_play_view_words") private Button viewWordsButton;
    // 歌词容器
    @InjectView("scrollview_soundbox_douglas_play_words") private ScrollView wordsScroll;
    @InjectView("textview_soundbox_douglas_play_words") private TextView wordsText;
    @InjectView("button_soundbox_play_close_words") private Button closeWordsButton;
    // 歌词是否打开
    private boolean wordsVisible;
    // 当前歌曲ID， 用来判断是否需要重新获取歌词
    private long lastItemId;
    // 旋转动画
    private Animator rotationAnimator;

    /**
     * Built in onCreate with this fragment, then reused for every lyrics request.
     */
    AlinkRequestRouter requester;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new AlinkRequestRouter(this);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_soundbox_douglas_play_song, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RunningItem item = DeviceState.deviceStatus.getItem();
        // With no running item, the inflated layout is left as is and no click listeners are set.
        if (null == item) {
            return;
        }

        // 更新view
        updateView();
        // 歌词默认不显示
        wordsVisible = false;
        // 初始歌曲ID为0
        lastItemId = 0;
    }

    /**
     * Returns the logo of the first provider in DeviceState.homeData whose id equals the item's
     * provider id. Returns null when the item is null or when no provider matches.
     */
    private String findProviderLogo(Item item) {
        if (item == null) return null;

        String ret = null;
        Iterable<Provider> providers = DeviceState.homeData.providers;
        for (Provider provider : providers) {
            // 匹配id才获取logo
            if (item.getProviderId() == provider.getId()) {
                ret = provider.logo;
                break;
            }
        }

        return ret;
    }

    /**
     * Does nothing while there is no running item.
     */
    private void updateView() {
        // Can run many times for the same item, so each step below is written to be repeatable.
        RunningItem item = DeviceState.deviceStatus.getItem();
        if (null == item) {
            return;
        }
        // 查看歌词, 关闭歌词
        viewWordsButton.setOnClickListener(this);
        closeWordsButton.setOnClickListener(this);
        // 设置歌曲图片
        CoverImageLoader loader = new CoverImageLoader();
        // The cover is loaded at 140 dp converted to pixels, which is 420 px at a density of 3.
        int targetSize = (int) DisplayUtils.convertDp2Px(getActivity(), 140.0F);
        loader.loadImage(playImage, item.getLogo(), targetSize);

        // 旋转动画, 状态值0时旋转
        if (DeviceState.deviceStatus.getPlayStatusValue() == 0) {
            // The spinner is created only when none exists, so repeated updates during playback
            // keep the current turn instead of restarting it. One turn takes 8000 ms at constant
            // speed.
            if (rotationAnimator == null) {
                ObjectAnimator animX = ObjectAnimator.ofFloat(playImage, "rotation", 0, 360);
                animX.setDuration(8000);
                animX.setInterpolator(new LinearInterpolator());
                animX.setRepeatCount(Integer.MAX_VALUE);
                rotationAnimator = animX;
                animX.start();
            }
        } else if (DeviceState.deviceStatus.getPlayStatusValue() != 0) {
            if (rotationAnimator != null) {
                // Resets the angle to 0 so a paused cover sits upright rather than at the angle
                // where the spin stopped.
                playImage.setRotation(0);
                rotationAnimator.cancel();
                rotationAnimator = null;
            }
        }

        // 更新信息
        String info = item.getName();
        String collectionName = item.getCollectionName();
        // Example: the name "Song" with the collection "Album" shows as "Song - Album". An empty
        // collection shows just "Song".
        if (!TextUtils.isEmpty(collectionName)) {
            info += " - " + collectionName;
        }
        infoText.setText(info);
        // 更新演唱者
        if (!TextUtils.isEmpty(item.getArtist())) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(item.getArtist());
        } else {
            artistText.setVisibility(View.GONE);
        }

        // 更新logo
        if (!TextUtils.isEmpty(item.getProvider())) {
            providerLogo.setVisibility(View.VISIBLE);
            String url = findProviderLogo(item);
            if (TextUtils.isEmpty(url)) {
                providerLogo.setVisibility(View.GONE);
            } else {
                providerLogo.setVisibility(View.VISIBLE);
                ImageLoader3.instance().with(getActivity()).load(url).into(providerLogo);
            }
        } else {
            providerLogo.setVisibility(View.GONE);
        }

        // 更新查看歌词, 只有类型1显示按钮
        if (1 == item.getItemType()) {
            viewWordsButton.setVisibility(View.VISIBLE);

            if (wordsVisible) {
                requestWords();
            }
        } else {
            viewWordsButton.setVisibility(View.GONE);
            // Closes an open panel when the new item has no lyrics.
            if (wordsVisible) {
                hideWords();
            }
        }
    }

    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
        // Events can arrive while the fragment is detached, and in that state its views and
        // Activity cannot be used.
        if (isAdded()) {
            updateView();
        }
    }

    @Override public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        // Only the two lyrics buttons get this listener, so any click other than view-lyrics comes
        // from the close button.
        if (ResourceIds.id.button_soundbox_play_view_words == v.getId()) {
            showWords();
            requestWords();
        } else {
            hideWords();
        }
    }

    private void showWords() {
        // Set before the animation, so a status update during the flip already sees the panel as
        // open.
        wordsVisible = true;

        AnimatorSet set = new AnimatorSet();
        AnimatorInflater inflater = new AnimatorInflater();
        Activity activity = getActivity();
        Animator animator;

        // Every animator goes in with a separate play() call and no ordering, so the lyrics turn
        // in while all the info views turn out at the same moment.
        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(wordsText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(closeWordsButton);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(playImage);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(playMask);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(infoText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(artistText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(providerLogo);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(viewWordsButton);
        set.play(animator);

        // The info views are hidden only after the turn-out has finished (unnamed.SongFragmentExpandListener).
        set.addListener(new SongFragmentExpandListener(this));
        set.start();
    }

    private void hideWords() {
        // Set before the animation, so updateView stops refreshing lyrics right away.
        wordsVisible = false;

        AnimatorSet set = new AnimatorSet();
        AnimatorInflater inflater = new AnimatorInflater();
        Activity activity = getActivity();
        Animator animator;

        // This is the mirror of showWords: the info views turn in and the lyrics text and close
        // button turn out together.
        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(playImage);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(playMask);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(infoText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(artistText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(providerLogo);
        set.play(animator);


        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_in);
        animator.setTarget(viewWordsButton);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(wordsText);
        set.play(animator);

        animator = AnimatorInflater.loadAnimator(activity, ResourceIds.animator.soundbox_rotation_out);
        animator.setTarget(closeWordsButton);
        set.play(animator);

        // The lyrics are hidden only after their turn-out ends (unnamed.SongFragmentCollapseListener).
        set.addListener(new SongFragmentCollapseListener(this));
        set.start();
    }

    private void requestWords() {
        // Assumes a running item exists, because getItem() is dereferenced without a check.
        long id = DeviceState.deviceStatus.getItem().getId();
        if (id == lastItemId) {
            return;
        }
        // Clears the old lyrics so they are not shown under the new song while the request is
        // pending.
        wordsText.setText(null);

        // Recorded before the reply arrives, so a second call for the same item sends no duplicate
        // request while the first one is pending.
        lastItemId = id;
        GetWordsRequest request = new GetWordsRequest();
        request.setItemId(id);
        requester.request(request);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // 停止动画
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override public boolean needUISafety() {
        return true;
    }

    @Override public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The lyrics arrive as a String in the result data. A null or empty value is replaced by
        // the no-lyrics message.
        String content = (String)response.getResult().data;
        if (TextUtils.isEmpty(content)) {
            content = getString(ResourceIds.string.text_soundbox_douglas_no_words);
        }
        wordsText.setText(content);
    }

    @Override public void onFailed(ALinkRequest request, ALinkResponse response) {
        // On failure the server's description is shown as a long toast, and the lyrics text stays
        // empty because requestWords cleared it.
        ToastHelperHolder.instance().toast(getActivity(), response.getResult().description, Toast.LENGTH_LONG);
    }

    // Accessors for the lyrics animations' listeners cut from this fragment
    // (unnamed.SongFragmentExpandListener, SongFragmentCollapseListener).
    public static View getExpandedPanel(SongFragment fragment) {
        // Returns the lyrics scroll container.
        return fragment.wordsScroll;
    }

    public static View getExpandedToggle(SongFragment fragment) {
        return fragment.closeWordsButton;
    }

    public static View getCollapsedToggle(SongFragment fragment) {
        return fragment.viewWordsButton;
    }

    public static View getCollapsedPanel(SongFragment fragment) {
        // This returns the cover image, and the next three accessors return the cover mask, the
        // name line and the artist line.
        return fragment.playImage;
    }

    public static View getCollapsedCoverView(SongFragment fragment) {
        return fragment.playMask;
    }

    public static View getCollapsedInfoView(SongFragment fragment) {
        return fragment.infoText;
    }

    public static View getCollapsedTitleView(SongFragment fragment) {
        return fragment.artistText;
    }
}
