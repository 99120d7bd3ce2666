// Stand-in for the image loader SDK under the name the app's code gives it: a load that failed.
package unnamed;

import com.taobao.phenix.intf.PhenixTicket;

public class ImageFailEvent extends ResultEvent {
    private final String reason;

    public ImageFailEvent(String url, PhenixTicket ticket, String reason) {
        super(new ImageTicket(new ImageRequestContext(ticket)));
        setUrl(url);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
