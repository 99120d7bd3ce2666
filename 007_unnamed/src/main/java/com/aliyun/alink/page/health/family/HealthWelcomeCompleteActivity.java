/*
 * Shows a welcome screen after profile completion. On creation it records the intent's service
 * extra and the current login state, fills the top bar, loads the user's avatar, sets a greeting
 * and hands the next button to a separate listener. That listener and the avatar loader reach this
 * activity's state through the static accessors. When a broadcast UserInfoChangedEvent arrives and
 * the user is logged in, a HealthJudge run starts with a callback bound to this activity.
 */
package com.aliyun.alink.page.health.family;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.main.request.HealthJudge;
import com.aliyun.alink.page.health.services.event.UserInfoChangedEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;
import unnamed.AvatarLoadListener;
import unnamed.NextButtonListener;
import unnamed.HealthJudgeCallback;
import unnamed.AppUtils;
import unnamed.ImageLoader3;

/**
 * 该界面为欢迎页面
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = UserInfoChangedEvent.class, method = "onUserInfoChangedEvent"))
public class HealthWelcomeCompleteActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener {
    /**
     * Login state is captured once in onCreate and is not refreshed when a UserInfoChangedEvent
     * arrives.
     */
    boolean loggedIn;
    private String service;
    @InjectView("topbar_health_profile")
    ATopBar topBar;
    @InjectView("imageview_health_avatar")
    private ImageView avatarView;
    @InjectView("textview_health_welcome")
    private TextView greetingView;//欢迎语
    @InjectView("button_health_info_next")
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_health_welcome_complete);
        super.onCreate(savedInstanceState);

        service = getIntent().getStringExtra("service");

        loggedIn = LoginBusiness.isLogin();

        // Runs after super.onCreate because it dereferences the injected view fields.
        initViews();
    }

    private void initViews() {
        topBar.setTitle(getResources().getString(R.string.health_welcome_complete_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        // Any exception from building or starting the avatar load is printed and swallowed, so the
        // greeting and the next button are still set up.
        try {
            ImageLoader3.instance().with(this)
                    .load(LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160))
                    .succListener(new AvatarLoadListener(this))
                    .fetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        greetingView.setText(AppUtils.getTopDataGreeting(this));
        this.nextButton.setOnClickListener(new NextButtonListener(this));
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String content) {
        // Back finishes the activity; every menu type returns false.
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return false;
    }

    // 供外部监听器访问
    public static boolean isLoggedIn(HealthWelcomeCompleteActivity activity) {
        return activity.loggedIn;
    }

    public static String getService(HealthWelcomeCompleteActivity activity) {
        return activity.service;
    }

    public static ImageView getAvatarView(HealthWelcomeCompleteActivity activity) {
        return activity.avatarView;
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Changes that arrive while logged out are ignored.
        if (LoginBusiness.isLogin()) {
            new HealthJudge().start(this, new HealthJudgeCallback(this), null);
        }
    }
}
