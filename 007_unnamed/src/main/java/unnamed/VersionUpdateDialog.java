/*
 * An update dialog that remembers its version, title, content, button text and button url so
 * callers can read them back. The title, content and button text setters store the value and also
 * pass it to the base dialog for display. The url and version are only stored. build creates a
 * dialog with all values and both listeners set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.aliyun.alink.auikit.AFullScreenDialog;

public class VersionUpdateDialog extends OtaHelperDialog4 {

    /**
     * Setters run in this order before the listeners are attached. Nothing here shows the dialog.
     */
    public static VersionUpdateDialog build(Context context,
                                            String version,
                                            String title,
                                            String content,
                                            String buttonText,
                                            String buttonUrl,
                                            DialogInterface.OnClickListener clickListener,
                                            AFullScreenDialog.OnBackPressedListener backPressedListener) {
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(context);
        versionUpdateDialog.setTitle(title);
        versionUpdateDialog.setContent(content);
        versionUpdateDialog.setButtonText(buttonText);
        versionUpdateDialog.setButtonUrl(buttonUrl);
        versionUpdateDialog.setVersion(version);

        versionUpdateDialog.setButtonClickListener(clickListener);
        versionUpdateDialog.setOnBackPressedListener(backPressedListener);

        return versionUpdateDialog;
    }



    public VersionUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(String title) {
        // Stored locally so getTitle can return it, then forwarded for display.
        this.title = title;
        super.setTitle(title);
    }

    @Override
    public void setContent(String content) {
        this.content = content;
        super.setContent(content);
    }

    @Override
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        super.setButtonText(buttonText);
    }

    public void setButtonUrl(String buttonUrl) {
        // Only recorded here. A click listener such as UpdateDialogClickListener reads its url
        // from its own info.
        this.buttonUrl = buttonUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }



    /**
     * These fields start null, so each getter returns null until its setter or build sets it.
     */
    private String version;
    private String title;
    private String content;
    private String buttonText;
    private String buttonUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
