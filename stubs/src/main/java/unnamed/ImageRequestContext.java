// Stand-in for the image library's request context, under the name the app's code gives it.
package unnamed;

import com.taobao.phenix.intf.PhenixTicket;

/** The running load behind an ImageTicket: cancelling it cancels the load. */
public class ImageRequestContext {
    private final PhenixTicket ticket;

    public ImageRequestContext(PhenixTicket ticket) {
        this.ticket = ticket;
    }

    public boolean isCancelledInMultiplex() {
        return ticket.isCancelled() || ticket.isDone();
    }

    public void cancel() {
        ticket.cancel();
    }
}
