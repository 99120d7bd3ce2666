/*
 * Credentials for session-based requests: the base fields plus a session id, which AesRequest
 * copies, and a home group id.
 */
package unnamed;

public class SessionParams extends BaseBindInfo {
    public String mSessionId;
    public String mHomeGroupId;

    public SessionParams(String sessionId, String homeGroupId, String newAcceccToken, String newApiKey, String newAppId, String newSrc) {
        // Note the argument order passed up: token, API key, app id, source.
        super(newAcceccToken, newApiKey, newAppId, newSrc);
        mSessionId = sessionId;
        mHomeGroupId = homeGroupId;
    }

    @Override
    public String toString() {
        String result = super.toString() +
                "mSessionId='" + mSessionId + '\'' +
                ", mHomeGroupId='" + mHomeGroupId + '\'';
        return result;
    }
}
