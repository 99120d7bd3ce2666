/*
 * A screen where the user enters a weight with the date and time it was measured and sends it to
 * the server. The top bar's back item closes the screen, and its "add" item calls
 * submitWeightRecord. That method checks the pickers, parses the time, refuses future times and
 * sends the report with a WeightReportListener that holds the before and after weights. The three
 * pickers act as an accordion through onExpand, so only one stays open.
 */
package com.aliyun.alink.page.health.services.loseweight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthReportweightRequest;

import unnamed.R;
import unnamed.DeviceInfoUtils;
import unnamed.MTopRequestSender;
import unnamed.WeightReportListener;
import unnamed.PreferenceUtils;

// 用户体重记录界面
public class WeightRecordActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener, OnExpandListener {

    @InjectView("topbar_health_weightrecord")
    private ATopBar topBar;

    @InjectView("numberpickerview_pick_date")
    private PickerViewDateTime datePicker;

    @InjectView("numberpickerview_pick_time")
    private PickerViewDateTime timePicker;

    @InjectView("numberpickerview_pick_weight")
    private PickerViewNumber weightPicker;

    @InjectView("aloadview_weightrecord")
    private ALoadView loadView;

    private MTopRequestSender mTopBusiness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the injected fields used right after refer
        // to views in this layout.
        setContentView(R.layout.activity_weight_record);
        super.onCreate(savedInstanceState);

        topBar.setTitle("记录体重");

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        topBar.setOnTopBarClickedListener(this);

        // The "add" action string here must match the one onMenuClicked checks for submitting.
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "add", 0, R.string.healthservices_weightrecord_submit);

        //事件监听回调
        datePicker.setOnExpandListener(this);
        timePicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        mTopBusiness = getMTopBusiness();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String action) {
        // Always returns false, whichever item was clicked.
        if (type == ATopBar.Type.Back) {
            finish();
        } else if (type == ATopBar.Type.Extends && "add".equals(action)) {
            try {
                submitWeightRecord();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    private void submitWeightRecord() throws ParseException {
        String date = datePicker.getValue();
        String time = timePicker.getValue();
        String weight = weightPicker.getValue();

        // If any picker is empty, the method returns silently with no toast and no request.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(weight)) {

            return;
        }

        float newWeight = Float.valueOf(weight);

        // 获取记录前的体重
        float originalWeight = 0;
        // If the current person can't be read, the previous weight passed to the listener stays 0.
        try {
            originalWeight = FamilyGroup.getPerson(FamilyGroup.currentID).getWeight();
        } catch (Exception e) {

        }

        // 获取日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The date and time picker strings must together fit "yyyy-MM-dd HH:mm", or parse throws
        // ParseException to onMenuClicked.
        Date dateTime = format.parse(date + " " + time);
        // Turned into epoch seconds, which is the unit the request's when field is sent in.
        long when = dateTime.getTime() / 1000;

        // 判断 时间
        if (when > System.currentTimeMillis() / 1000) {
            toast(getString(R.string.error_register_time_invalid));
            return;
        }

        // Reads a device uuid saved in preferences under DeviceInfoUtils.uuidKey and sends it with
        // the report.
        String uuid = PreferenceUtils.getString(mContext, DeviceInfoUtils.uuidKey);

        //发送网络请求
        loadView.showLoading(0, 0);

        MtopAlinkAppHealthReportweightRequest request = new MtopAlinkAppHealthReportweightRequest();

        request.setAuid(FamilyGroup.currentID);

        // The float is sent as Java's default string form, so 65.5 is sent as "65.5" and 65 is
        // sent as "65.0".
        request.setIndexValue("" + newWeight);

        request.setUuid(uuid);

        request.setWhen("" + when);

        // The listener gets the weights from before and after, for example 0 and 65.5 if the
        // earlier lookup failed.
        mTopBusiness.sendRequest(request, new WeightReportListener(this, originalWeight, newWeight));
    }

    @Override
    public void onExpand(View view, boolean expand) {
        // Only an expand event acts: the other two pickers are collapsed. Collapse events, and
        // views with other ids, change nothing.
        if (expand == true) {
            int id = view.getId();

            if (id == R.id.numberpickerview_pick_date) {
                timePicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == R.id.numberpickerview_pick_time) {
                datePicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == R.id.numberpickerview_pick_weight) {
                datePicker.setExpand(false);
                timePicker.setExpand(false);
            }
        }
    }

    // 供外部监听器访问加载视图
    public static ALoadView getLoadView(WeightRecordActivity activity) {
        return activity.loadView;
    }
}
