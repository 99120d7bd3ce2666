package unnamed;

/** The object storage credential: a key pair, and for session credentials a token and expiration. */
public class Credential extends FederationToken {
    public Credential(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        super(accessKeyId, accessKeySecret, securityToken, expiration);
    }
}
