/*
 * Holds the settings of one outgoing HTTP request as plain mutable fields that a network layer
 * reads back through the NetworkRequest getters. Most members are simple setters and getters. The
 * only logic is in the header methods, which create the header list on first use and match names
 * without regard to case. Callers fill the request before handing it on; nothing is validated, and
 * list arguments are kept by reference.
 */
package mtopsdk.mtop.network;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.ProtocolVersion;
import org.apache.http.message.BasicHeader;

import unnamed.BodyHandler;
import unnamed.NetworkRequest;
import unnamed.RequestParam;
import unnamed.RetryCallback;
import unnamed.SslCallback;

/**
 *
 * Default http request implementation.
 *
 */
@Deprecated
public class DefaultRequestImpl implements NetworkRequest {
    private boolean trySpdy;
    private boolean isRedirect;
    @Deprecated
    private URI uri;
    private URL url;
    /**
     * Null until setHeaders, addHeader or setHeader runs, so getHeaders() can return null for a
     * request that never had headers.
     */
    private List<Header> headers;
    /**
     * Method starts as GET and charset as utf-8; the timeouts, retry count and bizId start at
     * zero, and version, params and seqNo start at null until set.
     */
    private String method = "GET";
    private int retryTime;
    private String charset = "utf-8";
    private ProtocolVersion version;
    private List<RequestParam> params;
    private BodyHandler bodyHandler = null;
    private SslCallback sslCallback = null;

    private int connectTimeout;

    private int readTimeout;

    private int bizId;
    private String seqNo;

    public DefaultRequestImpl(){

    }
    @Deprecated
    public DefaultRequestImpl(URI uri){
        this.uri = uri;
    }
    public DefaultRequestImpl(URL url){
        this.url = url;
    }

    @Override
    @Deprecated
    public boolean isCookieEnabled() {
        // Always reports cookies as enabled; setCookieEnabled below stores nothing, so the value
        // cannot be turned off.
        return true;
    }

    @Override
    @Deprecated
    public void setCookieEnabled(boolean b) {

    }
    @Override
    @Deprecated
    public URI getURI() {
        return uri;
    }

    @Override
    @Deprecated
    public void setUri(URI uri){
        this.uri = uri;
    }
    @Override
    public boolean getFollowRedirects() {
        return isRedirect;
    }

    @Override
    public void setFollowRedirects(boolean b) {
        this.isRedirect = b;
    }

    @Override
    public List<Header> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(List<Header> headerList) {
        // The caller's list itself is stored, so later changes to it by either side affect this
        // request.
        this.headers = headerList;
    }

    @Override
    public void addHeader(String name, String value) {
        // Null names or values are dropped silently. Duplicates are allowed, so adding the same
        // name twice yields two headers; use setHeader to replace instead.
        if(name == null || value == null){
            return;
        }

        if(headers == null){
            headers = new ArrayList<Header>();
        }

        Header h = new BasicHeader(name,value);
        headers.add(h);
    }

    @Override
    public void removeHeader(Header header) {
        if(headers !=null){
            // List.remove deletes the first element equal to the argument by equals, not by header
            // name.
            headers.remove(header);
        }
    }

    @Override
    public void setHeader(Header header) {
        if(header == null){
            return;
        }
        if(headers == null){
            headers = new ArrayList<Header>();
        }

        // i is declared outside the loop so its final value tells whether a match was found. With
        // headers [Host, Accept] and a new "accept" header, index 1 is replaced and the loop
        // breaks with i = 1, below the size 2.
        int i=0;
        for(i=0;i<headers.size();i++){
            Header h = headers.get(i);
            String key = h.getName();
            // Only the first header whose name matches, ignoring case, is replaced; later headers
            // with the same name stay.
            if(header.getName().equalsIgnoreCase(key)){
                headers.set(i, header);
                break;
            }
        }
        // no header with this name was replaced, so append it
        if(i == headers.size()){
            headers.add(header);
        }
    }

    @Override
    public Header[] getHeaders(String name) {
        // Returns null, never an empty array, when name is null, when no headers exist or when
        // none match, so callers must check for null.
        if(name != null){
            Header[] resultHeaders = null;
            ArrayList<Header> list = new ArrayList<Header>();
            if(headers != null){
                for(int i=0; i<headers.size();i++){
                    if(headers.get(i).getName().equalsIgnoreCase(name)){
                        list.add(headers.get(i));
                    }
                }
                if(list.size()>0){
                    resultHeaders = new Header[list.size()];
                    list.toArray(resultHeaders);
                }
            }
            return resultHeaders;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public int getRetryTime() {
        return this.retryTime;
    }

    @Override
    public void setRetryTime(int time) {
        this.retryTime = time;
    }

    @Override
    public long getHeartInterval(){
        // No heartbeat interval is supported; zero is returned whatever else is set.
        return 0;
    }

    @Override
    @Deprecated
    public RetryCallback getRetryCallback(){
        // No retry callback is kept; retries are described only by retryTime.
        return null;
    }

    @Override
    public String getCharset() {
        return this.charset;
    }

    @Override
    public void setCharset(String s) {
        this.charset = s;
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return this.version;
    }

    @Override
    public void setProtocolVersion(ProtocolVersion protocolVersion) {
        this.version = protocolVersion;
    }

    @Override
    public List<RequestParam> getParams() {
        return this.params;
    }

    @Override
    public void setParams(List<RequestParam> list) {
        this.params = list;
    }

    @Override
    public void setBodyHandler(BodyHandler bodyHandler) {
        this.bodyHandler = bodyHandler;
    }

    @Override
    public BodyHandler getBodyHandler() {
        return this.bodyHandler;
    }

    public void setTrySpdy(boolean trySpdy){
        this.trySpdy = trySpdy;
    }

    public boolean isTrySpdy(){
        return trySpdy;
    }

    @Override
    public void setSslCallback(SslCallback sslCallback) {
        this.sslCallback = sslCallback;
    }

    @Override
    public SslCallback getSslCallback() {
        return this.sslCallback;
    }
    
    @Override
    public URL getURL() {
        return this.url;
    }

    public void setUrl(URL url){
        this.url = url;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
    @Override
    public int getBizId() {
        return bizId;
    }
    @Override
    public void setBizId(int bizId) {
        this.bizId = bizId;
    }
    @Override
    public String getSeqNo() {
        return seqNo;
    }
    @Override
    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
