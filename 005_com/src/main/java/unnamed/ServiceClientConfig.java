/*
 * Mutable settings bean that a service client is built from. Each getter returns its field as
 * stored and each setter overwrites it; setHeatbeatInterval alone filters and copies its input.
 * Unless set, SSL and challenge code are off, there is no certificate stream and the log level is
 * "WARN"; every other field starts null.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClientConfig;
import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.alibaba.wsf.client.android.IDownstreamCommandListener;
import com.alibaba.wsf.client.android.ISecretKeyGennerator;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.client.android.task.IRelationshipJudge;
import com.alibaba.wsf.common.IEncryptor;

import java.io.InputStream;
import java.util.Map;

/**
 * equals and hashCode are inherited from Object, so the factory's client cache treats two configs
 * with equal settings as separate keys.
 */
public class ServiceClientConfig implements IAliServiceClientConfig {
    /**
     * Read by the client factory, which accepts "simple", "simpletcp" or "http" in any case.
     */
    private String protocol;
    /**
     * The HTTP client prefixes this to every request path, joined with "/".
     */
    private String host;
    /**
     * The HTTP client keeps its session file below this directory.
     */
    private String tempWorkPath;
    private IMarshaller marshaller;
    private ISessionStateListener sessionStateListener;
    private IRelationshipJudge relationshipJudge;
    private Map<String, Object> extendParams;
    private IDownstreamCommandListener downstreamCommandListener;
    private ISecretKeyGennerator secretKeyGennerator;
    private IEncryptor encryptor;
    private boolean sslEnabled = false;
    private boolean challengeCodeEnabled = false;
    /**
     * The stream is stored as given; nothing here opens, reads or closes it.
     */
    private InputStream certFileStream = null;
    private int[] heartbeatInterval;
    /**
     * Parsed by LoggerFactory.setDefaultLoglevel whenever the factory creates a client.
     */
    private String logLevel = "WARN";
    private IDisconnectCommandListener disconnectCommandListener;

    @Override
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getTempWorkPath() {
        return tempWorkPath;
    }

    public void setTempWorkPath(String tempWorkPath) {
        this.tempWorkPath = tempWorkPath;
    }

    @Override
    public IMarshaller getMarshaller() {
        return marshaller;
    }

    public void setMarshaller(IMarshaller marshaller) {
        this.marshaller = marshaller;
    }

    @Override
    public ISessionStateListener getSessionStateListener() {
        return sessionStateListener;
    }

    public void setSessionStateListener(ISessionStateListener sessionStateListener) {
        this.sessionStateListener = sessionStateListener;
    }

    @Override
    public IRelationshipJudge getRelationshipJudge() {
        return relationshipJudge;
    }

    public void setRelationshipJudge(IRelationshipJudge relationshipJudge) {
        this.relationshipJudge = relationshipJudge;
    }

    @Override
    public Map<String, Object> getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(Map<String, Object> extendParams) {
        this.extendParams = extendParams;
    }

    @Override
    public IDownstreamCommandListener getDownstreamCommandListener() {
        return downstreamCommandListener;
    }

    /**
     * Sets the same field returned by getDownstreamCommandListener and getPushCommandListener,
     * under a different name.
     */
    public void setPushCommandListener(IDownstreamCommandListener pushCommandListener) {
        this.downstreamCommandListener = pushCommandListener;
    }

    @Override
    public ISecretKeyGennerator getSecretKeyGennerator() {
        return secretKeyGennerator;
    }

    public void setSecretKeyGennerator(ISecretKeyGennerator secretKeyGennerator) {
        this.secretKeyGennerator = secretKeyGennerator;
    }

    public IDownstreamCommandListener getPushCommandListener() {
        return downstreamCommandListener;
    }

    @Override
    public IEncryptor getEncryptor() {
        return encryptor;
    }

    public void setEncryptor(IEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    /**
     * Overloaded: the boolean argument sets the flag, and the no-argument form reads it.
     */
    public void enableSSL(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    @Override
    public boolean enableSSL() {
        return sslEnabled;
    }

    @Override
    public InputStream certFileStream() {
        return certFileStream;
    }

    public void setCertFileStream(InputStream certFileStream) {
        this.certFileStream = certFileStream;
    }

    @Override
    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int[] getHeatbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeatbeatInterval(int[] heartbeatInterval) {

        // A null or empty array leaves the current value in place, so this setter cannot clear it.
        if (heartbeatInterval == null || heartbeatInterval.length == 0) {
            return;
        }

        // The copy keeps later edits to the caller's array from changing the config; for example,
        // after passing {30, 60}, changing the caller's array leaves {30, 60} stored.
        this.heartbeatInterval = new int[heartbeatInterval.length];
        System.arraycopy(heartbeatInterval, 0, this.heartbeatInterval, 0, heartbeatInterval.length);

    }

    @Override
    public boolean enableChallengeCode() {
        return challengeCodeEnabled;
    }

    /**
     * Overloaded like enableSSL: this form sets the flag, and the no-argument form reads it.
     */
    public void enableChallengeCode(boolean challengeCodeEnabled) {
        this.challengeCodeEnabled = challengeCodeEnabled;
    }

    public void setDisconnectCommandListener(IDisconnectCommandListener disconnectCommandListener) {
        this.disconnectCommandListener = disconnectCommandListener;
    }

    @Override
    public IDisconnectCommandListener getDisconnectCommandListener() {
        return disconnectCommandListener;
    }

}
