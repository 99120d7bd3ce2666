/*
 * Runnable that, when run, reports the wheel's current item to its item-selected listener. That
 * listener must be set by then, since it is called without a null check.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.pnf.dex2jar3;

public final class  SelectionNotifier  implements Runnable
{

    public SelectionNotifier(WheelView wheelview)
    {
        wheel =wheelview;
    }

    @Override
    public final void run()
    {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }

    final WheelView wheel;
}
