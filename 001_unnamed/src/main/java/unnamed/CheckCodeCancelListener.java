package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.mobileim.kit.CheckCodeFragment;

/**
 * Cancels the check code screen.
 */
public class CheckCodeCancelListener implements View.OnClickListener {
    final CheckCodeFragment fragment;

    public CheckCodeCancelListener(CheckCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The result must be set before finishing so the caller receives it.
        this.fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        this.fragment.finish();
    }
}
