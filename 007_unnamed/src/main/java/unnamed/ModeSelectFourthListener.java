/*
 * Click handler for the fourth mode row. Unless the tap is a fast double click, it opens the mode
 * detail screen with index 3.
 */
package unnamed;

import android.view.View;

class ModeSelectFourthListener implements View.OnClickListener {
    final SecModeDetailPresenter2 presenter;

    ModeSelectFourthListener(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityUtils.isFastDoubleClick()){

            presenter.openModeDetail(3);
        }
    }
}
