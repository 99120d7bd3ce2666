/*
 * Runs wheel actions chosen by message code on the thread whose looper this handler is bound to.
 * The no-argument Handler constructor binds it to the looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.pnf.dex2jar3;

public final class WheelHandler extends Handler
{

    public WheelHandler(WheelView wheelview)
    {
        wheel = wheelview;
    }

    @Override
    public final void handleMessage(Message message)
    {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        // Code 1000 redraws, 2000 starts a fling smooth scroll and 3000 fires item selection;
        // other codes do nothing.
        switch (message.what)
        {
        default:
            return;

        case 2000:
            wheel.smoothScroll(WheelView.ACTION.FLING);
            return;

        case 3000:
            wheel.onItemSelected();
            return;

        case 1000:
            wheel.invalidate();
            break;
        }
        return;
    }

    final WheelView wheel;
}
