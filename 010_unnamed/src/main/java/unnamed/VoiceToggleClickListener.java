/*
 * Click listener for the floating window's voice button; a click makes the controller toggle the
 * audio state.
 */
package unnamed;

import android.view.View;

class VoiceToggleClickListener implements View.OnClickListener {

  final CCHelperController controller;

  VoiceToggleClickListener(CCHelperController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    CCHelperController.onVoiceToggleClicked(controller);
  }
}
