/*
 * Lets the user type a custom room name. launch starts the screen for a result with request code
 * 16. onCreate sets the layout, gives the title bar a back action, then creates
 * SecSelfDefineRoomPresenter as the confirm button's click listener. The presenter can read the
 * typed text back through getEnterName from the SecSelfDefineRoomOptions interface.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.presenters.SecSelfDefineRoomPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.SecSelfDefineRoomClickListener;
import unnamed.ResourceIds;

public class SecSelfDefineRoomActivity extends AActivity implements SecSelfDefineRoomPresenter.SecSelfDefineRoomOptions {
    @InjectView("sec_setting_rename_title_bar")
    private AppTitleBar titleBar;
    @InjectView("sec_setting_rename")
    private EditText nameInput;
    @InjectView("sec_setting_rename_opera")
    private TextView confirmButton;

    private SecSelfDefineRoomPresenter presenter;

    public static void launch(Activity activity, String uuid, String from) {
        Intent intent = new Intent(activity, SecSelfDefineRoomActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("from", from);
        // The caller gets the outcome in its own onActivityResult under request code 16, so that
        // handler must check for this value.
        activity.startActivityForResult(intent, 16);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_sec_setting_rename);
        super.onCreate(savedInstanceState);
        initTitleBar();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new SecSelfDefineRoomPresenter(this, this);
        confirmButton.setOnClickListener(presenter);
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(ResourceIds.string.sec_scene_choose_room_self_defining));
        // The back action is handled by SecSelfDefineRoomClickListener, which is given this
        // activity.
        titleBar.setLeftBar(ResourceIds.string.common_title_bar_back, new SecSelfDefineRoomClickListener(this));
    }

    @Override
    public String getEnterName() {
        // Returns the raw input with no trimming; an empty field gives an empty string, so callers
        // must handle blank names.
        return nameInput.getText().toString();
    }
}
