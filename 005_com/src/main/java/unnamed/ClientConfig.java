/*
 * Mutable settings holder that the service clients read while they are being constructed.
 * AbstractAliServiceClient takes the marshaller and the relationship judge. HttpAliServiceClient
 * takes the temp work path and the session state listener, and reads the host on each request.
 * Settings read at construction must therefore be set before a client is built. Defaults are SSL
 * off, challenge code off, no certificate stream and log level "WARN".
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

public class ClientConfig implements IAliServiceClientConfig{
	private String protocol;
	
	private String host;
	
	/**
	 * HttpAliServiceClient keeps its session file under this path + "/session".
	 */
	private String tempWorkPath;
	
	private IMarshaller marshaller;
	
	private ISessionStateListener sessionStateListener;
	
	private IDownstreamCommandListener downstreamCommandListener;
	
	private IRelationshipJudge relationshipJudge;

	private ISecretKeyGennerator secretKeyGenerator;
	
	/**
	 * Stored and returned by reference, so the caller's map and the config share entries.
	 */
	private Map<String,Object> extendParams;
	
	private IEncryptor encryptor;
	
	private IDisconnectCommandListener disconnectCommandListener;
	
	private boolean  sslEnabled=false;
	private boolean  challengeCodeEnabled=false;
	private InputStream  certFileStream=null;
	private String logLevel="WARN";
	
	/**
	 * Stays null until a non-empty array is given to setHeatbeatInterval.
	 */
	private int[] heartbeatInterval;

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getTempWorkPath(){
		return tempWorkPath;
	}

	public void setTempWorkPath(String tempWorkPath) {
		this.tempWorkPath = tempWorkPath;
	}

	public IMarshaller getMarshaller() {
		return marshaller;
	}

	public void setMarshaller(IMarshaller marshaller) {
		this.marshaller = marshaller;
	}

	public ISessionStateListener getSessionStateListener() {
		return sessionStateListener;
	}

	public void setSessionStateListener(
			ISessionStateListener sessionStateListener) {
		this.sessionStateListener = sessionStateListener;
	}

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
	
	public IDownstreamCommandListener getDownstreamCommandListener(){
		return downstreamCommandListener;
	}
	
	/**
	 * This setter, getDownstreamCommandListener and getPushCommandListener all use the same
	 * downstreamCommandListener field.
	 */
	public void setPushCommandListener(IDownstreamCommandListener downstreamCommandListener){
		this.downstreamCommandListener = downstreamCommandListener;
	}
	
	public ISecretKeyGennerator getSecretKeyGennerator() {
		return secretKeyGenerator;
	}

	public void setSecretKeyGennerator(ISecretKeyGennerator secretKeyGenerator) {
		this.secretKeyGenerator = secretKeyGenerator;
	}

	public IDownstreamCommandListener getPushCommandListener(){
		return downstreamCommandListener;
	}

	public IEncryptor getEncryptor() {
		return encryptor;
	}

	/**
	 * The parameter named system is stored as the encryptor.
	 */
	public void setEncryptor(IEncryptor system) {
		this.encryptor = system;
	}
	
	@Override
	public boolean enableSSL(){
		return sslEnabled;
	}
	
	/**
	 * Overload pair: the no-argument enableSSL reads the flag and this one writes it;
	 * enableChallengeCode follows the same pattern.
	 */
	public void  enableSSL(boolean enable){
		this.sslEnabled=enable;
	}
	
	@Override
	public InputStream certFileStream() {
		return this.certFileStream;
	}
	
	public void setCertFileStream(InputStream certFileStream){
		this.certFileStream=certFileStream;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * Returns the internal array itself, so changes made by the caller alter the configured
	 * intervals.
	 */
	public int[] getHeatbeatInterval() {
		return this.heartbeatInterval;
	}
	
	public void setHeatbeatInterval(int[] heatbeatInterval) {
		// A null or empty array is ignored and the previous value stays: after {30, 60}, setting
		// {} still leaves {30, 60}.
		if( heatbeatInterval==null || heatbeatInterval.length==0) return;
		// Copies the input so later changes to the caller's array do not reach the config.
		this.heartbeatInterval=new int[heatbeatInterval.length];
		System.arraycopy(heatbeatInterval, 0, this.heartbeatInterval, 0, heatbeatInterval.length);
	}

	@Override
	public boolean enableChallengeCode() {
		return this.challengeCodeEnabled;
	}
	
	public void  enableChallengeCode(boolean enable){
		this.challengeCodeEnabled=enable;
	}

	public void setDisconnectCommandListener(IDisconnectCommandListener disconnectListener) {
		this.disconnectCommandListener=disconnectListener;
	}
	
	@Override
	public IDisconnectCommandListener getDisconnectCommandListener(){
		return this.disconnectCommandListener;
	}
	
	

}
