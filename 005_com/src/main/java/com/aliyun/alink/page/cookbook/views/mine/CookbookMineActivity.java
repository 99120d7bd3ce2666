/*
 * Shows the user's own cookbooks in three lists picked by tab buttons: type 1 (favourites button),
 * type 3 (custom button) and type 2 (recent button). Every onResume and every tab click goes
 * through loadListByType. That method hides the list and the empty layout, shows the loading view
 * and asks the presenter for data. The presenter answers through the ICookbookMineActivity
 * callbacks, which fill the items list that the adapter shares and renders. Scrolling to the
 * footer asks for the next page, a long press offers deletion through a slide dialog, and a tap
 * opens the detail screen or explains that the cookbook is invalid.
 */
package com.aliyun.alink.page.cookbook.views.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.cookbook.iviews.ICookbookMineActivity;
import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.MineReloadClickListener;
import unnamed.ButtonDialog;
import unnamed.CookbookMinePresenter;
import unnamed.ResourceIds;

public class CookbookMineActivity extends AActivity
        implements View.OnClickListener, ATopBar.OnTopBarClickedListener, ICookbookMineActivity {

    @InjectView("topbar_cookbook_minepage_topbar")
    private ATopBar topBar;

    @InjectView("button_cookbook_minepage_fav")
    private Button favButton;

    @InjectView("button_cookbook_minepage_custom")
    private Button customButton;

    @InjectView("button_cookbook_minepage_recent")
    private Button recentButton;

    @InjectView("listview_cookbook_minepage_list")
    private ListView listView;

    @InjectView("relativelayout_cookbook_minepage_emptylayout")
    private RelativeLayout emptyLayout;

    @InjectView("textview_cookbook_mine_empty_tips")
    private TextView emptyTipsText;

    @InjectView("button_cookbook_mine_empty_gocb")
    private Button goCookbookButton;

    @InjectView("aloadview_cookbook_minepage_loading")
    private ALoadView loadView;

    private CookbookMinePresenter presenter;
    private CookbookMineListAdapter adapter;
    private MineListListener listListener;
    /**
     * Read from the intent extras in initView and forwarded unchanged to the list and detail
     * screens; both stay null when the intent carries no extras.
     */
    private String model = null;
    private String uuid = null;

    /**
     * The same list object is handed to the adapter, so clear, addAll and remove here change what
     * the list shows once notifyDataSetChanged runs.
     */
    private List<CookbookMineItemModel> items = new ArrayList<>();

    /**
     * Starts at 1, so the first onResume loads the favourites list; loadListByType keeps it and
     * the adapter's type in step.
     */
    private int type = 1;
    /**
     * Stays null until a tab is clicked; the empty-list tip then falls back to favButton's label.
     */
    private Button selectedButton = null;

    /**
     * These static accessors let code that holds an instance read private state; getErrorView
     * returns the list view and getEmptyView returns the empty layout.
     */
    public static CookbookMinePresenter getPresenter(CookbookMineActivity activity) {
        return activity.presenter;
    }

    public static ALoadView getLoadView(CookbookMineActivity activity) {
        return activity.loadView;
    }

    public static View getErrorView(CookbookMineActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(CookbookMineActivity activity) {
        return activity.emptyLayout;
    }

    public static int getDataType(CookbookMineActivity activity) {
        return activity.type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, and initView runs only after it, so the
        // injected view fields are used only once both have run.
        setContentView(ResourceIds.Layout.activity_cookbook_minepage);
        super.onCreate(bundle);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView never loads data, so the first load happens here; so does a reload of the
        // current type whenever the screen returns to the foreground.
        loadListByType(this.type);
    }

    private void initView() {
        model = getIntent().getExtras() != null ? getIntent().getExtras().getString("model") : null;
        uuid = getIntent().getExtras() != null ? getIntent().getExtras().getString("uuid") : null;
        presenter = new CookbookMinePresenter(this);
        favButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
        recentButton.setOnClickListener(this);
        goCookbookButton.setOnClickListener(this);
        topBar.setTitle(getResources().getString(ResourceIds.StringIds.cookbook_mine_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        topBar.setVisibility(View.VISIBLE);
        // The adapter receives the activity's own items list and the page model, so rows can mark
        // which cookbooks match the current model.
        adapter = new CookbookMineListAdapter(CookbookMineActivity.this, items);
        adapter.setCurModel(model);
        listListener = new MineListListener();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(listListener);
        listView.setOnItemClickListener(listListener);
        listView.setOnItemLongClickListener(listListener);
        loadView.setOnRetryListener(new MineReloadClickListener(this));
        presenter.setCurModel(model);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type menuType, String menuName) {
        // Only the Back menu is handled; any other menu returns false so it is left unconsumed.
        switch (menuType) {
            case Back:
                finish();
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each tab branch highlights one button and clears the other two before loading;
        // setButtonSelected records the highlighted button for the empty-list tip.
        if (viewId == ResourceIds.ViewIds.button_cookbook_minepage_fav) {
            setButtonSelected(favButton, true);
            setButtonSelected(customButton, false);
            setButtonSelected(recentButton, false);
            loadListByType(1);
        } else if (viewId == ResourceIds.ViewIds.button_cookbook_minepage_custom) {
            setButtonSelected(favButton, false);
            setButtonSelected(customButton, true);
            setButtonSelected(recentButton, false);
            loadListByType(3);
        } else if (viewId == ResourceIds.ViewIds.button_cookbook_minepage_recent) {
            setButtonSelected(favButton, false);
            setButtonSelected(customButton, false);
            setButtonSelected(recentButton, true);
            loadListByType(2);
        } else if (viewId == ResourceIds.ViewIds.button_cookbook_mine_empty_gocb) {
            // The go-cookbook button sits in the empty layout and opens the cookbook list screen
            // with this screen's model and uuid.
            Intent intent = new Intent();
            intent.setClass(this, CookbookListActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        }
    }

    @Override
    public void loadDataWithTypeResult(boolean succ, List<CookbookMineItemModel> items, boolean hasMore) {
        // The loading view is hidden in both outcomes; on failure it is reused to show an error
        // with a retry button.
        loadView.hide();
        if (!succ) {
            loadView.showError(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.adddevice_badnet, true,
                    ResourceIds.StringIds.adddevice_reload, ResourceIds.Drawable2.view_normalbutton_background,
                    getResources().getColor(ResourceIds.Color2.color_00c7b2));
        } else {
            // On an empty result the old items are not cleared, but the list stays GONE from
            // loadListByType, so they are not seen. The "zoro" token in the tip text is replaced
            // by the selected tab's label, which is the favourites label when no tab was ever
            // clicked.
            if (items == null || items.size() == 0) {  // empty layout
                emptyLayout.setVisibility(View.VISIBLE);
                if (selectedButton == null) {
                    selectedButton = favButton;
                }
                emptyTipsText.setText(getResources().getString(ResourceIds.StringIds.cookbook_mine_emptytips).replace("zoro", selectedButton.getText()));
            } else {
                // A first-page result replaces the whole list instead of appending to it.
                this.items.clear();
                if (items != null) {
                    this.items.addAll(items);
                }
                listView.setVisibility(View.VISIBLE);
                // hasMore drives both the footer spinner and whether an idle scroll at the footer
                // asks for another page.
                adapter.setHasMore(hasMore);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void nextPageResult(boolean succ, List<CookbookMineItemModel> items, boolean hasMore) {
        // A failed page changes nothing, and hasMore keeps its old value, so the next idle scroll
        // onto the footer asks again; an empty page only updates hasMore.
        if (succ) {
            if (items.size() != 0) {
                this.items.addAll(items);
            }
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void deleteCBResult(boolean succ, CookbookMineItemModel item) {
        if (succ) {
            // The loading view was shown by RemoveDialogClickListener when deletion was confirmed,
            // so it is hidden here in both branches.
            this.loadView.hide();
            // Removal uses equals on the same object the long-press dialog took from the adapter.
            items.remove(item);
            adapter.notifyDataSetChanged();
            // Deleting the last row shows the empty layout with the same tip text as an empty
            // load.
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                if (selectedButton == null) {
                    selectedButton = favButton;
                }
                emptyTipsText.setText(getResources().getString(ResourceIds.StringIds.cookbook_mine_emptytips).replace("zoro", selectedButton.getText()));
            }
        } else {
            this.loadView.hide();
            // On failure the item stays in the list and only a toast is shown.
            Toast.makeText(this, getResources().getString(ResourceIds.StringIds.home_settings_devmanager_unbind_fail), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The selected button gets the highlighted background and white text, and an unselected one
     * gets a transparent background and accent text. Only selection updates selectedButton.
     */
    private void setButtonSelected(Button button, boolean selected) {
        if (selected) {
            this.selectedButton = button;
            button.setBackgroundResource(ResourceIds.Drawable2.view_home_importancebutton_background);
            button.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            button.setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
            button.setTextColor(getResources().getColor(ResourceIds.Color2.color_00C7B2));
        }
    }

    /**
     * The order matters: the type is stored and passed to the adapter before the presenter call,
     * so rows built from the answer already use the new type's layout rules.
     */
    private void loadListByType(int type) {
        this.type = type;
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.INVISIBLE);
        loadView.showLoading(0, 0);
        this.adapter.setCurType(this.type);
        presenter.loadDataWithType(this.type);
    }


    /**
     * One object serves the scroll, click and long-click events of the list.
     */
    class MineListListener implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {
        /**
         * One past the last visible position, refreshed on every onScroll.
         */
        private int lastItem = 0;

        private MineListListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The next page is requested only when scrolling stops, more data exists, and the
            // footer is the last visible row. For example, 10 items give getCount 11, and
            // firstVisibleItem 5 with 6 visible rows gives lastItem 11, which triggers the
            // request.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                    adapter.hasMore() && lastItem == adapter.getCount()) {
                presenter.loadDataNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastItem = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Taps on the footer row are ignored.
            if (adapter.getItemViewType(position) == CookbookMineListAdapter.TYPE_ITEM) {
                CookbookMineItemModel model = (CookbookMineItemModel) adapter.getItem(position);
                // An invalid cookbook opens a dialog whose single button has a null listener, so
                // tapping it only closes the dialog; touching outside does not close it.
                if (model.valid == 0) {  // invalid mask
                    ButtonDialog dialog = new ButtonDialog(CookbookMineActivity.this);
                    dialog.setMessage(CookbookMineActivity.this.getString(ResourceIds.StringIds.cookbook_mine_invalid));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            CookbookMineActivity.this.getString(ResourceIds.StringIds.adddevice_iknow),
                            (DialogInterface.OnClickListener) null);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(CookbookMineActivity.this, CookbookDetailActivity.class);
                    // The detail screen gets the item's app_id, and its model as selectModel,
                    // besides this screen's model and uuid.
                    intent.putExtra("appId", model.app_id);
                    intent.putExtra("selectModel", model.model);
                    intent.putExtra("model", CookbookMineActivity.this.model);
                    intent.putExtra("uuid", CookbookMineActivity.this.uuid);
                    startActivity(intent);
                }
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                       long id) {
            // Long press does nothing on the recent list (type 2) or on the footer; returning
            // false leaves the event unconsumed.
            if (type == 2 || adapter.getItemViewType(position) != CookbookMineListAdapter.TYPE_ITEM) {
                return false;
            }
            ASlideDialog dialog = ASlideDialog.newInstance(CookbookMineActivity.this,
                    ASlideDialog.Gravity.Center, ResourceIds.Layout.fragment_home_settings_devmanager_removepopup);
            // The pressed item is kept as the dialog's custom context and read back when deletion
            // is confirmed.
            dialog.setCustomContext(adapter != null ? adapter.getItem(position) : null);
            RemoveDialogClickListener clickListener = new RemoveDialogClickListener();
            TextView textView = (TextView) dialog
                    .findViewById(ResourceIds.ViewIds.textview_home_setttings_devmanager_removepoup_ok);
            textView.setText(CookbookMineActivity.this.getResources()
                    .getString(ResourceIds.StringIds.cookbook_mine_delete));
            textView.setOnClickListener(clickListener);
            // Both buttons carry the dialog as their tag, so one listener instance can close it
            // from either button.
            textView.setTag(dialog);
            View cancelView = dialog
                    .findViewById(ResourceIds.ViewIds.textview_home_setttings_devmanager_removepoup_cancel);
            cancelView.setOnClickListener(clickListener);
            cancelView.setTag(dialog);
            dialog.show();
            return true;
        }


        class RemoveDialogClickListener implements View.OnClickListener {

            private RemoveDialogClickListener() {
            }

            @Override
            public void onClick(View view) {
                // The tag is read and then cleared, so the button view no longer refers to the
                // dialog. Cancelling is wrapped in try and any failure is only logged.
                ASlideDialog dialog = (ASlideDialog) view.getTag();
                view.setTag(null);
                try {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    ALog.e("CookbookMineActivity", "onClick()", e);
                }
                // Only the confirm button deletes; cancel just closes the dialog. The loading view
                // stays up until deleteCBResult hides it.
                if (view.getId() == ResourceIds.ViewIds
                        .textview_home_setttings_devmanager_removepoup_ok) {
                    CookbookMineItemModel model = (CookbookMineItemModel) dialog.getCustomContext();
                    loadView.showLoading(0, 0);
                    presenter.deleteCoobook(model);
                }
            }

        }
    }
}
