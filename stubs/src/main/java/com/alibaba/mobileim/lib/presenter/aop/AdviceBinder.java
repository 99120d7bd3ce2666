// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.aop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Account advices the app has bound, by short user id. */
public class AdviceBinder {
    private static final Map<String, IAccountAdvice> ADVICES = new ConcurrentHashMap<String, IAccountAdvice>();

    public static void bindAccountAdvice(String shortUserId, IAccountAdvice advice) {
        ADVICES.put(shortUserId, advice);
    }

    /** The advice bound for this user, or null. */
    public static IAccountAdvice getAccountAdvice(String shortUserId) {
        return shortUserId == null ? null : ADVICES.get(shortUserId);
    }
}
