/*
 * Keeps the logged-in session (sid, tokens, user ids, expiry times, cookies) in one SecureSession
 * object, stored as JSON in a secure data store under a single key, with a lazily loaded in-memory
 * copy. Most accessors reload that copy from the store when it is null. Setters change it in place
 * and save the whole object through putSecureSession, which merges it into the stored JSON. A
 * context-built instance starts a thread that registers broadcasts and moves older plain values
 * into the store. Logout and login send a broadcast that makes other processes drop their copy,
 * and cookie methods mirror session cookies into the WebView CookieManager.
 */
package com.taobao.login4android.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;
import com.taobao.login4android.log.LoginTLogAdapter;
import com.taobao.login4android.session.cookies.LoginCookie;
import com.taobao.login4android.session.cookies.LoginCookieUtils;
import com.taobao.login4android.thread.LoginThreadHelper;
import com.taobao.statistic.TBS;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.CommitReporter;
import unnamed.ClassRefAnchor;

public class SessionManagerSecurity extends SessionManager {

	/**
	 * Extra key under which both broadcasts carry the sender's process name, so receivers can tell
	 * their own notices from those of other processes.
	 */
	public static final String CURRENT_PROCESS = "PROCESS_NAME";
	public static final String NOTIFY_SESSION_VALID = "NOTIFY_SESSION_VALID";
	private static final String TAG = "login.SessionManagerSecurity";
	/**
	 * Static and created lazily from the application context. While it is null, store reads and
	 * writes only report a failure event and do nothing.
	 */
	private static SecurityGuardManager securityGuardManager;
	/**
	 * Set only by getInstance. The public no-argument constructor builds separate instances that
	 * do not touch it.
	 */
	private static SessionManagerSecurity instance = null;
	/**
	 * In-memory copy of the stored session. Null means not yet loaded, or dropped by
	 * clearMemoryData, and the next accessor reloads it from the store. Setters mutate this object
	 * in place before saving it.
	 */
	private SecureSession sessionMemory;
	/**
	 * Static and taken from the FLAG_DEBUGGABLE bit of the application passed to the context
	 * constructor. It gates the verbose logging.
	 */
	private static boolean DEBUG = false;
    private boolean  mNewSessionTag = false;
    private static final String NEW_SESSION_TAG = "newSession";
    
    /**
     * Package-private so the init thread and the receiver can reach it. It stays null for
     * instances built without a context until setmContext is called, and store access cannot start
     * before then.
     */
    Context mContext;

    public Context getmContext() {
		return mContext;
	}

	@Override
	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}



	public static String getNotifySessionValid() {
		return NOTIFY_SESSION_VALID;
	}


	/**
	 * Returns the copy exactly as it is, without loading from the store, so it is null until an
	 * accessor or the init thread has loaded it.
	 */
	public SecureSession getSessionMemory() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if(sessionMemory != null){
            LoginTLogAdapter.v(TAG, sessionMemory.toString());
        }
		return sessionMemory;
	}

	/**
	 * Guards only the lazy creation in initSecurityGuardManager. The read-merge-write in
	 * putSecureSession synchronizes on the instance instead.
	 */
	private static final Object lock = new Object();
	/**
	 * Single key under which the whole session JSON lives. Every read, write and removal in this
	 * class uses it.
	 */
	public static final String USERINFO = "aliusersdk_userinfo";
	/**
	 * Assigned by the init thread just before it registers. Because the field is static, a later
	 * instance's thread replaces the reference.
	 */
	static BroadcastReceiver receiver;
	private static final String CLEAR_SESSION_ACTION = "NOTIFY_CLEAR_SESSION";

	/**
	 * Leaves the context, the debug flag and the init thread unset. A context must be set through
	 * setmContext before the store or broadcasts can be used.
	 */
	public SessionManagerSecurity() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	/**
	 * All work depends on a non-null context: it reads the debuggable flag, creates the guard
	 * manager and starts the init thread. With null it returns an instance with no context and no
	 * background work.
	 */
	SessionManagerSecurity(Context c) {
		if (c != null) {
			try {
				// If reading the application info fails, the static flag keeps whatever value it
				// had before.
				DEBUG = (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			} catch (Exception e) {
			}
            
			mContext = c;
			initSecurityGuardManager();
			// The thread runs alongside the caller. Until initMemoryData finishes, accessors load
			// whatever the secure store already holds.
			new SessionInitThread(this, "login-secure-session-init").start();
			if (isDebug())
				LoginTLogAdapter.v(TAG, "new SessionManagerSecurity ");
		}
	}
	
	/**
	 * Called on the init thread. It loads the stored session. If none is stored and the older
	 * plain storage has a user id, it builds a session from those plain values and saves it. It
	 * then deletes the plain values. The early return skips the deletion when the saved session
	 * cannot be read back, so the plain data remains for a later attempt.
	 */
	final void initMemoryData(){
		try {
			// getSecureSessionFromDisk catches its own errors and returns null, which sends the
			// code into the migration branch below.
			sessionMemory = getSecureSessionFromDisk();
		} catch(Exception e){
			LoginTLogAdapter.v(TAG, "init MemoryData Exception"+e);
		}
		
		// recover values from SessionManager storage
		SessionManager manager = new SessionManager();
		manager.setmContext(mContext);
		String sid = manager.getSid(mContext);
		String ecode = manager.getEcode(mContext);
		String loginToken = manager.getLoginToken(mContext);
		String nick = manager.getNick(mContext);
		long sessionExpiredTime = manager.getSessionExpiredTime(mContext);
		String sso = manager.getSsoToken(mContext);
		String userId = manager.getUserId(mContext);
		String username = manager.getUserName(mContext);
		boolean isCommentUsed = manager.isCommentTokenUsed(mContext);
		// save data
		if(sessionMemory == null){
			try {
				// Without a user id nothing is migrated. The failure is reported, and the plain
				// values are still removed below.
				if (!TextUtils.isEmpty(userId)) {
					if (isDebug())
						LoginTLogAdapter.v(TAG, "initFromFile UserID is not null");

					sessionMemory = new SecureSession();
					sessionMemory.mUserId = userId;
					sessionMemory.mAutoLoginToken = loginToken;
					sessionMemory.mEcode = ecode;
					sessionMemory.mIsCommentUsed = isCommentUsed;
					sessionMemory.mUserName = username;
					sessionMemory.mSid = sid;
					sessionMemory.mNick = nick;
					sessionMemory.mSessionExpiredTime = sessionExpiredTime;
					sessionMemory.mSsoToken = sso;
					// Nothing was read from the store in this branch, so the merge in
					// putSecureSession normally has nothing to combine and writes this object as
					// built.
					putSecureSession(sessionMemory);
					if (getSecureSessionFromDisk() == null) {
						LoginTLogAdapter.v(TAG, "initFromFile secure save not readable, keep file data");
						return;
					}
				} else {
					if (isDebug())
						LoginTLogAdapter.v(TAG, "initFromFile recoverDataFail,userId is null");
					CommitReporter.reporter.commitFail("SessionManagerSecurity", "recoverDataFail","174", "userId is null");
				}
			} catch (Exception e) { 
				LoginTLogAdapter.v(TAG, "initFromFile Exception"+e);
				e.printStackTrace();
			}
		} else {
			// A session is already stored, so nothing is migrated but the plain values are still
			// removed. checkSessionValid here also sends its analytics report.
			LoginTLogAdapter.v(TAG, "initMemoryData memory is not null"+sessionMemory.mUserId+",valid?"+checkSessionValid());
		}
		if (isDebug())
			LoginTLogAdapter.v(TAG, "removeFileData finally");
		// destroy data
		manager.removeStorage("sid", this.mContext);
		manager.removeStorage("username", this.mContext);
		manager.removeStorage("auto_login", this.mContext);
		manager.removeStorage("ecode", this.mContext);
		manager.removeStorage("nick", this.mContext);
		manager.removeStorage("commentTokenUsed", this.mContext);
		manager.removeStorage("sessionExpiredTime", this.mContext);
		manager.removeStorage("ssoToken", this.mContext);
		manager.removeStorage("userId", this.mContext);
		if(isDebug()){
			LoginTLogAdapter.v(TAG, "after revomeStorage userid = "+manager.getUserId()+manager.getSid()+",autoLogin"+manager.getLoginToken());
		}
	}
	
	/**
	 * Drops only the memory copy and keeps the stored JSON, so the next accessor reloads what
	 * another process saved. The broadcast receiver calls this on a remote clear notice.
	 */
	final void clearMemoryData(){
		sessionMemory = null;
	}
	
	/**
	 * Synchronized lazy creation. The first call's context wins and later contexts are ignored,
	 * even when the first call passed null and left the instance without a context.
	 */
	public static synchronized SessionManagerSecurity getInstance(Context c) {
		if (instance == null) {
			instance = new SessionManagerSecurity(c);
		}
		return instance;
	}

	/**
	 * Deletes the stored session JSON but leaves the memory copy as it is, so this process keeps
	 * serving the old values until the copy is replaced or dropped. It returns early with a
	 * failure report when the guard manager or its data store component is missing. A removal
	 * exception is only printed.
	 */
	public void removeSecureSession() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		initSecurityGuardManager();
		if (securityGuardManager == null) {
			LoginTLogAdapter.v(TAG, "removeSecure: security null or context null");
			CommitReporter.reporter.commitFail("SessionManagerSecurity", "removeSecureSession","206","securityGuardManager");
			return;
		}

		IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager
				.getDynamicDataStoreComp();
		if (dynamicDataStoreComp == null) {
			LoginTLogAdapter.v(TAG, "removeSecure:dynamicDataStoreComp is nil");
			CommitReporter.reporter.commitFail("SessionManagerSecurity", "removeSecureSession","211","dynamicDataStoreComp == null");
			return;
		} else {
			try {
				dynamicDataStoreComp.removeStringDDpEx(USERINFO, 0);
			} catch (Exception e) {
				LoginTLogAdapter.v(TAG, "removeSecureSession"+e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 向本地存储保存session信息
	 */
	public void putSecureSession(SecureSession session) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// The lock is on the instance, shared with clearSecureSession and injectExternalCookies,
		// so their store reads and writes do not interleave.
		synchronized (this) {
			try {
				// Creates the manager here without the static lock, so a context set after
				// construction still works.
				if (securityGuardManager == null && mContext != null) {
					securityGuardManager = SecurityGuardManager.getInstance(mContext.getApplicationContext());
				}
				// Failure path: reports errorCode 80001 with the session's user id, or an empty
				// string when the session or its id is null, and returns without saving.
				if (securityGuardManager == null) {
					LoginTLogAdapter.v(TAG,	"securityGuardManager = null , putSecureSessionFail");
					try {
						Properties properties = new Properties();
						properties.setProperty("errorCode", "80001");
						if ((null != session) && (null != session.mUserId)) {
							properties.setProperty("userid", session.mUserId
									+ "");
						} else {
							properties.setProperty("userid", "");
						}
						properties.setProperty("cause",
								"securityGuardManager = null");
						TBS.Ext.commitEvent("Event_PutSecureSessionFail",
								properties);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();
				if (dynamicDataStoreComp == null) {
					CommitReporter.reporter.commitFail(
							"SessionManagerSecurity", "putSecureSession",
							"security null", "dynamicDataStoreComp null");
					try {
						Properties properties = new Properties();
						properties.setProperty("errorCode", "80001");
						if ((null != session) && (null != session.mUserId)) {
							properties.setProperty("userid", session.mUserId
									+ "");
						} else {
							properties.setProperty("userid", "");
						}
						properties.setProperty("cause",
								"dynamicDataStoreComp = null");
						TBS.Ext.commitEvent("Event_PutSecureSessionFail",
								properties);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Merge step: when JSON is already stored, the stored object is parsed and
					// updated from the argument, so what gets saved depends on
					// SecureSession.update. With no stored JSON, the argument is saved as it is.
					String sessionJson = dynamicDataStoreComp.getStringDDpEx(
							USERINFO, 0);
					SecureSession localmSession = session; // 本地session
					if (!TextUtils.isEmpty(sessionJson)) { // 本地已有sessionJson
						localmSession = JSON.parseObject(sessionJson,
								SecureSession.class);
						localmSession.update(session);
					}
					String saveJson = JSON.toJSONString(localmSession);
					dynamicDataStoreComp.putStringDDpEx(USERINFO, saveJson, 0);
					CommitReporter.reporter
							.commitSuccess("SessionManagerSecurity",
									"putSecureSession", "putStringDDpEx");
					// Read-back check: equal strings, or both null, report code 80000. Anything
					// else reports an error event with 80001. The save is not retried in either
					// case, and the success counter above has already been sent.
					String getJson = dynamicDataStoreComp.getStringDDpEx(
							USERINFO, 0);
					if ((saveJson == null && getJson == null)
							|| (saveJson != null && saveJson.equals(getJson))) {
						try {
							Properties properties = new Properties();
							properties.setProperty("errorCode", "80000");
							if ((null != session) && (null != session.mUserId)) {
								properties.setProperty("userid", session.mUserId
										+ "");
							} else {
								properties.setProperty("userid", "");
							}
							properties.setProperty("cause", "saveJson = getJson");
							TBS.Ext.commitEvent("Event_PutSecureSessionSucc",
									properties);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Properties properties = new Properties();
							properties.setProperty("errorCode", "80001");
							if ((null != session) && (null != session.mUserId)) {
								properties.setProperty("userid", session.mUserId
										+ "");
							} else {
								properties.setProperty("userid", "");
							}
							properties.setProperty("cause", "saveJson != getJson");
							TBS.Ext.commitEvent("Event_PutSecureSessionError",
									properties);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

			} catch (Exception e) {
				// Any store or JSON exception is printed and swallowed, so callers get no sign
				// that a save failed.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces the stored session with exactly the given object, skipping the merge in
	 * putSecureSession. It removes the key, then writes the argument's JSON. Failures use
	 * errorCode 80002 and return without writing. The memory copy is not changed.
	 */
	public void clearSecureSession(SecureSession session) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		synchronized (this) {
			if (securityGuardManager == null && mContext != null) {
				securityGuardManager = SecurityGuardManager.getInstance(mContext
						.getApplicationContext());
			}
			if (securityGuardManager == null) {
				LoginTLogAdapter.v(TAG, "securityGuardManager = null , putSecureSessionFail");
				try {
					Properties properties = new Properties();
					properties.setProperty("errorCode", "80002");
					if ((null != session) && (null != session.mUserId)) {
						properties
								.setProperty("userid", session.mUserId + "");
					} else {
						properties.setProperty("userid", "");
					}
					properties.setProperty("cause",
							"securityGuardManager = null");
					TBS.Ext.commitEvent("Event_clearSecureSessionFail",
							properties);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager
					.getDynamicDataStoreComp();
			if (dynamicDataStoreComp == null) {
				CommitReporter.reporter.commitFail(
						"SessionManagerSecurity", "putSecureSession",
						"security null", "dynamicDataStoreComp null");
				try {
					Properties properties = new Properties();
					properties.setProperty("errorCode", "80002");
					if ((null != session) && (null != session.mUserId)) {
						properties
								.setProperty("userid", session.mUserId + "");
					} else {
						properties.setProperty("userid", "");
					}
					properties.setProperty("cause",
							"dynamicDataStoreComp = null");
					TBS.Ext.commitEvent("Event_clearSecureSessionFail",
							properties);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				removeSecureSession();
				dynamicDataStoreComp.putStringDDpEx(USERINFO,
						JSON.toJSONString(session), 0);
				CommitReporter.reporter.commitSuccess(
						"SessionManagerSecurity", "clearSecureSession",
						"putStringDDpEx");
			}
		}
	}
	
	/**
	 * 从本地获取session信息
	 */
	public SecureSession getSecureSessionFromDisk() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// Returns a freshly parsed object, or null when no guard manager exists, nothing is
		// stored, or anything throws. It never assigns sessionMemory; callers do that. A null
		// context is only reported, and reading still goes ahead if a guard manager already exists
		// from earlier.
		SecureSession session = null;
		try {
			if (mContext == null) {
				try {
					Properties properties = new Properties();
					properties.setProperty("errorCode", "80003");
					properties.setProperty("cause", "mContext = null");
					TBS.Ext.commitEvent("Event_getSecureSessionContextNull",
							properties);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			initSecurityGuardManager();
			if (securityGuardManager == null) {
				LoginTLogAdapter.v(TAG, "security guard manager is null");
				try {
					Properties properties = new Properties();
					properties.setProperty("errorCode", "80003");
					properties.setProperty("cause",
							"securityGuardManager = null, mContext null?"
									+ (mContext == null));
					TBS.Ext.commitEvent("Event_getSecureSessionFailNull",
							properties);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The success event is sent as soon as the manager exists and before the read, so
				// it does not mean that a session was found.
				try {
					Properties properties = new Properties();
					properties.setProperty("errorCode", "80000");
					TBS.Ext.commitEvent("Event_getSecureSessionSucc",
							properties);
				} catch (Exception e) {
					e.printStackTrace();
				}
				IDynamicDataStoreComponent dds = securityGuardManager
						.getDynamicDataStoreComp();
				// If the data store component is null, this call throws and the outer catch
				// returns null with a failure report.
				String sessionJson = dds.getStringDDpEx(USERINFO, 0);
				if (!TextUtils.isEmpty(sessionJson)) {
					session = JSON.parseObject(sessionJson, SecureSession.class);
					if (isDebug()) {
						LoginTLogAdapter.v(TAG, "sessionJson "
								+ sessionJson);
					}
					CommitReporter.reporter.commitSuccess(
							"SessionManagerSecurity", "getStringDDpEx"
									+ " nick=" + session.mNick);
				} else {
					if (isDebug()) {
						LoginTLogAdapter.v(TAG, "getSecureSession json = null 322");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommitReporter.reporter.commitFail("SessionManagerSecurity",
					"getSecureSessionFromDisk", "exception ", "exception " + e);
			if (isDebug()) {
				LoginTLogAdapter.v(TAG, "Exception:"+e);
			}
			try {
				Properties properties = new Properties();
				properties.setProperty("errorCode", "80003");
				properties.setProperty("cause", "Exception e" + e);
				TBS.Ext.commitEvent("Event_getSecureSessionFailException",
						properties);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			session = null;
		}
		return session;
	}
	
	/**
	 * get the security guard manager or nil can not handle this exception;
	 */
	private void initSecurityGuardManager() {
		// Double-checked creation under the static lock. Without a context it does nothing and the
		// manager stays null.
		if (securityGuardManager == null && mContext != null) {
			synchronized (lock) {
				if (securityGuardManager == null) {
					securityGuardManager = SecurityGuardManager
							.getInstance(mContext.getApplicationContext());
				}
			}
		}
	}

	@Override
	public boolean checkSessionValid() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// Valid means a non-empty sid and an expiry, in seconds, still in the future. With an
		// expiry of 1000 and a clock of 999 s it is true; at 1000 s it is false. Without a session
		// the expiry is 0, so the result is false. Every call sends an analytics result.
		boolean flag = !TextUtils.isEmpty(getSid())
				&& (System.currentTimeMillis() / 1000L < getSessionExpiredTime());
		if (isDebug()) {
			LoginTLogAdapter.v(TAG, "checkSessionValid="+flag);
		}
		CommitReporter.reporter.commitSuccess(
				"SessionManagerSecurity", "checkSessionValid",
				"session valid?" + flag);
		return flag;
	}

	@Override
	public boolean checkHavanaExpired() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// Expired only when the current second is strictly past the stored expiry, so equal
		// seconds do not count as expired. A missing session gives 0 and therefore counts as
		// expired.
		return (System.currentTimeMillis() / 1000L > getHavanaSsoTokenExpiredTime());
	}

	@Override
	public String getSid() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// Lazy-load pattern used by the accessors below. A null copy is refilled from the store on
		// each call, so after clearMemoryData the next read picks up the state another process
		// saved.
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}

		String sid = null;
		if ((sessionMemory != null) && sessionMemory.mSid != null) {
				if (isDebug())
					LoginTLogAdapter.v(TAG, "sid=" + sessionMemory.mSid);
				CommitReporter.reporter.commitSuccess(
						"SessionManagerSecurity", "getSid",
						"sid=notEmpty");
				return sessionMemory.mSid;
		} else {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "sid= empty");
		}

		return sid;
	}

	@Override
	public void setSid(String sid) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "set sid = " + sid);
		}
		// Setters never create a session; only onLoginSuccess and the migration do. If nothing is
		// stored, the new value is dropped and only logged or reported.
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		// The whole object is saved, not just this field, and putSecureSession merges it into the
		// stored JSON.
		if (sessionMemory != null) {
			sessionMemory.mSid = sid;
			putSecureSession(sessionMemory);
		} else{
				if (isDebug())
					LoginTLogAdapter.v(TAG, "sessionMemory null");
			CommitReporter.reporter.commitFail("SessionManagerSecurity",
					"setSid", "258", "sessionMemory null");
		}
	}

	/**
	 * The old fields are written only by onLoginSuccess and are not cleared by clearSessionInfo,
	 * so after a logout they still hold the last login's values.
	 */
	@Override
	public String getOldSid() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null && sessionMemory.mOldSid != null) {
			return sessionMemory.mOldSid;
		}
		return null;
	}

	@Override
	public String getEcode() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		String ecode = null;
		if ((sessionMemory != null) && sessionMemory.mEcode != null) {
				if (isDebug())
					LoginTLogAdapter.v(TAG, "ecode=" + sessionMemory.mEcode);
				return sessionMemory.mEcode;
		} else {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "ecode= empty");
		}
		return ecode;
	}

	@Override
	public void setEcode(String ecode) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "set ecode="+ecode);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mEcode = ecode;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setEcode: sessionMemory null");
		}
	}

	@Override
	public String getNick() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}

		String nick = null;
		if ((sessionMemory != null) && sessionMemory.mNick != null) {
				if (isDebug())
					LoginTLogAdapter.v(TAG, "mnick=" + sessionMemory.mNick);
					return sessionMemory.mNick;
		} else {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "nick=empty");
		}
		return nick;
	}

	@Override
	public void setNick(String nick) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setNick: nick="+nick);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mNick = nick;
			putSecureSession(sessionMemory);
		} else {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "setNick: sessionMemory null");
		}
	}

	@Override
	public String getOldNick() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null && sessionMemory.mOldNick != null) {
			return sessionMemory.mOldNick;
		}
		return null;
	}

	@Override
	public String getUserName() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		String userName = null;
		if ((sessionMemory != null) && sessionMemory.mUserName != null) {
				if (isDebug())
					LoginTLogAdapter.v(TAG, "username=" + sessionMemory.mUserName);
				return sessionMemory.mUserName;
		} else {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "username=empty");
		}
		return userName;
	}

	@Override
	public void setUserName(String userName) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setUserName "+userName);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mUserName = userName;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setUserName sessionMemory null");
		}
	}

	@Override
	public String getUserId() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}

		String userId = null;
		if ((sessionMemory != null) && sessionMemory.mUserId != null) {
			// An id that does not parse as a long clears the session and returns null. For example
			// "12a" triggers the clear, while "123" is returned unchanged. clearSessionInfo acts
			// only when a sid is present; otherwise the id stays stored and each call returns null
			// again.
			try {
				Long.parseLong(sessionMemory.mUserId);
			} catch (Throwable e) {
				LoginTLogAdapter.v(TAG, "clear sessionInfo ThrowableUserid="+sessionMemory.mUserId);
				// clearSessionInfo reads the id directly, not through getUserId, so the parse is
				// not repeated.
				clearSessionInfo();
				return userId;
			}
				if (isDebug()){
					LoginTLogAdapter.v(TAG, "userid=" + sessionMemory.mUserId);
				}
				return sessionMemory.mUserId;
		}else if(sessionMemory == null){
				if (isDebug()){
					LoginTLogAdapter.v(TAG,
							"sessionMemory == null,getUserID");
				}
		}
		return userId;
	}

	@Override
	public String getOldUserId() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null && sessionMemory.mOldUserId != null) {
			return sessionMemory.mOldUserId;
		}
		return null;
	}

	@Override
	public void setUserId(String userId) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "set userId="+userId);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mUserId = userId;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setUserId. sessionMemory = null");
		}
	}

	@Override
	public String getLoginToken() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}

		String autoLogin = null;
		if ((sessionMemory != null) && sessionMemory.mAutoLoginToken!= null) {
			LoginTLogAdapter.v(TAG, "autoLogin=notEmpty");
			return sessionMemory.mAutoLoginToken;

		} else{
			
			if (isDebug()) {
				LoginTLogAdapter.v(TAG, "autoLogin=empty");
			}
		}
		
		return autoLogin;
	}

	@Override
	public void setLoginToken(String autoLogin) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if(DEBUG){
			LoginTLogAdapter.v(TAG, "set autoLoginToken" + autoLogin);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mAutoLoginToken = autoLogin;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setLoginToken. sessionMeory = null");
		}
	}

	@Override
	public String getSsoToken() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		String sso = null;
		if ((sessionMemory != null) && sessionMemory.mSsoToken!= null) {
			LoginTLogAdapter.v(TAG, "sso=notEmpty");
			return sessionMemory.mSsoToken;
			
		} else{
			if (isDebug()) {
				LoginTLogAdapter.v(TAG, "sso=empty");
			}
		}
		return sso;
	}

	@Override
	public void setSsoToken(String ssoToken) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if(DEBUG){
			LoginTLogAdapter.v(TAG, "set ssoToken " + ssoToken);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mSsoToken = ssoToken;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setSsoToken.sessionMemory = null");
		}
	}

	@Override
	public String getOneTimeToken() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		String havanasso = null;
		// Returns the one-time token saved by onLoginSuccess. Its expiry is kept separately in
		// getHavanaSsoTokenExpiredTime, and this method does not check it.
		if ((sessionMemory != null) && sessionMemory.mHavanaSsoToken!= null) {
			LoginTLogAdapter.v(TAG, "havanaSso=notEmpty");
			return sessionMemory.mHavanaSsoToken;
			
		} else{
				LoginTLogAdapter.v(TAG, "havanaSso=empty");
		}
		return havanasso;
	}

	@Override
	public void setOneTimeToken(String havanaSsoToken) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if(DEBUG){
			LoginTLogAdapter.v(TAG, "set onetimeToken" + havanaSsoToken);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mHavanaSsoToken = havanaSsoToken;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setOneTimeToken. sessionMemory = null");
		}
	}

	@Override
	public void setHavanaSsoTokenExpiredTime(long havanaSsoExpiredTime) {
		if (DEBUG){
			LoginTLogAdapter.v(TAG, "set havanaSsoExpireTime" + havanaSsoExpiredTime);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mHavanaSsoTokenExpiredTime = havanaSsoExpiredTime;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setHavanaSsoTokenExpiredTime sessionMemory = null");
		}
	}

	@Override
	public long getHavanaSsoTokenExpiredTime() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		// Returns 0 when no session is stored, which checkHavanaExpired treats as expired.
		return (sessionMemory != null) ? sessionMemory.mHavanaSsoTokenExpiredTime : 0L;
	}

	@Override
	public boolean isCommentTokenUsed() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		return (sessionMemory != null) ? sessionMemory.mIsCommentUsed : false;
	}

	@Override
	public void setCommentTokenUsed(boolean isUsed) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mIsCommentUsed = isUsed;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setCommentTokenUsed . sessionMemory = null");
		}
	}

	@Override
	public long getSessionExpiredTime() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		// Returns 0 without a session, which makes checkSessionValid false.
		return (sessionMemory != null) ? sessionMemory.mSessionExpiredTime: 0L;
	}

	@Override
	public void setSessionExpiredTime(long time) {
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setSessionExpiredTime "+time);
		}
		
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mSessionExpiredTime = time;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setSessionExpiredTime. sessionMemory = null");
		}
	}

	@Override
	public long getLoginTime() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		// Returns 0 when nothing is stored, as well as whatever the stored session holds.
		long loginTime = 0;
		if ((sessionMemory != null)) {
				if (isDebug()) {
					LoginTLogAdapter.v(TAG, "mLoginTime="+ sessionMemory.mLoginTime);
				}
				return sessionMemory.mLoginTime;

		} else{
			if (isDebug()) {
				LoginTLogAdapter.v(TAG, "loginTime=0");
			}
		}
		return loginTime;
	}

	@Override
	public void setLoginTime(long loginTime) {
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setLoginTime "+loginTime);
		}

		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mLoginTime = loginTime;
			putSecureSession(sessionMemory);
		} else if(isDebug()){
			LoginTLogAdapter.v(TAG, "setLoginTime sessionMemory ==null");
		}
	}

	@Override
	public String getHeadPicLink() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		String head = null;
		if ((sessionMemory != null) && sessionMemory.mHeadPicLink!= null) {
			LoginTLogAdapter.v(TAG, "head="+ sessionMemory.mHeadPicLink);
			return sessionMemory.mHeadPicLink;
		} else {
			if (isDebug()) {
				LoginTLogAdapter.v(TAG, "head=empty");
			}
		}
		return head;
	}

	@Override
	public void setHeadPicLink(String headPicUrl) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setHeadPicLink head="+headPicUrl);
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mHeadPicLink = headPicUrl;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setHeadPicLink sessionMemory == null");
		}
	}
	
	/**
	 * Replaces only the saved cookie list and leaves the WebView cookie store alone. With null, as
	 * removeAllCookie passes, the memory list becomes null, and what the stored JSON keeps then
	 * follows SecureSession.update.
	 */
	public void setInjectCookie(List<LoginCookie> cookies) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setInjectCookie");
		}
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		} 
		if (sessionMemory != null) {
			sessionMemory.mCookie = cookies;
			putSecureSession(sessionMemory);
		} else{
			LoginTLogAdapter.v(TAG, "setInjectCookie. sessionMemory = null");
		}
	}
	
	/**
	 * Logs out only when getSid returns a non-empty sid, loading from the store if needed. It
	 * nulls the ids, names, ecode, expiry, head picture and cookie list in memory and saves them,
	 * then expires WebView cookies, resets the analytics account and tells other processes to drop
	 * their copy. Tokens, old fields and the SSO domain list are left in memory.
	 */
	@Override
	public void clearSessionInfo() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG)
			LoginTLogAdapter.v(TAG, "clear sessionInfo,id=" + (sessionMemory != null ? sessionMemory.mUserId : null)
					+ ",nick=" + getNick());
		
		try {
			// An empty sid means nothing to clear, so no cookies are touched and no broadcast is
			// sent.
			if (!TextUtils.isEmpty(getSid())) {
				if (sessionMemory != null) {
					sessionMemory.mSid = null;
					sessionMemory.mSessionExpiredTime = 0L;
					sessionMemory.mEcode = null;
					sessionMemory.mNick= null;
					sessionMemory.mUserId = null;
					sessionMemory.mUserName= null;
					sessionMemory.mHeadPicLink= null;
					sessionMemory.mCookie= null;
					putSecureSession(sessionMemory);
					
				} 
				try {
					// With null cookies, injectCookie expires every saved cookie. If it throws,
					// the fallback expires only the two fixed cookies and drops the saved list.
					injectCookie(null, null);
				} catch (Exception e) {
					removeAllCookie();
				}
				TBS.updateUserAccount("", "");
				sendClearSessionBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * UT，微淘cookie，并清除cookie列表
	 */
	private void removeAllCookie() {
		// setInjectCookie loads the session first when the copy was dropped, so the saved list is
		// cleared even then.
		removeUTCookie();
		removeWeitaoCookie();
		//清除cookie列表
		setInjectCookie(null);
	}

	/**
	 * Builds an empty-valued cookie and passes it to expiresCookies before writing it over the
	 * existing cookie with the same name, domain and path. Errors are ignored.
	 */
	private void removeUTCookie() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		LoginCookie cookie = new LoginCookie();
		cookie.name = "unb";
		cookie.domain = ".taobao.com";
		cookie.path = "/";
		cookie.value = "";
		LoginCookieUtils.expiresCookies(cookie);
		try {
			String domain = LoginCookieUtils.getHttpDomin(cookie);
			CookieManager.getInstance().setCookie(domain, cookie.toString());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Works like removeUTCookie for a second fixed cookie, except that any exception here reaches
	 * the caller.
	 */
	private void removeWeitaoCookie(){
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		LoginCookie cookie = new LoginCookie();
		cookie.name = "cookiej007";
		cookie.domain = ".jaeapp.com";
		cookie.path = "/";
		cookie.value = "";
		LoginCookieUtils.expiresCookies(cookie);
		String domain = LoginCookieUtils.getHttpDomin(cookie);
		CookieManager.getInstance().setCookie(domain, cookie.toString());
	}

	@Override
	public boolean sendClearSessionBroadcast() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		Intent intent = new Intent(CLEAR_SESSION_ACTION);
		intent.putExtra(CURRENT_PROCESS, LoginThreadHelper.getCurProcessName(mContext));
		intent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(intent);
		if (SessionManager.isDebug()) {
			LoginTLogAdapter.i(TAG, "sendBroadcast: CLEAR_SESSION_ACTION");
		}
		return true;
	}

	@Override
	public void clearAutoLoginInfo() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (SessionManager.isDebug())
			LoginTLogAdapter.i(TAG, "Clear AutoLoginInfo");
		setLoginToken(null);
		removeSecureSession();
	}

	
	@Override
	public void injectExternalCookies(String[] cookieStrs) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		synchronized(this) {
			if (mContext == null || cookieStrs == null) {
				return;
			}
			if (sessionMemory == null) {
				sessionMemory = getSecureSessionFromDisk();
			}
			if(sessionMemory != null && sessionMemory.mCookie == null){
				sessionMemory.mCookie = new ArrayList<LoginCookie>();
			}
			for (String cookieStr : cookieStrs) {
				if (!TextUtils.isEmpty(cookieStr)) {
					LoginCookie cookie = LoginCookieUtils.parseCookie(cookieStr);
					if (cookie == null) {
						continue;
					}
					String domain = LoginCookieUtils.getHttpDomin(cookie);
					String newCookieStr = cookie.toString();
					if (SessionManager.isDebug()) {
						LoginTLogAdapter.v(TAG, "add external cookie: " + newCookieStr);
					}
					CookieManager.getInstance().setCookie(domain, newCookieStr);
					if(sessionMemory != null && sessionMemory.mCookie != null){
						sessionMemory.mCookie.add(cookie);
					}
				}
			}
		}
	}

	@Override
	public void injectCookie(String[] cookieStrs, String[] ssoList) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (mContext == null) {
			return;
		}

		if (cookieStrs != null) {
			final CookieSyncManager sm = CookieSyncManager
					.createInstance(mContext);
			if(isDebug())
				LoginTLogAdapter.v(TAG, "injectCookie cookies != null");
			List<LoginCookie> taobaoCookies = new ArrayList<LoginCookie>();
			// New cookies are appended to whatever list the memory copy already holds rather than
			// replacing it.
			if (sessionMemory == null) {
				sessionMemory = getSecureSessionFromDisk();
			}
			if(sessionMemory != null && sessionMemory.mCookie == null){
				sessionMemory.mCookie = new ArrayList<LoginCookie>();
			}
			for (String cookieStr : cookieStrs) {
				if (!TextUtils.isEmpty(cookieStr)) {
					LoginCookie cookie = LoginCookieUtils
							.parseCookie(cookieStr);
					if (cookie != null) {
						String domain = LoginCookieUtils.getHttpDomin(cookie);
						String newCookieStr = cookie.toString();
						if (isDebug()) {
							LoginTLogAdapter.v(TAG, "add cookie: "
									+ newCookieStr);
						}
						CookieManager.getInstance().setCookie(domain,
								newCookieStr);
						// Only cookies whose domain exactly equals the primary domain are copied
						// to the SSO domains; subdomain cookies are not.
						if (TextUtils.equals(cookie.domain, ".taobao.com")) {
							taobaoCookies.add(cookie);
						}
						if(sessionMemory != null && sessionMemory.mCookie != null){
							sessionMemory.mCookie.add(cookie);
						}
					}
				}
			}

			// A null argument falls back to the saved list. A non-null array, even an empty one,
			// is passed to setSsoDomainList below.
			if (ssoList == null) {
				ssoList = getSsoDomainList();
			}
			if (ssoList != null && ssoList.length > 0
					&& !taobaoCookies.isEmpty()) {
				for (LoginCookie cookie : taobaoCookies) {
					String oldDomain = cookie.domain;
					// One cookie object is pointed at each SSO domain in turn and restored
					// afterwards, because the memory list that gets saved holds the same object.
					// For example, with two SSO domains each primary cookie is written three times
					// in all.
					for (int i = 0, len = ssoList.length; i < len; i++) {
						cookie.domain = ssoList[i];
						String domain = LoginCookieUtils.getHttpDomin(cookie);
						String newCookieStr = cookie.toString();
						if (isDebug()) {
							LoginTLogAdapter.v(TAG, "add cookies to domain:"
									+ cookie.domain + ", cookie = "
									+ newCookieStr);
						}
						CookieManager.getInstance().setCookie(domain,
								newCookieStr);
					}
					cookie.domain = oldDomain;
				}
			}
			setSsoDomainList(ssoList);
			sm.sync();
			putSecureSession(sessionMemory);
		} else {
			final CookieSyncManager sm = CookieSyncManager
					.createInstance(mContext);
			if (sessionMemory == null) {
				sessionMemory = getSecureSessionFromDisk();
			}
			if (sessionMemory != null
					&& (sessionMemory.mCookie != null && !sessionMemory.mCookie.isEmpty())) {
				List<LoginCookie> taobaoCookies = new ArrayList<LoginCookie>();
				for (int i = 0, len = sessionMemory.mCookie.size(); i < len; i++) {
					LoginCookie cookie = sessionMemory.mCookie.get(i);
					// Cookies without a domain are skipped and are not expired.
					if (!TextUtils.isEmpty(cookie.domain)) {
						String domain = LoginCookieUtils.getHttpDomin(cookie);
						LoginCookieUtils.expiresCookies(cookie);
						CookieManager.getInstance().setCookie(domain,
								cookie.toString());
						if (TextUtils.equals(cookie.domain, ".taobao.com")) {
							taobaoCookies.add(cookie);
						}
					}
				}

				if (ssoList == null) {
					ssoList = getSsoDomainList();
				}
				if (ssoList != null && ssoList.length > 0
						&& !taobaoCookies.isEmpty()) {
					for (LoginCookie cookie : taobaoCookies) {
						String oldDomain = cookie.domain;
						for (int i = 0, len = ssoList.length; i < len; i++) {
							cookie.domain = ssoList[i];
							String domain = LoginCookieUtils
									.getHttpDomin(cookie);
							LoginCookieUtils.expiresCookies(cookie);
							CookieManager.getInstance().setCookie(domain,
									cookie.toString());
						}
						cookie.domain = oldDomain;
					}
				}

				// After the per-cookie expiry, removeAllCookie also expires the two fixed cookies
				// and saves a null list. The next two lines null the list and save once more.
				removeAllCookie();

				sessionMemory.mCookie = null;
				putSecureSession(sessionMemory);
			}
			// Runs even when no session or cookies are saved, so the null mode always drops
			// WebView session cookies and expired ones.
			CookieManager.getInstance().removeSessionCookie();
			CookieManager.getInstance().removeExpiredCookie();
			sm.sync();
		}
	}
	
	@Override
	public void setSsoDomainList(String[] ssoDomainList) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (DEBUG) {
			LoginTLogAdapter.v(TAG, "setSsoDomainList" + JSON.toJSONString(ssoDomainList));
		}

		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mSsoDomainList = ssoDomainList;
			putSecureSession(sessionMemory);
		} else {
			LoginTLogAdapter.v(TAG, "setSsoDomainList sessionMemory = null");
		}
	}

	@Override
	public String[] getSsoDomainList() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		return (sessionMemory != null) ? sessionMemory.mSsoDomainList : null;
	}

	@Override
	public void clearSessionOnlyCookie() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (SessionManager.isDebug()) {
			LoginTLogAdapter.i(TAG, "start clearSessionOnlyCookie");
		}
		final CookieSyncManager sm = CookieSyncManager
				.createInstance(mContext);
		CookieManager.getInstance().removeSessionCookie();
		CookieManager.getInstance().removeExpiredCookie();
		sm.sync();
	}

	@Override
	public String getEventTrace() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (mContext != null) {
			return mContext.getSharedPreferences("userinfo",
					Context.MODE_MULTI_PROCESS).getString("eventTrace", "");
		}
		return "";
	}

	@Override
	public void appendEventTrace(String event) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		// Keeps only the last 512 characters. A stored 500-character trace plus a 20-character
		// event gives 520, which is cut to its final 512. Empty events and a missing context are
		// ignored, and commit writes synchronously.
		if (!TextUtils.isEmpty(event)) {
			if (isDebug())
				LoginTLogAdapter.v(TAG, "logEventTrace : " + event);
			if (this.mContext != null) {

				String trace = mContext.getSharedPreferences("userinfo",
						Context.MODE_MULTI_PROCESS).getString("eventTrace", "") + event;
				int l = trace.length();
				if (l >= 512) {
					if (SessionManager.isDebug())
						LoginTLogAdapter.v(TAG,"eventTrace length > 512, subString to 512");
					trace = trace.substring(l - 512, l);
				}
				mContext.getSharedPreferences("userinfo",
						Context.MODE_MULTI_PROCESS).edit()
						.putString("eventTrace", "" + trace).commit();
			}
		}
	}

	@Override
	public void removeEventTrace() {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (this.mContext != null) {
			SharedPreferences sp = mContext.getSharedPreferences("userinfo",
					Context.MODE_MULTI_PROCESS);
			if (sp != null) {
				SharedPreferences.Editor e = sp.edit();
				e.remove("eventTrace");
				// apply needs API 9 or later, so older devices fall back to the synchronous
				// commit.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					e.apply();
				} else {
					e.commit();
				}
				
			}
		}
	}

	@Override
	public void onLoginSuccess(String sid, String ecode, String nick,
			String userid, String headPicLink, String autoLoginToken,
			String ssoToken, String[] cookieStrsHitcode, String[] cookieStrs,
			String[] ssoList, long sessionExpiredTime, long loginTime) {
		// Forwards with an empty one-time token and a duration of 0, so the stored one-time expiry
		// becomes now plus 900 seconds.
		onLoginSuccess(sid, ecode, nick, userid, headPicLink, autoLoginToken,
				ssoToken, "", 0, cookieStrsHitcode, cookieStrs, ssoList,
				sessionExpiredTime, loginTime);
	}

	/**
	 * Replaces the memory copy with a fresh session built from the login result and saves it
	 * merged into the stored JSON. It then injects the extra cookies and the regular cookies, and
	 * sends the clear broadcast so other processes drop their copy and reload this login from the
	 * store.
	 */
	@Override
	public void onLoginSuccess(String sid, String ecode, String nick,
			String userid, String headPicLink, String autoLoginToken,
			String ssoToken, String havanaSsoToken, long havanaSsoExpireTime,
			String[] cookieStrsHitcode, String[] cookieStrs, String[] ssoList,
			long sessionExpiredTime, long loginTime) {

		if (DEBUG) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("onLoginSuccess, saveSession. sid=").append(sid)
					.append(", nick=").append(nick).append(", userId=")
					.append(userid).append(", autologintoken:")
					.append(!TextUtils.isEmpty(autoLoginToken))
					.append(", ssotoken:").append(!TextUtils.isEmpty(ssoToken))
					.append(", expiresTime=").append(sessionExpiredTime);
			LoginTLogAdapter.v(TAG, buffer.toString());
		}

		// The old nick must be read before the memory copy is replaced, because the head-picture
		// check below compares it with the new nick.
		String oldNick = getOldNick();
		sessionMemory = new SecureSession();
		if (sessionMemory != null) {
			// headpicurl
			if (!TextUtils.isEmpty(headPicLink) || !TextUtils.equals(oldNick,nick)) {
				sessionMemory.mHeadPicLink = headPicLink;
			}

			// put auto logintoken
			sessionMemory.mSid = sid;
			sessionMemory.mSessionExpiredTime = sessionExpiredTime;
			sessionMemory.mEcode = ecode;
			sessionMemory.mNick = nick;
			sessionMemory.mUserName = nick;
			sessionMemory.mUserId = userid;
			sessionMemory.mLoginTime = loginTime;
			sessionMemory.mOldSid = sid;
			sessionMemory.mOldUserId = userid;
			sessionMemory.mOldNick = nick;
			// An empty token leaves the auto-login field null, so the merge in putSecureSession
			// decides whether an earlier stored token survives.
			if(!TextUtils.isEmpty(autoLoginToken)){
				sessionMemory.mAutoLoginToken = autoLoginToken;
				appendEventTrace(",secure save auto=notEmpty");
			} else{
				appendEventTrace(",secure save auto=null");
			}
			sessionMemory.mSsoToken = ssoToken;

			sessionMemory.mHavanaSsoToken = havanaSsoToken;
			// The expiry is absolute seconds: a duration of 0 becomes now plus 900, otherwise now
			// plus the given duration. With now at 1000 and a duration of 60, the expiry is 1060.
			long seconds = System.currentTimeMillis() / 1000;
			if (havanaSsoExpireTime == 0) {
				sessionMemory.mHavanaSsoTokenExpiredTime = seconds + 900;
			} else {
				sessionMemory.mHavanaSsoTokenExpiredTime = seconds + havanaSsoExpireTime;
			}
			putSecureSession(sessionMemory);
		}

		//Cookies
		injectExternalCookies(cookieStrsHitcode);
		// Runs after injectExternalCookies, so its save also writes the cookies appended there to
		// the store.
		injectCookie(cookieStrs, ssoList);

		sendClearSessionBroadcast();
	}
	
	@Override
	public void setInjectCookieCount(int count) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		if (sessionMemory != null) {
			sessionMemory.mInjectCookieCount = count;
			putSecureSession(sessionMemory);
		} else {
			LoginTLogAdapter.v(TAG, "set injectCookieCount . sessionMemory = null");
		}
	}

	@Override
	public int getInjectCookieCount() {
		if (sessionMemory == null) {
			sessionMemory = getSecureSessionFromDisk();
		}
		// Returns 0 when no session is stored.
		return (sessionMemory != null) ? sessionMemory.mInjectCookieCount : 0;
	}

	/**
	 * Returns the static flag, shared by all instances and set by the most recent context
	 * constructor that read it.
	 */
	public static boolean isDebug() {
		return DEBUG;
	}
}
