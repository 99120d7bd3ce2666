package unnamed;

/** A fixed key pair, without a session token. */
public class OssAkCredential extends OssCredentialProvider {
    private final Credential credential;

    public OssAkCredential(String accessKeyId, String accessKeySecret) {
        credential = new Credential(accessKeyId, accessKeySecret, null, null);
    }

    @Override
    public Credential getFederationToken() {
        return credential;
    }
}
