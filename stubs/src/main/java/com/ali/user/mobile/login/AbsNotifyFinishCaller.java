// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login;

/** A finish callback that a login stage's listener implements in place. */
public abstract class AbsNotifyFinishCaller implements NotifyFinishCaller {
}
