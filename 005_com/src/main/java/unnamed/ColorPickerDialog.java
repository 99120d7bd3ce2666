/*
 * Hosts a color-wheel view in a dialog and reports each picked color to a listener as a JSON
 * string. The constructor sets the layout, and callers then call setParams and setListener before
 * init. init reads an optional "defaultColor" from the JSON params, presets the wheel from it, and
 * installs the pick callback. Each pick writes resultJson, which notifyColorChanged then passes to
 * the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.colorpick.ColorPickView;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.colorpicker.ColorChangedListener;

public class ColorPickerDialog extends Dialog {
    private ColorPickView colorPickView;
    private ColorChangedListener colorListener; // 点击颜色监听
    private String resultJson; // 当前颜色值结果

    private String params = null;

    public ColorPickerDialog(Context context) {
        super(context, AppResources.Style.Dialog_ColorPicker);
        // The layout is set here so that init's findViewById can find the color wheel.
        setContentView(AppResources.Layout.container_view_plugin_colorpicker);
        setCanceledOnTouchOutside(true);
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setListener(ColorChangedListener listener) {
        this.colorListener = listener;
    }

    public void init() {
        // Params must be set first; null or non-object params leave the picker unset, and
        // non-JSON params make this throw.
        Object parsed = JSON.parse(params);
        JSONObject jsonparam = parsed instanceof JSONObject ? (JSONObject) parsed : null;
        colorPickView = (ColorPickView)findViewById(AppResources.ViewIds.color_picker_view); // 颜色圈View
        // A "defaultColor" value that is present but not a String fails this cast.
        String defaultColor = jsonparam == null ? null : (String)jsonparam.get("defaultColor");
        int start = defaultColor == null ? -1 : defaultColor.indexOf('(');
        int end = defaultColor == null ? -1 : defaultColor.indexOf(')');
        if (defaultColor != null && end > start) {
            // Expects a form like "rgb(255, 0, 16)"; the text between the first parentheses is
            // split on commas. Missing parentheses or fewer than three parts skip the preset, and
            // non-numbers throw.
            int r, g, b;
            String color = defaultColor.substring(start + 1, end);
            String cc[] = color.split(",");
            if (cc.length > 2) {
                r = Integer.parseInt(cc[0].trim());
                g = Integer.parseInt(cc[1].trim());
                b = Integer.parseInt(cc[2].trim());
                // The channels are packed into one int before being handed to the view, so
                // rgb(255, 0, 16) becomes 0xFF0010.
                colorPickView.getPoint(rgbToColor(r, g, b));
            }
        }
        colorPickView.setOnColorPickListener(new ColorPickView.OnColorPickListener() {
            @Override
            public void onColorPick(int color) {
                int red, green, blue;
                // Masking with 0xff drops any alpha bits, so a pick of 0xFFFF0010 gives red 255,
                // green 0, blue 16.
                red = (color >> 16) & 0xff;
                green = (color >> 8) & 0xff;
                blue = color & 0xff;

                String rgbStr = "RGB(" + red + "," + green + "," + blue + ")";
                // The same example yields {"result":"RGB(255,0,16)"}, built by string
                // concatenation and with an uppercase "RGB".
                resultJson = "{\"result\":\"" + rgbStr + "\"}";
                notifyColorChanged();
            }
        });
    }

    private int rgbToColor(int r, int g, int b) {
        // No alpha bits are set, and channels are expected to be in 0-255; larger values overlap
        // the bits of the next channel up.
        return (r << 16) | (g << 8) | b;
    }

    /**
     * resultJson stays null until the first pick, so calling this earlier passes null to the
     * listener.
     */
    public void notifyColorChanged() {
        if (colorListener != null) {
            colorListener.onColorChanged(resultJson);
        }
    }
}
