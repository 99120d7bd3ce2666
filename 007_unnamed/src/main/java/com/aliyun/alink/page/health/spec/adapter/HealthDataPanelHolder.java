/*
 * Binds a HealthSpec to a card with a circular gauge panel. Without a device, it hides the gauge
 * and standard range, shows a purchase prompt chosen by item.key, and sets a no-device listener.
 * With a device, toControlPanel sets the device listener. The card then shows the standard range
 * and value, turning fractions into percentages when the unit is "%", and configures the gauge
 * pointer and title. processStandard, parseDecimal and parseFloat form a chain: scale by 100 as
 * BigDecimal, round to two places, then print at most one decimal without trailing zeros.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.view.circles.HealthPanelView;
import com.aliyun.alink.sdk.injector.InjectView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.AppResources;
import unnamed.PanelNoDeviceClickListener;
import unnamed.PanelDeviceClickListener;
import unnamed.SpecCircleViewUtils;

public class HealthDataPanelHolder extends BaseViewHolder<HealthSpec> {

    @InjectView("textview_listitem_health_title")
    TextView title;

    @InjectView("textview_listitem_health_nodata")
    TextView noDataTipL;

    @InjectView("relativeLayout_listitem_healt_circlecontainer")
    RelativeLayout circlecontainer;

    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout nodatabuy;

    @InjectView("textview_listitem_health_normal_range")
    TextView normalRange;

    @InjectView("circleview_listitem_health_data_panel")
    HealthPanelView panel;

    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardcontainer;

    @InjectView("textview_listitem_health_nodatabuy")
    TextView nodataTipR;

    public Context mContext;

    public static final String TBSKey = "uiaction";
    public static final String TBSEvent = "my_health";

    /**
     * Multiplier that turns stored fractions into percentages.
     */
    public static final BigDecimal BDEC_100 = new BigDecimal(100);

    @InjectView("textview_listitem_health_value")
    TextView value;
    @InjectView("textview_listitem_health_unit")
    TextView unit;

    public HealthDataPanelHolder(View rootView, Context context) {
        super(rootView);
        mContext = context;
    }

    @Override
    public void bindView(HealthSpec item) {
        title.setText(item.name);
        //如果没有对应设备
        if (!item.hasDevice) {
            standardcontainer.setVisibility(View.GONE);
            circlecontainer.setVisibility(View.GONE);

            nodatabuy.setVisibility(View.VISIBLE);
            nodataTipR.setVisibility(View.VISIBLE);
            value.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
            noDataTipL.setVisibility(View.VISIBLE);

            getRootView().setOnClickListener(new PanelNoDeviceClickListener(this));

            //补充文案
            if ("Blood_Sugar".equals(item.key)) {
                nodataTipR.setText("购买星禾智能血糖仪");
            } else if ("Body_Weight".equals(item.key)) {
                nodataTipR.setText("购买星禾智能称");
            } else if ("HeartRate".equals(item.key) || "BloodPressure_Diastolic".equals(item.key) || "BloodPressure_Systolic".equals(item.key)) {
                nodataTipR.setText("购买星禾智能血压计");
            }

        } else {
            // This sets the device click listener and a tip text chosen by devType. That text goes
            // to nodataTipR, which is hidden a few lines below in this branch.
            toControlPanel(item);

            standardcontainer.setVisibility(View.VISIBLE);
            circlecontainer.setVisibility(View.VISIBLE);

            nodatabuy.setVisibility(View.GONE);
            nodataTipR.setVisibility(View.GONE);
            value.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);
            noDataTipL.setVisibility(View.GONE);

            String standard = "--";
            if (TextUtils.isEmpty(item.standard)) {
                standard = "--";
            } else if ("%".equals(item.unit)) {
                standard = processStandard(item.standard);
            } else {
                standard = item.standard;
            }
            normalRange.setText(standard);
            String itemValue = "--";
            // A value of zero or less shows "--". For "%", 0.235f becomes a BigDecimal of about
            // 0.2349999994, which times 100 rounds to 23.50 and prints as "23.5".
            if (item.value <= 0) {
                itemValue = "--";
            } else if ("%".equals(item.unit)) {
                BigDecimal decimalValue = (new BigDecimal(item.value)).multiply(BDEC_100);
                itemValue = parseFloat(parseDecimal(decimalValue));
            } else {
                itemValue = parseFloat(item.value);
            }

            value.setText(itemValue);
            unit.setText(item.unit);

            panel.getSubTitleTextView().setVisibility(View.GONE);
            panel.getDescTextView().setVisibility(View.GONE);
            panel.getTitleTextView().setTextColor(Color.LTGRAY);
            SpecCircleViewUtils.setSpecMultiCircleView(panel.getMultiCircleView(), item);

            // The pointer fraction is value / maxValue, so 65 of 100 gives 0.65, and a negative
            // value passes -1. A zero value gives 0 here even though the text above shows "--".
            float percent = item.value < 0 ? -1 : item.value / item.maxValue;
            panel.getMultiCircleView().setPointPercent(percent);
            // The title colour is read only after the circle view has been configured and given
            // its pointer percent. An empty desc instead shows a fixed placeholder in the
            // empty-title colour.
            if (TextUtils.isEmpty(item.desc)) {
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                panel.getTitleTextView().setTextColor(mContext.getResources().getColor(AppResources.Color.health_panel_empty_title));
                panel.setTitle("暂无");

            } else {
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                panel.getTitleTextView().setTextColor(panel.getMultiCircleView().getCurrentColor());
                panel.setTitle(item.desc);
            }
        }
    }

    //去控制面板
    private void toControlPanel(HealthSpec item) {
        getRootView().setOnClickListener(new PanelDeviceClickListener(this, item));

        if (item.devType != null) {

            if ("BLOODSUGAR".equals(item.devType)) {
                nodataTipR.setText("购买星禾智能血糖仪");
            } else if ("BODYSCALES".equals(item.devType)) {
                nodataTipR.setText("购买星禾智能称");
            } else if ("BLOODPRESSUREMONITOR".equals(item.devType)) {
                nodataTipR.setText("购买星禾智能血压计");
            }
        }
    }


    /**
     * 处理 % 上下限 判断
     */
    private String processStandard(String standard) {
        // This first reads the standard as a single number. "0.2" becomes about 20.0000003, rounds
        // to 20.00, and is concatenated directly as "20.0". If parsing fails, it splits on "-", so
        // "0.1-0.3" gives 10.00 and 30.00, printed as "10-30". Any failure in both attempts
        // returns "--".
        String result = "--";
        try {
            Float dec = Float.valueOf(standard);
            BigDecimal decimal = new BigDecimal(dec);
            decimal = decimal.multiply(BDEC_100);
            result = "" + parseDecimal(decimal);
        } catch (Exception ex) {
            try {
                String[] trims = standard.split("-");
                BigDecimal upper = new BigDecimal(trims[0]);
                BigDecimal lower = new BigDecimal(trims[1]);
                upper = upper.multiply(BDEC_100);
                lower = lower.multiply(BDEC_100);
                float upFloat = parseDecimal(upper);
                float lowerFloat = parseDecimal(lower);
                result = parseFloat(upFloat) + "-" + parseFloat(lowerFloat);
            } catch (Exception eex) {

            }
        }
        return result;
    }

    //四舍五入，保留2位数
    private float parseDecimal(BigDecimal curData) {
        // Rounds half-up to two decimal places, so 23.455 becomes 23.46, then narrows to float.
        float ret = curData.setScale(2,
                BigDecimal.ROUND_HALF_UP).floatValue();
        return ret;
    }

    private String parseFloat(float curData) {
        // Locale.US symbols make the separator '.', which the indexOf checks below depend on.
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String result = df.format(curData); // 保留一位小数

        // Trailing zeros and then a bare dot are stripped, so 23.0 gives "23.0", then "23.", then
        // "23". A value below one formats as ".5" and gets a leading "0".
        if (result.indexOf(".") > 0) { // 去掉多余的0
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        } else if (result.indexOf(".") == 0) {
            result = "0" + result;
        }
        return result;
    }
}
