/*
 * Holds an optional user tracker and always hands callers a usable one.
 */
package unnamed;

import com.aliyun.alink.alirn.usertracker.IUserTracker;

import java.util.Map;

public class UserTrackerHolder {

    IUserTracker userTracker = null;

    public UserTrackerHolder() {
    }

    public IUserTracker getUserTracker() {
        // Each call made while no tracker is set builds a new anonymous tracker whose send ignores
        // its props, so callers need no null check.
        if (userTracker == null) {
            // no-op tracker when none was set
            return new IUserTracker() {
                @Override
                public void send(Map<String, String> props) {

                }
            };
        }
        return userTracker;
    }

    public void setUserTracker(IUserTracker userTracker) {
        this.userTracker = userTracker;
    }
}
