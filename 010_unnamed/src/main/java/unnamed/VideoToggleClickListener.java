/*
 * Click listener for the floating window's video button; a click makes the controller toggle video
 * pause.
 */
package unnamed;

import android.view.View;

class VideoToggleClickListener implements View.OnClickListener {

  final CCHelperController controller;

  VideoToggleClickListener(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    CCHelperController.onVideoToggleClicked(controller);
  }
}
