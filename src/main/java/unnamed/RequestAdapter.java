package unnamed;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

/**
 * Guards a registered config requester: an exception thrown by it counts as "no new value"
 * (null), so the fetch thread goes on with the other items.
 */
public class RequestAdapter implements SimpleConfigManager.IConfigRequest {
    private final SimpleConfigManager.IConfigRequest requester;

    public RequestAdapter(SimpleConfigManager.IConfigRequest requester) {
        this.requester = requester;
    }

    @Override
    public String doRequest() {
        try {
            return requester != null ? requester.doRequest() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
