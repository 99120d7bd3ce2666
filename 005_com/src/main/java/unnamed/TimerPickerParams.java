/*
 * Plain holder for a date-time picker's settings: its type, title, confirm and cancel labels, and
 * default value, each null until set.
 */
package unnamed;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.DateTimePickerPlugin;

public class TimerPickerParams {

    /**
     * The fields are package-private, so code in this package can set them directly as well as
     * through the setters.
     */
    DateTimePickerPlugin.Type type;
    String title;
    String buttonOk;
    String buttonCancel;
    String defaultValue;

    public DateTimePickerPlugin.Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads buttonOk, the field that setButtonOK writes.
     */
    public String getButtonOK() {
        return buttonOk;
    }

    public String getButtonCancel() {
        return buttonCancel;
    }

    public String getDefaultValue() {
        return defaultValue;
    }


    public void setType(DateTimePickerPlugin.Type type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonOK(String buttonOk) {
        this.buttonOk = buttonOk;
    }

    public void setButtonCancel(String buttonCancel) {
        this.buttonCancel = buttonCancel;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
