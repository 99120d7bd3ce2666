/*
 * Full-screen dialog with a title, a content text and one button, each filled from string
 * resources or plain strings. build creates it and sets every part, plus the button and back-press
 * listeners. Button taps go through a ClickListenerWrapper installed in the constructor. The
 * wrapper forwards to whichever DialogInterface listener was set last, passing this dialog and -1.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.container.web.utils.AFullScreenDialog;

public class OtaHelperDialog extends AFullScreenDialog {
  /**
   * Created in the constructor and kept so that setButtonClickListener can swap the listener after
   * the button is wired.
   */
  private ClickListenerWrapper clickWrapper;

  public static OtaHelperDialog build(Context context, int titleStringId, int contentStringId,
      int buttonStringId, DialogInterface.OnClickListener listener,
      OnBackPressedListener backPressedListener) {
    OtaHelperDialog otaDialog = new OtaHelperDialog(context);
    otaDialog.setTitle(titleStringId);
    otaDialog.setContent(contentStringId);
    otaDialog.setButtonText(buttonStringId);
    otaDialog.setButtonClickListener(listener);
    otaDialog.setOnBackPressedListener(backPressedListener);
    return otaDialog;
  }

  /**
   * @param context 上下文
   */
  public OtaHelperDialog(Context context) {
    super(context);
    setContentView(ResourceIds.Layout.h5_dialog_ota_helper);
    // The wrapper starts with no listener, so taps before setButtonClickListener do nothing.
    clickWrapper = new ClickListenerWrapper(this, null);
    findViewById(ResourceIds.ViewIds.button_afullscreendialog).setOnClickListener(clickWrapper);
  }

  @Override public void setTitle(int stringId) {
    // Resolves the id through the application instance and calls the String overload. That
    // overload is more specific than Dialog.setTitle(CharSequence), so the text goes to the
    // layout's title TextView.
    setTitle(AlinkApplication.getInstance().getString(stringId));
  }

  public void setTitle(String title) {
    // Text is set only when the view exists and is a TextView; otherwise the call does nothing,
    // and the content and button setters follow the same rule.
    if (findViewById(
        ResourceIds.ViewIds.textview_afullscreendailog_title) instanceof TextView) {
      ((TextView) findViewById(ResourceIds.ViewIds.textview_afullscreendailog_title)).setText(
          title);
    }
  }

  public void setContent(int stringId) {
    setContent(AlinkApplication.getInstance().getString(stringId));
  }

  public void setContent(String content) {
    if (findViewById(
        ResourceIds.ViewIds.textview_afullscreendialog_content) instanceof TextView) {
      ((TextView) findViewById(
          ResourceIds.ViewIds.textview_afullscreendialog_content)).setText(content);
    }
  }

  /**
   * 设置按钮的文本
   *
   * @param stringId 文本id
   */
  public void setButtonText(int stringId) {
    setButtonText(AlinkApplication.getInstance().getString(stringId));
  }

  public void setButtonText(String buttonText) {
    if (findViewById(ResourceIds.ViewIds.button_afullscreendialog) instanceof TextView) {
      ((TextView) findViewById(ResourceIds.ViewIds.button_afullscreendialog)).setText(buttonText);
    }
  }

  /**
   * 设置按钮的点击监听器
   *
   * @param listener 按钮点击事件的监听器
   */
  public void setButtonClickListener(DialogInterface.OnClickListener listener) {
    // A new listener replaces any earlier one, and null turns the button's action off.
    if (clickWrapper != null) {
      clickWrapper.listener = listener;
    }
  }

  static class ClickListenerWrapper implements View.OnClickListener {
    private Dialog dialog = null;
    private DialogInterface.OnClickListener listener = null;

    public ClickListenerWrapper(Dialog dialog, DialogInterface.OnClickListener listener) {
      this.dialog = dialog;
      this.listener = listener;
    }

    @Override public void onClick(View v) {
      if (listener != null) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so the listener sees the single button as the
        // positive one.
        listener.onClick(this.dialog, -1);
      }
    }
  }
}
