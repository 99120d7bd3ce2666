/*
 * Shows and edits one child plan's app or website block list (isBlack true) or allow list, read
 * from the Intent and loaded from the server every time the screen resumes. Each change is sent as
 * a request: the delete, switch, add and query requests all follow the same cycle. A loading
 * indicator is shown, a result callback for either the MTop or the ALink channel hides it, and a
 * success triggers a fresh query. A query result replaces blackWhiteData and the two item counts.
 * The adapter maps the flat list positions onto a header, two section labels and the custom and
 * system items using those counts. The static accessors at the end give listener classes outside
 * this file access to the private state and actions.
 */
package com.aliyun.alink.page.router.child.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.ChildBlackWhiteData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import com.aliyun.alink.business.alink.ALinkBusiness;

import unnamed.BlackWhiteMenuListener;
import unnamed.BlackWhiteToggleListener;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ImageLoader3;

/**
 * 儿童上网黑白名单页面
 */
public class BlackWhiteActivity extends RouterBaseActivity {

    @InjectView("topbar_router_child_black_white")
    private RouterTopbar topbar;

    @InjectView("listview_router_child_black_white")
    private ListView listView;

    @InjectView("button_router_child_black_white_app")
    private TextView appButton;

    @InjectView("button_router_child_black_white_website")
    private TextView websiteButton;


    /**
     * Reads customAppCount, systemAppCount, blackWhiteData, appMode and isBlack on every bind, so
     * notifyDataSetChanged is enough to redraw after any of them change.
     */
    private BlackWhiteListAdapter adapter;

    /**
     * Sizes of the two lists in blackWhiteData, cached after each query; the adapter's position
     * arithmetic and the long-click range check both depend on them matching the parsed lists.
     */
    private int systemAppCount = 0;
    private int customAppCount = 0;

    /**
     * True for the block list and false for the other list, sent as "1" and "2" in every request.
     */
    private boolean isBlack = true;
    /**
     * True while the app tab is active and false for websites, sent as "2" and "1" respectively.
     */
    private boolean appMode = true;

    /**
     * Switch guard: while true, a switch change counts as a user action and sends an update. bind
     * and the limit revert set it false around their own setChecked calls so those calls send
     * nothing.
     */
    private boolean ignoreCheckChange = true;

    /**
     * Both taken from the launching Intent and passed unchanged in every request; they stay null
     * if the Intent lacks them.
     */
    private String planId;
    private String auid;

    /**
     * Last successfully parsed query result; null until the first query succeeds, and a failed
     * parse leaves the previous value in place.
     */
    private ChildBlackWhiteData blackWhiteData;

    /**
     * Kept on the activity through getDialog/setDialog so one dialog can be reused; show() resets
     * its fields each time.
     */
    private AddDialog addDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @InjectView fields such as topbar are
        // used right after it returns.
        setContentView(ResourceIds.Layout.activity_router_child_black_white);
        super.onCreate(savedInstanceState);

        //解析传递数据
        parseIntent();

        topbar.setWhiteStyle();
        // The title depends only on isBlack, so it is set once; appMode changes later only alter
        // the list and dialog texts.
        topbar.setTitle(isBlack ? "儿童黑名单" : "儿童专属内容");

        adapter = new BlackWhiteListAdapter();
        listView.setAdapter(adapter);

        // A tap on the tab that is not active flips appMode and restyles both tabs; the list is
        // reloaded for the current mode even if the tapped tab was already selected.
        View.OnClickListener listener = new BlackWhiteToggleListener(this);
        appButton.setOnClickListener(listener);
        websiteButton.setOnClickListener(listener);

        // Only custom items can be deleted. With customAppCount 2, positions 2 and 3 map to
        // customAppList indices 0 and 1. Taps on the header, the labels or system items return
        // false, so the long click is not consumed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                boolean handled = false;
                int position = pos;
                if (position > 1 && position <= customAppCount + 1) {
                    ChildBlackWhiteData.ChildBlackWhiteItem item = blackWhiteData.customAppList.get(position - 2);
                    if (item != null) {
                        confirmDelete(item.appId);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start as well as on every return to the screen, so the list always
        // reflects the server after the add dialog or another screen.
        refresh();
    }

    private void refresh() {
        showLoading(ResourceIds.StringIds.router_refresh_doing);
        // Note the argument order here: the list flag comes before the type flag, the same as in
        // delete and add, while update passes them the other way round.
        RouterMtopApi.requestBlackWhiteMtop(getMtopBusiness(), auid, planId, isBlack ? "1" : "2", appMode ? "2" : "1");
    }

    /**
     * 解析传递数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to the block list, and auid and planId to null.
            isBlack = intent.getBooleanExtra("isBlack", true);
            auid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
        }
    }

    private boolean isAppLimitReached() {
        // 生效的应用最多不能超过64个
        int count = 0;
        // enabledAppCount arrives as a string and is parsed with Integer.valueOf. Before any data
        // or when it is empty the count is 0, so the limit is never hit.
        if (blackWhiteData != null && !TextUtils.isEmpty(blackWhiteData.enabledAppCount)) {
            count = Integer.valueOf(blackWhiteData.enabledAppCount);
        }
        // At 64 or more enabled items the alert is shown and the caller must not enable another;
        // 63 still allows one more.
        if (count >= 64) {
            showAlert(ResourceIds.StringIds.router_child_black_white_alert_title, ResourceIds.StringIds.router_child_black_white_alert_tip);
            return true;
        }
        return false;
    }

    /**
     * 确认删除提示
     *
     * @param appId app id
     */
    private void confirmDelete(final String appId) {
        // The request is sent only from the positive button; the loading indicator stays up until
        // the delete callback hides it.
        showDialog(ResourceIds.StringIds.router_tip, ResourceIds.StringIds.router_child_black_white_delete_tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading(ResourceIds.StringIds.router_setting_doing);
                // A successful delete reaches the update/delete branch of the success handler,
                // which toasts and re-queries.
                RouterMtopApi.deleteBlackWhiteMtop(getMtopBusiness(), auid, planId, isBlack ? "1" : "2", appId, appMode ? "2" : "1");
            }
        });
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessSucceedMtop(request, response);
        // The payload is extracted before the API name is checked, although only the query branch
        // uses it.
        String jsonStr = RouterMtopApi.getResponseDataJsonMtop(response);
        // 获取黑白名单数据
        if ("mtop.alink.router.childplan.application.query".equals(response.getApi())) {
            hideLoading();

            // With an empty payload the loading indicator is hidden but data, counts and list are
            // left as they were.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    // If parsing throws, blackWhiteData and both counts keep their old values and
                    // the exception is only printed.
                    blackWhiteData = JSON.parseObject(jsonStr, ChildBlackWhiteData.class);
                    customAppCount = 0;
                    systemAppCount = 0;
                    if (blackWhiteData != null) {
                        customAppCount = blackWhiteData.customAppList == null ? 0 : blackWhiteData.customAppList.size();
                        systemAppCount = blackWhiteData.systemAppList == null ? 0 : blackWhiteData.systemAppList.size();
                    }
                    // Counts are reset before being set from the new lists, so a null result or a
                    // missing list yields zero rows for that section.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("mtop.alink.router.childplan.application.update".equals(response.getApi())
                || "mtop.alink.router.childplan.application.delete".equals(response.getApi())) {
            // 修改/删除黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            refresh();
        } else if ("mtop.alink.router.childplan.application.add".equals(response.getApi())) {
            // 添加黑白名单
            hideLoading();
            // In app mode on the allow list an add is a recommendation, so the user sees a
            // thank-you instead of the generic success text; both paths re-query.
            if (appMode && !isBlack) {
                Toast.makeText(BlackWhiteActivity.this, "感谢您的推荐，审核后我们将会在推荐中增加此应用", Toast.LENGTH_SHORT).show();
                refresh();
            } else {
                Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
                refresh();
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        super.onBusinessFailedMtop(request, response);
        // Failures only hide the loading indicator and toast; no re-query is made, so the shown
        // data stays as last loaded.
        if ("mtop.alink.router.childplan.application.query".equals(response.getApi())) {
            // 获取黑白名单列表
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("mtop.alink.router.childplan.application.update".equals(response.getApi())) {
            // 修改黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            // The switch already shows the new state the user chose; rebinding from blackWhiteData
            // sets it back to the server state, with the guard off so no request follows.
            adapter.notifyDataSetChanged();
        } else if ("mtop.alink.router.childplan.application.delete".equals(response.getApi())
                || "mtop.alink.router.childplan.application.add".equals(response.getApi())) {
            // 删除/添加黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Mirrors the MTop handler for the ALink channel, keyed on the request method name instead
        // of the response API name, with the same parsing, toasts and re-queries.
        String jsonStr = RouterMtopApi.getResponseDataJson(response);
        // 获取黑白名单数据
        if ("app.router.child.application.query".equals(request.getMethod())) {
            hideLoading();

            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    blackWhiteData = JSON.parseObject(jsonStr, ChildBlackWhiteData.class);
                    customAppCount = 0;
                    systemAppCount = 0;
                    if (blackWhiteData != null) {
                        customAppCount = blackWhiteData.customAppList == null ? 0 : blackWhiteData.customAppList.size();
                        systemAppCount = blackWhiteData.systemAppList == null ? 0 : blackWhiteData.systemAppList.size();
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.application.update".equals(request.getMethod())
                || "app.router.child.application.delete".equals(request.getMethod())) {
            // 修改/删除黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            refresh();
        } else if ("app.router.child.application.add".equals(request.getMethod())) {
            // 添加黑白名单
            hideLoading();
            if (appMode && !isBlack) {
                Toast.makeText(BlackWhiteActivity.this, "感谢您的推荐，审核后我们将会在推荐中增加此应用", Toast.LENGTH_SHORT).show();
                refresh();
            } else {
                Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
                refresh();
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if ("app.router.child.application.query".equals(request.getMethod())) {
            // 获取黑白名单列表
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.application.update".equals(request.getMethod())) {
            // 修改黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            // Same switch rollback as the MTop update failure: rebinding restores each switch from
            // the stored enableState.
            adapter.notifyDataSetChanged();
        } else if ("app.router.child.application.delete".equals(request.getMethod())
                || "app.router.child.application.add".equals(request.getMethod())) {
            // 删除/添加黑白名单
            hideLoading();
            Toast.makeText(BlackWhiteActivity.this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flat layout with customAppCount c and systemAppCount s: position 0 is the header, 1 the
     * custom label, 2..c+1 custom items, c+2 the system label and c+3..c+2+s system items. With
     * c=2 and s=3 that is 8 rows: header 0, label 1, custom 2–3, label 4, system 5–7.
     */
    public class BlackWhiteListAdapter extends BaseAdapter {
        public final BlackWhiteActivity outer = BlackWhiteActivity.this;
        private BlackWhiteListAdapter() {
        }

        @Override
        public int getCount() {
            // The header and both labels are always counted, so the list has 3 rows even when both
            // lists are empty.
            return 3 + customAppCount + systemAppCount;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header, type 1 either section label (position 1 or c+2), and type 2
            // any item; with c=0 the labels sit at 1 and 2.
            if (position == 0) {
                return 0;
            } else if (position == 1 || position == customAppCount + 2) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Rows are not looked up through the adapter; the long-click handler and getView read
         * blackWhiteData directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds.Layout.listitem_router_child_black_white_header, parent, false);
                    // The add-area listener is attached only when the header is inflated; a
                    // recycled header keeps the listener it already has.
                    convertView.findViewById(ResourceIds.ViewIds.layout_router_child_black_white_add).setOnClickListener(new BlackWhiteMenuListener(this));
                }
                TextView addText = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_router_child_black_white_add_text);
                // The header text is reset on every bind because appMode can change while the
                // header view is reused.
                if (appMode && !isBlack) {
                    addText.setText("推荐您想加入的应用");
                } else {
                    addText.setText("自定义添加");
                }
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds.Layout.listitem_router_child_black_white_gap, parent, false);
                }
                TextView gapText = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_router_child_black_white_gap);
                // The same recycled label view serves both sections, so both its text and its
                // visibility are reset each time; an empty section keeps the row but hides the
                // label text.
                if (position == 1) {
                    gapText.setText("自定义");
                    if (customAppCount > 0) {
                        gapText.setVisibility(View.VISIBLE);
                    } else {
                        gapText.setVisibility(View.GONE);
                    }
                } else {
                    gapText.setText("官方推荐");
                    if (systemAppCount > 0) {
                        gapText.setVisibility(View.VISIBLE);
                    } else {
                        gapText.setVisibility(View.GONE);
                    }
                }
            } else if (getItemViewType(position) == 2) {
                ItemViewHolder holder = null;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds.Layout.listitem_router_child_black_white_list, parent, false);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemViewHolder) convertView.getTag();
                }
                boolean showLastDivider = false;
                ChildBlackWhiteData.ChildBlackWhiteItem item = null;
                // Custom items use position−2. Every other type-2 position is a system item at
                // position−3−c, e.g. with c=2, position 5 gives systemAppList index 0.
                if (position > 1 && position <= customAppCount + 1) {
                    item = blackWhiteData.customAppList.get(position - 2);
                } else {
                    item = blackWhiteData.systemAppList.get(position - 3 - customAppCount);
                }
                // A divider is shown under the last item of each section: position c+1 for custom
                // and c+2+s for system, e.g. 3 and 7 with c=2 and s=3.
                if (position == customAppCount + 1 || position == customAppCount + 2 + systemAppCount) {
                    showLastDivider = true;
                }
                holder.bind(item, showLastDivider);
            }
            return convertView;
        }
    }

    /**
     * Holds one item row's views; kept in the row's tag so recycled rows skip the view lookups.
     */
    class ItemViewHolder {
        private ImageView icon;
        private TextView nameText;
        private SwitchButton switchButton;
        private TextView stateText;
        private View divider;
        /**
         * Updated by each bind, so the single listener installed in the constructor always acts on
         * the item currently shown in this recycled row.
         */
        private ChildBlackWhiteData.ChildBlackWhiteItem item;

        public ItemViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_router_child_black_white_icon);
            this.nameText = (TextView) view.findViewById(ResourceIds.ViewIds.textview_router_child_black_white_name);
            this.switchButton = (SwitchButton) view.findViewById(ResourceIds.ViewIds.switchbutton_router_child_black_white_check);
            this.stateText = (TextView) view.findViewById(ResourceIds.ViewIds.textview_router_child_black_white_state);
            this.divider = view.findViewById(ResourceIds.ViewIds.view_router_child_black_white_divider);
            this.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user-driven changes pass; bind and the revert below turn the guard off
                    // around their own setChecked calls.
                    if (ignoreCheckChange) {
                        // Only switching on is limited: at 64 enabled items the switch is set back
                        // off under a cleared guard, so the revert sends no request. Switching off
                        // always goes through.
                        if (switchButton.isChecked() && isAppLimitReached()) {
                            ignoreCheckChange = false;
                            switchButton.setChecked(false);
                            ignoreCheckChange = true;
                        } else if (item != null) {
                            showLoading(ResourceIds.StringIds.router_setting_doing);
                            // The new state goes out as "1" or "0". The list reflects the server
                            // again only after the success re-query, or after the rebind on
                            // failure.
                            RouterMtopApi.updateBlackWhiteMtop(getMtopBusiness(), auid, planId, item.appId, appMode ? "2" : "1",
                                    isBlack ? "1" : "2", switchButton.isChecked() ? "1" : "0");
                        }
                    }
                }
            });
        }

        /**
         * A null item leaves the row showing whatever it held before.
         */
        public void bind(ChildBlackWhiteData.ChildBlackWhiteItem item, boolean showDivider) {
            if (item != null) {
                this.item = item;
                // Only items with checkState "0" show a switch; any other value replaces the
                // switch with the state text.
                if ("0".equals(item.checkState)) {
                    stateText.setVisibility(View.GONE);
                    switchButton.setVisibility(View.VISIBLE);
                    // The guard is cleared so setting the stored state on a recycled switch is not
                    // taken as a user change and sent as an update.
                    ignoreCheckChange = false;
                    if ("1".equals(item.enableState)) {
                        switchButton.setChecked(true);
                    } else {
                        switchButton.setChecked(false);
                    }
                    ignoreCheckChange = true;
                } else {
                    stateText.setVisibility(View.VISIBLE);
                    switchButton.setVisibility(View.GONE);
                }
                nameText.setText(item.name);
                // The fallback icon is set first so a recycled row does not keep the previous
                // item's icon while the new one loads or when there is no URL.
                icon.setImageResource(ResourceIds.Drawable2.router_im_err);
                if (!TextUtils.isEmpty(item.iconUrl)) {
                    // 27dp is converted to pixels, adjusted to a valid image size and added to the
                    // icon URL before loading, with the fallback icon as both placeholder and
                    // error image.
                    int size = (int) DisplayUtils.convertDp2Px(BlackWhiteActivity.this, 27);
                    size = ImageUrlUtils.getValidImageSize(size, true);
                    String iconUrl = ImageUrlUtils.picUrlProcessWithQ75(item.iconUrl, size);
                    ImageLoader3.instance().with(BlackWhiteActivity.this).load(iconUrl).error(ResourceIds.Drawable2.router_im_err).placeholder(ResourceIds.Drawable2.router_im_err).into(icon);
                }
                if (showDivider) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Add dialog for a custom app or website name. It validates the inputs locally, sends the add
     * request and closes; the server result arrives through the activity's add callbacks.
     */
    public class AddDialog extends Dialog {
        public final BlackWhiteActivity outer = BlackWhiteActivity.this;

        /* accessors that 008's add listener (unnamed.AddBlackWhiteDialogListener) calls */
        public static EditText getNameEditText(AddDialog dialog) {
            return dialog.nameInput;
        }

        public static EditText getUrlEditText(AddDialog dialog) {
            return dialog.websiteInput;
        }

        public static TextView getCancelIcon(AddDialog dialog) {
            return dialog.tipText;
        }

        public static LinearLayout getResultLayout(AddDialog dialog) {
            return dialog.tipLayout;
        }

        private EditText nameInput;
        private EditText websiteInput;
        private LinearLayout websiteLayout;
        private Button cancelButton;
        private Button confirmButton;
        private LinearLayout tipLayout;
        private TextView tipIcon;
        private TextView tipText;
        private TextView title;

        /**
         * Uses its own layout and style. One listener serves both buttons, and a shared text
         * watcher hides the error tip as soon as either field is edited.
         */
        public AddDialog(Context context) {
            super(context, ResourceIds.Style.alink_dialog);
            setContentView(ResourceIds.Layout.dialog_router_child_black_white_add);
            title = (TextView) findViewById(ResourceIds.ViewIds.textview_router_child_black_white_adddialog_title);
            nameInput = (EditText) findViewById(ResourceIds.ViewIds.edittext_router_child_black_white_adddialog_name);
            websiteInput = (EditText) findViewById(ResourceIds.ViewIds.edittext_router_child_black_white_adddialog_website);
            websiteLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_router_child_black_white_adddialog_website);
            cancelButton = (Button) findViewById(ResourceIds.ViewIds.button_router_child_black_white_adddialog_cancel);
            confirmButton = (Button) findViewById(ResourceIds.ViewIds.button_router_child_black_white_adddialog_comfirm);
            tipLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_router_child_black_white_adddialog_tip);
            tipIcon = (TextView) findViewById(ResourceIds.ViewIds.textview_router_child_black_white_adddialog_tip_icon);
            tipText = (TextView) findViewById(ResourceIds.ViewIds.textview_router_child_black_white_adddialog_tip);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Hides the error tip as the user edits either field; INVISIBLE rather than
                    // GONE keeps its space, so the dialog does not resize.
                    tipLayout.setVisibility(View.INVISIBLE);
                }
            };
            nameInput.addTextChangedListener(watcher);
            websiteInput.addTextChangedListener(watcher);
            RouterUtils.setIconfont(tipIcon);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == ResourceIds.ViewIds.button_router_child_black_white_adddialog_cancel) {
                        dismiss();
                    } else if (v.getId() == ResourceIds.ViewIds.button_router_child_black_white_adddialog_comfirm) {
                        // The name is required and may have at most 12 characters; an empty name
                        // and a 13-character name both show the same tip and keep the dialog open.
                        if (TextUtils.isEmpty(nameInput.getText().toString())
                                || nameInput.getText().toString().length() > 12) {
                            tipText.setText(ResourceIds.StringIds.router_child_black_white_add_null_name);
                            tipLayout.setVisibility(View.VISIBLE);
                        } else if (!appMode && (TextUtils.isEmpty(websiteInput.getText().toString())
                                || !websiteInput.getText().toString().matches("(\\S+\\.)+\\S+"))) {
                            // Reached only in website mode when the address is empty or does not
                            // fully match "(\S+\.)+\S+": at least one dot with non-space text
                            // before and after, so "a.b" passes while "ab", "a." and "a b.c" fail.
                            tipText.setText(ResourceIds.StringIds.router_child_black_white_add_null_address);
                            tipLayout.setVisibility(View.VISIBLE);
                        } else {
                            showLoading(ResourceIds.StringIds.router_setting_doing);
                            // The website text is sent in app mode too, where the hidden field was
                            // cleared by show().
                            RouterMtopApi.addBlackWhiteMtop(getMtopBusiness(), auid, planId, isBlack ? "1" : "2", appMode ? "2" : "1",
                                    nameInput.getText().toString(), websiteInput.getText().toString());
                            // The dialog closes right after sending; a failure is reported only by
                            // the activity's toast, and the typed text is lost because show()
                            // clears the fields.
                            dismiss();
                        }
                    }
                }
            };
            cancelButton.setOnClickListener(listener);
            confirmButton.setOnClickListener(listener);
            // Only the cancel button or back can close it, so a tap outside cannot drop half-typed
            // input.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void show() {
            // The instance is reused, so the inputs and tip from the last use are cleared before
            // each showing.
            nameInput.setText("");
            websiteInput.setText("");
            tipLayout.setVisibility(View.INVISIBLE);
            // App mode hides the address field and is titled for adding, or for recommending on
            // the allow list; website mode shows the address field.
            if (appMode) {
                title.setText("添加应用");
                websiteLayout.setVisibility(View.GONE);
                if (!isBlack) {
                    title.setText("推荐应用");
                }
            } else {
                title.setText("添加网站");
                websiteLayout.setVisibility(View.VISIBLE);
            }
            super.show();
        }
    }

    /* accessors that 008's list listeners (unnamed.BlackWhiteToggleListener, BlackWhiteMenuListener, AddBlackWhiteDialogListener, DeleteBlackWhiteListener) call */
    public static boolean isAppMode(BlackWhiteActivity activity) {
        // These static accessors expose private fields and methods to listener classes that hold
        // only an activity reference.
        return activity.appMode;
    }

    public static void setAppMode(BlackWhiteActivity activity, boolean appMode) {
        activity.appMode = appMode;
    }

    public static boolean isBlack(BlackWhiteActivity activity) {
        return activity.isBlack;
    }

    public static TextView getAppButton(BlackWhiteActivity activity) {
        return activity.appButton;
    }

    public static TextView getWebsiteButton(BlackWhiteActivity activity) {
        return activity.websiteButton;
    }

    public static void refreshBlackWhiteList(BlackWhiteActivity activity) {
        activity.refresh();
    }

    public static boolean checkAppLimit(BlackWhiteActivity activity) {
        return activity.isAppLimitReached();
    }

    public static AddDialog getDialog(BlackWhiteActivity activity) {
        return activity.addDialog;
    }

    public static void setDialog(BlackWhiteActivity activity, AddDialog dialog) {
        activity.addDialog = dialog;
    }

    public static String getAuid(BlackWhiteActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(BlackWhiteActivity activity) {
        return activity.planId;
    }

    public static ALinkBusiness getActivityBusiness(BlackWhiteActivity activity) {
        // This and getBusinessHelper both return the same getBusiness() result.
        return activity.getBusiness();
    }

    public static ALinkBusiness getBusinessHelper(BlackWhiteActivity activity) {
        return activity.getBusiness();
    }

    public static void showLoadingIndicator(BlackWhiteActivity activity, int textId) {
        // This and showLoadingDialog both call showLoading with the given string resource id.
        activity.showLoading(textId);
    }

    public static void showLoadingDialog(BlackWhiteActivity activity, int textId) {
        activity.showLoading(textId);
    }
}
