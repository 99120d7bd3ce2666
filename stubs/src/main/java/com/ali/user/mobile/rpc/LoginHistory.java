// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc;

import java.util.ArrayList;
import java.util.List;

/** The accounts signed in on this phone, the latest first; index is the one to show first. */
public class LoginHistory {
    public List<HistoryAccount> accountHistory = new ArrayList<HistoryAccount>();
    public int index;
}
