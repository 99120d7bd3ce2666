/*
 * Keeps two launch-option factories, an older one and a V2 one, each set on its own; reading
 * either one while unset yields a default factory instead of null.
 */
package unnamed;

import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;

public class LaunchOptionsHolder {

    /**
     * 老的launchoptions
     */
    private LaunchOptionsFactory launchOptionsFactory;

    /**
     * 新的launchoptions
     */
    private LaunchOptionsFactory launchOptionsFactoryV2;

    public void setLaunchOptionsFactory(LaunchOptionsFactory launchOptionsFactory) {
        this.launchOptionsFactory = launchOptionsFactory;
    }

    public void setLaunchOptionsFactoryV2(LaunchOptionsFactory launchOptionsFactoryV2) {
        this.launchOptionsFactoryV2 = launchOptionsFactoryV2;
    }

    public LaunchOptionsFactory getLaunchOptionsFactory() {
        // The default is built anew on each call and never stored, so the field stays null and a
        // later setter still takes effect.
        return launchOptionsFactory == null ? new DefaultLaunchOptionsFactory() : launchOptionsFactory;
    }

    public LaunchOptionsFactory getLaunchOptionsFactoryV2() {
        return launchOptionsFactoryV2 == null ? new DefaultLaunchOptionsFactory() : launchOptionsFactoryV2;
    }
}
