/*
 * Greys out one check-code word after the server accepted it. Index 0 recolours checkCode1 and
 * index 1 recolours checkCode2, using a colour resource looked up by name.
 */
package unnamed;

class CheckCodeColorRunnable implements Runnable {
    final CheckCodeCallback callback;
    final int index;

    CheckCodeColorRunnable(final CheckCodeCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void run() {
        if (this.index == 0) {
            this.callback.touchOwner.checkCodeFragment.checkCode1.setTextColor(this.callback.touchOwner.checkCodeFragment.getResources().getColor(ResourceIdHelper.getIdByName(this.callback.touchOwner.checkCodeFragment.mActivity, "color", "aliwx_second_grade_color")));
        } else if (this.index == 1) {
            this.callback.touchOwner.checkCodeFragment.checkCode2.setTextColor(this.callback.touchOwner.checkCodeFragment.getResources().getColor(ResourceIdHelper.getIdByName(this.callback.touchOwner.checkCodeFragment.mActivity, "color", "aliwx_second_grade_color")));
        }
    }
}
