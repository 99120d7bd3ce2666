/*
 * Credentials for token-signed requests; the three-argument constructor starts with an empty
 * access token, which setAccessToken can later replace.
 */
package unnamed;

public class TokenParams extends BaseBindInfo {
    public TokenParams(String apiKey, String appId, String src) {
        super("", apiKey, appId, src);
    }
    public TokenParams(String accessToken, String apiKey, String appId, String src) {
        super(accessToken, apiKey, appId, src);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
