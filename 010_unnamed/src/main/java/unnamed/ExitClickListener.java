/*
 * Click listener for the floating window's stop button; a click asks the controller to show its
 * exit dialog.
 */
package unnamed;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

  final CCHelperController controller;

  ExitClickListener(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    CCHelperController.onExitClicked(controller);
  }
}
