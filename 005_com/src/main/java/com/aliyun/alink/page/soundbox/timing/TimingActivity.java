/*
 * Hosts the soundbox timing screens: it reads the launch intent into an Option plus a case id and
 * creator, then shows either the timing list or the detail page through TimingFragmentManager.
 * Device info travels as JSON. It is parsed into DeviceInfo at launch and on activity results, and
 * callStartActivityForResult forwards it to the activities it starts. TimingBusiness is
 * initialized in onPostCreate and finished in onDestroy. onDestroy also nulls fragmentManager, so
 * later page calls do nothing.
 */
package com.aliyun.alink.page.soundbox.timing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.timing.business.TimingFragmentManager;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;
import com.aliyun.alink.page.web.internal.events.ActivityResultEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;
import unnamed.TimingBusiness;

public class TimingActivity extends AActivity implements ATopBar.OnTopBarClickedListener {

    public enum Option {
        Add,  // 增加定时
        Edit, // 编辑现有定时
        List, // 显示定时列表
    }

    /**
     * Starts as List, so a missing or unrecognized KEY_OPTION extra shows the timing list.
     */
    private Option option = Option.List;

    private TimingFragmentManager fragmentManager;
    @InjectView("atopbar_timing_topbar")
    private ATopBar topBar;
    /**
     * Both stay empty unless KEY_ARG_ID_JSON supplies them, and only the Edit page receives them.
     */
    private String caseId="";
    private String creator="";
    /**
     * Holds only the event id of the most recent callStartActivityForResult. Every result,
     * whatever its request code, is posted under this id, which is 0 if no call was made.
     */
    private int resultEventId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_timing_soundbox);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        topBar.setTitle(ResourceIds.string.text_soundbox_home_ringtone);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        TimingBusiness.initialize(this);

        fragmentManager = new TimingFragmentManager(this);

        // Arguments must be parsed before navigating, since navigateToPage reads option, caseId
        // and creator.
        parseArguments();
        navigateToPage();
    }

    private void parseArguments() {
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("KEY_OPTION")) {
                String inputOption = i.getStringExtra("KEY_OPTION");
                ALog.d("TimingActivity", "inputOption: " + inputOption);
                // Matching ignores case, so "key_option_edit" selects Edit as well.
                if ("KEY_OPTION_ADD".equalsIgnoreCase(inputOption)) {
                    option = Option.Add;
                } else if ("KEY_OPTION_EDIT".equalsIgnoreCase(inputOption)) {
                    option = Option.Edit;
                } else if ("KEY_OPTION_LIST".equalsIgnoreCase(inputOption)) {
                    option = Option.List;
                }
            }

            if (i.hasExtra("KEY_DEVICE_INFO")) {
                String deviceInfoJson = i.getStringExtra("KEY_DEVICE_INFO");
                DeviceInfo.parseFromDeviceInfoJson(deviceInfoJson);
            }
            if (i.hasExtra("KEY_ARG_ID_JSON")) {
                String idJson = i.getStringExtra("KEY_ARG_ID_JSON");
                // A malformed id JSON is only logged, and caseId and creator keep their earlier
                // values, which are empty on first launch.
                try {
                    if (!TextUtils.isEmpty(idJson)) {
                        JSONObject obj = JSONObject.parseObject(idJson);
                        if (obj != null && obj.containsKey("caseId")) {
                            caseId = obj.getString("caseId");
                        }
                        if (obj != null && obj.containsKey("creator")) {
                            creator = obj.getString("creator");
                        }
                    }
                } catch (Exception e) {
                    ALog.e("TimingActivity", "initArguments()", e);
                }
            }
        }
    }

    /**
     * Maps option to a page. Add and Edit both open the detail page and are told apart by
     * KEY_ADD_OR_OFF, which is true for Add. Edit also gets the case id and creator, and List
     * opens the list with an empty bundle.
     */
    public void navigateToPage() {
        // fragment default page
        TimingFragmentManager.PageType pageType = TimingFragmentManager.PageType.TimingDetail;
        Bundle bundle = new Bundle();


        switch (option) {
            case Add:
                pageType = TimingFragmentManager.PageType.TimingDetail;
                bundle.putBoolean("KEY_ADD_OR_OFF", true);
                break;
            case Edit:
                pageType = TimingFragmentManager.PageType.TimingDetail;
                bundle.putBoolean("KEY_ADD_OR_OFF", false);
                bundle.putString("KEY_ID", caseId);
                bundle.putString("KEY_CREATOR", creator);
                break;
            case List:
                pageType = TimingFragmentManager.PageType.TimingList;
                break;
            default:
        }

        if (fragmentManager != null) {
            // Passed with isHistory false, so the first page gets no back-stack entry and Back
            // goes straight to the activity's own back handling.
            fragmentManager.switchPage(pageType, bundle, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentManager = null;
        TimingBusiness.finish();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String title) {
        // Only the Back menu is consumed; other menu types return false.
        boolean handled = false;

        if (ATopBar.Type.Back == type) {
            handled = true;
            if (fragmentManager != null) {
                fragmentManager.back();
            }
        }

        return handled;
    }

    public void callStartActivityForResult(Intent intent, int requestCode, int eventId) {
        // Attaches the current DeviceInfo as JSON so the started activity can read it from the
        // KEY_DEVICE_INFO extra, as RingtoneActivity does.
        intent.putExtra("KEY_DEVICE_INFO", JSON.toJSONString(DeviceInfo.getDeviceInfo()));
        startActivityForResult(intent, requestCode);
        resultEventId = eventId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. data is only read when the result is OK and data is present.
        if (-1 == resultCode && data != null && data.hasExtra("KEY_DEVICE_INFO")) {
            String deviceInfoJson = data.getStringExtra("KEY_DEVICE_INFO");
            DeviceInfo.parseFromDeviceInfoJson(deviceInfoJson);
        }
        // Posted for every result, including cancelled ones, so listeners must check resultCode
        // themselves.
        AlinkApplication.postEvent(resultEventId, new ActivityResultEvent(requestCode, resultCode, data));
    }

    public void switchPage(TimingFragmentManager.PageType pageType, Bundle bundle, boolean isHistory) {
        // Skipped while finishing or after onDestroy has cleared fragmentManager, so late
        // callbacks commit no fragment transactions.
        if (!isFinishing() && fragmentManager != null) {
            fragmentManager.switchPage(pageType, bundle, isHistory);
        }
    }

    public void back() {
        if (!isFinishing() && fragmentManager != null) {
            fragmentManager.back();
        }
    }
}
