// Stand-in for the image loader SDK under the name the app's code gives it: a load that failed.
package unnamed;

public class ImageFailEvent extends ResultEvent {
    private final String reason;

    public ImageFailEvent(String url, ImageTicket ticket, String reason) {
        super(ticket);
        setUrl(url);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
