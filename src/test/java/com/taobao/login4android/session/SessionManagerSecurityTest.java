package com.taobao.login4android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The session copy kept in the security guard's store, moved there from the plain session store. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerSecurityTest {

    private static boolean sent(Application app, String action) {
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSessionMovesIntoTheGuardsStoreOutlivesTheMemoryCopyAndIsCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager plain = SessionManager.getInstance(app);
        plain.setSessionInfo("sid-1", "2000001", "demo", "auto-1", null, null, System.currentTimeMillis() / 1000 + 3600);

        SessionManagerSecurity secure = SessionManagerSecurity.getInstance(app);
        for (int i = 0; i < 100 && !sent(app, "NOTIFY_SESSION_VALID"); i++) {
            Thread.sleep(50);
        }
        assertNull(plain.getSid());
        assertEquals("sid-1", secure.getSid());
        assertEquals("auto-1", secure.getLoginToken());
        assertTrue(secure.checkSessionValid());
        assertTrue(sent(app, "NOTIFY_SESSION_VALID"));

        secure.setNick("demo2");
        secure.clearMemoryData();
        assertEquals("demo2", secure.getNick());

        secure.clearSessionInfo();
        secure.clearMemoryData();
        assertNull(secure.getSid());
        assertEquals("auto-1", secure.getLoginToken());
        assertFalse(secure.checkSessionValid());
        assertTrue(sent(app, "NOTIFY_CLEAR_SESSION"));
    }

    @Test
    public void aDebuggableBuildClearsASessionWhoseUserIdIsNoNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SessionManagerSecurity secure = new SessionManagerSecurity(app);
        for (Thread init : Thread.getAllStackTraces().keySet()) {
            if ("login-secure-session-init".equals(init.getName())) {
                init.join();
            }
        }
        secure.onLoginSuccess("sid-2", null, "demo", "demo-id", null, "auto-2", null, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, System.currentTimeMillis());

        String userId = secure.getUserId();
        String sid = secure.getSid();
        secure.removeSecureSession();
        assertNull(userId);
        assertNull(sid);
    }
}
