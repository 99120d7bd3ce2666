/*
 * Dialog built on ContentDialogBase that keeps its own copies of the title, content and button
 * text it passes to the base class, so getters can read them back. It also keeps a button URL and
 * a version, which this class only stores and returns. build fills every field and both listeners
 * in one call.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.aliyun.alink.auikit.AFullScreenDialog;

public class VersionUpdateDialog extends ContentDialogBase {
    private String version;
    private String title;
    private String content;
    private String buttonText;
    private String buttonUrl;

    public static VersionUpdateDialog build(Context context, String version, String title, String content, String buttonText, String buttonUrl, DialogInterface.OnClickListener listener, AFullScreenDialog.OnBackPressedListener onBackPressedListener) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButtonText(buttonText);
        dialog.setButtonUrl(buttonUrl);
        dialog.setVersion(version);
        dialog.setButtonClickListener(listener);
        dialog.setOnBackPressedListener(onBackPressedListener);
        return dialog;
    }

    public VersionUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(String title) {
        // Storing the field before calling super keeps getTitle equal to what the base class was
        // given; setContent and setButtonText follow the same order.
        this.title = title;
        super.setTitle(title);
    }

    @Override
    public void setContent(String content) {
        this.content = content;
        super.setContent(content);
    }

    @Override
    public void setButtonText(String text) {
        this.buttonText = text;
        super.setButtonText(text);
    }

    public void setButtonUrl(String url) {
        // The URL is never passed to the base class here; it is readable only through
        // getButtonUrl.
        this.buttonUrl = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }
}
