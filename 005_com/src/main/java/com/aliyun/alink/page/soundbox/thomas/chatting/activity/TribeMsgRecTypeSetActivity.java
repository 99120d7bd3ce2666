/*
 * Lets the user pick one of three message-receive modes for a group and returns the choice to its
 * caller. The starting mode comes from the "KEY_FLAG" extra, and a tick icon marks the matching
 * row. Tapping a row returns RESULT_OK with the new mode in "Flag" and closes the page.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

public class TribeMsgRecTypeSetActivity extends Activity implements View.OnClickListener {
    private RelativeLayout receiveAndRemindLayout;
    private RelativeLayout onlyReceiveLayout;
    private RelativeLayout notReceiveLayout;
    private ImageView receiveAndRemindIcon;
    private ImageView onlyReceiveIcon;
    private ImageView notReceiveIcon;
    /**
     * Mode being shown: 0 not received, 1 received without alert, 2 received with alert. It
     * defaults to 0 when the extra is missing.
     */
    private int msgRecType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_toma_wx_tribe_msg_type_set);
        super.onCreate(savedInstanceState);
        // initViews must run before updateIcons, because the icon fields are null until it looks
        // them up.
        initTitleBar();
        msgRecType = getIntent().getIntExtra("KEY_FLAG", 0);
        initViews();
        updateIcons(msgRecType);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        View titleBar = findViewById(ResourceIds.ViewIds.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(getResources().getColor(android.R.color.white));
        TextView buttonView = (TextView) findViewById(ResourceIds.ViewIds.left_button);
        buttonView.setText("返回");
        buttonView.setTextColor(getResources().getColor(ResourceIds.Color2.color_00c7b2));

        Drawable drawable = getResources().getDrawable(ResourceIds.Drawable2.back_arraw);
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 2.0 / 4), (int) (drawable.getMinimumHeight()
                * 2.0 / 4));
        buttonView.setCompoundDrawables(drawable, null, null, null);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(ResourceIds.ViewIds.title_self_title);
        titleTextView.setText("聊天设置");
        titleTextView.setTextColor(getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }

    private void initViews() {
        receiveAndRemindLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.relative_tomas_receive_and_remind_layout);
        onlyReceiveLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.relative_tomas_only_receive_layout);
        notReceiveLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.relative_tomas_not_receive_layout);
        receiveAndRemindIcon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_tomas_receive_and_remind);
        onlyReceiveIcon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_tomas_only_receive);
        notReceiveIcon = (ImageView) findViewById(ResourceIds.ViewIds.imageview_tomas_not_receive);

        receiveAndRemindLayout.setOnClickListener(this);
        onlyReceiveLayout.setOnClickListener(this);
        notReceiveLayout.setOnClickListener(this);

    }

    /**
     * For 0 to 2, exactly one row's tick is visible. Any other value leaves all ticks as the
     * layout set them.
     */
    private void updateIcons(int flag) {
        switch (flag) {
            case 0:
                receiveAndRemindIcon.setVisibility(View.GONE);
                onlyReceiveIcon.setVisibility(View.GONE);
                notReceiveIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                receiveAndRemindIcon.setVisibility(View.GONE);
                onlyReceiveIcon.setVisibility(View.VISIBLE);
                notReceiveIcon.setVisibility(View.GONE);
                break;
            case 2:
                receiveAndRemindIcon.setVisibility(View.VISIBLE);
                onlyReceiveIcon.setVisibility(View.GONE);
                notReceiveIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each row sets the result before finish so the caller receives it. For example, tapping "only
     * receive" sends Flag 1, which the caller turns into receiveNotAlertTribeMsg. The icons are
     * updated too, though the page closes right after.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ViewIds.relative_tomas_receive_and_remind_layout) {
            msgRecType = 2;
            Intent data = new Intent();
            data.putExtra("Flag", msgRecType);
            setResult(RESULT_OK, data);

            updateIcons(msgRecType);
            finish();

        } else if (id == ResourceIds.ViewIds.relative_tomas_only_receive_layout) {
            msgRecType = 1;
            Intent data = new Intent();
            data.putExtra("Flag", msgRecType);
            setResult(RESULT_OK, data);

            updateIcons(msgRecType);
            finish();

        } else if (id == ResourceIds.ViewIds.relative_tomas_not_receive_layout) {
            msgRecType = 0;
            Intent data = new Intent();
            data.putExtra("Flag", msgRecType);
            setResult(RESULT_OK, data);

            updateIcons(msgRecType);
            finish();

        }
    }

    /**
     * Passes the mode itself as the result code with no data. The caller applies a mode only on
     * RESULT_OK (-1), which 0 to 2 never equal, so going back leaves the setting as it was.
     */
    @Override
    public void onBackPressed() {
        setResult(msgRecType);
        super.onBackPressed();
    }
}
