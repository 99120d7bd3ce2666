/*
 * Builds the body of a bottom menu from a list of MenuItem. The last entry becomes a separate
 * cancel button, and the rest are rendered as rows in a vertical RecyclerView. The adapter styles
 * the first row as a title, the final row with a bottom background, and any rows between as plain
 * entries. Entry rows and the cancel button take their MenuItem id as their view id, so their
 * click handlers report that id to the single OnItemClickListener.
 */
package com.aliyun.alink.page.room.component.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.RecycleViewDivider;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.R;

public class SlidingMenuView extends LinearLayout implements View.OnClickListener {

    private OnItemClickListener onItemClickListener = null;
    private RecyclerView popupMenuRV = null;
    /**
     * Holds only the rows shown in the list; initView removes the cancel entry from it.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    private MenuItem cancelMenuItem = null;
    private TextView cancelMenuTV = null;

    public SlidingMenuView(Context context, ArrayList<MenuItem> menuItems) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context, menuItems);
    }

    private void initView(Context context, ArrayList<MenuItem> menuItems) {

        // Inflating with attachToRoot true adds the layout under this view and returns this view,
        // so the findViewById calls below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_menu_dialog_activity, this, true);

        // With a null or empty list no cancel item is picked, the cancel button is hidden and the
        // list has no rows.
        if (menuItems != null && menuItems.size() > 0) {
            this.menuItems.clear();
            this.menuItems.addAll(menuItems);

            // 最后一项作为取消按钮单独显示
            cancelMenuItem = this.menuItems.get(menuItems.size() - 1);
            // Example: items A, B, C, D leave D as the cancel entry and A, B, C as rows, while a
            // single item leaves the list empty. The argument's size equals this list's size here
            // because the list was just cleared and refilled from it.
            this.menuItems.remove(menuItems.size() - 1);
        }
        popupMenuRV = (RecyclerView) view.findViewById(R.id.room_menu_dialog_recyclerview_menu);
        cancelMenuTV = (TextView) view.findViewById(R.id.room_menu_dialog_cancel);

        // The cancel button appears only when the item has a positive textResId, yet a non-empty
        // text still takes precedence over that resource as the label.
        if (cancelMenuItem != null && cancelMenuItem.textResId > 0) {
            cancelMenuTV.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(cancelMenuItem.text)) {
                cancelMenuTV.setText(cancelMenuItem.textResId);
            } else {
                cancelMenuTV.setText(cancelMenuItem.text);
            }
            cancelMenuTV.setTextColor(cancelMenuItem.textColor);
            // Copying the item id onto the view is what lets onClick report the cancel item's id.
            cancelMenuTV.setId(cancelMenuItem.id);
            cancelMenuTV.setOnClickListener(this);
       } else {
            cancelMenuTV.setVisibility(View.GONE);
        }

        //菜单列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        popupMenuRV.setLayoutManager(layoutManager);
        popupMenuRV.addItemDecoration(new RecycleViewDivider(context, layoutManager, OrientationHelper.VERTICAL, 0));
        MenuAdapter menuAdapter = new MenuAdapter();
        popupMenuRV.setAdapter(menuAdapter);

    }


    @Override
    public void onClick(View v) {
        // The id is the MenuItem id that the binding code put on the clicked view.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v.getId());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Binds the rows left after the cancel entry is removed. Its view types are ViewHolderType
     * values, so onCreateViewHolder can map each one back to a holder class.
     */
    class MenuAdapter extends RecyclerView.Adapter {

        private MenuAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Uses the enum's int overload of valueOf, which maps any unmatched number to TITLE.
            ViewHolderType holderType = ViewHolderType.valueOf(viewType);
            TextView menuItemTV = null;
            switch (holderType) {
                case TITLE:

                    // Title text is 13dp in a fixed grey; the entry rows below use 20dp.
                    menuItemTV = createMenuItem(13);
                    menuItemTV.setTextColor(0xFF8F8E94);
                    viewHolder = new TitleViewHolder(menuItemTV);

                    break;
                case MENU:

                    menuItemTV = createMenuItem(20);
                    viewHolder = new MenuViewHolder(menuItemTV);

                    break;
                case BOTTOM:

                    menuItemTV = createMenuItem(20);
                    viewHolder = new LastMenuViewHolder(menuItemTV);

                    break;
            }
            return viewHolder;
        }

        private TextView createMenuItem(float textSizeDp) {
            // The row is inflated with no parent, so its RecyclerView layout params (full width,
            // 56dp converted to pixels) are set explicitly.
            TextView menuItemTV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.room_menu_dialog_item, null, false);
            menuItemTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
            menuItemTV.setGravity(Gravity.CENTER);
            menuItemTV.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int)DensityUtils.convertDp2Px(getContext(), 56)));
            return menuItemTV;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Out-of-range positions and null items are skipped. Otherwise the holder's concrete
            // class chooses which update runs.
            if (position >= 0 && position < menuItems.size()) {
                MenuItem menuItem = menuItems.get(position);
                if (menuItem != null) {
                    if (holder instanceof TitleViewHolder) {
                        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                        titleViewHolder.update(menuItem);
                    } else if (holder instanceof MenuViewHolder) {
                        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                        menuViewHolder.update(menuItem);
                    } else if (holder instanceof LastMenuViewHolder) {
                        LastMenuViewHolder lastMenuViewHolder = (LastMenuViewHolder) holder;
                        lastMenuViewHolder.update(menuItem);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            ViewHolderType holderType = ViewHolderType.TITLE;

            // Position 0 is tested first, so a one-row list shows only a title. Rows A, B, C give
            // TITLE, MENU, BOTTOM, and two rows give TITLE, BOTTOM.
            if (position == 0) {
                holderType = ViewHolderType.TITLE;
            } else if (position == (getItemCount() -1)) {
                holderType = ViewHolderType.BOTTOM;
            } else {
                holderType = ViewHolderType.MENU;
            }
            return holderType.getValue();
        }
    }


    enum ViewHolderType {
        TITLE(0),
        MENU(1),
        BOTTOM(2);

        private int value;

        ViewHolderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Turns the int from getItemViewType back into a constant by scanning values(); a number
         * matching none yields TITLE.
         */
        public static ViewHolderType valueOf(int value) {
            ViewHolderType type = ViewHolderType.TITLE;
            for (ViewHolderType t : values()) {
                if (t.getValue() == value) {
                    type =  t;
                    break;
                }
            }

            return type;
        }
    }

    /**
     * The title row sets only its text, not an id or a color. It has no onClick override, so any
     * click handling is what the base holder does.
     */
    class TitleViewHolder extends BaseViewHolder<MenuItem> {
        private TextView titleTV = null;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView;
            titleTV.setBackgroundResource(R.drawable.room_menu_dialog_first_item_bg);
            titleTV.setOnClickListener(this);
        }

        @Override
        public void update(MenuItem item) {
            if (item != null) {
                if (TextUtils.isEmpty(item.text)) {
                    titleTV.setText(item.textResId);
                }else {
                    titleTV.setText(item.text);
                }
            }
        }

    }

    class MenuViewHolder extends BaseViewHolder<MenuItem> {
        private TextView menuItemTV = null;

        public MenuViewHolder(View itemView) {
            super(itemView);
            menuItemTV = (TextView) itemView;
            menuItemTV.setBackgroundColor(0x80ffffff);
        }

        @Override
        public void update(MenuItem item) {
            if (item != null) {
                // The id, text and color are reset on every bind because holders are reused for
                // different positions.
                menuItemTV.setId(item.id);
                if (TextUtils.isEmpty(item.text)) {
                    menuItemTV.setText(item.textResId);
                }else {
                    menuItemTV.setText(item.text);
                }
                menuItemTV.setTextColor(item.textColor);
                menuItemTV.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v.getId());
            }
        }
    }

    /**
     * The last row sets its id and color like the middle rows, but it takes its label only from
     * textResId and does not read text.
     */
    class LastMenuViewHolder extends BaseViewHolder<MenuItem> {
        private TextView menuItemTV = null;

        public LastMenuViewHolder(View itemView) {
            super(itemView);
            menuItemTV = (TextView) itemView;
            menuItemTV.setBackgroundResource(R.drawable.room_menu_dialog_last_item_bg);
        }

        @Override
        public void update(MenuItem item) {
            if (item != null) {
                menuItemTV.setId(item.id);
                menuItemTV.setText(item.textResId);
                menuItemTV.setTextColor(item.textColor);
                menuItemTV.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v.getId());
            }
        }
    }

}
