package com.aliyun.alink.auto.fragment.action;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.data.MessageData;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.SimpleTextWatcher;
import unnamed.ToastHelper;

/**
 * "向手机发送通知" as an automation's action: the text sent; an edited message comes by its index
 * (AUTO_KEY_MESSAGE_INDEX), a new one from the device list (SCENE_KEY_FROM "selecteDevice").
 */
public class AutoPushMessageFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    private static final int MAX_LENGTH = 50;

    @InjectView("topbar_auto_select_scene")
    private ATopBar topBar;
    @InjectView("edittext_push_message")
    private EditText messageEdit;
    @InjectView("textview_text_count")
    private TextView countText;

    private AutoActivity activity;
    private int messageIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_auto_push_message, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar.setTitle("向手机发送通知");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw), null);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "完成");
        topBar.setOnTopBarClickedListener(this);
        messageEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        if (getArguments() != null) {
            messageIndex = getArguments().getInt("AUTO_KEY_MESSAGE_INDEX", -1);
        }
        MessageData message = activity.autoDetail.getMessageByIndex(messageIndex);
        messageEdit.setText(message == null ? "" : message.content);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            activity.popFragment(getClass().getName());
        } else if ("Menu".equals(tag)) {
            String content = messageEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                new ToastHelper().toast(activity, "请输入通知内容");
            } else if (messageIndex == -1) {
                activity.autoDetail.addMessage(content);
                activity.needsRefresh = false;
                activity.popFragments(2);
            } else {
                activity.autoDetail.addMessage(messageIndex, content);
                activity.popFragment(getClass().getName());
            }
        }
        return false;
    }
}
