// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.coordinator;

import unnamed.BackgroundExecutor;

/** Runs the sign-in SDK's background work. */
public class CoordinatorWrapper {
    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
