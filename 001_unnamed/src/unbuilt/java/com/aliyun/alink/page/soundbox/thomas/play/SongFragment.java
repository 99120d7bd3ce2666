/*
 * Shows the sound box's current item on the home screen: cover art that spins while the play
 * status value is 0, the title and artist, the provider logo, and a lyrics panel. Everything is
 * read from the shared SoundBoxState.deviceStatus and homeData, and updateView redraws it when the
 * view is created with an item and on each DeviceStatusChangedEvent. The view-lyrics button
 * cross-fades the cover views out and the lyrics in through expandWords, then requestWords fetches
 * lyrics through requestHandler, with the reply arriving in onSuccess or onFailed. wordsVisible
 * and lastItemId record the panel state and which item's lyrics are loaded, so updateView can
 * refetch the lyrics or close the panel when the item changes.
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

import unnamed.AppResources3;
import unnamed.ALinkRequestHandler;
import unnamed.ImageLoader3;
import unnamed.SongFragmentExpandListener;
import unnamed.SongFragmentCollapseListener;
import unnamed.SoundBoxState;
import unnamed.ToastHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader4;

/**
 * 首页的歌曲播放界面(包括封面和歌词).
 */
@InjectTBS(pageKey = "douglas", pageName = "play_song")
@InjectAEvent(
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity, eventClass = DeviceStatusChangedEvent.class, method = "onAEventDeviceStatusChanged")
)
public class SongFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    @InjectView("imageview_soundbox_douglas_play_song")
    private ImageView coverView;
    @InjectView("imageview_soundbox_douglas_play_song_mask")
    private ImageView maskView;

    @InjectView("textview_soundbox_play_info")
    private TextView infoView;
    @InjectView("textview_soundbox_play_artist")
    private TextView artistView;

    @InjectView("imageview_soundbox_home_provider")
    private ImageView providerView;

    @InjectView("button_soundbox_play_view_words")
    private Button viewWordsButton;

    @InjectView("scrollview_soundbox_douglas_play_words")
    private ScrollView wordsScrollView;
    @InjectView("textview_soundbox_douglas_play_words")
    private TextView wordsView;

    @InjectView("button_soundbox_play_close_words")
    private Button closeWordsButton;

    /**
     * True from expandWords until collapseWords. updateView reads it to decide whether a changed
     * item needs new lyrics or the panel must close.
     */
    private boolean wordsVisible;
    /**
     * Id of the item whose lyrics were last requested, with 0 meaning none. requestWords sends a
     * request only when the current id differs from it.
     */
    private long lastItemId;
    /**
     * Non-null exactly while the cover rotation runs. updateView checks it so only one animator is
     * ever started, and onDestroyView cancels it.
     */
    private Animator rotateAnimator;

    /**
     * Built in onCreate with this fragment as listener, so lyrics replies come back to onSuccess
     * and onFailed.
     */
    ALinkRequestHandler requestHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestHandler = new ALinkRequestHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources3.LayoutIds.PLAY_SONG, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // updateView, which also wires the lyrics buttons, runs here only when the device already
        // has a current item; otherwise the first status event with an item does it.
        if (null != SoundBoxState.deviceStatus.getItem()) {
            updateView();
            // Reset after the first draw so the panel starts closed and the next lyrics request
            // always goes out.
            wordsVisible = false;
            lastItemId = 0L;
        }

    }

    /**
     * Scans homeData.providers for the first provider whose id equals the item's provider id and
     * returns its logo. Returns null for a null item or when nothing matches.
     */
    private String getProviderLogo(Item item) {
        String logo = null;
        if (null != item) {
            for (Provider p : SoundBoxState.homeData.providers) {
                if (item.getProviderId() == p.getId()) {
                    logo = p.logo;
                    break;
                }
            }
        }

        return logo;
    }

    private void updateView() {
        RunningItem item = SoundBoxState.deviceStatus.getItem();
        if (null == item) {
            return;
        }
        viewWordsButton.setOnClickListener(this);
        closeWordsButton.setOnClickListener(this);
        // 专辑封面
        ImageLoader3 imageLoader = new ImageLoader3();
        int sizePixel = (int) DisplayUtils.convertDp2Px(getActivity(), 140);
        imageLoader.loadImage(coverView, item.getLogo(), sizePixel);

        // 旋转动作
        if (0 == SoundBoxState.deviceStatus.getPlayStatusValue() && null == rotateAnimator) {
            // One full turn every 8000 ms at constant speed, repeated Integer.MAX_VALUE times, so
            // in practice it runs until cancelled.
            ObjectAnimator animator = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360f);
            animator.setDuration(8000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(Integer.MAX_VALUE);
            rotateAnimator = animator; // remember, for cancellation
            animator.start();
        } else if (0 != SoundBoxState.deviceStatus.getPlayStatusValue() && null != rotateAnimator) {
            coverView.setRotation(0.0f);
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        // For name "A" and collection "B" the text becomes "A - B". With an empty collection it is
        // just "A".
        String info = item.getName();
        if (!TextUtils.isEmpty(item.getCollectionName())) {
            info += " - ";
            info += item.getCollectionName();
        }
        infoView.setText(info);

        if (!TextUtils.isEmpty(item.getArtist())) {
            artistView.setVisibility(View.VISIBLE);
            artistView.setText(item.getArtist());
        } else {
            artistView.setVisibility(View.GONE);
        }

        // The logo shows only when the item names a provider and homeData holds a matching
        // provider with a non-empty logo. Every other case hides it.
        if (!TextUtils.isEmpty(item.getProvider())) {
            providerView.setVisibility(View.VISIBLE);

            String providerLogo = getProviderLogo(item);

            if (TextUtils.isEmpty(providerLogo)) {
                providerView.setVisibility(View.GONE);
            } else {
                providerView.setVisibility(View.VISIBLE);

                ImageLoader4.instance().with(getActivity()).load(providerLogo).into(providerView);
            }
        } else {
            providerView.setVisibility(View.GONE);
        }
        // Only item type 1 offers lyrics. If the panel is open, a new type-1 item refetches,
        // because requestWords skips an unchanged id. Any other type closes the panel.
        if (1 == item.getItemType()) {
            viewWordsButton.setVisibility(View.VISIBLE);

            if (wordsVisible) {
                requestWords();
            }
        } else {
            viewWordsButton.setVisibility(View.GONE);

            if (wordsVisible) {
                collapseWords();
            }
        }
    }

    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
        if (isAdded()) {
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }

        // Only the view and close buttons get this listener, so any other id here means close.
        if (AppResources3.Ids.VIEW_WORDS == v.getId()) {
            expandWords();
            requestWords();
        } else {
            collapseWords();
        }
    }

    /**
     * Opens the lyrics panel. The two arrays pair up by index: the lyrics text and the close
     * button fade in, and the six cover-side views fade out. All eight animators play together in
     * one set, and the set's listener receives this fragment.
     */
    private void expandWords() {
        wordsVisible = true;

        AnimatorSet set = new AnimatorSet();
        AnimatorInflater inflater = new AnimatorInflater();

        Activity context = getActivity();
        int bizIds[] = {
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
        };
        View views[] = new View[]{wordsView, closeWordsButton,
                coverView, maskView, infoView, artistView, providerView, viewWordsButton};

        for (int i = 0; i < bizIds.length; ++i) {
            Animator a = AnimatorInflater.loadAnimator(context, bizIds[i]);
            a.setTarget(views[i]);
            set.play(a);
        }

        set.addListener(new SongFragmentExpandListener(this));
        set.start();
    }

    /**
     * Reverse of expandWords: the six cover-side views fade in, and the lyrics text and close
     * button fade out, all at once.
     */
    private void collapseWords() {
        wordsVisible = false;
        AnimatorSet set = new AnimatorSet();
        AnimatorInflater inflater = new AnimatorInflater();

        Activity context = getActivity();
        int bizIds[] = {
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_IN,
                AppResources3.Anim.ANIM_FADE_OUT,
                AppResources3.Anim.ANIM_FADE_OUT,
        };
        View views[] = new View[]{coverView, maskView,
                infoView, artistView, providerView, viewWordsButton, wordsView, closeWordsButton};

        for (int i = 0; i < bizIds.length; ++i) {
            Animator a = AnimatorInflater.loadAnimator(context, bizIds[i]);
            a.setTarget(views[i]);
            set.play(a);
        }
        set.addListener(new SongFragmentCollapseListener(this));
        set.start();
    }

    /**
     * Callers reach this only with a current item, because updateView checks for one and the
     * buttons are wired only there. Closing and reopening the panel on the same item keeps the
     * loaded text and sends nothing. A new item clears the old lyrics first so they never show
     * under the new song.
     */
    private void requestWords() {
        RunningItem item = SoundBoxState.deviceStatus.getItem();

        long itemId = item.getId();
        if (itemId != lastItemId) {
            wordsView.setText(null);

            lastItemId = itemId;

            GetWordsRequest request = new GetWordsRequest();
            request.setItemId(itemId);
            requestHandler.request(request);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the endless animator so it no longer drives the destroyed view.
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The reply data is taken as a String. A null or empty result shows the no-lyrics string
        // instead.
        String result = (String) response.getResult().data;
        String message = result;
        if (TextUtils.isEmpty(result)) {
            message = getString(AppResources3.Strings.NO_WORDS);
        }
        wordsView.setText(message);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Shows the response description as a long toast. The lyrics view is left as it was, which
        // is empty after requestWords cleared it.
        ToastHolder.instance().toast(getActivity(),
                response.getResult().description, Toast.LENGTH_LONG);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
