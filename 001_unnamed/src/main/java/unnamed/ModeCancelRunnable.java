package unnamed;

import com.alibaba.mobileim.kit.imageviewer.ScaleImageHelper;

public class ModeCancelRunnable implements Runnable {
    final ScaleImageHelper helper;

    public ModeCancelRunnable(ScaleImageHelper helper) {
		this.helper = helper;
	}

    public void run() {
        // modeInCancel is only called when g is 0 and h holds, and only if i is set.
        if (ScaleImageHelper.g(this.helper) == 0 && ScaleImageHelper.h(this.helper)) {
            if (ScaleImageHelper.i(this.helper) != null) {
                ScaleImageHelper.i(this.helper).modeInCancel();
            }
        }

    }
}
