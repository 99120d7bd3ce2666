package unnamed;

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
        // Result code 0 is Activity.RESULT_CANCELED. The result must be set before finishing so
        // the caller receives it.
        this.fragment.getActivity().setResult(0);
        this.fragment.finish();
    }
}
