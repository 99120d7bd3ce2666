/*
 * On click, opens the device pop-up window, but only when playerParamsList holds more than one
 * entry.
 */
package unnamed;

import android.view.View;

class PopupShowClickListener implements View.OnClickListener {
    final SceneDetailPresenter presenter;

    PopupShowClickListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (this.presenter.playerParamsList != null && this.presenter.playerParamsList.size() > 1) {
            // Gravity 80 is Gravity.BOTTOM, so the window sits at the bottom of rootView with no
            // offset.
            this.presenter.devicePopWindow.showAtLocation(this.presenter.rootView, 80, 0, 0);
        }
    }
}
