/*
 * Shows content providers as shortcut rows with an icon and a shortened name; tapping a row opens
 * ThomasActivity showing a CollectionFragment for that provider. The adapter keeps its own list of
 * providers. clearData, addData and removeItem change that list without calling any RecyclerView
 * notify method.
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

import unnamed.ImageLoader2;
import unnamed.ResourceIds;

public class ShortcutAdapter extends
                             RecyclerView.Adapter<ShortcutViewHolder> {

    private LayoutInflater inflater;
    private List<Provider> data = new ArrayList<Provider>();
    private Context mContext;

    /**
     * Copies the given list's elements, so later changes to the caller's list are not seen here.
     */
    public ShortcutAdapter(Context context, List<Provider> data) {
        inflater = LayoutInflater.from(context);
        this.data.addAll(data);
        this.mContext = context;
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    public void addData(List<Provider> data) {
        this.data.addAll(data);
    }

    public void removeItem(int index) {
        // An index at or past the end is ignored.
        if (data != null && data.size() > index) {
            data.remove(index);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ItemClickListener implements View.OnClickListener {

        /**
         * Position captured at bind time; onClick reads data at that index when the row is tapped.
         */
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Provider item = data.get(position);

            // The provider goes in as a Parcelable along with its type, next to the fragment class
            // name under FRAGMENT_NAME.
            Bundle bundle = new Bundle();
            bundle.putInt("type", item.type);
            bundle.putParcelable("provider", item);
            Intent intent = new Intent(mContext, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    @Override
    public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(ResourceIds.Layout.soundbox_tomas_recycleview_content, parent, false);
        ShortcutViewHolder viewHolder = new ShortcutViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShortcutViewHolder packetObject,
                                 int position) {

        String picUrl = data.get(position).logo;
        ImageLoader2 imageLoader = new ImageLoader2();
        imageLoader.loadSmallImage(packetObject.mContentSouceIV, picUrl);
        String name = data.get(position).getName();
        // An empty or null name gets a fixed placeholder label, and names of 5 or fewer characters
        // are shown whole. Longer names show their first 3 characters plus an ellipsis, so a
        // 7-character name becomes 3 characters followed by "...".
        if (TextUtils.isEmpty(name)) {
            packetObject.mContentSouceTV.setText("内容源");
        } else if (name.length() > 5) {
            packetObject.mContentSouceTV.setText(name.substring(0, 3) + "...");
        } else {
            packetObject.mContentSouceTV.setText(name);
        }
        // A new listener is made on each bind, so a recycled row opens the provider at its current
        // position.
        packetObject.mContentSourceLL.setOnClickListener(new ItemClickListener(position));
    }

}
