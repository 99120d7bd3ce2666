// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.session.cookies;

import java.net.HttpCookie;
import java.util.List;

/** Reads Set-Cookie texts, names the site a cookie goes to, and ends cookies. */
public class LoginCookieUtils {
    public static LoginCookie parseCookie(String text) {
        List<HttpCookie> parsed = HttpCookie.parse(text.startsWith("Set-Cookie") ? text : "Set-Cookie: " + text);
        HttpCookie c = parsed.get(0);
        LoginCookie cookie = new LoginCookie();
        cookie.name = c.getName();
        cookie.value = c.getValue();
        cookie.domain = c.getDomain();
        cookie.path = c.getPath();
        cookie.secure = c.getSecure();
        cookie.httpOnly = c.isHttpOnly();
        cookie.expires = c.getMaxAge() >= 0 ? System.currentTimeMillis() + c.getMaxAge() * 1000L : 0;
        return cookie;
    }

    /** The URL of the cookie's site (its domain without the leading dot). */
    public static String getHttpDomin(LoginCookie cookie) {
        String host = cookie.domain == null ? "" : cookie.domain.startsWith(".") ? cookie.domain.substring(1) : cookie.domain;
        return (cookie.secure ? "https://" : "http://") + host;
    }

    /** Ends the cookie: it expires in the past, so a cookie store drops it. */
    public static void expiresCookies(LoginCookie cookie) {
        cookie.expires = 1000L;
    }
}
