/*
 * Drives the security mode page. setViews stores the activity, the launching intent and the views,
 * then wires the click handlers; initData then queries the template case to show whether the mode
 * is on. The four wide rows open the mode detail screen with indexes 0 to 3, the status text opens
 * the time-setting screen, and the back view finishes the activity. TemplateQueryListener reads
 * activity and statusText directly, so setViews must run before initData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.security.activity.SecModeDetailActivity;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.page.security.view.SettingWideItem;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseTemplateCaseQueryRequest;

public class SecModeDetailPresenter2 {

    Activity activity;

    private TextView backView;
    private SettingWideItem fourthItem;
    /**
     * The launching intent; TimeSettingClickListener reads its uuid and current_mode_type extras.
     */
    Intent intent;
    private SettingWideItem thirdItem;
    private SettingWideItem secondItem;
    private SettingWideItem firstItem;
    private SettingItem settingItem;
    TextView statusText;

    public void setViews(Activity activity, Intent intent, TextView backView, TextView statusText,
                         SettingWideItem firstItem, SettingWideItem secondItem, SettingWideItem thirdItem,
                         SettingWideItem fourthItem, SettingItem settingItem) {
        this.activity = activity;
        this.intent = intent;
        this.backView = backView;
        this.statusText = statusText;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.settingItem = settingItem;

        bindListeners();
    }

    public void initData(){
        queryTemplateCase();
    }

    /**
     * backView and statusText get listeners unconditionally, so setViews needs both. Each of the
     * four mode rows is optional and is skipped when null.
     */
    private void bindListeners() {
        backView.setOnClickListener(new CloseClickListener2(this));

        if (firstItem != null) {
            firstItem.setOnClickListener(new ModeSelectFirstListener(this));
            firstItem.setBackGround(R.drawable.sec_setting_mode_home);
        }
        if (secondItem != null) {
            secondItem.setOnClickListener(new ModeSelectSecondListener(this));
            secondItem.setBackGround(R.drawable.sec_setting_mode_leave);
        }
        if (thirdItem != null) {
            thirdItem.setOnClickListener(new ModeSelectThirdListener(this));
            thirdItem.setBackGround(R.drawable.sec_setting_mode_sleep);
        }
        if (fourthItem != null) {
            fourthItem.setOnClickListener(new ModeSelectFourthListener(this));
            fourthItem.setBackGround(R.drawable.sec_setting_mode_escape);
        }
        statusText.setOnClickListener(new TimeSettingClickListener(this));
    }


    private void queryTemplateCase() {

        // Shows the closed text first; TemplateQueryListener switches it to open only if a scene
        // in the reply has state 1.
        statusText.setText(activity.getString(R.string.sec_mode_setting_close));
        MtopAlinkCaseTemplateCaseQueryRequest request = new MtopAlinkCaseTemplateCaseQueryRequest();
        // The uuid comes from activity.getIntent() here, while the time-setting click reads it
        // from the stored intent field.
        request.setDeviceUuid(activity.getIntent().getStringExtra("uuid"));
        request.setTemplateId("1000203");
        MTopBusiness mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(new TemplateQueryListener(this));
        mTopBusiness.request(request, null);
    }

    final void finishPage() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    final void openModeDetail(int mode) {
        SecModeDetailActivity.launch(activity, mode);
    }


}
