/*
 * Builds a row that shows content sources in a horizontal RecyclerView. A single ShortcutAdapter
 * is held by the provider: it is created on the first bind and refilled with the model's list on
 * later binds. The adapter is then attached to the row's RecyclerView and told its data changed.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.soundbox.thomas.home.adapter.ShortcutAdapter;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentSourceModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

/**
 *	ListView 中来源 对应的View 的提供者
 */
public class ContentSourceViewProvider extends BaseViewProvider<ContentSourceModel> {

  /**
   * One adapter is shared by every row this provider instance builds, and each bind replaces its
   * data with the latest model's list.
   */
  private ShortcutAdapter adapter;

  @Override
  public boolean match(ContentSourceModel model) {
    return true;
  }

  @Override
  public View generateView(Context context, ContentSourceModel model, ViewGroup parent, IChannel channel) {
    View view = LayoutInflater.from(context).inflate(R.layout.soundbox_tomas_listview_content_source, parent, false);

    ContentSourceHolder holder = new ContentSourceHolder();
    holder.recyclerView = (RecyclerView) view.findViewById(R.id.recycleview_tomas_listview_content_source);
    view.setTag(holder);

    LinearLayoutManager lm = new LinearLayoutManager(context);
    lm.setOrientation(LinearLayoutManager.HORIZONTAL);
    holder.recyclerView.setLayoutManager(lm);
    bindAdapter(context, holder, model);
    return view;
  }

  @Override
  public void updateView(Context context, ContentSourceModel model, View view, IChannel channel) {
    ContentSourceHolder holder = (ContentSourceHolder) view.getTag();
    bindAdapter(context, holder, model);
  }

  private void bindAdapter(Context context, ContentSourceHolder holder, ContentSourceModel model) {
    List<Provider> list = model.getContentSourceList();
    // The first bind builds the adapter from the list. Later binds clear it and add the new list
    // rather than creating a new adapter.
    if (adapter == null) {
      adapter = new ShortcutAdapter(context, list);
    } else {
      adapter.clearData();
      adapter.addData(list);
    }

    // The adapter is attached first and then notified, so the RecyclerView redraws from the
    // refilled data.
    holder.recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  class ContentSourceHolder {

    RecyclerView recyclerView;
  }
}
