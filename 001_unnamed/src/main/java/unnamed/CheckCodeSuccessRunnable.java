/*
 * Closes the check-code screen after the server accepts the whole challenge. It greys both word
 * labels and shows a success toast from a string resource looked up by name. It then sets
 * RESULT_OK on the hosting activity and finishes the fragment.
 */
package unnamed;

import android.app.Activity;

class CheckCodeSuccessRunnable implements Runnable {
    final CheckCodeCallback callback;

    CheckCodeSuccessRunnable(final CheckCodeCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        this.callback.touchOwner.checkCodeFragment.checkCode1.setTextColor(this.callback.touchOwner.checkCodeFragment.getResources().getColor(ResourceIdHelper.getIdByName(this.callback.touchOwner.checkCodeFragment.mActivity, "color", "aliwx_second_grade_color")));
        // checkCode1 is assumed non-null. checkCode2 is recoloured whenever present, even if it is
        // hidden for a one-word challenge.
        if (this.callback.touchOwner.checkCodeFragment.checkCode2 != null) {
            this.callback.touchOwner.checkCodeFragment.checkCode2.setTextColor(this.callback.touchOwner.checkCodeFragment.getResources().getColor(ResourceIdHelper.getIdByName(this.callback.touchOwner.checkCodeFragment.mActivity, "color", "aliwx_second_grade_color")));
        }
        ToastHelper2.showToast(this.callback.touchOwner.checkCodeFragment.mActivity.getResources().getString(ResourceIdHelper.getIdByName(this.callback.touchOwner.checkCodeFragment.mActivity, "string", "aliwx_checkcode_success")), this.callback.touchOwner.checkCodeFragment.mActivity);
        // RESULT_OK lets the caller see success once the fragment finishes.
        this.callback.touchOwner.checkCodeFragment.getActivity().setResult(Activity.RESULT_OK);
        this.callback.touchOwner.checkCodeFragment.finish();
    }
}
