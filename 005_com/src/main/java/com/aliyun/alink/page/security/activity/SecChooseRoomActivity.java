/*
 * Screen for choosing a room for a device. SecChooseRoomPresenter does double duty: it handles
 * clicks on the back, custom-room and next views, and it serves as the room list's adapter.
 * Activity results are forwarded to the presenter.
 */
package com.aliyun.alink.page.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.security.presenters.SecChooseRoomPresenter;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

/**
 * 选择房间页面
 */
public class SecChooseRoomActivity extends AActivity implements SecChooseRoomPresenter.SecChooseRoomOptions {

    @InjectView("sec_choose_room_back")
    private TextView backView;
    @InjectView("sec_choose_room_list")
    private ListView roomList;
    @InjectView("sec_choose_room_self_defining_view")
    private View selfDefiningView;
    @InjectView("sec_choose_room_next")
    private TextView nextView;

    private SecChooseRoomPresenter presenter;

    /**
     * Puts the device uuid under "uuid"; this class never reads it directly.
     */
    public static void launch(Activity activity, String deviceUuid) {
        Intent intent = new Intent(activity, SecChooseRoomActivity.class);
        intent.putExtra("uuid", deviceUuid);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIds.Layout.activity_sec_choose_room);
        // Views come from @InjectView, not initViews; they are first used in initPresenter after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        initViews();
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
        presenter = new SecChooseRoomPresenter(this, this);
        backView.setOnClickListener(presenter);
        selfDefiningView.setOnClickListener(presenter);
        nextView.setOnClickListener(presenter);
        // The presenter is the list's adapter, so the presenter supplies the room rows.
        roomList.setAdapter(presenter);
    }

    /**
     * Empty, because all four views are injected by their id strings.
     */
    private void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is set in onCreate, so it exists before any result can be delivered here.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

}
