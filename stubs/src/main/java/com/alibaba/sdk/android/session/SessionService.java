// Stand-in for the account SDK's session service: only the members this project calls.
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.model.Session;

public interface SessionService {
    Result<Session> getSession();

    /** The current session id. */
    Result<String> getSId();

    /** Asks for a new session id; it may arrive later. */
    void refreshSId();
}
