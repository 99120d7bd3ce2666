// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export;

/** The answer to a page's prompt. */
public class JsPromptResult {
    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        this.result = result;
    }

    public void confirm(String value) {
        if (result != null) {
            result.confirm(value);
        }
    }

    public void cancel() {
        if (result != null) {
            result.cancel();
        }
    }
}
