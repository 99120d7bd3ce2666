/*
 * Dialog button handler that ends the chat activity with RESULT_OK and a kick extra set to true,
 * so the starting activity can tell a kick from a normal exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class KickExitListener implements DialogInterface.OnClickListener {
    final BaseChatPresenter presenter;

    KickExitListener(BaseChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent result = new Intent();
        result.putExtra("kick", true);
        presenter.activity.setResult(Activity.RESULT_OK, result);
        presenter.activity.finish();
    }
}
