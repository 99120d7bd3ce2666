/*
 * Opens RouterAppDetailActivity for the tapped app row. It passes the subdevice uuid and the row's
 * app id, name, icon URL, internet state and time as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.router.device.adapter.RouterAppListAdapter;
import com.aliyun.alink.page.router.device.detail.RouterAppDetailActivity;

public class AppItemClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterAppListAdapter.ViewHolder holder;
    final RouterAppListAdapter      adapter;

    public AppItemClickListener(RouterAppListAdapter.ViewHolder holder_, RouterAppListAdapter adapter_) {
        holder = holder_;
        adapter = adapter_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickAppItem");

        // Every value is read through the holder and its adapter at click time, so the extras
        // reflect whatever data the holder was last bound to.
        Intent intent = new Intent(holder.adapter.context, RouterAppDetailActivity.class);
        intent.putExtra("subdevice_uuid", holder.adapter.uuid);
        intent.putExtra("app_id", holder.appData.appId);
        intent.putExtra("app_name", holder.appData.appName);
        intent.putExtra("app_icon", holder.appData.iconUrl);
        intent.putExtra("app_state", holder.appData.internetState);
        // holder.position must be a valid index into the adapter's data, or this get fails before
        // the activity starts.
        intent.putExtra("app_when", holder.adapter.data.get(holder.position).when);
        holder.adapter.context.startActivity(intent);
    }

}
