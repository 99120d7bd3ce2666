/*
 * Lets a request go out without reacting to its reply: both callbacks have empty bodies.
 * needUISafety returns false, as in the other no-op listeners here.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.SecHome;

public class NoOpRequestListener implements ALinkBusiness.IListener{
    private final SecHome home;
    public NoOpRequestListener(SecHome home) {
        this.home = home;
    }
    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }
}
