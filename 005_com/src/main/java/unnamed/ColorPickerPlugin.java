package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.colorpicker.ColorChangedListener;

/**
 * The "AlinkColorPicker" plugin. Picks are sent as colorClick events to the page that most recently
 * showed the picker through this plugin.
 */
public class ColorPickerPlugin extends PluginBase implements ColorChangedListener {
    /**
     * Held per instance, so it goes away together with the page that owns this plugin.
     */
    private WVCallBackContext callbackContext;
    private ColorPickDialog dialog;


    @Override
    public void register(PluginManager pluginManager) {
        pluginManager.registerPlugin("AlinkColorPicker", this);
    }


    /**
     * 打开 Dialog
     *
     * @param param           eg: { defaultColor: "RGB(255,255,255)" }
     * @param callbackContext
     */
    public boolean executeShow(String param, WVCallBackContext callbackContext) {
        this.callbackContext = callbackContext;
        this.dialog = new ColorPickDialog(mContext);
        this.dialog.setListener(this);
        this.dialog.setParams(param);
        this.dialog.init();
        this.dialog.show();
        return true;
    }

    /**
     * Does nothing. The dialog closes on its own by touching outside it.
     */
    public boolean executeHide(String param, WVCallBackContext callbackContext) {
        return true;
    }

    @Override
    public void onColorChanged(String param) {
        if (callbackContext == null) {
            Log.d("ColorPickerPlugin","this.context == null");
        } else if (!TextUtils.isEmpty(param)) {
            callbackContext.fireEvent("AlinkColorPicker.colorClick", param);
        } else {
            callbackContext.error("{\"result\":\"Fail\"}");
        }
    }
}
