// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.os.Parcel;
import android.os.Parcelable;

/** Options of a web page container: loading view, JS bridge and navigation bar. */
public class ParamsParcelable implements Parcelable {
    private boolean showLoading;
    private boolean jsbridgeEnabled = true;
    private boolean navBarEnabled;
    private boolean supportPullRefresh;

    public ParamsParcelable() {
    }

    protected ParamsParcelable(Parcel in) {
        showLoading = in.readByte() != 0;
        jsbridgeEnabled = in.readByte() != 0;
        navBarEnabled = in.readByte() != 0;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isJsbridgeEnabled() {
        return jsbridgeEnabled;
    }

    public void setJsbridgeEnabled(boolean jsbridgeEnabled) {
        this.jsbridgeEnabled = jsbridgeEnabled;
    }

    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    public void setNavBarEnabled(boolean navBarEnabled) {
        this.navBarEnabled = navBarEnabled;
    }

    /** Pull to refresh is kept as a setting; the stand-in's web views have none to show. */
    public void setSupportPullRefresh(boolean supportPullRefresh) {
        this.supportPullRefresh = supportPullRefresh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showLoading ? 1 : 0));
        dest.writeByte((byte) (jsbridgeEnabled ? 1 : 0));
        dest.writeByte((byte) (navBarEnabled ? 1 : 0));
    }

    public static final Creator<ParamsParcelable> CREATOR = new Creator<ParamsParcelable>() {
        @Override
        public ParamsParcelable createFromParcel(Parcel in) {
            return new ParamsParcelable(in);
        }

        @Override
        public ParamsParcelable[] newArray(int size) {
            return new ParamsParcelable[size];
        }
    };
}
