/*
 * Lets the user adjust a cookbook's settings and then run it on a device at once or at a scheduled
 * time. init() reads the intent extras, shows the title and picture and asks the presenter for the
 * adjustable settings. Results come back through the ICookbookAdjustActivity callbacks, which fill
 * the shared settings list, set up the working bar, open the time picker or start polling. The
 * adapter writes the seek-bar choices into that same list, and both run and schedule send it
 * through adapter.getData(). After a successful run a timer fires a poll task once, 20 seconds
 * later, and onDestroy cancels it.
 */
package com.aliyun.alink.page.cookbook.views.adjust;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookAdjustActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import unnamed.AdjustFailRunnable;
import unnamed.AdjustPollTask;
import unnamed.AdjustReloadClickListener;
import unnamed.AdjustTimeSelectListener;
import unnamed.AdjustWorkStatusListener;
import unnamed.CookbookAdjustPresenter;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds2;
import unnamed.ToastHelper3;

public class CookbookAdjustActivity extends AActivity implements View.OnClickListener, ICookbookAdjustActivity {

    @InjectView("imageview_cookbook_adjustpage_mainpic_img") ImageView mainPicView;
    @InjectView("textview_cookbook_adjustpage_title") TextView titleView;
    @InjectView("button_cookbook_adjustpage_back") Button backButton;
    @InjectView("imageview_cookbook_adjustpage_list") ListView adjustList;

    @InjectView("button_cookbook_adjustpage_run") Button runButton;
    @InjectView("button_cookbook_adjustpage_schedule") Button scheduleButton;

    @InjectView("aloadview_cookbook_adjustpage_loading")
    public ALoadView loadView;

    @InjectView("dkview_cookbook_adjustpage_working")
    public DeviceWorkingView workingView;        // 工作时提示bar

    private CookbookAdjustPresenter presenter;
    private String modelName = null;
    private String uuid = null;
    private int appId = 0;
    private String selectModel = null;
    private String title = null;
    private String mainPicUrl = null;
    private int supportSchedule = 0;
    private CookbookAdjustListAdapter adapter = null;
    private List<CookbookDetailAdjustAttr> attrList = new ArrayList<CookbookDetailAdjustAttr>();
    private boolean running = false;
    private Timer timer = null;
    private ToastHelper3 toastHelper = new ToastHelper3();
    private Handler handler = null;
    private TimePickerView timePicker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and init(), which uses the @InjectView fields,
        // runs after both.
        setContentView(ResourceIds2.layout.activity_cookbook_adjust);
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending poll task from running after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void init() {
        presenter = new CookbookAdjustPresenter(this);
        handler = new Handler();

        // Each extra falls back to 0 or null when the intent has no extras, and Bundle.getInt also
        // gives 0 for a missing key.
        appId = getIntent().getExtras() != null ? getIntent().getExtras().getInt("appId") : 0;
        modelName = getIntent().getExtras() != null ? getIntent().getExtras().getString("curModel") : null;
        uuid = getIntent().getExtras() != null ? getIntent().getExtras().getString("curUUID") : null;
        selectModel = getIntent().getExtras() != null ? getIntent().getExtras().getString("selectModel") : null;
        title = getIntent().getExtras() != null ? getIntent().getExtras().getString("title") : null;
        mainPicUrl = getIntent().getExtras() != null ? getIntent().getExtras().getString("mainPicUrl") : null;
        supportSchedule = getIntent().getExtras() != null ? getIntent().getExtras().getInt("support_schedule") : 0;


        titleView.setText(title);
        // The placeholder stays if the URL is empty or loading throws.
        mainPicView.setImageResource(ResourceIds2.drawable.bg_loading);
        if (!TextUtils.isEmpty(mainPicUrl)) {
            try {
                int size = ImageUrlUtils.getValidImageSize(960, true);
                ImageLoader4 loader4 = ImageLoader4.instance();
                loader4.with(this).load(ImageUrlUtils.picUrlProcessWithQX(mainPicUrl, size, "100")).into(mainPicView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        runButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The schedule button is shown only when support_schedule equals 1.
        if (supportSchedule == 1) {
            scheduleButton.setOnClickListener(this);
        } else {
            scheduleButton.setVisibility(View.GONE);
        }

        loadView.setOnRetryListener(new AdjustReloadClickListener(this));

        // list
        adapter = new CookbookAdjustListAdapter(this, attrList);
        adjustList.setAdapter(adapter);

        workingView.setWorkStatusListner(new AdjustWorkStatusListener(this));

        presenter.setContext(this);
        presenter.setCurModel(modelName);

        // Loading stays visible until getAppAdjustableAttributeResult hides it or shows the error.
        loadView.showLoading(0, 0);
        presenter.getAppAdjustableAttribute();      // 获取参数列表
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.id.button_cookbook_adjustpage_run) {
            // Set before the result arrives; runResult clears it again on failure.
            running = true;
            loadView.showLoading(0, 0);
            // adapter.getData() carries the options chosen on the seek bars.
            presenter.runApp(uuid, appId, adapter.getData(), 0, 0);
        } else if (id == ResourceIds2.id.button_cookbook_adjustpage_back) {
            finish();
        } else if (id == ResourceIds2.id.button_cookbook_adjustpage_schedule) {
            loadView.showLoading(0, 0);
            presenter.getAppSchedulingParams(appId, adapter.getData());      // 获取设备限制
        }
    }

    @Override
    public void loadModelConfigSucc(CookbookModelConfig cfg) {
        // The working bar is set up only once the model config has loaded.
        workingView.setup(uuid, cfg);
    }

    @Override
    public void getAppAdjustableAttributeResult(List<CookbookDetailAdjustAttr> data) {
        // A null list means the request failed: the content is hidden and the error view offers a
        // reload through AdjustReloadClickListener.
        if (data == null) {
            mainPicView.setVisibility(View.INVISIBLE);
            runButton.setVisibility(View.INVISIBLE);
            adjustList.setVisibility(View.INVISIBLE);
            loadView.showError(ResourceIds2.drawable.error_no_network,
                    ResourceIds2.string.selector_error_tip_nonetwork,
                    true,
                    ResourceIds2.string.label_reload,
                    ResourceIds2.drawable.selector_reload,
                    getResources().getColor(ResourceIds2.color.text_hint)
            );
        } else {
            loadView.hide();
            mainPicView.setVisibility(View.VISIBLE);
            runButton.setVisibility(View.VISIBLE);
            adjustList.setVisibility(View.VISIBLE);
            attrList.clear();
            attrList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAppSchedulingParamsResult(boolean succ, int type, long minValue, long maxValue) {
        loadView.hide();
        if (succ) {
            // The picker is created once and reused on later schedule requests.
            if (timePicker == null) {
                timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS_12);
                timePicker.setCyclic(true);
                timePicker.setCancelable(true);
                timePicker.summitShouldDismiss(false);
            }

            String min = "";
            // Converts seconds to hours and minutes: 5400 gives 1 hour 30 minutes, so "1时30分". A
            // value under 60 seconds gives an empty string.
            int hours = (int) minValue / 3600;
            int mins = ((int) minValue % 3600) / 60;
            if (hours != 0) {
                min += hours + "时";
            }
            if (mins != 0) {
                min += mins + "分";
            }

            String max = "";
            hours = (int) maxValue / 3600;
            mins = ((int) (maxValue % 3600)) / 60;
            if (hours != 0) {
                max += hours + "时";
            }
            if (mins != 0) {
                max += mins + "分";
            }

            // For example, 5400 and 28800 give "1时30分后~8时前".
            String timeDesc = min + "后" + "~" + max + "前";

            // Any other type keeps the title the reused picker last had.
            if (type == 1) {    // 开始时间
                timePicker.setTitle(getResources().getString(ResourceIds2.string.label_cookbook_adjust_start_time));
            } else if (type == 2) {  // 预约时间
                timePicker.setTitle(getResources().getString(ResourceIds2.string.label_cookbook_adjust_schedule_time));
            }

            // The picker opens at the current time.
            timePicker.setTime(new Date());
            // The selected time is handled with the same bounds, type and range text.
            timePicker.setOnTimeSelectListener(new AdjustTimeSelectListener(this, minValue, maxValue, type, timeDesc));
            timePicker.show();
        } else {
            Toast.makeText(this, getResources().getString(ResourceIds2.string.label_cookbook_adjust_get_schedule_params_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void runResult(boolean succ) {
        if (succ) {
            running = true;
            // On success the loading view stays up, and the poll task takes over after the delay.
            AdjustPollTask task = new AdjustPollTask(this);
            // Cancelling the old timer leaves at most one poll pending.
            if (timer != null) {
                timer.cancel();
            }
            // A daemon timer thread does not keep the process alive.
            timer = new Timer(true);
            timer.schedule(task, 20000);       // 20s后开始

        } else {
            // On failure the spinner is hidden and the running flag is cleared.
            loadView.hide();
            running = false;
            toastHelper.toast(this, getResources().getString(ResourceIds2.string.label_cookbook_adjust_run_fail), 1);
        }
    }

    private void postUpdate() {
        // The Handler was created in init() on the onCreate thread, so the runnable runs there.
        handler.post(new AdjustFailRunnable(this));
    }

    private void toH5Page(String url) {
        ALog.e("CookbookAdjustActivity", "toH5Page url =" + url);
        // Opens the page for the given URL through ARouter.
        ARouter.navigate(this, url);
    }
}
