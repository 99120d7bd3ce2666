/*
 * Click handler for the third mode row. Unless the tap is a fast double click, it opens the mode
 * detail screen with index 2.
 */
package unnamed;

import android.view.View;

class ModeSelectThirdListener implements View.OnClickListener {
    final SecModeDetailPresenter2 presenter;

    ModeSelectThirdListener(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityUtils.isFastDoubleClick()){
            presenter.openModeDetail(2);
        }
    }
}
