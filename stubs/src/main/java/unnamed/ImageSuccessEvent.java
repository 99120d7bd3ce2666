// Stand-in for the image loader SDK under the name the app's code gives it: a load that succeeded.
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class ImageSuccessEvent extends SuccPhenixEvent {
    public ImageSuccessEvent(String url, PhenixTicket ticket, BitmapDrawable drawable) {
        super(url, ticket, drawable);
    }
}
