/*
 * Exposes a pull-to-refresh layout with pull-up loading to React Native as BoneSwipeRefreshView.
 * JS props decide whether the refresh and load-more gestures are allowed and whether either
 * spinner is showing. When a gesture fires, a listener that holds the layout weakly sends
 * onSwipeRefresh or onSwipeLoadMore to JS with an empty map. New layouts start with load-more
 * enabled and refresh disabled, until the canRefresh and canLoadMore props change that.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.sdk.rn.external.viewmanagers.swiperefresh.ReactSwipeRefreshLayout;
import com.aliyun.alink.sdk.rn.external.viewmanagers.swiperefresh.SwipeRefreshLayoutWithPullUp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.ScrollEventType;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.Nullable;

public class SwipeRefreshViewManager extends ViewGroupManager {
    @Override
    public String getName() {
        return "BoneSwipeRefreshView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return createSwipeRefreshLayout(context);
    }

    protected SwipeRefreshLayoutWithPullUp createSwipeRefreshLayout(ThemedReactContext context) {
        SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp = new ReactSwipeRefreshLayout(context);

        // 旋转条颜色
        int colorPrimary = ResourceIds.Color2.color_00C7B2;
        // setColorSchemeResources takes color resource ids, not color values.
        swipeRefreshLayoutWithPullUp.setColorSchemeResources(colorPrimary);

        // 默认可以加载更多，但不可以刷新
        swipeRefreshLayoutWithPullUp.setCanLoadMore(true);
        swipeRefreshLayoutWithPullUp.setCanRefresh(false);

        // Both listeners hold the layout only through a WeakReference, so they do not by
        // themselves keep it reachable.
        swipeRefreshLayoutWithPullUp.setOnRefreshListener(new RefreshListener(swipeRefreshLayoutWithPullUp));
        swipeRefreshLayoutWithPullUp.setOnLoadMoreListener(new LoadMoreListener(swipeRefreshLayoutWithPullUp));

        return swipeRefreshLayoutWithPullUp;
    }


    @ReactProp(name = "refreshing", customType = "boolean")
    public void setRefreshing(SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp, boolean refreshing) {
        // Shows or hides the top refresh spinner from JS. It runs independently of canRefresh,
        // which only governs the pull gesture.
        swipeRefreshLayoutWithPullUp.setRefreshing(refreshing);
    }


    @ReactProp(name = "loadingMore", customType = "boolean")
    public void setLoadingMore(SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp, boolean loadingMore) {
        // Drives the bottom loading indicator through setLoadMore. JS normally turns this off once
        // its data has arrived.
        swipeRefreshLayoutWithPullUp.setLoadMore(loadingMore);
    }

    @ReactProp(name = "canLoadMore", customType = "boolean")
    public void setCanLoadMore(SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp, boolean canLoadMore) {
        swipeRefreshLayoutWithPullUp.setCanLoadMore(canLoadMore);
    }

    @ReactProp(name = "canRefresh", customType = "boolean")
    public void setCanRefresh(SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp, boolean canRefresh) {
        swipeRefreshLayoutWithPullUp.setCanRefresh(canRefresh);
    }

    @Override
    public void addView(ViewGroup parent, View child, int index) {
        // The untyped ViewGroupManager signature casts the parent to SwipeRefreshLayoutWithPullUp,
        // so a parent of any other type throws ClassCastException.
        addView((SwipeRefreshLayoutWithPullUp) parent, child, index);
    }

    public void addView(SwipeRefreshLayoutWithPullUp swipeRefreshLayoutWithPullUp, View child, int index) {
        // Passes the child on to the default ViewGroupManager behavior without any extra handling.
        super.addView(swipeRefreshLayoutWithPullUp, child, index);
    }

    static void sendEvent(ReactContext reactContext, int viewId, String eventName) {
        // Sends eventName for viewId straight to JS through RCTEventEmitter with an empty map,
        // rather than queuing an Event through the UI manager's dispatcher.
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(viewId,
                        eventName,
                        Arguments.createMap()
                );
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return createExportedCustomDirectEventTypeConstants();
    }

    public static Map createExportedCustomDirectEventTypeConstants() {
        // Registers the two gesture events plus the drag events under React Native's scroll event
        // names, so JS handlers receive them as onScrollBeginDrag and onScrollEndDrag.
        return MapBuilder.builder()
                .put("onSwipeRefresh",
                        MapBuilder.of("registrationName", "onSwipeRefresh"))
                .put("onSwipeLoadMore",
                        MapBuilder.of("registrationName", "onSwipeLoadMore"))
                .put(
                        ScrollEventType.BEGIN_DRAG.getJSEventName(),
                        MapBuilder.of("registrationName", "onScrollBeginDrag"))
                .put(
                        ScrollEventType.END_DRAG.getJSEventName(),
                        MapBuilder.of("registrationName", "onScrollEndDrag"))
                .build();
    }

    static class RefreshListener implements SwipeRefreshLayoutWithPullUp.OnRefreshListener {
        WeakReference<View> view;

        RefreshListener(View view) {
            this.view = new WeakReference<>(view);
        }


        @Override
        public void onRefresh() {
            // Sends nothing if the layout has been collected. The cast relies on the layout having
            // been built with the ThemedReactContext that createViewInstance receives.
            View view = this.view.get();
            if (view != null) {
                sendEvent((ReactContext) view.getContext(), view.getId(), "onSwipeRefresh");
            }
        }
    }

    static class LoadMoreListener implements SwipeRefreshLayoutWithPullUp.OnLoadMoreListener {
        WeakReference<View> view;

        LoadMoreListener(View view) {
            this.view = new WeakReference<>(view);
        }


        @Override
        public void onLoadMore() {
            // Same pattern as RefreshListener, but it reports a pull-up with the onSwipeLoadMore
            // name.
            View view = this.view.get();
            if (view != null) {
                sendEvent((ReactContext) view.getContext(), view.getId(), "onSwipeLoadMore");
            }
        }
    }
}
