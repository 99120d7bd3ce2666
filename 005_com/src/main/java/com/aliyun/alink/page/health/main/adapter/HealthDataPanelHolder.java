package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.view.circles.HealthPanelView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.url.URL;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.HealthUtils;
import unnamed.HealthUtils2;
import unnamed.ResourceIds;

/**
 * Binds a HealthSpec to a list row: without a device it shows a buy prompt, with a device it shows
 * value, normal range and a circular panel.
 */
public class HealthDataPanelHolder extends BaseViewHolder<HealthSpec> {
    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";

    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardcontainer;
    @InjectView("relativeLayout_listitem_healt_circlecontainer")
    RelativeLayout circlecontainer;
    @InjectView("textview_listitem_health_title")
    TextView       title;
    @InjectView("textview_listitem_health_normal_range")
    TextView       normalRange;
    @InjectView("textview_listitem_health_value")
    TextView       value;
    @InjectView("textview_listitem_health_unit")
    TextView       unit;
    @InjectView("textview_listitem_health_nodata")
    TextView       noDataTipL;
    @InjectView("textview_listitem_health_nodatabuy")
    TextView       nodataTipR;
    @InjectView("iv_listitem_health_device_icon")
    ImageView      ivDeviceIcon;
    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout   nodatabuy;
    @InjectView("circleview_listitem_health_data_panel")
    HealthPanelView panel;

    private String buyUrl;

    private Context mContext;

    public HealthDataPanelHolder(android.view.View view, Context context) {
        super(view);
        mContext = context;
    }

    @Override
    public void bindView(final HealthSpec spec) {
        title.setText(spec.name);
        if (!spec.hasDevice) {
            standardcontainer.setVisibility(View.GONE);
            circlecontainer.setVisibility(View.GONE);
            nodatabuy.setVisibility(View.VISIBLE);
            nodataTipR.setVisibility(View.VISIBLE);
            value.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
            noDataTipL.setVisibility(View.VISIBLE);

            // The listener reads buyUrl when clicked, so the key-based branches below set it
            // before any click can happen. Keys outside those branches use the default store page.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
                    builder.setProperty(TBSKey, "my_health_buy");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    if (TextUtils.isEmpty(buyUrl)) {
                        buyUrl = "https://alimarket.m.taobao.com/markets/alink/store#healthy";
                    }
                    ARouter.navigate(mContext,
                            buyUrl);
                }
            });

            buyUrl = null;
            if ("Blood_Sugar".equals(spec.key)) {
                nodataTipR.setText("购买智能血糖仪");
                ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_glucometer);
                buyUrl = "https://alimarket.m.taobao.com/markets/alink/smartProduct?wh_category=healthy&wh_type=BLOODSUGAR";
            } else if ("Body_Weight".equals(spec.key)) {
                nodataTipR.setText("购买智能称");
                ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_weighing_scale);
                buyUrl = "https://alimarket.m.taobao.com/markets/alink/smartProduct?wh_category=healthy&wh_type=BODYSCALES";
            } else if ("HeartRate".equals(spec.key) || "BloodPressure_Diastolic".equals(spec.key) || "BloodPressure_Systolic".equals(spec.key)) {
                nodataTipR.setText("购买智能血压计");
                ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_hemopiezometer);
                buyUrl = "https://alimarket.m.taobao.com/markets/alink/smartProduct?wh_category=healthy&wh_type=BLOODPRESSUREMONITOR";
            }
        } else {
            // Sets the click listener and the device icon; the buy text it sets goes on a view
            // hidden a few lines below.
            toControlPanel(spec);
            standardcontainer.setVisibility(View.VISIBLE);
            circlecontainer.setVisibility(View.VISIBLE);
            nodatabuy.setVisibility(View.GONE);
            nodataTipR.setVisibility(View.GONE);
            value.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);
            noDataTipL.setVisibility(View.GONE);

            String nRs = null;
            if (TextUtils.isEmpty(spec.standard)) {
                nRs = "--";
            } else if ("%".equals(spec.unit)) {
                nRs = processStandard(spec.standard);
            } else {
                nRs = spec.standard;
            }
            normalRange.setText(nRs);

            String vRs = null;
            // Zero or negative counts as no reading and shows "--".
            if (spec.value <= 0) {
                vRs = "--";
            } else if ("%".equals(spec.unit)) {
                // Fractions become percentages rounded to two places, e.g. 0.2345 becomes 23.45,
                // which parseFloat then renders as "23.5".
                vRs = parseFloat(parseDecimal(new BigDecimal(spec.value).multiply(BDEC_100)));
            } else {
                vRs = parseFloat(spec.value);
            }
            value.setText(vRs);
            unit.setText(spec.unit);

            panel.getSubTitleTextView().setVisibility(View.GONE);
            panel.getDescTextView().setVisibility(View.GONE);
            panel.getTitleTextView().setTextColor(0xFFCCCCCC);

            HealthUtils2.setSpecMultiCircleView(panel.getMultiCircleView(), spec);

            // A negative value passes -1 to the circle view; a maxValue of 0 yields infinity or
            // NaN from float division rather than an exception.
            float percent = spec.value < 0 ? -1 : spec.value / spec.maxValue;
            panel.getMultiCircleView().setPointPercent(percent);

            if (TextUtils.isEmpty(spec.desc)) {
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                panel.getTitleTextView().setTextColor(mContext.getResources().getColor(ResourceIds.Color2.health_text_color));
                panel.setTitle("暂无");
            } else {
                panel.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                // The title takes the circle's current color, so it depends on
                // setSpecMultiCircleView and setPointPercent having run first.
                panel.getTitleTextView().setTextColor(panel.getMultiCircleView().getCurrentColor());
                panel.setTitle(spec.desc);
            }
        }
    }

    /**
     * Despite its name, this only wires the click to the device router page and picks the icon
     * from devType; an unknown or null devType leaves the icon as it was.
     */
    private void toControlPanel(final HealthSpec spec) {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthHomePageActivity.needRefresh(true);
                URL url = new URL("https://api.alink.aliyun.com/common/router");
                url.addParameter("model", spec.model);
                url.addParameter("uuid", spec.uuid);
                url.addParameter("mac", spec.mac);
                url.addParameter("version", spec.version);
                url.addParameter("sn", spec.sn);
                url.addParameter("env", AConfigure.getH5Env());
                ARouter.navigate(mContext, url.toString());
            }
        });

        if (spec.devType == null) {
            return;
        }
        if ("BLOODSUGAR".equals(spec.devType)) {
            nodataTipR.setText("购买智能血糖仪");
            ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_glucometer);
        } else if ("BODYSCALES".equals(spec.devType)) {
            nodataTipR.setText("购买智能称");
            ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_weighing_scale);
        } else if ("BLOODPRESSUREMONITOR".equals(spec.devType)) {
            nodataTipR.setText("购买智能血压计");
            ivDeviceIcon.setImageResource(ResourceIds.Drawable2.health_hemopiezometer);
        }
    }

    public static final BigDecimal BDEC_100 = new BigDecimal(100);

    /**
     * Accepts a single fraction or a range "a-b". A single value is returned as the raw rounded
     * float without parseFloat trimming, e.g. "0.5" gives "50.0". Anything unparsable gives "--".
     */
    private String processStandard(String str) {
        String rs = "";
        try {
            float f = Float.valueOf(str);
            rs += parseDecimal(new BigDecimal(f).multiply(BDEC_100));
        } catch (Exception e) {
            try {
                // A negative bound or extra dashes make this split go wrong; a range like
                // "-0.1-0.2" fails to parse and ends as "--".
                String[] vs = str.split("-");
                BigDecimal v1 = new BigDecimal(vs[0]);
                BigDecimal v2 = new BigDecimal(vs[1]);

                float min = parseDecimal(v1.multiply(BDEC_100));
                float max = parseDecimal(v2.multiply(BDEC_100));
                rs += (parseFloat(min) + "-" + parseFloat(max));
            } catch (Exception e1) {
                rs = "--";
            }
        }
        return rs;
    }

    private float parseDecimal(BigDecimal decimal) {
        // Goes through BigDecimal so that, e.g., 0.235 * 100 rounds to 23.5 rather than carrying
        // float noise.
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private String parseFloat(float f) {
        // One decimal place, e.g. 23.45 gives "23.5" (DecimalFormat rounds half-even) and 12.0
        // gives "12.0"; the trailing ".0" is removed below, leaving "12".
        DecimalFormat format = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String rs = format.format(f);
        if (rs.indexOf(".") > 0) {
            // 去掉小数点后多余的0
            rs = rs.replaceAll("0+?$", "");
            // 如果最后一位是小数点则去掉
            rs = rs.replaceAll("[.]$", "");
        } else if (rs.indexOf(".") == 0) {
            // The pattern has no integer digit, so values below 1 come out as ".5"; a leading zero
            // is added to give "0.5".
            rs = "0" + rs;
        }
        return rs;
    }
}
