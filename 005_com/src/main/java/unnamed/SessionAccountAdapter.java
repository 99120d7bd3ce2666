/*
 * Adapts a session service to the IOpenAccountAdapter interface that
 * YWChannelManager.setOpenAccountAdapter accepts. The shared instance is given a SessionService
 * through setSesssionService. After that, the open id and session id are read from the current
 * session, and refresh asks the service to renew the session id. Until a service is set, each call
 * only logs, and both getters return an empty string.
 */
package unnamed;

import com.alibaba.mobileim.IOpenAccountAdapter;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;

public class SessionAccountAdapter implements IOpenAccountAdapter {

	/**
	 * Created when the class loads and handed out by getInstance.
	 */
	private static SessionAccountAdapter instance = new SessionAccountAdapter();
	/**
	 * Static, so the value is shared by every instance even though its getter and setter are
	 * instance methods. It starts as true.
	 */
	private static boolean enableOpenWWFromIconClick = true;

	public void setEnableOpenWWFromIconClick(boolean enable) {
		enableOpenWWFromIconClick = enable;
	}

	public boolean getEnableOpenWWFromIconClick() {
		return enableOpenWWFromIconClick;
	}
	
	public static SessionAccountAdapter getInstance() {
		return instance;
	}
	private SessionService sessionService;
	public void setSesssionService(SessionService sessionService) {
		this.sessionService = sessionService;
	}
	
	
	@Override
	public String getOpenId() {
		String openId = "";
		if (sessionService == null) {
			LogUploader2
					.d("YWChannelAdapter", "getOpenId mSessionService is null");
		} else {
			// As in getSessionId, the result and its session are checked for null here.
			Result<Session> result = sessionService.getSession();
		    Session session = result != null ? result.data : null;
		    if (session != null) {
		    	// openId stays empty when there is no result or the result carries no session.
		    	openId = session.getUserId();
		    }
				
		}
		return openId;
	}

	@Override
	public String getSessionId() {
		String sessionId = "";
		if (sessionService == null) {
			LogUploader2.d("YWChannelAdapter",
					"getSessionId mSessionService is null");
		} else {
			Result<String> result = sessionService.getSId();
			if (result != null) {
				// A null data field is passed back as null, unlike getOpenId, which falls back to
				// an empty string.
				sessionId = result.data;
			} else {
				LogUploader2.d("YWChannelAdapter",
						"getSessionId result is null");
			}
		}
		return sessionId;
	}

	@Override
	public void refresh() {
		if (sessionService != null) {
			sessionService.refreshSId();
		} else {
			LogUploader2.d("YWChannelAdapter",
					"refresh mSessionService is null");
		}
	}

}
