package unnamed;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.user.mobile.security.ui.R;
import com.alipay.sdk.auth.AuthActivity;

/**
 * The authorisation page's web view client: a certificate it does not trust asks the user whether
 * to go on (ProceedClickListener) or to give up the authorisation (CancelClickListener).
 */
public final class AuthWebViewClient extends WebViewClient {
    final AuthActivity activity;

    public AuthWebViewClient(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        SslErrorHolder holder = new SslErrorHolder(this, handler);
        new AlertDialog.Builder(activity).setTitle(R.string.ssl_error_title).setMessage(R.string.ssl_error_info)
                .setPositiveButton(R.string.ok, new ProceedClickListener(holder))
                .setNegativeButton(R.string.cancel, new CancelClickListener(holder))
                .setCancelable(false).show();
    }
}
