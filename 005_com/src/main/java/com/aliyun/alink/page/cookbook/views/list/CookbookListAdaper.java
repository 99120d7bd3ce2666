/*
 * Binds a cookbook list to a RecyclerView that adds one extra "second" row at position 1 and a
 * footer after the last item, so there are list size plus two rows. getItemCount and
 * getItemViewType fix where each kind of row sits, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder maps positions back to list indexes by skipping the second row.
 * Bound item and second-row views carry an app id and a model as view tags, which onClick reads to
 * choose the listener callback. hasMore, orderStr and listPageConfigInfo are set from outside and
 * only take effect on the next bind, since their setters do not notify the adapter.
 */
package com.aliyun.alink.page.cookbook.views.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.cookbook.base.AbsRecyclerViewHolder;
import com.aliyun.alink.page.cookbook.models.CookbookItemModel;
import com.aliyun.alink.page.cookbook.models.CookbookListPageConfigModel;

import java.util.List;

import unnamed.ResourceIds;

/**
 * Also serves as the click listener for every item and second-row view it inflates; footer views
 * get no listener, so footer taps never reach onClick.
 */
public class CookbookListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_ITEM   = 0;
    private static final int TYPE_SECOND = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Held as passed in; rows are read from it at bind time.
     */
    private              List<CookbookItemModel>        list                = null;
    private              RecyclerOnClickListner         mListner            = null;
    private              Context                        context             = null;
    /**
     * True shows the loading image in the footer, false shows the tips text instead.
     */
    private              boolean                        hasMore             = true;
    /**
     * Passed to each item holder, which compares it with the item's model to pick the run icon.
     */
    private              String                         curModel            = null;
    private              String                         orderStr            = null;
    private              CookbookListPageConfigModel    listPageConfigInfo  = null;

    public CookbookListAdaper(Context context, List<CookbookItemModel> list, RecyclerOnClickListner mListner, String curModel) {
        this.list = list;
        this.context = context;
        this.mListner = mListner;
        this.curModel = curModel;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void setOrderStr(String order) {
        this.orderStr = order;
    }

    public void setListPageConfigInfo(CookbookListPageConfigModel listPageConfigInfo) {
        this.listPageConfigInfo = listPageConfigInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three constants.
        AbsRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View item = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.listitem_cookbook_homelist, parent, false);
                item.setOnClickListener(this);
                holder = new CookbookListItemViewHolder(item);
                break;
            case TYPE_SECOND:
                View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.listitem_cookbook_homelist_seconditem, parent, false);
                v.setOnClickListener(this);
                holder = new CookbookListSecondViewHolder(v);
                break;
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.listitem_cookbook_homelist_footer, parent, false);
                holder = new CookbookListFooterViewHolder(footerView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        if (holder instanceof CookbookListItemViewHolder) {
            CookbookListItemViewHolder itemHolder = (CookbookListItemViewHolder)holder;
            int position = pos;
            // Position 1 is the second row, so item positions after it are shifted back by one:
            // with a list of 5, position 0 reads index 0 and positions 2 to 5 read indexes 1 to 4.
            if (pos > 1) {
                position = pos - 1;
            }

            itemHolder.loadData(context, this.list.get(position), this.curModel);
            // onClick reads these tags later, and it casts the app id tag to Integer, so it is
            // stored boxed.
            holder.itemView.setTag(ResourceIds.id.cookbook_tag_appid, Integer.valueOf(this.list.get(position).app_id));

            holder.itemView.setTag(ResourceIds.id.cookbook_tag_curmodel, this.list.get(position).model);
        } else if (holder instanceof CookbookListSecondViewHolder) {

            // -1 marks the second row, so onClick routes its click to secondItemOnclick instead of
            // an item callback.
            holder.itemView.setTag(ResourceIds.id.cookbook_tag_appid,-1);
            CookbookListSecondViewHolder secondHolder = (CookbookListSecondViewHolder)holder;

            // Without an enabled page config the row shows a text label: orderStr when it is set,
            // otherwise the "hot" string.
            if (listPageConfigInfo == null || !listPageConfigInfo.enable) {
                String showStr;
                if (TextUtils.isEmpty(this.orderStr)) {
                    showStr = context.getResources().getString(ResourceIds.string.cookbook_hot);
                } else {
                    showStr = this.orderStr;
                }

                secondHolder.textView.setText(showStr);

                // The icon is chosen by comparing the label with the hot and new strings; any
                // other label leaves the image as it was.
                if (showStr.equals(context.getResources().getString(ResourceIds.string.cookbook_hot))) {
                    secondHolder.imageView.setImageDrawable(context.getResources().getDrawable(ResourceIds.drawable2.view_cookbook_hot));
                } else if (showStr.equals(context.getResources().getString(ResourceIds.string.cookbook_new))) {
                    secondHolder.imageView.setImageDrawable(context.getResources().getDrawable(ResourceIds.drawable2.view_cookbook_new));
                }
            } else {
                secondHolder.loadData(context, listPageConfigInfo);
            }
        } else if (holder instanceof CookbookListFooterViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams()).setFullSpan(true);
            CookbookListFooterViewHolder footerHolder = (CookbookListFooterViewHolder)holder;
            // The footer was set to full span above so it covers every column of the staggered
            // grid; hasMore then picks between the loading image and the tips text, and INVISIBLE
            // keeps both in the layout.
            if (hasMore) {
                footerHolder.loadingImageView.setVisibility(View.VISIBLE);
                footerHolder.tipsTextView.setVisibility(View.INVISIBLE);
            } else {
                footerHolder.loadingImageView.setVisibility(View.INVISIBLE);
                footerHolder.tipsTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so neither the second row nor the footer appears;
        // a list of 5 yields 7 rows.
        if (list!= null && list.size() != 0) {
            return list.size() + 2; //第二个条目和底部条目
        }

        return  0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a list of 5, position 1 is the second row, position 6 is the footer, and positions
        // 0 and 2 to 5 are items.
        if (position == 1) {
            return TYPE_SECOND;
        } else if (position == list.size() + 1 ){//最后一个条目
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        if (mListner != null) {
            // Both tags are set in onBindViewHolder; the second row never gets a model tag, so
            // curModel is null there, but the -1 branch does not use it.
            int appId = (Integer)v.getTag(ResourceIds.id.cookbook_tag_appid);
            String curModel = (String)v.getTag(ResourceIds.id.cookbook_tag_curmodel);
            if (appId == -1) {
                mListner.secondItemOnclick();

            } else {
                mListner.recyclerItemOnclick(curModel,appId);
            }
        }
    }

    /**
     * Click callbacks: an item reports its model and app id, while the second row reports nothing.
     */
    public interface RecyclerOnClickListner {
        void recyclerItemOnclick(String curModel, int appId);
        void secondItemOnclick();
    }
}
