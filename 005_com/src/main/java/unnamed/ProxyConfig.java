/*
 * Holds an HTTP proxy address with its credentials, plus one process-wide instance that callers
 * store with set and read with get.
 */
package unnamed;

import android.util.Base64;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyConfig {
    private final Proxy proxy;
    private final String username;
    private final String password;
    /**
     * Stays null until set is called, so callers of get must handle a null.
     */
    public static ProxyConfig instance = null;

    public static void set(ProxyConfig proxy){
        instance = proxy;
    }
    public static ProxyConfig get(){
        return instance;
    }


    public Proxy getProxy(){
        return proxy;
    }

    public ProxyConfig(String ip, int port, String username, String password){
        // InetSocketAddress tries to resolve the host here, and a port outside 0 to 65535 throws
        // IllegalArgumentException.
        this.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, port));
        this.username = username;
        this.password = password;
    }

    /**
     * Builds a Basic auth header value from "user:password" in Base64. Base64.NO_WRAP keeps
     * line breaks out of the header.
     */
    public String getBasicAuthorization(){


        StringBuilder userNamePasswordBuilder = new StringBuilder(32);
        // A null username or password is appended as the text null.
        userNamePasswordBuilder.append(username).append(":").append(password);
        String base64Encode = Base64.encodeToString(userNamePasswordBuilder.toString().getBytes(), Base64.NO_WRAP);
        StringBuilder mbStringBuffer = new StringBuilder(64);
        mbStringBuffer.append("Basic ").append(base64Encode);
        return mbStringBuffer.toString();
    }
}
