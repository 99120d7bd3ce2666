/*
 * Holds the settings for a date/time picker: the plugin's Type, a title, the OK and cancel button
 * labels, and a default value, each exposed through a public getter and setter.
 */
package unnamed;

import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.DateTimePickerPlugin;

public class DateTimePickerParams {

    /**
     * The fields are package-private, so code in the same package can read and write them without
     * the accessors.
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
     * The buttonOk field is exposed through accessors spelled with "OK".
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

    public void setButtonOK(String buttonOK) {
        this.buttonOk = buttonOK;
    }

    public void setButtonCancel(String buttonCancel) {
        this.buttonCancel = buttonCancel;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
