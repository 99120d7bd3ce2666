/*
 * Lists the user's homes as rows for a top-bar picker, one row type with a check mark and a name.
 * A home whose select field is "1" shows the check and has its name disabled, so it cannot be
 * clicked again. Clicking another name tells the listener a change is starting, saves that home's
 * group id, and then passes the bean to setHome. setData only swaps the list reference, so the
 * caller must notify the adapter to redraw.
 */
package com.aliyun.alink.page.home3.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.home.HomeBean;

import java.util.List;

import unnamed.HomeGroupStore;
import unnamed.HomeRequester;
import unnamed.ResourceIds;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    private List<HomeBean> homeList;
    private HomeChangeListener homeChangeListener;
    private HomeRequester business;

    public HomeListAdapter(HomeRequester business, HomeChangeListener homeChangeListener) {
        this.business = business;
        this.homeChangeListener = homeChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.homepage_topbar_home_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.check = (ImageView) view.findViewById(ResourceIds.ViewIds.homepage_topbar_home_item_check);
        viewHolder.name = (TextView) view.findViewById(ResourceIds.ViewIds.homepage_topbar_home_item_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeBean bean = homeList.get(position);
        if (bean != null) {
            // The literal comes first, so a null select counts as unselected.
            if ("1".equals(bean.select)) {
                holder.check.setVisibility(View.VISIBLE);
                holder.name.setEnabled(false);
            } else {
                holder.check.setVisibility(View.GONE);
                holder.name.setEnabled(true);
            }
            holder.name.setText(bean.locationName);
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeChangeListener != null) {
                        homeChangeListener.startSetHome();
                    }
                    if (business != null) {
                        // The group id is saved before setHome, so the new home is already stored
                        // when the listener runs.
                        HomeGroupStore.saveCurrentGroupId(AlinkApplication.getInstance(), bean.groupId);
                        homeChangeListener.setHome(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called without data.
        return (homeList == null || homeList.isEmpty()) ? 0 : homeList.size();
    }

    public void setData(List<HomeBean> homes) {
        this.homeList = homes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView check;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
