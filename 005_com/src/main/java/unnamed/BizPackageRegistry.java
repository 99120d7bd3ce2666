/*
 * Gathers React packages in order and hands them out merged as a single package.
 */
package unnamed;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public final class BizPackageRegistry {

    List<ReactPackage> packages;

    public BizPackageRegistry() {
        packages = new ArrayList<>(10);
    }

    public void addPackage(ReactPackage pkg) {
        packages.add(pkg);
    }

    public ReactPackage getBizPackage(){
        // Shares this live list, so later additions or onDestroy change what the returned package
        // yields.
        return new CombinedReactPackage(packages);
    }

    public void onDestroy() {
        packages.clear();
    }

}
