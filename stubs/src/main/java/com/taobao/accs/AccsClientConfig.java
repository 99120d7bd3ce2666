// Stand-in for the push channel SDK: only the members this project calls.
package com.taobao.accs;

/** Settings of one push client, identified by its tag; made with the builder {@link a}. */
public class AccsClientConfig {
    private final String appKey;
    private final int configEnv;
    private final String tag;

    private AccsClientConfig(a b) {
        appKey = b.appKey;
        configEnv = b.configEnv;
        tag = b.tag;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getConfigEnv() {
        return configEnv;
    }

    public String getTag() {
        return tag;
    }

    /** Builder. */
    public static class a {
        private String appKey;
        private int configEnv;
        private String tag = "default";

        public a setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public a setConfigEnv(int env) {
            this.configEnv = env;
            return this;
        }

        public a setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** @throws AccsException when the app key or tag is missing */
        public AccsClientConfig build() throws AccsException {
            if (appKey == null || appKey.isEmpty()) {
                throw new AccsException("appKey null");
            }
            if (tag == null || tag.isEmpty()) {
                throw new AccsException("tag null");
            }
            return new AccsClientConfig(this);
        }
    }
}
