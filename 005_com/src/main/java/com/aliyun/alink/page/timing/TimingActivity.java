/*
 * Hosts the timing and delay pages. It reads the mode, the option, the case id and the creator
 * from the launching Intent, sets up the top bar, and then shows one of four fragment pages
 * through TimingFragmentManager. navigateToPage picks the page from mode and option and passes a
 * Bundle that marks add or edit; for editing it also carries the case id and the creator. Pages
 * can call switchPage and back, which do nothing once the activity is finishing or after onDestroy
 * has cleared the manager. Intent arguments must be read before navigateToPage, because the title
 * and the page depend on them.
 */
package com.aliyun.alink.page.timing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.timing.business.TimingFragmentManager;
import com.aliyun.alink.page.timing.data.DeviceInfo;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

public class TimingActivity extends AActivity {
    public enum Mode {
        Timing,
        Delay
    }

    public enum Option {
        Add,
        Edit,
        List
    }

    @InjectView("topbar_timing_topbar")
    private ATopBar topBar;
    private TopBarClickListener topBarListener = null;

    /**
     * These defaults apply when the Intent has no matching extra or an unrecognised value, so a
     * bare launch opens the add page for a timing.
     */
    private Mode mode = Mode.Timing;
    private Option option = Option.Add;
    /**
     * caseId and creator stay empty unless KEY_ARG_ID_JSON supplies them; they are sent to the
     * page only in Edit mode.
     */
    private String caseId = "";
    private String creator = "";

    private TimingFragmentManager fragmentManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_timing);
        super.onCreate(savedInstanceState);

        // Created before navigateToPage runs; if it were still null, the null check there would
        // skip showing the first page.
        fragmentManager = new TimingFragmentManager(this);

        // 读取Intent参数
        readIntentArguments();

        // set title bar
        topBarListener = new TopBarClickListener();
        // Provisional title; navigateToPage replaces it with the timing or delay title based on
        // the mode read from the Intent.
        topBar.setTitle(ResourceIds.StringIds.timing_title_timing);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(topBarListener);

        navigateToPage();
    }

    /**
     * Maps mode and option to a page. For example, Delay with Edit gives DelayDetail, with
     * KEY_ADD_OR_OFF false plus KEY_ID and KEY_CREATOR. Timing with List gives TimingList with an
     * empty bundle.
     */
    public void navigateToPage(){
        TimingFragmentManager.PageType pageType = TimingFragmentManager.PageType.TimingDetail;
        Bundle bundle = new Bundle();
        topBar.setTitle(mode == Mode.Timing ? ResourceIds.StringIds.timing_title_timing : ResourceIds.StringIds.timing_title_delay);
        switch (option) {
            case List:
                pageType = mode == Mode.Timing ?
                        TimingFragmentManager.PageType.TimingList : TimingFragmentManager.PageType.DelayList;
                break;
            case Edit:
                pageType = mode == Mode.Timing ?
                        TimingFragmentManager.PageType.TimingDetail : TimingFragmentManager.PageType.DelayDetail;
                bundle.putBoolean("KEY_ADD_OR_OFF", false);
                bundle.putString("KEY_ID", caseId);
                bundle.putString("KEY_CREATOR", creator);
                break;
            case Add:
            // Add, and any option not matched above, opens a blank detail page with KEY_ADD_OR_OFF
            // true.
            default:
                pageType = mode == Mode.Timing ?
                        TimingFragmentManager.PageType.TimingDetail : TimingFragmentManager.PageType.DelayDetail;
                bundle.putBoolean("KEY_ADD_OR_OFF", true);
                break;
        }
        // Passes false for the back stack, so the first page is not recorded and Back from it
        // falls through to the activity's normal back handling.
        if (fragmentManager != null) {
            fragmentManager.switchPage(pageType, bundle, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Once these are null, later switchPage, back or top-bar Back calls become no-ops instead
        // of touching a destroyed activity.
        fragmentManager = null;
        topBarListener = null;
        super.onDestroy();
    }

    public Mode getMode() {
        return mode;
    }

    public Option getOption() {
        return option;
    }

    /**
     * Entry point for pages to navigate. The isFinishing and null checks drop requests that arrive
     * while the activity is closing.
     */
    public void switchPage(TimingFragmentManager.PageType type, Bundle args, boolean backStack) {
        if (!isFinishing() && fragmentManager != null) {
            fragmentManager.switchPage(type, args, backStack);
        }
    }

    public void back() {
        if (!isFinishing() && fragmentManager != null) {
            fragmentManager.back();
        }
    }

    class TopBarClickListener implements ATopBar.OnTopBarClickedListener {
        private TopBarClickListener() {}

        /**
         * Consumes only the Back menu, when a manager exists, by going back through the manager;
         * any other menu type returns false and is left unhandled.
         */
        @Override
        public boolean onMenuClicked(ATopBar.Type type, String text) {
            boolean isConsumed = false;
            if (ATopBar.Type.Back == type && fragmentManager != null) {
                fragmentManager.back();
                isConsumed = true;
            }
            return isConsumed;
        }
    }

    /**
     * Each extra is optional. Matching is case-insensitive, so "key_option_edit" gives Edit. An
     * empty value resets mode to Timing or option to Add. A non-empty value that is not recognised
     * leaves the current value as it was.
     */
    private void readIntentArguments() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("KEY_MODE")) {
                String inputMode = intent.getStringExtra("KEY_MODE");
                ALog.d("TimingActivity", "inputMode: " + inputMode);
                if (TextUtils.isEmpty(inputMode)) {
                    mode = Mode.Timing;
                } else {
                    if ("KEY_MODE_TIMING".equalsIgnoreCase(inputMode)) {
                        mode = Mode.Timing;
                    } else if ("KEY_MODE_DELAYT".equalsIgnoreCase(inputMode)) {
                        mode = Mode.Delay;
                    }
                }
            }
            if (intent.hasExtra("KEY_OPTION")) {
                String inputOption = intent.getStringExtra("KEY_OPTION");
                ALog.d("TimingActivity", "inputOption: " + inputOption);
                if (TextUtils.isEmpty(inputOption)) {
                    option = Option.Add;
                } else {
                    if ("KEY_OPTION_ADD".equalsIgnoreCase(inputOption)) {
                        option = Option.Add;
                    } else if ("KEY_OPTION_EDIT".equalsIgnoreCase(inputOption)) {
                        option = Option.Edit;
                    } else if ("KEY_OPTION_LIST".equalsIgnoreCase(inputOption)) {
                        option = Option.List;
                    }
                }
            }
            if (intent.hasExtra("KEY_DEVICE_INFO")) {
                String jsonDeviceInfo = intent.getStringExtra("KEY_DEVICE_INFO");
                DeviceInfo.parseFromDeviceInfoJson(jsonDeviceInfo);
            }
            if (intent.hasExtra("KEY_ARG_ID_JSON")) {
                String timingParamJson = intent.getStringExtra("KEY_ARG_ID_JSON");
                // A JSON parse failure is caught and logged, leaving caseId and creator at their
                // previous values rather than crashing onCreate.
                try {
                    if (!TextUtils.isEmpty(timingParamJson)) {
                        JSONObject jsonObject = JSONObject.parseObject(timingParamJson);
                        // Each key is read only if present, so a JSON object with just caseId
                        // leaves creator empty.
                        if (jsonObject != null && jsonObject.containsKey("caseId")) {
                            caseId = jsonObject.getString("caseId");
                        }
                        if (jsonObject != null && jsonObject.containsKey("creator")) {
                            creator = jsonObject.getString("creator");
                        }
                    }
                } catch (Exception e) {
                    ALog.e("TimingActivity", "initArguments()", e);
                }
            }
        }
    }
}
