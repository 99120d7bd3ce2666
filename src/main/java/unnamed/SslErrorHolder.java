package unnamed;

import android.webkit.SslErrorHandler;

/** A certificate error of the authorisation page: the page's client and the error's handler. */
final class SslErrorHolder {
    final AuthWebViewClient wrapper;
    final SslErrorHandler handler;

    SslErrorHolder(AuthWebViewClient wrapper, SslErrorHandler handler) {
        this.wrapper = wrapper;
        this.handler = handler;
    }
}
