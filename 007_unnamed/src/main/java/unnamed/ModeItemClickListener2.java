/*
 * Passes clicks on a ModeItem's view to its mModeEventListener, which is read at click time; when
 * that listener is null, the click is ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.ModeItem;

public class ModeItemClickListener2 implements View.OnClickListener {
    final ModeItem modeItem;

    public ModeItemClickListener2(ModeItem modeItem) {
        this.modeItem = modeItem;
    }

    @Override
    public void onClick(View view) {
        if (modeItem.mModeEventListener != null) {
            modeItem.mModeEventListener.onItemClick(view);
        }
    }
}
