/*
 * Forwards every click, whichever view it comes from, to the OnTitleBarListener's onBackStack
 * callback.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.view.AppTitleBar;

public class BackClickListener2 implements View.OnClickListener {
   final AppTitleBar titleBar;
   final OnTitleBarListener listener;

   public BackClickListener2(AppTitleBar titleBar, OnTitleBarListener listener) {
      this.titleBar = titleBar;
      this.listener = listener;
   }

   @Override
   public void onClick(View view) {
      // Called without a null check, so the listener has to be non-null when a click arrives.
      this.listener.onBackStack();
   }
}
