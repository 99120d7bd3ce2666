/*
 * Shows the song the speaker is playing, read from the shared SoundBoxState.deviceStatus: a cover
 * that spins while the play status is 0, the title joined with its collection name, the artist, a
 * provider logo looked up in the DouglasConfigModule config, and a lyrics button for items of type
 * 1. refreshView redraws all of this when the view is created and on each
 * DeviceStatusChangedEvent, in both cases only when an item exists. Clicks toggle lyrics:
 * showWords and hideWords cross-fade two groups of views, and requestWords asks the presenter for
 * lyrics once per item id. onSuccess or onFailed then fill the text or report the error. The
 * public static getters give outside code, such as the animation listeners built with this
 * fragment, access to the private views.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play;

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
import com.aliyun.alink.page.soundbox.douglasv2.play.requests.GetWordsRequest;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.Item;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources3;
import unnamed.ALinkRequestHandler;
import unnamed.DouglasConfigModule;
import unnamed.ImageLoader3;
import unnamed.ImageLoader4;
import unnamed.DisplayUtils;
import unnamed.PlayerHitTracker;
import unnamed.SongFragmentHideAnimListener;
import unnamed.SongFragmentShowAnimListener;
import unnamed.SoundBoxState;
import unnamed.ToastHolder;

@InjectTBS(pageKey = "douglas", pageName = "play_song")
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = DeviceStatusChangedEvent.class, method = "onAEventDeviceStatusChanged"))
public class SongFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    @InjectView("imageview_soundbox_douglas_play_song")
    private ImageView cover;

    @InjectView("imageview_soundbox_douglas_play_song_mask")
    private ImageView coverMask;

    @InjectView("textview_soundbox_play_info")
    private TextView infoText;

    @InjectView("textview_soundbox_play_artist")
    private TextView artistText;

    @InjectView("imageview_soundbox_home_provider")
    private ImageView providerLogo;

    @InjectView("button_soundbox_play_view_words")
    private Button viewWordsButton;

    @InjectView("scrollview_soundbox_douglas_play_words")
    private ScrollView wordsScrollView;

    @InjectView("textview_soundbox_douglas_play_words")
    private TextView wordsText;

    @InjectView("button_soundbox_play_close_words")
    private Button closeWordsButton;

    /**
     * Built in onCreate with this fragment, which implements the ALinkBusiness.IListener callbacks
     * onSuccess and onFailed.
     */
    ALinkRequestHandler presenter;
    /**
     * True from showWords until hideWords. refreshView reads it to decide whether to refetch the
     * lyrics or hide them.
     */
    private boolean wordsVisible;
    /**
     * Id of the item whose lyrics were last requested, with 0 meaning none. onFailed resets it to
     * 0 so that the next requestWords retries the same item.
     */
    private long lastItemId;
    /**
     * Non-null while the spin started by refreshView runs. refreshView checks it so that a
     * repeated refresh neither starts a second spin nor cancels twice.
     */
    private Animator rotateAnimator;

    // 供动画监听器访问视图
    public static ScrollView getWordsScrollView(SongFragment fragment) {
        return fragment.wordsScrollView;
    }

    public static Button getCloseWordsButton(SongFragment fragment) {
        return fragment.closeWordsButton;
    }

    public static Button getViewWordsButton(SongFragment fragment) {
        return fragment.viewWordsButton;
    }

    public static ImageView getCover(SongFragment fragment) {
        return fragment.cover;
    }

    public static ImageView getCoverMask(SongFragment fragment) {
        return fragment.coverMask;
    }

    public static TextView getInfoText(SongFragment fragment) {
        return fragment.infoText;
    }

    public static TextView getArtistText(SongFragment fragment) {
        return fragment.artistText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ALinkRequestHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources3.layout.fragment_douglas_play_song, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // refresh view
        if (null != SoundBoxState.deviceStatus.getItem()) {
            refreshView();

            wordsVisible = false;
            lastItemId = 0;
        }
    }

    /**
     * Scans the configured providers in order and returns the logo of the first one whose id
     * equals the item's provider id. Returns null for a null item or when nothing matches.
     */
    private String findProviderLogo(Item item) {
        if (null != item) {
            for (Provider provider : DouglasConfigModule.config.providerLogos) {
                if (item.getProviderId() == provider.getId()) {
                    return provider.logo;
                }
            }
        }

        return null;
    }

    private void refreshView() {
        RunningItem item = SoundBoxState.deviceStatus.getItem();
        // Wired on the first refresh with an item, also when that item comes by a later push.
        viewWordsButton.setOnClickListener(this);
        closeWordsButton.setOnClickListener(this);

        // 加载图像
        new ImageLoader3().loadImage(cover, item.getLogo(), (int) DisplayUtils.convertDp2Px(getActivity(), 140));

        // 加载旋转状态
        if (0 == SoundBoxState.deviceStatus.getPlayStatusValue() && null == rotateAnimator) { // 播放中且未开始旋转，开始播放动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(cover, "rotation", 0f, 360f);
            // One full turn takes 8 seconds. The linear interpolator keeps the speed constant, and
            // a repeat count of Integer.MAX_VALUE keeps it turning until cancelled.
            animator.setDuration(8 * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(Integer.MAX_VALUE);
            rotateAnimator = animator;
            animator.start();
        } else if (0 != SoundBoxState.deviceStatus.getPlayStatusValue() && null != rotateAnimator) { // 未播放且正在旋转，取消动画
            cover.setRotation(0);
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        // 加载歌曲信息
        String name = item.getName();
        // For example, name "A" with collection "B" shows "A - B". An empty or null collection
        // name leaves just "A".
        if (!TextUtils.isEmpty(item.getCollectionName())) {
            name = name + " - " + item.getCollectionName();
        }
        infoText.setText(name);

        // 加载歌手信息
        if (!TextUtils.isEmpty(item.getArtist())) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(item.getArtist());
        } else {
            artistText.setVisibility(View.GONE);
        }

        // 加载 provider logo
        if (!TextUtils.isEmpty(item.getProvider())) {
            providerLogo.setVisibility(View.VISIBLE);

            String url = findProviderLogo(item);
            if (TextUtils.isEmpty(url)) { // 未找到 logo
                providerLogo.setVisibility(View.GONE);
            } else {
                providerLogo.setVisibility(View.VISIBLE);
                ImageLoader4.instance().with(getActivity()).load(url).into(providerLogo);
            }
        } else {
            providerLogo.setVisibility(View.GONE);
        }

        // 是否启用查看歌词
        if (1 == item.getItemType()) {
            viewWordsButton.setVisibility(View.VISIBLE);

            // requestWords skips the fetch when the item id is unchanged, so a status push for the
            // same song keeps the current lyrics.
            if (wordsVisible) { // 已显示歌词，刷新歌词
                requestWords();
            }
        } else {
            viewWordsButton.setVisibility(View.GONE);

            if (wordsVisible) { // 已显示歌词，非音乐，隐藏歌词
                hideWords();
            }
        }
    }

    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
        // The event can arrive while the fragment is not attached. refreshView also needs an item.
        if (isAdded() && null != SoundBoxState.deviceStatus.getItem()) {
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            // Only the two lyrics buttons are wired to this listener, so any click other than
            // "view" is treated as "close".
            if (AppResources3.id.button_soundbox_play_view_words == v.getId()) { // 查看歌词
                showWords();
                requestWords();

                PlayerHitTracker.hitViewLyrics();
            } else { // 关闭歌词
                hideWords();
            }
        }
    }

    /**
     * Each animator is added with play() and no ordering, so all of them start together. The
     * lyrics text and close button fade in while the cover, mask, texts, logo and view button fade
     * out.
     */
    private void showWords() {
        wordsVisible = true;

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorInflater animatorInflater = new AnimatorInflater();

        Activity context = getActivity();
        Animator fadeInAnim0 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim0.setTarget(wordsText);
        animatorSet.play(fadeInAnim0);

        Animator fadeInAnim1 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim1.setTarget(closeWordsButton);
        animatorSet.play(fadeInAnim1);

        Animator fadeOutAnim0 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim0.setTarget(cover);
        animatorSet.play(fadeOutAnim0);

        Animator fadeOutAnim1 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim1.setTarget(coverMask);
        animatorSet.play(fadeOutAnim1);

        Animator fadeOutAnim3 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim3.setTarget(infoText);
        animatorSet.play(fadeOutAnim3);

        Animator fadeOutAnim4 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim4.setTarget(artistText);
        animatorSet.play(fadeOutAnim4);

        Animator fadeOutAnim5 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim5.setTarget(providerLogo);
        animatorSet.play(fadeOutAnim5);

        Animator fadeOutAnim6 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim6.setTarget(viewWordsButton);
        animatorSet.play(fadeOutAnim6);

        // The listener receives this fragment and can reach its views through the static getters.
        animatorSet.addListener(new SongFragmentHideAnimListener(this));
        animatorSet.start();
    }

    /**
     * Mirror of showWords: it fades the song views back in and fades out the lyrics text and close
     * button, again all at once.
     */
    private void hideWords() {
        wordsVisible = false;

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorInflater animatorInflater = new AnimatorInflater();

        Activity context = getActivity();
        Animator fadeInAnim0 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim0.setTarget(cover);
        animatorSet.play(fadeInAnim0);

        Animator fadeInAnim1 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim1.setTarget(coverMask);
        animatorSet.play(fadeInAnim1);

        Animator fadeInAnim3 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim3.setTarget(infoText);
        animatorSet.play(fadeInAnim3);

        Animator fadeInAnim4 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim4.setTarget(artistText);
        animatorSet.play(fadeInAnim4);

        Animator fadeInAnim5 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim5.setTarget(providerLogo);
        animatorSet.play(fadeInAnim5);

        Animator fadeInAnim6 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_in);
        fadeInAnim6.setTarget(viewWordsButton);
        animatorSet.play(fadeInAnim6);

        Animator fadeOutAnim0 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim0.setTarget(wordsText);
        animatorSet.play(fadeOutAnim0);

        Animator fadeOutAnim1 = animatorInflater.loadAnimator(context, AppResources3.animator.fade_out);
        fadeOutAnim1.setTarget(closeWordsButton);
        animatorSet.play(fadeOutAnim1);

        animatorSet.addListener(new SongFragmentShowAnimListener(this));
        animatorSet.start();
    }

    private void requestWords() {
        // Callers reach this only when an item exists, either from refreshView or after the
        // view-words button was shown for one.
        long itemId = SoundBoxState.deviceStatus.getItem().getId();

        // For example, lyrics for item 42 were requested, so lastItemId is 42. A refresh with item
        // 42 does nothing, while item 43 clears the old text, records 43 and sends a new request.
        if (itemId != lastItemId) { // 刷新歌词
            wordsText.setText(null);
            lastItemId = itemId;

            GetWordsRequest request = new GetWordsRequest().setItemId(itemId);
            presenter.request(request);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the spin and clearing the field lets the next onViewCreated start a fresh
        // spin on the new cover view.
        super.onDestroyView();

        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The result data is cast to String. A null or empty result shows the "no words" string
        // resource instead.
        String words = (String) response.getResult().data;
        if (TextUtils.isEmpty(words)) {
            words = getString(AppResources3.string.douglas_play_no_words);
        }

        wordsText.setText(words);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Without this reset, the failed item's id would block any retry in requestWords until a
        // different song played.
        lastItemId = 0;
        ToastHolder.instance().toast(getActivity(), response.getResult().description, Toast.LENGTH_LONG);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
