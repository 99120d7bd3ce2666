// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

/** Short ways to make small maps. */
public class MapBuilder {

    public static <K, V> Map<K, V> of() {
        return new HashMap<K, V>();
    }

    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<K, V>();
        map.put(k1, v1);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = of(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = of(k1, v1, k2, v2);
        map.put(k3, v3);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        Map<K, V> map = of(k1, v1, k2, v2, k3, v3);
        map.put(k4, v4);
        return map;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<K, V>();
    }

    public static final class Builder<K, V> {
        private Map<K, V> map = new HashMap<K, V>();

        public Builder<K, V> put(K k, V v) {
            if (map == null) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            map.put(k, v);
            return this;
        }

        public Map<K, V> build() {
            if (map == null) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            Map<K, V> built = map;
            map = null;
            return built;
        }
    }
}
