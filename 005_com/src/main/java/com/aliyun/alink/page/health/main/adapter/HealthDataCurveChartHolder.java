package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.SmoothCurveChartView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils;

/**
 * Binds a HealthSpec2 to a list row showing the latest reading as text and the series as a smooth
 * curve, with the row click routed to the device page or to a shop page.
 */
public class HealthDataCurveChartHolder extends BaseViewHolder<HealthSpec2> {
    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";

    @InjectView("linearlayout_listitem_health_valuecontainer")
    LinearLayout      valueContainer;
    @InjectView("textview_listitem_health_title")
    TextView          title;
    @InjectView("textview_listitem_health_value")
    TextView          value;
    @InjectView("textview_listitem_health_unit")
    TextView          unit;
    @InjectView("iv_listitem_health_device_icon")
    ImageView         ivDeviceIcon;
    @InjectView("tv_listitem_health_data_panel_text")
    TextView          panelText;
    @InjectView("circleview_listitem_health_data_panel")
    SmoothCurveChartView chart;
    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout      standardContainer;
    @InjectView("textview_listitem_health_tip")
    TextView          tip;

    private Context mContext;

    private final String TAG = "HealthDataCurveChartHolder";

    public HealthDataCurveChartHolder(android.view.View view, Context context) {
        super(view);
        mContext = context;
        float p = DensityUtils.dp2px(view.getContext(), 10);
        chart.setInnerPadding(p, 0, p, 0);

        panelText.setTextColor(0xFFCCCCCC);
        panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    @Override
    public void bindView(final HealthSpec2 spec) {
        if (spec.valueList != null && spec.valueList.size()!= 0) {
            // The last element is taken as the current reading; a negative value means no usable
            // reading and shows "--".
            float userful = spec.valueList.get(spec.valueList.size()-1);
            String format = "%1$.1f";
            if (userful < 0){
                format = "--";
            }else {
                format = format.toLowerCase();
                format = String.format(format, userful);
            }

            value.setText(format);
        }else {
            value.setText("--");
        }
        if (spec.hasDevice){
            valueContainer.setVisibility(View.VISIBLE);
            standardContainer.setVisibility(View.GONE);

            // The listener is replaced on every bind, so a recycled row always opens the page for
            // the spec it now shows.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
                    builder.setProperty(TBSKey, "my_health_weight");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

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
        }else {
            // The value container is hidden here, so only the buy prompt shows.
            valueContainer.setVisibility(View.GONE);
            tip.setText("购买智能秤");
            standardContainer.setVisibility(View.VISIBLE);

            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
                    builder.setProperty(TBSKey, "my_health_buy");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    ARouter.navigate(mContext, "https://alimarket.m.taobao.com/markets/alink/smartProduct?wh_category=healthy&wh_type=BODYSCALES");
                }
            });
        }

        // A null or empty valueList throws from Collections.max/min; it is only logged, and
        // SPACING keeps the value from the previous bind or its initial 0.
        try{
            // Spacing is a third of the value range and serves as padding above and below the
            // curve, e.g. values 60..66 give a spacing of 2.
            SPACING = (Collections.max(spec.valueList) - Collections.min(spec.valueList)) / 3f;
            // A flat series would give zero padding and a zero chart maximum, so it falls back to
            // 1.
            if (SPACING == 0){
                SPACING = 1;
            }
        }catch (Exception e){
            String msg = "unknow";
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                msg = e.getMessage();
            }
            ALog.e(TAG, "SPACING :" + msg);
        }

        List<AbsPartsChartView.ChartItem> items = makeData(chart, spec.valueList);
        // Null or empty when valueList is; the panel text is then shown over an empty chart.
        if (items == null || items.isEmpty()) {
            panelText.setVisibility(View.VISIBLE);
            chart.setDatas(new ArrayList<AbsPartsChartView.ChartItem>());
        } else {
            panelText.setVisibility(View.INVISIBLE);
            chart.setDatas(items);
            if (items.size() != 0) {
                // Range plus padding on both sides, e.g. 60..66 with spacing 2 gives a maximum of
                // 10, matching the shifted item values below.
                chart.setMax(Collections.max(spec.valueList) - Collections.min(spec.valueList) + 2 * SPACING);
            }
        }
    }

    private float SPACING = 0;

    /**
     * Shifts every value so the minimum sits at SPACING above zero, e.g. 60..66 with spacing 2
     * becomes 2..8. Returns null for a null list and an empty list for an empty one.
     */
    private List<AbsPartsChartView.ChartItem> makeData(SmoothCurveChartView chartView, List<Float> valueList) {
        if (valueList == null) {
            return null;
        } else {
            List<AbsPartsChartView.ChartItem> items = new ArrayList<>();
            for (int i = 0; i < valueList.size(); i++) {
                AbsPartsChartView.ChartItem item = new AbsPartsChartView.ChartItem();
                // Collections.min is recomputed on every iteration, so the loop is quadratic in
                // the list size.
                item.value = valueList.get(i) - (Collections.min(valueList) - SPACING);
                items.add(item);
            }

            return items;
        }
    }
}
