/*
 * A dialog that carries an update notice: title, content, button text, button URL and version.
 * build creates an instance, sets each value and attaches both listeners. Title, content and
 * button text are stored here and also passed to the parent dialog, while the URL and version are
 * only stored for callers to read back.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.aliyun.alink.auikit.AFullScreenDialog;

public class UpdateDialog extends OtaHelperDialog4 {
    private String title;
    private String content;
    private String buttonText;
    private String buttonUrl;
    private String version;

    public static UpdateDialog build(Context context,final  String aversion, String atitle, String acontent, String abuttonText
            , String abuttonUrl, DialogInterface.OnClickListener buttonListener, AFullScreenDialog.OnBackPressedListener backListener) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setTitle(atitle);
        dialog.setContent(acontent);
        dialog.setButtonText(abuttonText);
        dialog.setButtonUrl(abuttonUrl);
        dialog.setVersion(aversion);
        dialog.setButtonClickListener(buttonListener);
        dialog.setOnBackPressedListener(backListener);
        return dialog;
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(String atitle) {
        // Stored locally so getTitle can return the value.
        title = atitle;
        super.setTitle(title);
    }

    @Override
    public void setContent(String acontent) {
        content = acontent;
        super.setContent(acontent);
    }

    @Override
    public void setButtonText(String abuttonText) {
        buttonText = abuttonText;
        super.setButtonText(abuttonText);
    }

    /**
     * Not passed to the parent; this class never opens the URL.
     */
    public void setButtonUrl(String aurl) {
        buttonUrl = aurl;
    }

    public void setVersion(final String aversion) {
        version = aversion;
    }
    public String getVersion() {
        return version;
    }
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
