/*
 * Shows the screen a user sees after being granted full rights over a home group. It reads the
 * group id and a display name from the launching intent, shows a sentence naming the group, and
 * offers a back button and a button that opens the home detail page. The detail page is started
 * for a result under a fixed request code, and when it reports that the house no longer exists
 * this screen closes as well.
 */
package com.aliyun.alink.page.home3.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.url.URL;

import unnamed.ResourceIds;

/**
 * 未授权添加家庭界面
 */
public class AddHomeActivity extends AActivity implements View.OnClickListener{

    @InjectView("addhome_back_btn")
    ImageView backBtn;
    @InjectView("addhome_home_info_tv")
    TextView homeInfoTv;
    @InjectView("addhome_setting_home_btn")
    Button settingHomeBtn;

    /**
     * Request code checked in onActivityResult; only a result carrying it can close this screen.
     */
    private final static int SETTING_HOME_REQUEST_CODE = 1001;

    private String groupId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_addhome);
        super.onCreate(savedInstanceState);

        // 获取家庭信息
        String groupIdName = "房屋";
        // The name falls back to the default label when the intent has no name extra, while
        // groupId stays null when the intent lacks that extra.
        if (null != getIntent()) {
            groupId = getIntent().getStringExtra("groupId");
            String extraName = getIntent().getStringExtra("groupIdName");
            if (null != extraName) {
                groupIdName = extraName;
            }
        }

        homeInfoTv.setText("您获得\"" + groupIdName + "\"的所有权限");

        backBtn.setOnClickListener(this);
        settingHomeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == ResourceIds.ViewIds.addhome_setting_home_btn) {
                URL url = new URL("alink://p.aliplus.com/app-revision.app_revision_home_detail");
                url.addParameter("groupId", groupId);
                ARouter.navigateForResult(this, url.toString(), SETTING_HOME_REQUEST_CODE);
            } else if (v.getId() == ResourceIds.ViewIds.addhome_back_btn) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == SETTING_HOME_REQUEST_CODE) {
                if (null != data) {
                    // A missing extra counts as true, so the screen closes only when the detail
                    // page explicitly reports that the house is gone.
                    boolean homeExist = data.getBooleanExtra("houseExist", true);
                    if ( !homeExist) {
                        finish();
                    }
                }
            }
        }
    }
}
