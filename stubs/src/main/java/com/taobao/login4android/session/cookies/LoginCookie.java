// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.session.cookies;

/** One cookie of the session, written back as a Set-Cookie text. */
public class LoginCookie {
    public String name;
    public String value;
    public String domain;
    public String path;
    /** The end, in milliseconds; 0: a session cookie. */
    public long expires;
    public boolean secure;
    public boolean httpOnly;

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append('=').append(value == null ? "" : value);
        if (domain != null) {
            s.append("; Domain=").append(domain);
        }
        if (path != null) {
            s.append("; Path=").append(path);
        }
        if (expires > 0) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US);
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            s.append("; Expires=").append(f.format(new java.util.Date(expires)));
        }
        if (secure) {
            s.append("; Secure");
        }
        if (httpOnly) {
            s.append("; HttpOnly");
        }
        return s.toString();
    }
}
