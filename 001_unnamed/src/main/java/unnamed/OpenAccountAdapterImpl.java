/*
 * Gives the IM layer the user id and session id held by a SessionService, through one shared
 * instance kept in a static field. setSesssionService must be called before the getters return
 * real values. Until then getOpenId and getSessionId return an empty string, and refresh only
 * logs. The icon-click flag is static, so every instance shares it.
 */
package unnamed;

import com.alibaba.mobileim.IOpenAccountAdapter;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;

public class OpenAccountAdapterImpl implements IOpenAccountAdapter {
    private static OpenAccountAdapterImpl INSTANCE = new OpenAccountAdapterImpl();
    private SessionService sessionService;
    /**
     * Defaults to true. Only the two accessors below read or write it, and nothing else in this
     * class consults it.
     */
    private static boolean enableOpenWWFromIconClick= true;

    public void setEnableOpenWWFromIconClick(boolean enable) {
        enableOpenWWFromIconClick = enable;
    }

    public boolean getEnableOpenWWFromIconClick() {
        return enableOpenWWFromIconClick;
    }

    public static OpenAccountAdapterImpl getInstance() {
        return INSTANCE;
    }

    public void setSesssionService(SessionService sService) {
        sessionService = sService;
    }

    /**
     * Returns "" when no SessionService is set, or when it has no session result or session data.
     */
    @Override
    public String getOpenId() {
        String openIdStr = "";
        if (sessionService == null) {
            LogUploader2.d("YWChannelAdapter", "getOpenId mSessionService is null");
            openIdStr = "";
        } else {
            Result sessionResult = sessionService.getSession();
            // The data is cast to Session without a type check, so any other object stored there
            // throws ClassCastException.
            if (sessionResult != null && sessionResult.data != null) {
                Session session = (Session) sessionResult.data;
                openIdStr = session.getUserId();
            }
        }

        return openIdStr;
    }

    @Override
    public String getSessionId() {
        String sidString = "";
        if (sessionService == null) {
            LogUploader2.d("YWChannelAdapter", "getSessionId mSessionService is null");
            sidString = "";
        } else {
            Result sid = sessionService.getSId();
            // Only the result is null-checked. Its data is cast to String as is, so a result whose
            // data is null makes the method return null rather than "".
            if(sid != null) {
                sidString = (String) sid.data;
            } else {
                sidString = "";
                LogUploader2.d("YWChannelAdapter", "getSessionId result is null");
            }
        }
        return sidString;
    }

    @Override
    public void refresh() {
        if (sessionService != null) {
            sessionService.refreshSId();
        }
        else {
            LogUploader2.d("YWChannelAdapter", "refresh mSessionService is null");
        }
    }
}
