/*
 * Plain value holder that pairs a user id and an app key with one int flag; the class gives the
 * flag no meaning of its own.
 */
package unnamed;

public class PeerSettingsModel {
    private String appKey;
    private String userId;
    private int flag;

    public PeerSettingsModel() {
        super();
    }

    /**
     * The constructor takes userId before appKey, the reverse of the field order and of toString,
     * so arguments must follow this signature.
     */
    public PeerSettingsModel(String userId, String appKey,int flag) {
        super();
        this.appKey = appKey;
        this.userId = userId;
        this.flag = flag;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "YWPeerSettingsModel{" +
                "appKey='" + appKey + '\'' +
                ", userId='" + userId + '\'' +
                ", flag=" + flag +
                '}';
    }
}
