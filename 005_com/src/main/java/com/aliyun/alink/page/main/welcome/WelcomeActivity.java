/*
 * Plays a four-step welcome walkthrough in which each step pairs a raw video with a text image and
 * an indicator dot. Touches on the video feed a GestureDetector whose listener holds the
 * MoveHandler. Its DROP_IN and DROP_OUT messages call playVideo with the next or previous index.
 * playVideo throttles calls closer than 300 ms, switches the video and calls updateIndicator,
 * which calls animatePage for the text and button fades. playingIndex, videoIndex, videoStarted
 * and lastPlayTime are shared by these paths and by the video completion listener. Start and skip
 * leave through exitWelcome, and replay resets the state and plays step 0 again.
 */
package com.aliyun.alink.page.main.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import unnamed.GestureListener;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-welcome", pageName = "page-welcome")
public class WelcomeActivity extends AActivity implements View.OnClickListener {
    private static final String TAG = "WelcomeActivity";

    /**
     * Handled by MoveHandler as "play playingIndex + 1"; DROP_OUT below means "play playingIndex -
     * 1".
     */
    private static final int DROP_IN = 0;

    private static final int DROP_OUT = 1;

    private GestureListener gestureListener;

    private GestureDetector gestureDetector;

    private String[] videoUris;

    private MoveHandler handler;

    private View[] pointViews;

    private ValueAnimator fadeOutAnimator,imageFadeAnimator,buttonFadeAnimator;

    /**
     * Starts at -1, so the first playVideo(playingIndex + 1) plays step 0; replay sets it back to
     * -1.
     */
    private volatile int playingIndex = -1;//真正在播放的position

    /**
     * Order and length must match textIds and videoUris, because updateIndicator indexes
     * pointViews with textIds.length and a step position.
     */
    private int[] pointIds = new int[] {ResourceIds.id.view_welcome_point1,ResourceIds.id.view_welcome_point2,ResourceIds.id.view_welcome_point3,ResourceIds.id.view_welcome_point4,};
    /**
     *welcome texts
     * */
    private int[] textIds = new int[] {ResourceIds.drawable.welcome_text1,ResourceIds.drawable.welcome_text2,ResourceIds.drawable.welcome_text3,ResourceIds.drawable.welcome_text4,};

    private boolean videoStarted = false;

    /**
     * Index last requested in playVideo; an equal request is ignored as the same video.
     */
    private int videoIndex = -1;//要播放的视频
    /**
     * True only when the intent extra "from" equals "main"; exitWelcome then opens a web page
     * before finishing.
     */
    boolean fromMain =false;
    /**
     * Time of the last accepted playVideo call; 0 disables the 300 ms throttle for the next call.
     */
    private volatile long lastPlayTime = 0;

    /**
     * -1 means no position was saved, so onResume does not seek or restart.
     */
    private int savedPosition = -1;
    @InjectView("videoview")
    private VideoView videoView;
    @InjectView("imageview_welcome_text")
    private ImageView welcomeTextView;
    @InjectView("view_welcome_skip")
    private View skipView;
    @InjectView("button_welcome_start")
    private Button startButton;
    @InjectView("view_playback")
    private View playbackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @InjectView fields are used right after
        // that call, so they must be filled by then.
        setContentView(ResourceIds.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        handler = new MoveHandler(getMainLooper());
        // The start button and replay view stay transparent until the last step fades them in.
        startButton.setAlpha(0);
        playbackView.setAlpha(0);
        pointViews = new View[pointIds.length];
        if (getIntent() != null && getIntent().hasExtra("from")) {
            String source = getIntent().getStringExtra("from");
            fromMain = "main".equals(source);
        }
        for (int i = 0; i < pointViews.length; i++) {
            pointViews[i] = this.findViewById(pointIds[i]);
        }
        setupWelcome();
    }

    private void setupWelcome() {
        bindClickListeners();
        gestureListener = new GestureListener(handler);
        String pkgName = getPackageName();
        // One android.resource URI per step, with indices 0 to 3 matching textIds and pointIds.
        videoUris = new String[] {"android.resource://" + pkgName + "/" + ResourceIds.raw.welcome1, "android.resource://" + pkgName + "/" + ResourceIds.raw.welcome2, "android.resource://" + pkgName + "/" + ResourceIds.raw.welcome3,
                "android.resource://" + pkgName + "/" + ResourceIds.raw.welcome4,};
        setupGestureDetector();
        // With playingIndex at -1 this plays step 0, and animatePage gets lastIndex -1, so no
        // fade-out runs.
        playVideo(playingIndex + 1);
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            // The playback position is stored here so onResume can seek back to it and restart.
            savedPosition = videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && savedPosition != -1) {
            videoView.seekTo(savedPosition);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // end() jumps each running animator to its final value and fires its end listeners before
        // the views are torn down.
        List<ValueAnimator> animators = collectAnimators();
        for (int i = 0; i < animators.size(); i++) {
            if (animators.get(i) != null && animators.get(i).isRunning()) {
                animators.get(i).end();
                animators.set(i, null);
            }
        }
        animators.clear();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        // playVideo checks videoView for null, so a swipe message handled after this point does
        // nothing.
        videoView = null;
        super.onDestroy();
    }

    private List<ValueAnimator> collectAnimators() {
        List<ValueAnimator> anims = new ArrayList<ValueAnimator>();
        anims.add(fadeOutAnimator);
        anims.add(imageFadeAnimator);
        anims.add(buttonFadeAnimator);
        return anims;
    }

    private void bindClickListeners() {

        skipView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        playbackView.setOnClickListener(this);
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(WelcomeActivity.this, gestureListener);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the video, so all gestures go to the
                // detector.
                return true;
            }
        });
    }


    /**
     * Ends any earlier animators first so their listeners cannot change alpha or visibility
     * afterward. It then builds a 900 ms fade-out of the old text, only when lastIndex is not -1,
     * and a 900 ms fade-in of the new text. On the last step it also builds a button fade-in.
     */
    private void animatePage(final int position, final int lastIndex) {

        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.end();
        }

        if (imageFadeAnimator != null && imageFadeAnimator.isRunning()) {
            imageFadeAnimator.end();
        }

        // isStarted is used here because this animator has a start delay, and isRunning stays
        // false during that delay.
        if (buttonFadeAnimator != null && buttonFadeAnimator.isStarted()) {
            buttonFadeAnimator.end();
        }

        fadeOutAnimator = null;
        imageFadeAnimator = null;
        buttonFadeAnimator = null;
        logMessage("position:" + position+"    last:" + lastIndex);
        if(lastIndex!=-1){
            fadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0F);
            fadeOutAnimator.setDuration(900);
            fadeOutAnimator.removeAllUpdateListeners();
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (welcomeTextView != null) {
                        float alpha = (Float) animation.getAnimatedValue();
                        welcomeTextView.setAlpha(alpha);
                        // Leaving the last step fades the start button and replay view out
                        // together with the text.
                        if (lastIndex == textIds.length - 1 && startButton != null && playbackView != null) {
                            startButton.setAlpha(alpha);
                            playbackView.setAlpha(alpha);
                        }
                    }
                }
            });

            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (lastIndex == textIds.length - 1 && playbackView != null && startButton != null) {
                        playbackView.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.onAnimationEnd(animation);

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the fade-out from the last step ends or is cancelled, the buttons are
                    // removed from layout so they cannot be tapped.
                    if (lastIndex == textIds.length - 1 && playbackView != null && startButton != null) {
                        playbackView.setVisibility(View.GONE);
                        startButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        imageFadeAnimator = ValueAnimator.ofFloat(0, 1.0F);
        imageFadeAnimator.setDuration(900);
        imageFadeAnimator.removeAllUpdateListeners();
        imageFadeAnimator.removeAllListeners();
        imageFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The new text image is set only when the fade-in starts, which comes after the
                // fade-out in the AnimatorSet, so the old text fades out before the swap.
                welcomeTextView.setImageResource(textIds[position]);
                skipView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                this.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skip is hidden on the last step, where the start button takes its place.
                if (position == textIds.length - 1) {
                    skipView.setVisibility(View.GONE);
                } else {
                    skipView.setVisibility(View.VISIBLE);
                }
            }

        });
        imageFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                if (welcomeTextView != null) {
                    welcomeTextView.setAlpha(alpha);
                }
                // On the last step, skip fades out as the text fades in. On other steps skip
                // follows the fade only when it is not fully opaque, for example after coming back
                // from the last step.
                if (position == textIds.length - 1 && skipView != null) {
                    skipView.setAlpha(1.0F - alpha);
                } else {
                    if (skipView != null && skipView.getAlpha() != 1.0F) {
                        skipView.setAlpha(alpha);
                    }
                }
            }
        });

        if (position == textIds.length - 1) {
            buttonFadeAnimator = ValueAnimator.ofFloat(0, 1.0F);
            buttonFadeAnimator.setDuration(900);
            buttonFadeAnimator.removeAllListeners();
            buttonFadeAnimator.removeAllUpdateListeners();
            buttonFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (startButton != null && playbackView != null) {
                        float alpha = (Float) animation.getAnimatedValue();
                        startButton.setAlpha(alpha);
                        playbackView.setAlpha(alpha);
                    }
                }
            });

            buttonFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                    if (startButton != null && playbackView != null) {
                        startButton.setVisibility(View.VISIBLE);
                        playbackView.setAlpha(0);
                        playbackView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checks playingIndex rather than position. If the user has swiped away from
                    // the last step within the delay, the buttons end up hidden.
                    if (playingIndex == textIds.length - 1 && startButton != null && playbackView != null) {
                        startButton.setVisibility(View.VISIBLE);
                        playbackView.setVisibility(View.VISIBLE);
                    } else {
                        if (startButton != null && playbackView != null) {
                            startButton.setVisibility(View.GONE);
                            playbackView.setVisibility(View.GONE);
                        }
                    }

                }
            });
            // 1800 ms equals the 900 ms fade-out plus the 900 ms fade-in, so the buttons appear
            // after the new text is fully shown.
            buttonFadeAnimator.setStartDelay(1800);
        }
        AnimatorSet set = new AnimatorSet();

        if (fadeOutAnimator != null) {
            // before() makes the text fade-in start only after the fade-out ends. The button
            // animator is started separately and relies on its own delay.
            set.play(fadeOutAnimator).before(imageFadeAnimator);
            set.start();
            if (buttonFadeAnimator != null) {
                buttonFadeAnimator.start();
            }
        } else {
            // With no previous step there is nothing to fade out, so only the fade-in runs.
            imageFadeAnimator.start();
        }
    }

    /**
     * Clamps the position to 0..3. Every dot gets ic_welcome_point_selected, then the current dot
     * gets ic_welcome_point.
     */
    private void updateIndicator(int position, int lastIndex) {
        if (position < 0) {
            position = 0;
        } else if (position >= textIds.length) {
            position = textIds.length - 1;
        }
        for (int i = 0; i < textIds.length; i++) {
            pointViews[i].setBackgroundResource(ResourceIds.drawable.ic_welcome_point_selected);
        }
        pointViews[position].setBackgroundResource(ResourceIds.drawable.ic_welcome_point);
        animatePage(position, lastIndex);
    }

    /**
     * Out-of-range positions, such as -1 from a backward swipe on step 0 or 4 from a forward swipe
     * on step 3, are only logged.
     */
    private void playVideo(int position) {
        if (position < videoUris.length && position >= 0) {
            if (videoView != null) {
                long time = System.currentTimeMillis();
                // Throttle example: with lastPlayTime at 1000, a call at 1200 returns, since 200 <
                // 300. A call at 1400 is accepted, stores 1400 and syncs playingIndex to
                // videoIndex.
                if (lastPlayTime != 0) {
                    if (time - lastPlayTime < 300) {
                        return;
                    } else {
                        logMessage("reset time");

                        lastPlayTime = time;
                        playingIndex = videoIndex;
                    }
                }
                // The first call after a reset only records the time, without throttling.
                if (lastPlayTime == 0) {
                    lastPlayTime =System.currentTimeMillis();
                }
                logMessage("start to play:" + position + " current:" + playingIndex + "  play:" + videoIndex);
                if (videoIndex == position) {
                    logMessage("now is playing the same video");

                } else {
                    if (videoView.isPlaying() && videoStarted) {
                        logMessage("videoView is playing :" + videoView.isPlaying() + "   " + videoStarted);
                        videoView.stopPlayback();
                        videoIndex = position;
                    }
                    // Called before playingIndex is overwritten, so animatePage receives the step
                    // being left as lastIndex.
                    updateIndicator(position, playingIndex);
                    videoStarted = true;
                    videoIndex = position;
                    playingIndex = position;
                    videoView.setVideoURI(Uri.parse(videoUris[position]));
                    videoView.start();
                    // When a video finishes, videoStarted becomes false, so the next switch skips
                    // stopPlayback.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playingIndex = videoIndex;
                            videoStarted = false;
                        }
                    });
                }
            }
        } else {
            logMessage("error: invalid position:" + position);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceIds.id.view_playback) {
            // Ignored when already on step 0.
            if (playingIndex != 0) {
                TBS.Adv.ctrlClicked(CT.Button, "click-replayWelcome");
                // Resetting playingIndex to -1 and lastPlayTime to 0 makes playVideo(0) run
                // unthrottled, with no fade-out.
                playingIndex = -1;
                startButton.setAlpha(0);
                playbackView.setAlpha(0);
                lastPlayTime =0;
                videoStarted =false;
                startButton.setVisibility(View.GONE);
                playbackView.setVisibility(View.GONE);
                playVideo(playingIndex + 1);

            }
        } else if (id == ResourceIds.id.button_welcome_start) {
            TBS.Adv.ctrlClicked(CT.Button, "click-finishWelcome");
            exitWelcome();
        } else if (id == ResourceIds.id.view_welcome_skip) {
            TBS.Adv.ctrlClicked(CT.Button, "click-skipWelcome");
            exitWelcome();
        }
    }

    /**
     * Always finishes. The web page opens only when the upgrade guide was not shown and fromMain
     * is true.
     */
    private void exitWelcome(){
        if (showUpgradeGuide3()) {
            finish();
        } else {
            if(fromMain) {
                ARouter.navigate(this, "https://h5.m.taobao.com/app/alinkcenter/app.html");
            }
            finish();
        }
    }

    /**
     * Returns true only when the user is logged in, the user id is non-empty and the per-user
     * preference "KEY_DATA_UPDATE_" + userId equals "false", ignoring case. A missing key reads as
     * "" and gives false, and any exception is logged and also gives false.
     */
    private boolean showUpgradeGuide3() {
        boolean succeed = false;
        if (LoginBusiness.isLogin()) {
            final String userId = LoginBusiness.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                try {
                    final SharedPreferences preferences = this.getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
                    final String status = preferences.getString("KEY_DATA_UPDATE_" + userId, "");
                    if ("false".equalsIgnoreCase(status)) {
                        ARouterUtil.navigate(this, "alink://local/upgrade/guide", null);
                        succeed = true;
                    }
                } catch (Exception e) {
                    ALog.e(TAG, "showUpgradeGuide():", e);
                }
            }
        }
        return succeed;
    }
    private void logMessage(String msg) {
        ALog.i(TAG, msg);
    }

    /**
     * Bound to the main looper, so playVideo and every view change it triggers run on the UI
     * thread.
     */
    class MoveHandler extends Handler {
        MoveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DROP_IN:
                    logMessage("action_move_left");
                    playVideo(playingIndex + 1);
                    break;
                case DROP_OUT:
                    logMessage("action_move_right");
                    playVideo(playingIndex - 1);
                    break;
                default:
                    break;
            }
        }
    }

}
