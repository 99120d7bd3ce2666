package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.imageviewer.ScaleImageHelper;

public class ZoomOutClickListener implements View.OnClickListener {
    final ScaleImageHelper helper;

    public ZoomOutClickListener(ScaleImageHelper helper) {
		this.helper = helper;
	}

    public void onClick(View view) {

        // shrink by 20% while the scale is not below the helper's lower bound
        if (ScaleImageHelper.a(this.helper) >= ScaleImageHelper.f(this.helper)) {
            ScaleImageHelper.a(this.helper, ScaleImageHelper.a(this.helper) * 0.8F);
            // 0.8 exactly undoes one 1.25 zoom in, since 1.25 × 0.8 = 1.
            ScaleImageHelper.b(this.helper).postScale(0.8F, 0.8F);
            ScaleImageHelper.c(this.helper).set(ScaleImageHelper.b(this.helper));
            ScaleImageHelper.d(this.helper);
            ScaleImageHelper.e(this.helper).setImageMatrix(ScaleImageHelper.b(this.helper));
        }

    }
}
