/*
 * Shows one weather list item and reports taps on it. The constructor injects the annotated views
 * and makes the root layout the click target. update copies a WeatherViewData into the text views
 * and keeps its location id, which onClick later posts with the channel id. The icon text maps a
 * Chinese weather word to an iconfont entity inside an iconfont tag, and the description line
 * joins temperature and humidity, using "--" for a missing value.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.event.ToChooseWeatherLocationPageEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.WeatherViewData;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds3;
import unnamed.ViewInjector;
import unnamed.HtmlUtils;

/**
 * 天气 item 的 holder
 */
public class WeatherViewHolder extends AbsViewHolder implements View.OnClickListener {
    private static final String TAG = "WeatherViewHolder";
    //  control views
    @InjectView("home3_device_listitem_weather_layout_root")
    private View rootLayout;
    @InjectView("home3_device_listitem_weather_weathericon")
    private TextView weatherIconTextView;
    @InjectView("home3_device_listitem_weather_city")
    private TextView cityTextView;
    @InjectView("home3_device_listitem_weather_pm25")
    private TextView pm25TextView;
    @InjectView("home3_device_listitem_weather_desc")
    private TextView descTextView;
    //  variables
    private String locationID;  //  当前天气的城市 id（用于跳转到天气城市选择页面）

    public WeatherViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
        this.locationID = null;

        // Must run before the next line: rootLayout and the text views are only set by injection,
        // so registering the listener first would dereference a null field.
        ViewInjector.injectViewMembers(WeatherViewHolder.this, itemView);
        this.rootLayout.setOnClickListener(WeatherViewHolder.this);
    }

    public void update(IViewData d, int position) {
        WeatherViewData data = null;
        // Any other IViewData type leaves data null, and the views keep whatever they showed
        // before.
        if(d instanceof WeatherViewData) {
            data = (WeatherViewData) d;
        }

        if (data != null) {
            this.locationID = data.locationID;
            pm25TextView.setText(data.pm25);
            descTextView.setText(generateInfo(data.temperature, data.humidity));
            // The icon markup is built first and then converted with the root layout's context. A
            // null markup string from generateWeatherIcon is passed on as it is.
            weatherIconTextView.setText(HtmlUtils.fromHtml(rootLayout.getContext(), generateWeatherIcon(data.weather)));
            cityTextView.setText(data.city);
        }
    }

    /**
     * handle on sub view click event
     *
     * @param v the clicked view
     */
    public void onClick(View v) {
        // Sends the location id from the most recent update, not one read at tap time.
        ToChooseWeatherLocationPageEvent.post(this.channelId, this.locationID);
    }

    /**
     * 生成天气图标
     */
    private String generateWeatherIcon(String weather) {
        String temp = null;
        String ret = null;
        // A null or empty weather string leaves temp null, so the method returns null rather than
        // an empty tag. Unknown text is not dropped; it is wrapped in the same iconfont tag.
        if((weather != null) && (weather.length() > 0)) {
            if(weather.equals("晴")) {
                temp = "&#xe6ed;";
            }
            else if(weather.equals("晴转多云")) {
                temp = "&#xe6ee;";
            }
            else if(weather.equals("小雨")) {
                temp = "&#xe6f1;";
            }
            else if(weather.equals("阵雨")) {
                temp = "&#xe6f8;";
            }
            else if(weather.equals("中雨")) {
                temp = "&#xe6f9;";
            }
            else if(weather.equals("大雨")) {
                temp = "&#xe6e9;";
            }
            else if(weather.equals("雨夹雪")) {
                temp = "&#xe6f7;";
            }
            else if(weather.equals("阴")) {
                temp = "&#xe6f6;";
            }
            else if(weather.equals("小雪")) {
                temp = "&#xe6f0;";
            }
            else if(weather.equals("中雪")) {
                temp = "&#xe6f9;";
            }
            else if(weather.equals("大雪")) {
                temp = "&#xe6e8;";
            }
            else if(weather.equals("雾")) {
                temp = "&#xe6ef;";
            }
            else if(weather.equals("霾")) {
                temp = "&#xe6ec;";
            }
            else if(weather.equals("雷阵雨")) {
                temp = "&#xe6eb;";
            }
            else if(weather.equals("多云")) {
                temp = "&#xe6ea;";
            }
            else if(weather.equals("大风")) {
                temp = "&#xe6e7;";
            }
            else if(weather.equals("夜间雨")) {
                temp = "&#xe6ec;";
            }
            else if(weather.equals("夜间晴")) {
                temp = "&#xe6f3;";
            }
            else if(weather.equals("夜间多云")) {
                temp = "&#xe6f2;";
            }
            else {
                //  unknown weather text is shown as it is
                temp = weather;
            }
        } //  end of if(weather != null)

        // Every known word and any unknown non-empty text gets wrapped, for example "晴" becomes
        // its entity between the iconfont open and close tags.
        if(temp != null) {
            ret = "<iconfont face='alink_iconfont'>"
                    + temp
                    + "</iconfont>";
        }
        return ret;
    }

    /**
     * 生成说明
     */
    private String generateInfo(String temperature, String humidity) {
        Context context = rootLayout.getContext();
        // Always holds two parts, temperature then humidity, joined by "  |  ", so a missing value
        // never removes its label.
        String ret = "";
        String temp = null;
        // Trimming first means a blank value counts as missing. For example temperature " 25 " and
        // humidity null give the temperature label, "  25℃  |  ", the humidity label, then "
        // --%".
        if(temperature != null) {
            temp = temperature.trim();
        }

        if((temp != null) && (temp.length() > 0)) {
            ret += (context.getString(ResourceIds3.StyleIds.device_weather_item_info_temperature) + "  " + temp + "℃");
        }
        else {
            ret += (context.getString(ResourceIds3.StyleIds.device_weather_item_info_temperature) + "  " + "--" + "℃");
        }

        ret += "  |  ";

        temp = null;
        if(humidity != null) {
            temp = humidity.trim();
        }
        if((temp != null) && (temp.length() > 0)) {
            ret += (context.getString(ResourceIds3.StyleIds.device_weather_item_info_humidity) + "  " + temp + "%");
        }
        else {
            ret += (context.getString(ResourceIds3.StyleIds.device_weather_item_info_humidity) + "  " + "--" + "%");
        }

        return ret;
    }
}
