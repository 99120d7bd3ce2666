/*
 * Shows the item the device is playing: a cover that spins while the play status is 0, the name
 * with its collection, the artist, a provider logo, and a words panel that can be flipped in for
 * items of type 1. All shown data is read from DeviceState.deviceStatus. updateView reads it once
 * when the view is created and again on each DeviceStatusChangedEvent. Opening the panel runs
 * showWords and then requestWords, which sends a GetWordsRequest through wordsRequester; the reply
 * lands in onSuccess or onFailed. wordsVisible and currentItemId carry the panel state and the
 * last requested item across status pushes.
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

import java.util.List;

import unnamed.AlinkRequestRouter;
import unnamed.CoverImageLoader;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.DouglasSettings;
import unnamed.ImageLoader3;
import unnamed.PlayerUtTracker;
import unnamed.ResourceIds;
import unnamed.SongFragmentHideAnimListener;
import unnamed.SongFragmentShowAnimListener;
import unnamed.ToastHelperHolder;

/**
 * The handler is named by a string, so renaming onAEventDeviceStatusChanged means changing this
 * attribute too.
 */
@InjectAEvent(value = @InjectAEvent.Listener(channel = InjectAEvent.Channel.Activity,
        eventClass = DeviceStatusChangedEvent.class,
        method = "onAEventDeviceStatusChanged"))
@InjectTBS(pageKey = "douglas", pageName = "play_song")
public class SongFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {
    @InjectView("imageview_soundbox_douglas_play_song")
    private ImageView songImage;

    @InjectView("imageview_soundbox_douglas_play_song_mask")
    private ImageView maskImage;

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
     * Non-null exactly while the cover is spinning; updateView and onDestroyView keep this, so at
     * most one rotation runs at a time.
     */
    private Animator rotationAnimator;

    /**
     * Set at the start of showWords and hideWords rather than when their animations end, so a
     * status push arriving mid-animation already sees the new state.
     */
    private boolean wordsVisible;

    AlinkRequestRouter wordsRequester;
    /**
     * Id of the item whose words were last requested; 0 means none, so the next request always
     * goes out.
     */
    private long currentItemId;

    // the views that the words animations' listeners show and hide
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
        return fragment.songImage;
    }

    public static ImageView getCoverMask(SongFragment fragment) {
        return fragment.maskImage;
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

        // Built once per fragment instance, so it outlives view recreation; it is given this
        // fragment, which implements ALinkBusiness.IListener for onSuccess and onFailed.
        wordsRequester = new AlinkRequestRouter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_soundbox_douglas_play_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is playing the view is left unfilled until a push brings an item.
        RunningItem item = DeviceState.deviceStatus.getItem();
        if (item != null) {
            updateView();
            // These resets run after updateView, so that call still sees any values left from an
            // earlier view of the same fragment.
            wordsVisible = false;
            currentItemId = 0;
        }
    }

    /**
     * Linear scan of the configured providers matched by provider id, where the first match wins.
     * Returns null for a null item or when no id matches, and updateView then hides the logo.
     */
    private String getProviderLogo(Item item) {
        if (item != null) {
            List<Provider> providerList = DouglasSettings.config.providerLogos;
            for (Provider ProviderLogo : providerList) {
                if (item.getProviderId() == ProviderLogo.getId()) {
                    return ProviderLogo.logo;
                }
            }
        }
        return null;
    }

    private void updateView() {
        RunningItem item = DeviceState.deviceStatus.getItem();
        // Wired on the first update with an item, also when that item comes by a later push.
        viewWordsButton.setOnClickListener(this);
        closeWordsButton.setOnClickListener(this);

        // The cover is loaded at a 140 dp size converted to pixels for the current screen density.
        new CoverImageLoader().loadImage(songImage, item.getLogo(),
                (int) DisplayUtils.convertDp2Px(getActivity(), 140));
        //rotation songImage while the status value is 0
        int status = DeviceState.deviceStatus.getPlayStatusValue();
        // The null check keeps repeated pushes with status 0 from stacking animators. Each turn
        // takes 8 seconds at constant speed, and the repeat count of Integer.MAX_VALUE keeps it
        // going until cancelled.
        if(status == 0 && rotationAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(songImage, "rotation", 0f, 360f);
            animator.setDuration(8 * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(Integer.MAX_VALUE);
            rotationAnimator = animator;
            animator.start();
        } else if(status != 0 && rotationAnimator != null) {
            // The angle is reset to 0 so the next spin starts from an upright cover. Nulling the
            // field lets a later status 0 build a new animator.
            songImage.setRotation(0);
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        String info = item.getName();
        if(!TextUtils.isEmpty(item.getCollectionName())) {
            // For example, name "Song" with collection "Album" gives "Song - Album"; an empty or
            // null collection leaves just the name.
            info = info + " - " + item.getCollectionName();
        }
        infoText.setText(info);

        if (!TextUtils.isEmpty(item.getArtist())) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(item.getArtist());
        } else {
            artistText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getProvider())) {
            providerLogo.setVisibility(View.VISIBLE);
            final String url = getProviderLogo(item);
            if (TextUtils.isEmpty(url)) {
                providerLogo.setVisibility(View.GONE);
            } else {
                providerLogo.setVisibility(View.VISIBLE);
                ImageLoader3.instance().with(getActivity()).load(url).into(providerLogo);
            }
        } else {
            providerLogo.setVisibility(View.GONE);
        }

        // show viewWordsButton only for item type 1
        if (1 == item.getItemType()) {
            viewWordsButton.setVisibility(View.VISIBLE);

            // If the panel is already open, the words are refreshed. requestWords sends nothing
            // when the item id has not changed.
            if (wordsVisible) {
                requestWords();
            }
        } else {
            viewWordsButton.setVisibility(View.GONE);
            if (wordsVisible) {
                // The panel only makes sense for type 1, so it is flipped closed when a push
                // brings another type.
                hideWords();
            }
        }
    }

    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
        // updateView dereferences the item without checking it, so pushes without an item are
        // dropped here. isAdded stops work after the fragment is detached.
        if (isAdded() && DeviceState.deviceStatus.getItem() != null) {
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            // Only the view-words and close-words buttons are given this listener, so every other
            // click here comes from the close button.
            if (ResourceIds.Id.button_soundbox_play_view_words == v.getId()) {
                showWords();
                requestWords();
                PlayerUtTracker.hitViewLyrics();
            } else {
                hideWords();
            }
        }
    }

    private void showWords() {
        wordsVisible = true;

        // play animators
        final AnimatorSet animatorSet = new AnimatorSet();
        AnimatorInflater animatorInflater = new AnimatorInflater();

        Animator animator = null;

        Activity animatorCtx = getActivity();

        //wordsText, closeWordsButton -> rotation in
        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(wordsText);
        animatorSet.play(animator);
        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(closeWordsButton);
        animatorSet.play(animator);

        //songImage, maskImage, infoText, artistText, providerLogo, viewWordsButton -> rotation out
        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(songImage);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(maskImage);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(infoText);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(artistText);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(providerLogo);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(viewWordsButton);
        animatorSet.play(animator);
        // The listener gets the fragment and reaches its views through the static getters above.
        animatorSet.addListener(new SongFragmentHideAnimListener(this));
        animatorSet.start();
    }

    private void hideWords() {
        wordsVisible = false;
        // play animators
        final AnimatorSet animatorSet = new AnimatorSet();
        AnimatorInflater animatorInflater = new AnimatorInflater();

        Animator animator = null;

        Activity animatorCtx = getActivity();

        //songImage, maskImage, infoText, artistText, providerLogo, viewWordsButton -> rotation in
        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(songImage);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(maskImage);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(infoText);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(artistText);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(providerLogo);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_in);
        animator.setTarget(viewWordsButton);
        animatorSet.play(animator);

        //wordsText, closeWordsButton -> rotation out
        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(wordsText);
        animatorSet.play(animator);

        animator = AnimatorInflater.loadAnimator(animatorCtx, ResourceIds.Anim.soundbox_rotation_out);
        animator.setTarget(closeWordsButton);
        animatorSet.play(animator);

        animatorSet.addListener(new SongFragmentShowAnimListener(this));
        animatorSet.start();
    }

    private void requestWords() {
        // Assumes an item is present; both callers run only from updateView or a click after a
        // view with an item was shown.
        long itemid = DeviceState.deviceStatus.getItem().getId();

        // Example: words open for item 42 and a push still shows 42, so nothing is sent; a push
        // with 43 clears the old text, records 43 and sends one request.
        if (itemid != currentItemId) {
            // Clearing first stops the previous item's words from showing while the new ones load.
            wordsText.setText(null);
            currentItemId = itemid;
            GetWordsRequest request = new GetWordsRequest().setItemId(itemid);
            wordsRequester.request(request);
        }
    }

    @Override
    public void onDestroyView() {
        // The animator targets the old songImage and repeats almost without end, so it is
        // cancelled with the view. Nulling it lets updateView build a new one for the next view.
        super.onDestroyView();

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(final ALinkRequest request, ALinkResponse response) {
        // The result data is cast to String; a null or empty value shows the "no words" text
        // instead.
        String words = (String) response.getResult().data;
        if (TextUtils.isEmpty(words)) {
            words = getString(ResourceIds.Strings.text_soundbox_douglas_no_words);
        }
        wordsText.setText(words);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // On failure the id is cleared, so the next request for the same item goes out again.
        currentItemId = 0;
        // The toast shows the description carried in the failed response's result.
        ToastHelperHolder.instance().toast(getActivity(), response.getResult().description, Toast.LENGTH_LONG);
    }
}
