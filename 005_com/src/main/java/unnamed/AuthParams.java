/*
 * An immutable holder for an authorization request's app id, product id, redirect URI and optional
 * pid. The three-argument constructor leaves pid null.
 */
package unnamed;

public class AuthParams {
    private String appId;
    private String productId;
    /**
     * This is the base for result addresses: AuthRequestTask appends a query such as
     * ?resultCode=202 to it.
     */
    private String redirectUri;
    private String pid;

    public AuthParams(String appId, String productId, String redirectUri) {
        this(appId, productId, redirectUri, null);
    }

    public AuthParams(String appId, String productId, String redirectUri, String pid) {
        this.appId = appId;
        this.productId = productId;
        this.redirectUri = redirectUri;
        this.pid = pid;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getPid() {
        return this.pid;
    }

    public String getRedirectUri() {
        return this.redirectUri;
    }
}
