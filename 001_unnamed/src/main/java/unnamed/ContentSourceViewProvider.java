/*
 * Builds and refreshes a horizontally scrolling list of content-source shortcuts from a
 * ContentSourceModel. generateView inflates the layout, stores a holder as the view's tag and
 * binds it. updateView recovers that holder from the tag and binds again. Both paths go through
 * bindAdapter, which reuses a single ShortcutAdapter per provider instance.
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

public class ContentSourceViewProvider extends ViewProvider<ContentSourceModel> {
    @Override
    public boolean match(ContentSourceModel contentModel) {
        // Every model is accepted; no field of the model is checked.
        return true;
    }

    @Override
    public View generateView(Context context, ContentSourceModel moduleData, ViewGroup parent, IChannel channel) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(AppResources3.LayoutIds.contentSourceView, parent, false);
        // bind Adapter
        ContentSourceViewHolder holder = new ContentSourceViewHolder();
        holder.recyclerView = (RecyclerView) view.findViewById(AppResources3.Ids.contentSourceList);
        // Stored as the tag because updateView casts view.getTag() back to
        // ContentSourceViewHolder; a view made elsewhere would fail that cast.
        view.setTag(holder);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(llm);

        bindAdapter(context, holder, moduleData);

        return view;
    }

    @Override
    public void updateView(Context context, ContentSourceModel moduleData, View view, IChannel channel) {
        ContentSourceViewHolder holder = (ContentSourceViewHolder) view.getTag();
        bindAdapter(context, holder, moduleData);
    }

    /**
     * Shared by every view this provider binds: created on the first bind, then refilled rather
     * than replaced.
     */
    private ShortcutAdapter adapter;

    private void bindAdapter(Context context, ContentSourceViewHolder holder, ContentSourceModel contentSourceModel) {
        List<Provider> contentSources = contentSourceModel.getContentSourceList();
        // The first call builds the adapter around the list; later calls clear the old entries and
        // add the new list, so the last bound model shows in every RecyclerView sharing this
        // adapter.
        if (adapter == null) {
            adapter = new ShortcutAdapter(context, contentSources);
        } else {
            adapter.clearData();
            adapter.addData(contentSources);
        }
        holder.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    class ContentSourceViewHolder {
        RecyclerView recyclerView;
    }

}
