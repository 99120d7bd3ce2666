package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.imageviewer.ScaleImageHelper;

public class ZoomInClickListener implements View.OnClickListener {
    final ScaleImageHelper helper;

    public ZoomInClickListener(ScaleImageHelper helper) {
		this.helper = helper;
	}

    public void onClick(View view) {

        // enlarge by 25% while the scale has not passed 3
        if (ScaleImageHelper.a(this.helper) <= 3.0F) {
            ScaleImageHelper.a(this.helper, ScaleImageHelper.a(this.helper) * 1.25F);
            ScaleImageHelper.b(this.helper).postScale(1.25F, 1.25F);
            // The posted matrix is copied into c before d runs and before the view receives it.
            ScaleImageHelper.c(this.helper).set(ScaleImageHelper.b(this.helper));
            ScaleImageHelper.d(this.helper);
            ScaleImageHelper.e(this.helper).setImageMatrix(ScaleImageHelper.b(this.helper));
        }

    }
}
