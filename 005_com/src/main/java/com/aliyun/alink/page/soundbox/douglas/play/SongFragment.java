/*
 * Shows the item the device is currently playing: its cover, a title line, the artist, a provider
 * logo and, for items of type 1, a words panel fetched from the server. refreshView reads
 * everything from the DeviceHolder singleton. It runs when the view is created and again on each
 * device status event delivered on the activity channel. showWords and hideWords swap the cover
 * side and the words side with animator sets and keep wordsShown in step, so a later refresh
 * either reloads or closes the words. loadWords sends a request only when the item id differs from
 * lastItemId, and onSuccess drops any reply that does not belong to the latest request.
 */
package com.aliyun.alink.page.soundbox.douglas.play;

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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.aliyun.alink.page.soundbox.douglas.play.requests.GetWordsRequest;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ALinkDispatcher;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;

/**
 * 歌曲页面.
 */
@InjectAEvent(
        @InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Activity,
        eventClass = DeviceStatusChangedEvent.class,
        method = "onAEventDeviceStatusChanged"
    )
)
@InjectTBS(
        pageKey = "douglas",
        pageName = "play_song"
)
public class SongFragment extends AFragment implements View.OnClickListener, ALinkBusiness.IListener {

    @InjectView("imageview_soundbox_douglas_play_song")
    private ImageView coverImage;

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
     * True from a showWords call until the next hideWords call. refreshView reads it to load words
     * for a new item or to close the panel when the new item has no words button.
     */
    private boolean wordsShown;
    /**
     * Id of the item whose words were last requested. loadWords compares against it to skip a
     * repeat request for the same item, and onViewCreated resets it to 0.
     */
    private long lastItemId;
    /**
     * Non-null only while the cover is spinning. refreshView uses the null check so that repeated
     * status events never start a second animator.
     */
    private Animator rotationAnimator;
    /**
     * Latest words request sent. onSuccess compares replies against it by identity, so a late
     * reply to an earlier request is ignored.
     */
    private ALinkRequest wordsRequest;
    /**
     * Built once per fragment with this fragment as listener, so its replies arrive in onSuccess
     * and onFailed.
     */
    ALinkDispatcher wordsRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wordsRequester = new ALinkDispatcher(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ResourceIds.Layout.fragment_soundbox_douglas_play_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are always wired up; views are only filled when a current item exists, and
        // with none the page stays unfilled.
        viewWordsButton.setOnClickListener(this);
        closeWordsButton.setOnClickListener(this);
        RunningItem item = DeviceHolder.getInstance().getItem();
        if (null != item) {
            refreshView();

            // Cleared after refreshView has run, so the new view starts with the words panel
            // closed. With lastItemId at 0, the next loadWords sends a request for the current
            // item.
            wordsShown = false;
            lastItemId = 0;
        }
    }

    /**
     * Scans the configured logo list in order for the provider whose id equals the item's provider
     * id and returns the first match's logo URL. It returns null for a null item or when no id
     * matches; for example, provider id 3 with logos for ids 1 and 3 yields the second entry's
     * logo.
     */
    private String getProviderLogo(Item item) {
        if (null != item) {
            for (Provider provider : DeviceHolder.getInstance().getConfig().getLogos()) {
                if (item.getProviderId() == provider.getId()) {
                    return provider.getLogo();
                }
            }
        }
        return null;
    }

    /**
     * Both callers check that a current item exists, because the item is used here with no null
     * check.
     */
    private void refreshView() {
        RunningItem item = DeviceHolder.getInstance().getItem();

        ImageLoader2 loader = new ImageLoader2();
        loader.loadImage(coverImage,
                item.getLogo(),
                (int) DisplayUtils.convertDp2Px(getActivity(), 140)
        );

        // play status 0 means playing: keep the cover rotating
        if (DeviceHolder.getInstance().getPlayStatus() == 0) {
            // The animator starts only once. A further status event while playing leaves the
            // running animator alone, so the rotation does not jump back to 0.
            if (null == rotationAnimator) {
                // One full turn every 8000 ms at constant speed. The Integer.MAX_VALUE repeat
                // count keeps it turning until it is cancelled below or in onDestroyView.
                ObjectAnimator animator = ObjectAnimator.ofFloat(coverImage, "rotation", 0.0f, 360.0f);
                animator.setDuration(8000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(Integer.MAX_VALUE);
                rotationAnimator = animator;
                animator.start();
            }
        }
        else if (null != rotationAnimator) {
            coverImage.setRotation(0);
            rotationAnimator.cancel();
            rotationAnimator = null;
        }


        // The title is "name - collection" when a collection name exists, for example "Song A"
        // with collection "Album B" gives "Song A - Album B"; otherwise it is just the name.
        String info = item.getName();
        if (!TextUtils.isEmpty(item.getCollectionName())) {
            info += " - " + item.getCollectionName();
        }
        infoText.setText(info);

        if (!TextUtils.isEmpty(item.getArtist())) {
            artistText.setVisibility(View.VISIBLE);
            artistText.setText(item.getArtist());
        }
        else {
            artistText.setVisibility(View.GONE);
        }

        // The logo shows only when the item names a provider and a logo URL for its provider id is
        // found in the config. Both inner branches override the VISIBLE set just above.
        if (!TextUtils.isEmpty(item.getProvider())) {
            providerLogo.setVisibility(View.VISIBLE);
            String url = getProviderLogo(item);
            if (TextUtils.isEmpty(url)) {
                providerLogo.setVisibility(View.GONE);
            }
            else {
                providerLogo.setVisibility(View.VISIBLE);

                ImageLoader3.instance()
                        .with(getActivity())
                        .load(url)
                        .into(providerLogo);
            }
        }
        else {
            providerLogo.setVisibility(View.GONE);
        }





        // Only items of type 1 offer words. With the panel open, a new type-1 item has its words
        // loaded, and loadWords skips the request if the id is unchanged. Any other type closes
        // the panel with the hide animation.
        if (1 == item.getItemType()) {
            viewWordsButton.setVisibility(View.VISIBLE);
            if (wordsShown) {
                loadWords();
            }
        }
        else {
            viewWordsButton.setVisibility(View.GONE);
            if (wordsShown) {
                hideWords();
            }
        }


    }

    /**
     * Registered by the class annotation for the activity channel. isAdded keeps it from touching
     * the views of a detached fragment, and with no current item the page is left as it is.
     */
    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
        if (isAdded() && null != DeviceHolder.getInstance().getItem()) {
            refreshView();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than the view-words button, which here is the close button, hides the
        // panel. showWords runs before loadWords, so the panel animates in while the request is in
        // flight.
        if (isAdded()) {
            if (ResourceIds.ViewIds.button_soundbox_play_view_words == view.getId()) {
                showWords();
                loadWords();
            } else {
                hideWords();
            }
        }
    }

    /**
     * Plays all animators at once: the words text and close button get the "in" animator, and the
     * six song-side views get the "out" animator. At the start both buttons are disabled, so a
     * second click cannot start an overlapping animation. At the end the cover, mask, texts and
     * view-words button are set GONE and both buttons are enabled again.
     */
    private void showWords() {
        // Set before the animation, so a refresh that arrives mid-animation already treats the
        // panel as open.
        wordsShown = true;

        AnimatorSet as = new AnimatorSet();

        AnimatorInflater ai = new AnimatorInflater();
        Activity activity = getActivity();

        Animator a1 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a1.setTarget(wordsText);
        as.play(a1);

        Animator a2 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a2.setTarget(closeWordsButton);
        as.play(a2);

        Animator a3 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a3.setTarget(coverImage);
        as.play(a3);

        Animator a4 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a4.setTarget(maskImage);
        as.play(a4);

        Animator a5 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a5.setTarget(infoText);
        as.play(a5);

        Animator a6 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a6.setTarget(artistText);
        as.play(a6);

        Animator a7 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a7.setTarget(providerLogo);
        as.play(a7);

        Animator a8 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a8.setTarget(viewWordsButton);
        as.play(a8);

        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                wordsScrollView.setVisibility(View.VISIBLE);
                closeWordsButton.setVisibility(View.VISIBLE);

                viewWordsButton.setEnabled(false);
                closeWordsButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coverImage.setVisibility(View.GONE);
                maskImage.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                artistText.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                viewWordsButton.setVisibility(View.GONE);

                viewWordsButton.setEnabled(true);
                closeWordsButton.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        as.start();
    }

    /**
     * Reverses showWords and clears wordsShown. The current item is read here without a null
     * check, so one must exist. At the start the artist and the view-words button come back only
     * under the same rules refreshView applies: a non-empty artist and item type 1. At the end the
     * words scroll view and the close button go GONE.
     */
    private void hideWords() {
        wordsShown = false;

        AnimatorSet as = new AnimatorSet();

        AnimatorInflater ai = new AnimatorInflater();
        Activity activity = getActivity();

        Animator a1 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a1.setTarget(coverImage);
        as.play(a1);

        Animator a2 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a2.setTarget(maskImage);
        as.play(a2);

        Animator a3 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a3.setTarget(infoText);
        as.play(a3);

        Animator a4 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a4.setTarget(artistText);
        as.play(a4);

        Animator a6 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a6.setTarget(providerLogo);
        as.play(a6);

        Animator a7 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_in);
        a7.setTarget(viewWordsButton);
        as.play(a7);

        Animator a8 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a8.setTarget(wordsText);
        as.play(a8);

        Animator a9 = AnimatorInflater.loadAnimator(activity, ResourceIds.Animator2.soundbox_rotation_out);
        a9.setTarget(closeWordsButton);
        as.play(a9);

        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                coverImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                infoText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(DeviceHolder.getInstance().getItem().getArtist())) {
                    artistText.setVisibility(View.VISIBLE);
                }
                coverImage.setVisibility(View.VISIBLE);

                if (1 == DeviceHolder.getInstance().getItem().getItemType()) {
                    viewWordsButton.setVisibility(View.VISIBLE);
                }

                viewWordsButton.setEnabled(false);
                closeWordsButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                wordsScrollView.setVisibility(View.GONE);
                closeWordsButton.setVisibility(View.GONE);

                viewWordsButton.setEnabled(true);
                closeWordsButton.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        as.start();
    }

    /**
     * Needs a current item. For the same id as the last request nothing is sent, and the words
     * already in wordsText stay. For a new id the old text is cleared first, so the previous
     * item's words are not shown while the reply is pending.
     */
    private void loadWords() {
        long itemId = DeviceHolder.getInstance().getItem().getId();
        if (itemId != lastItemId) {
            wordsText.setText(null);

            lastItemId = itemId;
            GetWordsRequest request = new GetWordsRequest()
                    .setItemId(itemId);
            // Stored before sending, so that onSuccess can match the reply to this request.
            wordsRequest = request;
            wordsRequester.request(request);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The animator targets the cover of the view being destroyed, so it is cancelled here.
        // Clearing the field lets refreshView on a new view start its own animator.
        if (null != rotationAnimator) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // A reply to an earlier request, such as one for a previous item, is dropped.
        if (request != wordsRequest) {
            return;
        }
        // The result data is cast to String. Null or empty words are replaced by the "no words"
        // string.
        String words = (String) response.getResult().data;
        if (TextUtils.isEmpty(words)) {
            words = getString(ResourceIds.StringIds.text_soundbox_douglas_no_words);
        }
        wordsText.setText(words);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Shows the response's description in a toast using the application context.
        DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
    }
}
