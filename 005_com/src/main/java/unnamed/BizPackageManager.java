/*
 * Collects React packages and hands them out as one composite package sharing this same list, so
 * onDestroy empties that package too.
 */
package unnamed;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public final class BizPackageManager {

    List<ReactPackage> packages = new ArrayList<>(10);

    public void addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
    }

    public ReactPackage getBizPackage() {
        return new CompositePackage(packages);
    }

    public void onDestroy() {
        packages.clear();
    }
}
