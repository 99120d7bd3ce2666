/*
 * Wraps a screen's business view in an inflated layout that puts an ATopBar above a FrameLayout
 * container. Each onCreateView overload inflates that wrapper without attaching it to the given
 * parent. It then fills the container from a layout resource or from an existing view, and stores
 * the top bar and the container in fields. The getters and addContentView return null, or fail,
 * until an onCreateView call has returned a view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;

public class TopBarViewHolder {

    private ATopBar topBar;

    private FrameLayout rootContainer;

    public View onCreateView(LayoutInflater inflater, int layoutServiceId, ViewGroup container) {

        // A zero layout id or a null parent returns null and leaves both fields as they were.
        if(layoutServiceId == 0 || container == null) {
            return null;
        }

        //加载外围ATopBar
        ViewGroup rootTopView = (ViewGroup) inflater.inflate(AppResources.Layout.activity_ota_with_atopbar, container, false);

        topBar = (ATopBar) rootTopView.findViewById(AppResources.ViewIds.atopbar_webview);

        //获取到用来承载业务view的容器
        FrameLayout parentFrameLayout = (FrameLayout) rootTopView.findViewById(AppResources.ViewIds.framelayout_topbar_container);

        //填充创建出一个业务的view
        inflater.inflate(layoutServiceId, parentFrameLayout);

        // The two-argument inflate above has already attached the business layout to this
        // container.
        rootContainer = parentFrameLayout;
        return rootTopView;
    }

    public View onCreateView(LayoutInflater inflater, View serviceView, ViewGroup container) {

        if(serviceView == null || container == null) {
            return null;
        }

        // A view without layout params is made to fill the container on both axes; params it
        // already has are kept.
        if(serviceView.getLayoutParams() == null) {
            serviceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        //加载外围ATopBar
        ViewGroup rootTopView = (ViewGroup) inflater.inflate(AppResources.Layout.activity_ota_with_atopbar, container, false);

        topBar = (ATopBar) rootTopView.findViewById(AppResources.ViewIds.atopbar_webview);

        //获取到用来承载业务view的容器
        FrameLayout parentFrameLayout = (FrameLayout) rootTopView.findViewById(AppResources.ViewIds.framelayout_topbar_container);

        //将业务view加入容器
        parentFrameLayout.addView(serviceView);

        rootContainer = parentFrameLayout;
        return rootTopView;
    }

    public ATopBar getTopBar() {
        return topBar;
    }

    public FrameLayout getRootContainer() {
        return rootContainer;
    }

    public void addContentView(View childView, ViewGroup.LayoutParams params) {
        // Throws NullPointerException if no onCreateView call has succeeded yet, since the
        // container is still null.
        getRootContainer().addView(childView, params);
    }
}
