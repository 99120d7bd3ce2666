/*
 * Binds a click on one tool item to the holder's item-click listener, passing that tool's pagePath
 * so the listener can choose the page to open.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.common.data.RouterToolData;
import com.aliyun.alink.page.router.tool.RouterToolItemHolder;

public class RouterToolItemClickListener implements View.OnClickListener {
    final RouterToolItemHolder itemHolder;
    final RouterToolData toolData;

    public RouterToolItemClickListener(RouterToolItemHolder itemHolder, RouterToolData toolData) {
        this.itemHolder = itemHolder;
        this.toolData = toolData;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the holder at click time, not when this object is built.
        itemHolder.onRcycleItemclickListener.guideRouterToolPage(this.toolData.pagePath);
    }
}
