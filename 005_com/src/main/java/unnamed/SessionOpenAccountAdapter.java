/*
 * Adapts a SessionService to IOpenAccountAdapter, supplying the open id and session id and
 * refreshing the session id. One shared instance is reached through getInstance. Until
 * setSesssionService is called, each method only logs, and the getters return an empty string. The
 * icon-click flag is static, so it is shared by every instance.
 */
package unnamed;

import com.alibaba.mobileim.IOpenAccountAdapter;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;

public class SessionOpenAccountAdapter implements IOpenAccountAdapter {
    private static boolean enableOpenWWFromIconClick = true;
    private SessionService sessionService;
    /**
     * Created eagerly when the class loads.
     */
    private static SessionOpenAccountAdapter instance = new SessionOpenAccountAdapter();

    public void setEnableOpenWWFromIconClick(boolean enable) {
        enableOpenWWFromIconClick = enable;
    }

    public boolean getEnableOpenWWFromIconClick() {
        return enableOpenWWFromIconClick;
    }

    public static SessionOpenAccountAdapter getInstance() {
        return instance;
    }

    public void setSesssionService(SessionService sessionService) {
        this.sessionService = sessionService;
    }

    @Override
    public String getOpenId() {
        // The open id is the user id of the current Session.
        String openId = "";
        if (this.sessionService == null) {
            LogUploader2.d("YWChannelAdapter", "getOpenId mSessionService is null");
            return openId;
        } else {
            // Falls back to "" when there is no session result or no session data; the data is
            // expected to be a Session.
            Result sessionResult = this.sessionService.getSession();
            if (sessionResult == null || sessionResult.data == null) {
                return openId;
            }
            Session session = (Session) sessionResult.data;
            return session.getUserId();
        }
    }

    @Override
    public String getSessionId() {
        String sessionId = "";
        if (this.sessionService == null) {
            LogUploader2.d("YWChannelAdapter", "getSessionId mSessionService is null");
            return sessionId;
        } else {
            Result<String> sessionIdResult = this.sessionService.getSId();
            if (sessionIdResult != null) {
                // The result's data is returned as given; "" is returned only when there is no
                // service or no result.
                sessionId = (String) sessionIdResult.data;
            } else {
                LogUploader2.d("YWChannelAdapter", "getSessionId result is null");
            }

            return sessionId;
        }
    }

    @Override
    public void refresh() {
        if (this.sessionService != null) {
            this.sessionService.refreshSId();
        } else {
            LogUploader2.d("YWChannelAdapter", "refresh mSessionService is null");
        }

    }
}
