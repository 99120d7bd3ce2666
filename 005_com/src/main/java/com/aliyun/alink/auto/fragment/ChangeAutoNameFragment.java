/*
 * Lets the user rename the automation held in the hosting AutoActivity's autoDetail. The text
 * field is prefilled from autoDetail.name, and typing is capped at 15 characters. Tapping the
 * right-hand menu validates the text and stores it trimmed back into autoDetail.name. onCreate
 * must run before the view is built, because initContent reads the activity field. Back, and a
 * valid save, pop this fragment. EditAutoFragment then picks up the new name when it is shown
 * again.
 */
package com.aliyun.alink.auto.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.SimpleTextWatcher;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "page-addAuto-ChangeAutoNameFragment", pageName = "page-addAuto-ChangeAutoNameFragment")
public class ChangeAutoNameFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    /**
     * Set in onCreate by casting getActivity(); the cast fails if the fragment is hosted by any
     * other activity type.
     */
    private AutoActivity activity;
    @InjectView("edittext_auto_name")
    private EditText nameEdit;
    @InjectView("topbar_auto_changename")
    private ATopBar topBar;
    private String autoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout root's XML layout params are not resolved
        // against a container.
        return inflater.inflate(ResourceIds.layout.fragment_auto_changename, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
    }

    private void initContent() {
        setupTopBar();
        // Names of 15 or more characters are cut to their first 15 without trimming; shorter ones
        // are trimmed, and a null name leaves the field empty.
        if (!TextUtils.isEmpty(activity.autoDetail.name) && activity.autoDetail.name.length() >= 15) {
            autoName = activity.autoDetail.name.substring(0, 15);
        } else if (activity.autoDetail.name != null) {
            autoName = activity.autoDetail.name.trim();
        }
        nameEdit.setText(autoName);
        // Enforces the same 15-character cap while editing. Pasting 20 characters shows a toast
        // and keeps the first 15. The setText inside re-enters this callback, but with length 15
        // the check fails, so it does not loop.
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {//输入内容改变之后回调函数
                if (s.length() > 15) {
                    new ToastHelper().toast(activity, "自动化名称不能超过15个字符");
                    nameEdit.setText(s.subSequence(0, 15));
                    // setText moves the caret, so it is put back at the end of the shortened text.
                    nameEdit.setSelection(nameEdit.getText().toString().length());
                }
            }
        });

    }

    private void setupTopBar() {
        // 左上角菜单
        topBar.addMenu(
                ATopBar.Location.Left
                , ATopBar.Type.Extends
                , "Back"
                , 0
                , BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw)
                , null
        );

        // 右上角菜单
        topBar.removeMenu("Menu");
        topBar.setTitle("重命名");
        topBar.addMenu(
                ATopBar.Location.Right
                , ATopBar.Type.Extends
                , "Menu" // Extends类型，Menu设置菜单标示
                , 0
                , "完成"
        );
        // The right-hand menu label is looked up by a fixed view id after addMenu has created it,
        // then tinted teal.
        TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
        right.setTextColor(Color.parseColor("#00C7B2"));
        // 菜单点击事件
        topBar.setOnTopBarClickedListener(this);
    }

    private void goBack() {
        if (activity != null) {
            activity.popFragment(ChangeAutoNameFragment.class.getName());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        // Only the "Menu" tag is validated. Empty text and whitespace-only text each show their
        // own toast and return before goBack, so the screen stays open. Valid text is stored
        // trimmed, e.g. "  Home  " becomes "Home".
        if ("Menu".equals(menuTag)) {
            String trim = nameEdit.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                new ToastHelper().toast(activity, "自动化名称不能为空");
                return false;
            } else if (TextUtils.isEmpty(trim.trim())) {
                new ToastHelper().toast(activity, "自动化名称格式不正确，请重新输入");
                return false;
            }else{
                activity.autoDetail.name = nameEdit.getText().toString().trim();
            }
        }

        // Reached for Back and after a successful save. EditAutoFragment.onHiddenChanged later
        // compares its name row with autoDetail.name to notice the change.
        goBack();
        return false;
    }
}
