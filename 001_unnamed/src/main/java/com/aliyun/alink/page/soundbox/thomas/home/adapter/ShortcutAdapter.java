/*
 * Shows a grid or row of content-source shortcuts, each with a logo, a shortened name and a click
 * target. The adapter copies the given providers into its own list. Each holder built from the
 * inflated item layout exposes three views, and binding fills them and attaches a listener that
 * opens ThomasActivity with a collection fragment for the tapped provider. clearData, addData and
 * removeItem change only the list and call no notify method, so the caller must refresh the
 * RecyclerView afterwards.
 */
package com.aliyun.alink.page.soundbox.thomas.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ImageLoader2;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {

    private LayoutInflater inflater;

    /**
     * Holds the adapter's own list; the constructor adds the caller's providers into it, so adding
     * or removing on the caller's list later is not seen here.
     */
    private List<Provider> data = new ArrayList<>();
    private Context mContext;

    public ShortcutAdapter(Context context, List<Provider> providers) {
        inflater = LayoutInflater.from(context);
        data.addAll(providers);
        mContext = context;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    public void addData(List<Provider> contentSourcesEntity) {
        data.addAll(contentSourcesEntity);
    }

    /**
     * A position at or past the end of the list is ignored, so removing index 5 from a four-item
     * list does nothing.
     */
    public void removeItem(int pos) {
        if (data != null && data.size() > pos) {
            data.remove(pos);
        }
    }

    @Override public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shortcut, parent, false);
        return new ShortcutViewHolder(view);
    }

    @Override public void onBindViewHolder(ShortcutViewHolder holder, int position) {

        // The logo URL goes to the small-image loader; an absent name falls back to a fixed
        // placeholder label below.
        String imageUrl = data.get(position).logo;
        new ImageLoader2().loadSmallImage(holder.mContentSouceIV, imageUrl);

        String title = data.get(position).getName();
        if (TextUtils.isEmpty(title)) {
            holder.mContentSouceTV.setText("内容源");
        } else {
            // A name longer than five characters is cut to its first three plus "...", so a
            // six-character name shows three characters and the ellipsis, while a name of one to
            // five characters is shown whole.
            if (title.length() > 5) {
                holder.mContentSouceTV.setText(title.substring(0, 3) + "...");
            } else {
                holder.mContentSouceTV.setText(title);
            }
        }

        // A fresh listener is made on every bind and keeps the position this holder was bound at.
        holder.mContentSourceLL.setOnClickListener(new ProviderClickListener(position));
    }

    class ProviderClickListener implements View.OnClickListener {

        private int position;

        public ProviderClickListener(int position) {
            this.position = position;
        }

        /**
         * The provider is looked up when the click happens, then its type and the provider itself
         * go into the extras. The fragment class name goes under FRAGMENT_NAME for the started
         * activity to read.
         */
        @Override public void onClick(View v) {
            Provider provider = data.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("type", provider.type);
            bundle.putParcelable("provider", provider);
            Intent intent = new Intent(mContext, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
