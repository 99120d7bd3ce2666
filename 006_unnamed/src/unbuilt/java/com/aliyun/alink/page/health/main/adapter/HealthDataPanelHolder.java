/*
 * Binds one health metric to a list row and shows one of two layouts, depending on whether the
 * item has a device: a prompt to buy a device, or a filled data panel. With a device, it formats
 * the value and the normal range, sets up the circle view through HealthUtils2, and colours the
 * title from the circle's current colour. Percent units are multiplied by 100 and rounded through
 * parseDecimal and parseFloat. Row clicks go to PanelBuyClickListener or PanelRouteClickListener,
 * both given this holder, and each branch sets the visibility of every view it toggles again.
 */
package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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

import unnamed.R;
import unnamed.HealthUtils2;
import unnamed.PanelBuyClickListener;
import unnamed.PanelRouteClickListener;

public class HealthDataPanelHolder extends BaseViewHolder<HealthSpec> {
    public static final String TBSKey = "uiaction";
    public static final String TBSEvent = "my_health";
    /**
     * Factor that turns a fraction into a percent for "%" units, for example 0.256 into 25.6.
     */
    public static final BigDecimal BDEC_100 = new BigDecimal(100);
    public Context mContext;
    /**
     * Set again on each bind of a row with no device; a rebind with a device does not touch it.
     */
    public String buyUrl;
    @InjectView("textview_listitem_health_title")
    TextView title;
    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardcontainer;
    @InjectView("circleview_listitem_health_data_panel")
    HealthPanelView panel;
    @InjectView("relativeLayout_listitem_healt_circlecontainer")
    RelativeLayout circlecontainer;
    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout nodatabuy;
    @InjectView("textview_listitem_health_nodatabuy")
    TextView nodataTipR;
    @InjectView("iv_listitem_health_device_icon")
    ImageView ivDeviceIcon;
    @InjectView("textview_listitem_health_nodata")
    TextView noDataTipL;
    @InjectView("textview_listitem_health_normal_range")
    TextView normalRange;
    @InjectView("textview_listitem_health_value")
    TextView value;
    @InjectView("textview_listitem_health_unit")
    TextView unit;
    public HealthDataPanelHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    public void bindView(HealthSpec item) {
        title.setText(item.name);
        if (!item.hasDevice) {
            standardcontainer.setVisibility(View.GONE);
            circlecontainer.setVisibility(View.GONE);
            nodatabuy.setVisibility(View.VISIBLE);
            nodataTipR.setVisibility(View.VISIBLE);
            value.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
            noDataTipL.setVisibility(View.VISIBLE);
            // A recycled row can switch between the two branches, so the click listener is
            // replaced on every bind.
            getRootView().setOnClickListener(new PanelBuyClickListener(this));
            // Only these keys set buyUrl; for any other key it is cleared, and the tip and icon
            // are not updated.
            buyUrl = null;
            if ("Blood_Sugar".equals(item.key)) {
                nodataTipR.setText("购买智能血糖仪");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_blood_sugar);
                buyUrl = "https://market.shop.example/markets/alink/smartProduct?wh_category=healthy&wh_type=BLOODSUGAR";
            } else if ("Body_Weight".equals(item.key)) {
                nodataTipR.setText("购买智能称");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_weight);
                buyUrl = "https://market.shop.example/markets/alink/smartProduct?wh_category=healthy&wh_type=BODYSCALES";
            } else if ("HeartRate".equals(item.key) ||
                    "BloodPressure_Diastolic".equals(item.key) ||
                    "BloodPressure_Systolic".equals(item.key)) {
                nodataTipR.setText("购买智能血压计");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_blood_pressure);
                buyUrl = "https://market.shop.example/markets/alink/smartProduct?wh_category=healthy&wh_type=BLOODPRESSUREMONITOR";
            }
        } else {
            // Runs before the visibility changes below, and leaves the click handler pointing at
            // this item.
            toControlPanel(item);
            standardcontainer.setVisibility(View.VISIBLE);
            circlecontainer.setVisibility(View.VISIBLE);
            nodatabuy.setVisibility(View.GONE);
            nodataTipR.setVisibility(View.GONE);
            value.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);
            noDataTipL.setVisibility(View.GONE);
            // Only "%" units go through processStandard; any other unit shows the stored string as
            // is, and an empty or null standard shows "--".
            String standard = TextUtils.isEmpty(item.standard) ? "--" : (!"%".equals(item.unit) ? item.standard : processStandard(item.standard));
            normalRange.setText(standard);
            // A zero or negative value shows "--". With unit "%", 0.256 becomes 25.6 after scaling
            // and rounding, then "25.6"; other units only pass through parseFloat, so 72.0 shows
            // "72".
            String val = item.value <= 0 ? "--" : ("%".equals(item.unit) ? parseFloat(parseDecimal(new BigDecimal(item.value).multiply(BDEC_100))) : parseFloat(item.value));
            value.setText(val);
            unit.setText(item.unit);
            panel.getSubTitleTextView().setVisibility(View.GONE);
            panel.getDescTextView().setVisibility(View.GONE);
            panel.getTitleTextView().setTextColor(0xFFcccccc);
            HealthUtils2.setSpecMultiCircleView(panel.getMultiCircleView(), item);
            float percent;
            // Negative values pass -1; otherwise the pointer is value over maxValue, so 60 with a
            // max of 120 gives 0.5.
            percent = item.value < 0 ? -1 : item.value / (item.maxValue);
            panel.getMultiCircleView().setPointPercent(percent);
            if (TextUtils.isEmpty(item.desc)) {
                // Both branches set the same 10dip size; only the colour and the text differ.
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                panel.getTitleTextView().setTextColor(mContext.getResources().getColor(R.color.Grey_4));
                panel.setTitle("暂无");
            } else {
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                // Reads the colour after the circle view was set up at 108 and its pointer placed
                // at 111.
                panel.getTitleTextView().setTextColor(panel.getMultiCircleView().getCurrentColor());
                panel.setTitle(item.desc);
            }
        }
    }

    /**
     * Installs the route click handler, then picks the tip text and device icon from devType
     * rather than key. A null or unmatched devType leaves them as they were last set on this
     * recycled row.
     */
    private void toControlPanel(HealthSpec item) {
        getRootView().setOnClickListener(new PanelRouteClickListener(this, item));
        if (item.devType != null) {
            if ("BLOODSUGAR".equals(item.devType)) {
                nodataTipR.setText("购买智能血糖仪");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_blood_sugar);
            } else if ("BODYSCALES".equals(item.devType)) {
                nodataTipR.setText("购买智能称");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_weight);
            } else if ("BLOODPRESSUREMONITOR".equals(item.devType)) {
                nodataTipR.setText("购买智能血压计");
                ivDeviceIcon.setImageResource(R.drawable.alk_health_icon_blood_pressure);
            }
        }
    }

    /**
     * Turns a fractional standard into a percent string. A single number is concatenated directly,
     * so "0.6" gives "60.0". When Float.valueOf throws, it tries a "min-max" pair, so "0.5-0.8"
     * gives "50-80". If that fails too, for example with no dash, it returns "--".
     */
    private String processStandard(String standard) {
        String result;
        try {
            float single = Float.valueOf(standard);
            float percent = parseDecimal(new BigDecimal(single).multiply(BDEC_100));
            result = "" + percent;
        } catch (Exception e) {
            try {
                String[] array = standard.split("-");
                BigDecimal bg1 = new BigDecimal(array[0]);
                BigDecimal bg2 = new BigDecimal(array[1]);
                float min = parseDecimal(bg1.multiply(BDEC_100));
                float max = parseDecimal(bg2.multiply(BDEC_100));
                result = parseFloat(min) + "-" + parseFloat(max);
            } catch (Exception e1) {
                result = "--";
            }
        }
        return result;
    }

    /**
     * Rounds to two decimals, half up, before converting to float, so 25.6049 becomes 25.6.
     */
    private float parseDecimal(BigDecimal bDemial) {
        return bDemial.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Formats with at most one decimal in US symbols and drops a trailing ".0": 12.0 gives "12",
     * 12.34 gives "12.3", and 0.5, which "#.0" renders as ".5", gets a leading zero and becomes
     * "0.5".
     */
    private String parseFloat(float f) {
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String result;
        result = df.format(f);
        if (result.indexOf(".") > 0) {
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        } else if (result.indexOf(".") == 0/*.2*/) {
            result = "0" + result;
        }
        return result;
    }
}
