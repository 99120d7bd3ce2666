package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.page.home3.device.view.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.aliyun.alink.page.home3.device.view.recycleview.weight.LoadingFooter;

/**
 * The loading footer of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter: its state,
 * added on the first change when the list holds at least a page of rows.
 */
public class RecyclerFooterUtil {

    private RecyclerFooterUtil() {
    }

    private static HeaderAndFooterRecyclerViewAdapter adapterOf(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter ? (HeaderAndFooterRecyclerViewAdapter) adapter : null;
    }

    private static LoadingFooter footerOf(HeaderAndFooterRecyclerViewAdapter adapter) {
        View footer = adapter == null ? null : adapter.getFooterView();
        return footer instanceof LoadingFooter ? (LoadingFooter) footer : null;
    }

    /**
     * Sets the footer state; a list with fewer rows than a page gets no footer. With state
     * NetWorkError a tap on the footer calls errorListener.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = adapterOf(recyclerView);
        if (activity == null || activity.isFinishing() || adapter == null) {
            return;
        }
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = footerOf(adapter);
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footerOf(adapterOf(recyclerView));
        if (footer != null) {
            footer.setState(state);
        }
    }

    /** The footer's state, Normal when it has none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(adapterOf(recyclerView));
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }
}
