/*
 * Click handler for the back view of the mode page; it asks the presenter to finish the activity.
 */
package unnamed;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final SecModeDetailPresenter2 presenter;

    CloseClickListener2(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onClick(View view) {
        presenter.finishPage();
    }
}
