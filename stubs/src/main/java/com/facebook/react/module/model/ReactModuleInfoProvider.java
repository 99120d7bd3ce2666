// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.module.model;

import java.util.Map;

/** Names the native module classes of a package. */
public interface ReactModuleInfoProvider {
    /** Module class to its type name. */
    Map<Class, String> getReactModuleInfos();
}
