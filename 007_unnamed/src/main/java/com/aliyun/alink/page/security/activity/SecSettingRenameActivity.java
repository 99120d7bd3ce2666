/*
 * Shows a rename screen with a title bar, a text input, the current name and a hint, and leaves
 * the logic to a RenamePresenter. launch sends title, uuid and a from tag in the intent. onCreate
 * binds the views before passing the whole intent and the views to the presenter.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.view.AppTitleBar;

import unnamed.R;
import unnamed.RenamePresenter;

public class SecSettingRenameActivity extends AActivity {
    private AppTitleBar titleBar;
    private EditText nameInput;
    private TextView currentNameText;
    private TextView hintText;
    private RenamePresenter presenter;

    /**
     * Unlike the other launchers, requestCode comes after uuid here. The result returns to the
     * caller's onActivityResult under that code.
     */
    public static void launch(Activity activity, String title, String uuid, int requestCode, String from) {
        Intent intent = new Intent(activity, SecSettingRenameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uuid", uuid);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_security_setting_rename);
        super.onCreate(savedInstanceState);
        // The views must be bound before initPresenter, since setViews takes the field values as
        // they are at that moment.
        bindViews();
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
        presenter = new RenamePresenter();
        // The launch intent is passed whole rather than as single extras, so title, uuid and from
        // stay available to the presenter by key.
        presenter.setViews(this, getIntent(), titleBar, nameInput, currentNameText, hintText);
    }

    private void bindViews() {
        titleBar = (AppTitleBar)findViewById(R.id.security_setting_rename_title_bar);
        nameInput = (EditText)findViewById(R.id.security_setting_rename_edit);
        currentNameText = (TextView)findViewById(R.id.security_setting_rename_current_text);
        hintText = (TextView)findViewById(R.id.security_setting_rename_hint_text);
    }
}
