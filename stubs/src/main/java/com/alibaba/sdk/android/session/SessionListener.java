// Stand-in for the account SDK's session listener: only the members this project calls.
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {
    void onStateChanged(Session session);
}
