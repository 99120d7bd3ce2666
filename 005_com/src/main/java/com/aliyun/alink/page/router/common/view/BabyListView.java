/*
 * A horizontal list of child entries with one highlighted selection, tracked both by index and by
 * auid so that a newly supplied list can restore it. In edit mode a placeholder entry sits at
 * index 0 as an add tile and shifts the real entries by one. Tapping it calls onAddBaby, tapping
 * another row selects it, and delete buttons report onBabyDelete. When all items together are
 * narrower than the screen, the adapter puts a spacer at adapter position 0, so adapter positions
 * run one ahead of list indices. Icons load asynchronously and are rounded before display.
 */
package com.aliyun.alink.page.router.common.view;

import unnamed.DisplayUtils;
import unnamed.RouterUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.router.common.data.ChildData;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.PicUrlUtils;

public class BabyListView extends LinearLayout {
    private RecyclerView recyclerView;
    private BabyListAdapter babyListAdapter;
    private Callback listener;
    private List<ChildData> babys;
    /**
     * Index into babys, counting the placeholder when editable.
     */
    private int selected = 0;
    /**
     * Carries the selection across setBabys: the entry whose auid matches is reselected.
     */
    private String selectedAuid = "";
    private boolean editable = false;

    public BabyListView(Context context) {
        super(context);

        init();
    }

    public BabyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BabyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.layout_router_baby_list_view, this, true);

        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerview_router_baby_list_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        babyListAdapter = new BabyListAdapter();
        recyclerView.setAdapter(babyListAdapter);
    }

    public void setSelected(int position) {
        // Re-selecting the current index returns early, so onBabySelect does not fire again.
        if (selected == position || babys == null) {
            return;
        }

        if (position >= babys.size() || position < 0) {
            return;
        }

        selected = position;
        selectedAuid = babys.get(position).auid;
        babyListAdapter.notifyDataSetChanged();

        if (listener != null) {
            listener.onBabySelect(babys.get(position));
        }
    }

    public void setSelectedAuid(String selectedAuid) {
        if (selectedAuid != null) {
            this.selectedAuid = selectedAuid;
        }
    }

    /**
     * Only reports the entry to the callback; the list itself is not changed here.
     */
    public void deleteBaby(int position) {
        if (listener != null) {
            listener.onBabyDelete(babys.get(position));
        }
    }

    public void addBaby() {
        if (listener != null) {
            listener.onAddBaby();
        }
    }

    /**
     * Expects setBabys to have run, so babys is non-null. Turning editing on prepends the
     * placeholder and bumps selected to keep the same entry highlighted: selected 2 becomes 3.
     * Turning it off removes index 0 and decrements.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (editable) {
            ChildData addBaby = new ChildData("_NULL", "_NULL", "", "");
            List<ChildData> list = new ArrayList<>();
            list.add(addBaby);
            for (int i = 0; i < babys.size(); i++) {
                list.add(babys.get(i));
            }
            babys = list;
            selected++;
        } else {
            // Index 0 is taken to be the placeholder added when editing was turned on.
            babys.remove(0);
            selected--;
        }
        babyListAdapter.notifyDataSetChanged();
    }

    public boolean getEditable() {
        return editable;
    }

    /**
     * Null becomes an empty list. In edit mode the input is copied behind a placeholder, leaving
     * the caller's list untouched; otherwise the caller's list itself is kept.
     */
    public void setBabys(List<ChildData> babys) {
        if (babys == null) {
            babys = new ArrayList<>();
        }

        if (editable) {
            ChildData addBaby = new ChildData("_NULL", "_NULL", "", "");
            List<ChildData> list = new ArrayList<>();
            list.add(addBaby);
            for (int i = 0; i < babys.size(); i++) {
                list.add(babys.get(i));
            }
            babys = list;
        }

        this.babys = babys;
        selected = 0;
        // The last matching auid wins, and with no match selected stays 0, which in edit mode is
        // the placeholder. Example: [A, B] while editable with B's auid stored gives [placeholder,
        // A, B] and selected 2.
        if (!TextUtils.isEmpty(selectedAuid)) {
            for (int i = 0; i < this.babys.size(); i++) {
                if (selectedAuid != null && selectedAuid.equals(this.babys.get(i).auid)) {
                    selected = i;
                }
            }
        }

        ChildData selectedOne = null;
        if (this.babys != null && this.babys.size() > selected) {
            selectedOne = this.babys.get(selected);
        }
        // Fires on every non-empty list, even when the selection did not change.
        if (selectedOne != null && listener != null) {
            listener.onBabySelect(selectedOne);
        }
        babyListAdapter.notifyDataSetChanged();
    }

    public ChildData getSelectedOne() {
        // Bounds-checked read that returns null for a missing list or an out-of-range index.
        return babys != null && babys.size() > selected && selected >= 0 ? babys.get(selected) : null;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private View background;
        private TextView nameText;
        private TextView deleteButton;
        private LinearLayout layout;
        /**
         * List index, with the spacer offset already removed; set by bind and left untouched by
         * bindSpace.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);

            iconImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageview_router_child_baby_icon);
            background = itemView.findViewById(AppResources.ViewIds.background_router_child_baby_icon);
            nameText = (TextView) itemView.findViewById(AppResources.ViewIds.textview_router_child_baby_name);
            layout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.layout_router_child_baby);
            deleteButton = (TextView) itemView.findViewById(AppResources.ViewIds.textview_router_child_baby_delete);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == AppResources.ViewIds.layout_router_child_baby) {
                        // In edit mode index 0 is the add tile, so tapping it requests an add
                        // instead of selecting.
                        if (editable && position == 0) {
                            addBaby();
                        } else {
                            setSelected(position);
                        }
                    } else if (id == AppResources.ViewIds.textview_router_child_baby_delete) {
                        // The placeholder's delete button is hidden in bind, and this check
                        // ignores it as well.
                        if (!editable || position != 0) {
                            deleteBaby(position);
                        }
                    }
                }
            };
            layout.setOnClickListener(onClickListener);
            deleteButton.setOnClickListener(onClickListener);
        }

        public void bind(ChildData item, int position) {
            if (item == null) {
                return;
            }

            this.position = position;

            // A reused holder may carry another row's state, so the add tile resets text, tag,
            // visibility and opacity. Clearing the tag makes any pending icon load for this view
            // be dropped.
            if (editable && position == 0) {
                nameText.setText("");
                iconImage.setImageResource(AppResources.DrawableResources.router_children_addplan);
                iconImage.setTag(null);
                background.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                iconImage.setAlpha(1.0f);
                nameText.setAlpha(1.0f);
            } else {
                nameText.setText(item.nickName);
                // The tag names the load this row waits for, so a load finishing after reuse is
                // ignored.
                iconImage.setTag(item.iconUrl);
                if (!TextUtils.isEmpty(item.iconUrl)) {
                    // The requested image size starts from 52dp converted to pixels and passes
                    // through getValidImageSize before being added to the URL.
                    double size = PicUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(getContext(), 52.0f), true);
                    String url = PicUrlUtils.picUrlProcessWithQ75(item.iconUrl, (int) size);
                    // The error drawable stays visible until a load succeeds and replaces it.
                    iconImage.setImageResource(AppResources.DrawableResources.router_im_err);
                    ImageLoader3.instance().with(getContext()).load(url)
                            .succListener(new BabyIconLoadListener(iconImage, item.iconUrl))
                            .fetch();
                } else {
                    iconImage.setImageResource(AppResources.DrawableResources.router_im_err);
                }
                // The selected row shows its background at full opacity; the others are dimmed to
                // 0.45.
                if (position == selected) {
                    background.setVisibility(VISIBLE);
                    iconImage.setAlpha(1.0f);
                    nameText.setAlpha(1.0f);
                } else {
                    background.setVisibility(GONE);
                    iconImage.setAlpha(0.45f);
                    nameText.setAlpha(0.45f);
                }

                if (editable) {
                    deleteButton.setVisibility(VISIBLE);
                } else {
                    deleteButton.setVisibility(GONE);
                }
            }
        }

        public void bindSpace() {
            // The spacer width is half the space left over: a 1080 px screen with three 200 px
            // items gives (1080 − 600) / 2 = 240. In edit mode the count includes the placeholder.
            layout.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth(getContext()) - babys.size() * getResources().getDimensionPixelSize(AppResources.Dimens.router_child_baby_listitem_width)) / 2;
        }
    }

    class BabyListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout.listitem_router_child_baby_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // When the spacer is present, adapter position 3 maps to list index 2.
            int realPosition = position;
            if (needSpace()) {
                realPosition = realPosition - 1;
            }
            if (getItemViewType(position) == 1) {
                holder.bindSpace();
            } else {
                holder.bind(babys.get(realPosition), realPosition);
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the spacer when it is needed.
            return babys == null ? 0 : needSpace() ? babys.size() + 1 : babys.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (needSpace() && position == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        // 列表总宽度小于屏幕宽度时，在首位加一个占位项使列表居中
        private boolean needSpace() {
            // If the items' total width equals or exceeds the screen width, no spacer is added and
            // positions map directly.
            return babys != null && (babys.size() * getResources().getDimensionPixelSize(AppResources.Dimens.router_child_baby_listitem_width)) < DisplayUtils.getScreenWidth(getContext());
        }
    }

    class BabyIconLoadListener implements IPhenixListener<SuccPhenixEvent> {
        private ImageView iconView;
        private String iconUrl;

        public BabyIconLoadListener(ImageView iconView, String iconUrl) {
            this.iconView = iconView;
            this.iconUrl = iconUrl;
        }

        @Override
        public boolean onHappen(SuccPhenixEvent event) {
            // If the row was rebound to another item, or to the add tile whose tag is null, after
            // this load began, the result is ignored.
            if (!TextUtils.equals(iconUrl, (String) iconView.getTag())) {
                return false;
            }
            BitmapDrawable drawable = event != null ? event.getDrawable() : null;
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    // If rounding yields null, the error drawable stays in place.
                    Bitmap roundBitmap = RouterUtils.toRound(bitmap);
                    if (roundBitmap != null) {
                        iconView.setImageBitmap(roundBitmap);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public interface Callback {
        void onBabySelect(ChildData data);

        void onAddBaby();

        void onBabyDelete(ChildData data);
    }
}
