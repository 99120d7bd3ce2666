/*
 * Builds the vertical content of a bottom menu: a RecyclerView listing every item but the last,
 * plus a separate cancel TextView for the last item. The RecyclerView styles its first row as a
 * small grey title and its last row as a bottom row with its own background; the rows between are
 * plain menu rows. Menu, bottom and cancel views take their MenuItem id as their view id, so a
 * click reports that id through the single onItemClickListener field. The title row never calls
 * that field. The listener is read at click time, so it may be set after construction.
 */
package com.aliyun.alink.page.upgradeguide.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DensityUtils;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.component.dialog.MenuItem;

import unnamed.ResourceIds;

public class SlidingMenuView extends LinearLayout implements View.OnClickListener {

    enum ViewHolderType {

        TITLE(0),
        MENU(1),
        BOTTOM(2);

        private int value = 0;

        ViewHolderType(int v) {
            this.value = v;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Overloads the enum's built-in valueOf(String); an int with no matching constant falls
         * back to TITLE, so onCreateViewHolder always gets a non-null type.
         */
        public static ViewHolderType valueOf(int value) {
            ViewHolderType type = TITLE;
            for (ViewHolderType t : values()) {
                if (t.getValue() == value) {
                    type = t;
                    break;
                }
            }
            return type;
        }
    }

    private RecyclerView popupMenuRV = null;
    /**
     * Holds the rows shown in the RecyclerView: the caller's list without its last element. The
     * adapter reads this field directly, so its count drives getItemCount.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    private MenuItem cancelMenuItem = null;
    private TextView cancelMenuTV = null;

    public SlidingMenuView(Context context, ArrayList<MenuItem> menuItems) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context, menuItems);
    }

    private void initView(Context context, ArrayList<MenuItem> menuItems) {

        // Inflates straight into this LinearLayout because attachToRoot is true, so the returned
        // view is this layout and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.dialog_device_guide_confirm_dialog, this, true);

        // With a null or empty list nothing is copied, cancelMenuItem stays null, the cancel view
        // is hidden and the RecyclerView has no rows. With one item, that item becomes the cancel
        // entry and no rows are shown.
        if (null != menuItems && menuItems.size() > 0) {
            this.menuItems.clear();
            this.menuItems.addAll(menuItems);

            //最后一个是取消menuItem，去掉部分背景，区别于其他的menuItem
            this.cancelMenuItem = this.menuItems.get(menuItems.size() - 1);
            // Removal happens on the internal copy, so the caller's list keeps all its items; for
            // [A, B, C, D], D becomes the cancel entry and the RecyclerView shows A as title, B as
            // a menu row and C as the bottom row.
            this.menuItems.remove(menuItems.size() - 1);
        }

        this.popupMenuRV = (RecyclerView) view.findViewById(ResourceIds.ViewIds.dialog_device_guide_dialog_recyclerview_menu);
        this.cancelMenuTV = (TextView) view.findViewById(ResourceIds.ViewIds.dialog_device_guide_dialog_cancel);

        // The cancel view appears only when the last item has non-empty text; its view id is
        // replaced with the item id so that onClick can report it.
        if (null != this.cancelMenuItem
                && !TextUtils.isEmpty(this.cancelMenuItem.text)) {
            this.cancelMenuTV.setVisibility(View.VISIBLE);
            this.cancelMenuTV.setText(this.cancelMenuItem.text);
            this.cancelMenuTV.setTextColor(this.cancelMenuItem.textColor);
            this.cancelMenuTV.setId(this.cancelMenuItem.id);
            this.cancelMenuTV.setOnClickListener(this);
        } else {
            this.cancelMenuTV.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.popupMenuRV.setLayoutManager(layoutManager);
        this.popupMenuRV.addItemDecoration(new RecycleViewDivider(context, layoutManager, 1, 0));

        MenuAdapter menuAdapter = new MenuAdapter();
        this.popupMenuRV.setAdapter(menuAdapter);
    }

    //顶部是一个多态
    class TitleViewHolder extends BaseViewHolder<String> {

        private TextView titleTV = null;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleTV = (TextView) itemView;
            this.titleTV.setBackgroundResource(ResourceIds.Drawable2.device_guide_dialog_first_item_bg);
            this.titleTV.setOnClickListener(this);
        }

        @Override
        public void update(String title) {
            // An empty title leaves whatever text a recycled view held before, since the text is
            // only set when present.
            if (!TextUtils.isEmpty(title)) {
                this.titleTV.setText(title);
            }
        }
    }

    //中间部分
    class MenuViewHolder extends BaseViewHolder<MenuItem> {

        private TextView menuItemTV = null;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.menuItemTV = (TextView) itemView;
            //默认背景色
            this.menuItemTV.setBackgroundColor(0x80FFFFFF);
        }

        @Override
        public void update(MenuItem menuItem) {

            if (null != menuItem) {
                // The item id becomes the view id, which onClick reads back with v.getId().
                this.menuItemTV.setId(menuItem.id);
                this.menuItemTV.setText(menuItem.text);
                this.menuItemTV.setTextColor(menuItem.textColor);
                this.menuItemTV.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // super.onClick runs first, then the id goes to the outer view's listener; with
            // ConfirmDialog as that listener, the dialog is then dismissed.
            super.onClick(v);

            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(v.getId());
            }
        }
    }

    //底部是一个多态
    class LastMenuViewHolder extends BaseViewHolder<MenuItem> {

        private TextView menuItemTV = null;

        public LastMenuViewHolder(View itemView) {
            super(itemView);
            this.menuItemTV = (TextView) itemView;
            //默认背景
            this.menuItemTV.setBackgroundResource(ResourceIds.Drawable2.device_guide_dialog_last_item_bg);
        }

        @Override
        public void update(MenuItem menuItem) {

            if (null != menuItem) {
                this.menuItemTV.setId(menuItem.id);
                this.menuItemTV.setText(menuItem.text);
                this.menuItemTV.setTextColor(menuItem.textColor);
                this.menuItemTV.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(v.getId());
            }
        }
    }

    class MenuAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is the int returned by getItemViewType for this position.
            ViewHolderType type = ViewHolderType.valueOf(viewType);

            TextView menuItem = null;

            RecyclerView.ViewHolder viewHolder = null;

            switch (type) {

                case TITLE:
                    // Title rows use 13dp grey text. Menu and bottom rows use 20dp text, and their
                    // colour comes from the MenuItem at bind time.
                    menuItem = createMenuItem(13.f);
                    menuItem.setTextColor(0xFF8F8E94);
                    viewHolder = new TitleViewHolder(menuItem);
                    break;
                case MENU:
                    menuItem = createMenuItem(20.f);
                    viewHolder = new MenuViewHolder(menuItem);
                    break;
                case BOTTOM:
                    menuItem = createMenuItem(20.f);
                    viewHolder = new LastMenuViewHolder(menuItem);
                    break;
            }
            return viewHolder;
        }

        private TextView createMenuItem(float textSize) {

            // Inflated without a parent, so no RecyclerView params come from the layout; width is
            // set to match the parent and height to a fixed 56dp, converted to pixels for the
            // screen density.
            TextView menuItem = (TextView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.device_guide_dialog_item, null, false);
            menuItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            menuItem.setGravity(Gravity.CENTER);
            menuItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) DensityUtils.convertDp2Px(getContext(), 56.0F)));

            return menuItem;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Positions outside menuItems and null entries are skipped, leaving the row's previous
            // content in place.
            if (position < 0 || position >= menuItems.size()) {
                return;
            }

            MenuItem menuItem = menuItems.get(position);
            if (null == menuItem) {
                return;
            }

            // The holder class, chosen in onCreateViewHolder from the view type, decides how the
            // item is shown; the title holder receives only the item's text, not its id or colour.
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                titleHolder.update(menuItem.text);
            } else if (holder instanceof MenuViewHolder) {
                MenuViewHolder menuHolder = (MenuViewHolder) holder;
                menuHolder.update(menuItem);
            } else if (holder instanceof LastMenuViewHolder) {
                LastMenuViewHolder lastMenuHolder = (LastMenuViewHolder) holder;
                lastMenuHolder.update(menuItem);
            }

        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Position 0 is tested first, so a single row is a title and two rows are title then
            // bottom; for four rows, positions 0 to 3 give TITLE, MENU, MENU, BOTTOM.
            return (0 == position) ?
                    ViewHolderType.TITLE.getValue()
                    : (getItemCount() - 1 == position) ? ViewHolderType.BOTTOM.getValue() : ViewHolderType.MENU.getValue();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This listener is registered only on cancelMenuTV, so it reports the cancel item's id.
     */
    @Override
    public void onClick(View v) {

        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(v.getId());
        }
    }
}
