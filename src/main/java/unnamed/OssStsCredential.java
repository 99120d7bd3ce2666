package unnamed;

/** A session key pair with its token, as the credential request of the app hands it out. */
public class OssStsCredential extends OssCredentialProvider {
    private final Credential credential;

    public OssStsCredential(String accessKeyId, String accessKeySecret, String securityToken) {
        credential = new Credential(accessKeyId, accessKeySecret, securityToken, null);
    }

    @Override
    public Credential getFederationToken() {
        return credential;
    }
}
