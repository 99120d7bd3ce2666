/*
 * Lists all networked devices for a scene. SecNetListPresenter handles the back button, serves as
 * the list adapter and receives key events. It reloads its data every time the screen comes to the
 * foreground.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

/**
 * 所有联网设备界面.
 */
public class SecNetListActivity extends AActivity implements SecNetListPresenter.SecNetListActivityOptions {

    @InjectView("activity_sec_net_list_listview")
    private ListView listView;

    @InjectView("sec_new_list_back")
    private TextView backView;

    private SecNetListPresenter presenter;

    /**
     * The request code is fixed at 204, so the caller must match on 204 in its onActivityResult.
     */
    public static void launch(Activity activity, String sceneId, String deivceUuid, String deviceName, int onlineCount) {
        Intent intent = new Intent(activity, SecNetListActivity.class);
        intent.putExtra("uuid", deivceUuid);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("online_count", onlineCount);
        activity.startActivityForResult(intent, 204);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_net_list);
        super.onCreate(savedInstanceState);
        // Views are injected, so the presenter can attach to them right after super.onCreate.
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is refreshed
        // on each return to this screen.
        presenter.initData();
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
        presenter = new SecNetListPresenter(this, this);
        backView.setOnClickListener(presenter);
        listView.setAdapter(presenter);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees every key first, but its result is ignored; super decides whether the
        // key was handled.
        presenter.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
