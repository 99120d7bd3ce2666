// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.view.View;

/** UI parts around a web view: the loading indicator switch and the navigation bar. */
public class WVUIModel {
    private boolean showLoading;
    private View naviBar;
    private View errorView;
    private View loadingView;

    public void enableShowLoading() {
        showLoading = true;
    }

    public void disableShowLoading() {
        showLoading = false;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setNaviBar(View naviBar) {
        this.naviBar = naviBar;
    }

    public View getNaviBar() {
        return naviBar;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }
}
