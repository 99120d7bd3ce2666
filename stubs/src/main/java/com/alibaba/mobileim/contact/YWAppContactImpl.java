// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** A contact known by user id and app key only; equal when both match. */
public class YWAppContactImpl implements IYWContact {
    /** User id and app key of a contact. */
    public static class a implements IYWContact {
        private final String userId;
        private final String appKey;

        public a(String userId, String appKey) {
            this.userId = userId;
            this.appKey = appKey;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return userId;
        }

        @Override
        public String getAvatarPath() {
            return null;
        }
    }

    private final a key;
    private String prefix;

    public YWAppContactImpl(a key) {
        this.key = key;
    }

    @Override
    public String getUserId() {
        return key.getUserId();
    }

    /** The account prefix of the contact's app. */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String getAppKey() {
        return key.getAppKey();
    }

    @Override
    public String getShowName() {
        return key.getShowName();
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YWAppContactImpl)) return false;
        YWAppContactImpl other = (YWAppContactImpl) o;
        return java.util.Objects.equals(getUserId(), other.getUserId())
                && java.util.Objects.equals(getAppKey(), other.getAppKey());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(getUserId(), getAppKey());
    }
}
