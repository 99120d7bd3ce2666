/*
 * Shows a color picker dialog seeded from a JSON parameter string and reports each pick to one
 * listener as a JSON result string. Callers set params and the listener, then call init. init
 * reads "defaultColor", positions the picker and installs the pick callback, which formats the
 * color and calls notifyColorChanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.colorpick.ColorPickView;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.colorpicker.ColorChangedListener;

public class ColorPickDialog extends Dialog {
    private ColorPickView colorPickView;
    /**
     * Raw JSON text read by init, so it must be set before init runs.
     */
    private String params = null;
    private ColorChangedListener colorListener;
    /**
     * Holds the last pick as {"result":"RGB(r,g,b)"} and stays null until the first pick.
     */
    private String colorResult;

    public ColorPickDialog(Context context) {
        super(context, ResourceIds.Style.Dialog_ColorPicker);
        setContentView(ResourceIds.Layout.container_view_plugin_colorpicker);
        setCanceledOnTouchOutside(true);
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setListener(ColorChangedListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Call init after setContentView and setParams. Null or non-object params, or missing
     * parentheses in defaultColor, leave the picker unset.
     */
    public void init() {
        Object parsed = JSON.parse(params);
        JSONObject jsonObject = parsed instanceof JSONObject ? (JSONObject) parsed : null;

        colorPickView = (ColorPickView) findViewById(ResourceIds.ViewIds.color_picker_view);
        String defaultColor = jsonObject == null ? null : (String) jsonObject.get("defaultColor");
        int open = defaultColor == null ? -1 : defaultColor.indexOf('(');
        int close = defaultColor == null ? -1 : defaultColor.indexOf(')');
        // Takes the text between the first '(' and the first ')'; "RGB(255,128,0)" gives
        // "255,128,0", which splits into three trimmed integers. Fewer than three parts leave the
        // picker unpositioned, and a part that is not an integer throws NumberFormatException.
        if (defaultColor != null && close > open) {
            String str = defaultColor.substring(open + 1, close);
            String[] temp = str.split(",");
            if (temp.length > 2) {
                colorPickView.getPoint(packColor(Integer.parseInt(temp[0].trim()), Integer.parseInt(temp[1].trim()), Integer.parseInt(temp[2].trim())));
            }
        }

        colorPickView.setOnColorPickListener(new ColorPickView.OnColorPickListener() {
            @Override
            public void onColorPick(int color) {
                int alpha = (color >> 24) & 0xFF;

                // Only red, green and blue go into the result, so 0xFF3366CC becomes
                // "RGB(51,102,204)".
                int red = (color >> 16) & 0xFF;

                int green = (color >> 8) & 0xFF;

                int blue = (color >> 0) & 0xFF;

                String colorStr = "RGB(" + red + "," + green + "," + blue + ")";
                colorResult = "{\"result\":\"" + colorStr + "\"}";
                notifyColorChanged();
            }
        });

    }

    private int packColor(int red, int green, int blue) {
        // Packs 8-bit channels as 0xRRGGBB with a zero alpha byte; a value above 255 overlaps the
        // bits of the next channel.
        return (red << 16) | (green << 8) | blue;
    }

    public void notifyColorChanged() {
        // Without a listener the result is dropped, although colorResult still keeps it.
        if (colorListener != null) {
            colorListener.onColorChanged(colorResult);
        }
    }

}
