/*
 * Click handler for the first mode row. Unless the tap is a fast double click, it opens the mode
 * detail screen with index 0.
 */
package unnamed;

import android.view.View;

class ModeSelectFirstListener implements View.OnClickListener {
    final SecModeDetailPresenter2 presenter;

    ModeSelectFirstListener(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityUtils.isFastDoubleClick()){
            presenter.openModeDetail(0);
        }
    }
}
