package unnamed;

import java.net.URL;

/** A plain request of the network client: its address, business id and whether redirects are followed. */
public abstract class NetworkRequest {
    private int bizId;
    private boolean followRedirects;

    public abstract URL getURL();

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public boolean getFollowRedirects() {
        return followRedirects;
    }
}
