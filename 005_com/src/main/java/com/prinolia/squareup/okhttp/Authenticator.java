package com.prinolia.squareup.okhttp;

import java.net.Proxy;
import java.net.UnknownHostException;

import unnamed.HttpRequest;
import unnamed.HttpResponse;

/**
 * Supplies credentials when a response carries a challenge: authenticate is for the origin server,
 * authenticateProxy for the proxy.
 */
public interface Authenticator
{
    /**
     * Returns a request that includes a credential to satisfy an authentication challenge in
     * {@code response}.
     */
    HttpRequest authenticate(Proxy paramProxy, HttpResponse paramResponse) throws UnknownHostException;

    /**
     * Returns a request that includes a credential to satisfy an authentication challenge in
     * {@code response} for a proxy server.
     */
    HttpRequest authenticateProxy(Proxy paramProxy, HttpResponse paramResponse) throws UnknownHostException;
}
