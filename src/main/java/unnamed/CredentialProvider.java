package unnamed;

/** Gives the key pair (and session token) that object storage requests are made with. */
public abstract class CredentialProvider {
    /** The current credential, or null when none can be had. */
    public abstract FederationToken getFederationToken();
}
