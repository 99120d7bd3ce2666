/*
 * Forwards every click to the OnTitleClickListener's onExtendClick, ignoring the clicked view. The
 * listener is used without a null check.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.common.view.AppTitleBar;

public class TitleExtendClickListener implements View.OnClickListener {
   final AppTitleBar titleBar;
   final AppTitleBar.OnTitleClickListener listener;

   public TitleExtendClickListener(AppTitleBar titleBar, AppTitleBar.OnTitleClickListener listener) {
      this.titleBar = titleBar;
      this.listener = listener;
   }

   @Override
   public void onClick(View view) {
      this.listener.onExtendClick();
   }
}
