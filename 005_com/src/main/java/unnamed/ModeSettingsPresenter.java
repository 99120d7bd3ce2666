/*
 * Presents a security mode settings screen. Tapping one of four mode rows opens a detail screen
 * for that mode, and tapping the status text opens a time-setting screen. The status text shows
 * whether smart protection is on. setViews must run before initData, because initData writes to
 * the status view that setViews stores. The status starts as closed and switches to open only when
 * a case query returns a scene whose state is "1".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.activity.SecModeDetailActivity;
import com.aliyun.alink.page.security.activity.SecModeTimeSettingActivity;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.page.security.view.SettingWideItem;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;

public class ModeSettingsPresenter {
    private Activity activity;

    /**
     * The intent given to setViews. The time-setting launch reads uuid and current_mode_type from
     * it, whereas loadModeStatus reads uuid from activity.getIntent() instead.
     */
    private Intent intent;

    private TextView backButton;
    private TextView statusText;
    private SettingWideItem homeModeItem;
    private SettingWideItem leaveModeItem;
    private SettingWideItem sleepModeItem;
    private SettingWideItem escapeModeItem;
    private SettingItem settingItem;

    /**
     * backButton and statusText are used without null checks, so they must be non-null; each of
     * the four mode rows is skipped when null.
     */
    public void setViews(Activity activity, Intent intent, TextView backButton,
                         TextView statusText, SettingWideItem homeModeItem, SettingWideItem leaveModeItem,
                         SettingWideItem sleepModeItem, SettingWideItem escapeModeItem, SettingItem settingItem) {
        this.activity = activity;
        this.intent = intent;
        this.backButton = backButton;
        this.statusText = statusText;
        this.homeModeItem = homeModeItem;
        this.leaveModeItem = leaveModeItem;
        this.sleepModeItem = sleepModeItem;
        this.escapeModeItem = escapeModeItem;
        this.settingItem = settingItem;

        bindClickListeners();
    }

    /**
     * Starts the status query. Call only after setViews, since it needs the stored activity and
     * statusText.
     */
    public void initData() {
        loadModeStatus();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Each mode row passes a fixed index to openModeDetail: home 0, leave 1, sleep 2 and
        // escape 3.
        if (null != homeModeItem) {
            homeModeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ActivityUtils.isFastDoubleClick() reports true, so a
                    // quick repeat tap does not open the detail screen twice.
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }
                    openModeDetail(0);
                }
            });
            homeModeItem.setBackGround(R.drawable.sec_setting_mode_home);
        }

        if (null != leaveModeItem) {
            leaveModeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }
                    openModeDetail(1);
                }
            });
            leaveModeItem.setBackGround(R.drawable.sec_setting_mode_leave);
        }

        if (null != sleepModeItem) {
            sleepModeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }
                    openModeDetail(2);
                }
            });
            sleepModeItem.setBackGround(R.drawable.sec_setting_mode_sleep);
        }

        if (null != escapeModeItem) {
            escapeModeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }
                    openModeDetail(3);
                }
            });
            escapeModeItem.setBackGround(R.drawable.sec_setting_mode_escape);
        }

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard written the other way round: the launch happens only when the tap is
                // not a fast double click.
                if (!ActivityUtils.isFastDoubleClick()) {
                    // Passes the uuid and current mode type from the stored intent, with request
                    // code 201.
                    SecModeTimeSettingActivity.launch(activity, intent.getStringExtra("uuid"), 201, intent.getStringExtra("current_mode_type"));
                }
            }
        });
    }

    // 更新智能防护的状态
    private void loadModeStatus() {
        // Reset to closed before querying, so a failed or empty response leaves closed showing.
        statusText.setText(activity.getString(R.string.sec_mode_setting_close));

        MtopAlinkCaseTemplateCaseQueryRequest templateCaseQueryRequest = new MtopAlinkCaseTemplateCaseQueryRequest();
        templateCaseQueryRequest.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        templateCaseQueryRequest.setTemplateId("1000203");
        MTopBusiness mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                // A response without nested data leaves the closed text in place.
                if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
                    JSONObject jsonObject = JSON.parseObject(mTopResponse.data.data.toString());
                    if (jsonObject.containsKey("sceneList")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("sceneList");

                        // Any single scene with state "1" turns the text to open, and nothing in
                        // the loop sets it back. For example, states "0","1","0" show open, while
                        // "0","0" keep it closed.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            if (object.getString("state").equals("1")) {
                                statusText.setText(activity.getString(R.string.sec_mode_setting_open));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                // On failure the screen shows closed, the same as a result with no active scene.
                statusText.setText(activity.getString(R.string.sec_mode_setting_close));
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        mTopBusiness.request(templateCaseQueryRequest, null);
    }

    /**
     * Finishes only if the activity is not already finishing, and sets no result.
     */
    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void openModeDetail(int mode) {
        SecModeDetailActivity.launch(activity, mode);
    }
}
