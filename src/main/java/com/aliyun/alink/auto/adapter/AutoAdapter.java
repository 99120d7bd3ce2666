package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auto.data.action.AutoHeadData;
import com.aliyun.alink.auto.data.action.AutoTitleData;
import com.aliyun.alink.auto.event.AutoNewAddClickEvent;
import com.aliyun.alink.auto.viewholder.create.AutoActionViewHolder;
import com.aliyun.alink.auto.viewholder.create.AutoHeadViewHolder;
import com.aliyun.alink.auto.viewholder.create.AutoHintViewHolder;
import com.aliyun.alink.auto.viewholder.newauto.NewAutoTitleViewHolder;
import com.aliyun.alink.scene.data.IInfoData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * The rows of the automation editor: headings (AutoHeadData), section titles with their add button
 * (AutoTitleData), hints (String: a tap adds to the hint's section) and the triggers, conditions and actions, whose taps and long
 * presses go to the listeners by position. A read-only list hides the add buttons and takes no taps.
 */
public class AutoAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_HINT = 2;
    private static final int TYPE_ITEM = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private final Context context;
    private final int channelId;
    private List data = new ArrayList();
    private boolean editable = true;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public AutoAdapter(Context context, int channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
    }

    public List getData() {
        return data;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof AutoHeadData) {
            return TYPE_HEAD;
        } else if (item instanceof AutoTitleData) {
            return TYPE_TITLE;
        }
        return item instanceof String ? TYPE_HINT : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEAD) {
            return new AutoHeadViewHolder(inflater.inflate(ResourceIds.layout.new_auto_list_head_item, parent, false), channelId);
        } else if (viewType == TYPE_TITLE) {
            return new NewAutoTitleViewHolder(inflater.inflate(ResourceIds.layout.new_auto_list_title_item, parent, false), channelId);
        } else if (viewType == TYPE_HINT) {
            return new AutoHintViewHolder(inflater.inflate(ResourceIds.layout.auto_recycleview_hint, parent, false), channelId);
        }
        return new AutoActionViewHolder(inflater.inflate(ResourceIds.layout.auto_recycleview_action, parent, false), channelId);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        if (holder instanceof AutoHeadViewHolder) {
            ((AutoHeadViewHolder) holder).update((AutoHeadData) item);
        } else if (holder instanceof NewAutoTitleViewHolder) {
            AutoTitleData title = (AutoTitleData) item;
            NewAutoTitleViewHolder titleHolder = (NewAutoTitleViewHolder) holder;
            titleHolder.setTitle(title.getTitle());
            titleHolder.setListenerType(title.getEventType());
            titleHolder.setButtonVisibility(editable ? title.getButtonVisibility() : View.GONE);
        } else if (holder instanceof AutoHintViewHolder) {
            ((AutoHintViewHolder) holder).update((String) item, true);
            // An empty section's hint adds to it as its title's button does.
            final AutoNewAddClickEvent event = new AutoNewAddClickEvent();
            for (int i = position; i >= 0 && event.type == null; i--) {
                if (data.get(i) instanceof AutoTitleData) {
                    event.type = ((AutoTitleData) data.get(i)).getEventType();
                }
            }
            holder.itemView.setOnClickListener(!editable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlinkApplication.postEvent(channelId, event);
                }
            });
        } else {
            ((AutoActionViewHolder) holder).update((IInfoData) item, editable);
            holder.itemView.setOnClickListener(!editable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(!editable ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(holder.getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
