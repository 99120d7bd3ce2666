/*
 * Shows and edits one child plan's app or website blacklist or whitelist on a router, with the
 * list, mode flags and dialog all held in this activity. onResume asks RouterRequests for the
 * list, and onBusinessSucceed parses the reply into blackWhiteData and the two counts.
 * BlackWhiteListAdapter lays out one flat ListView from those counts. Switch, long-click and
 * dialog actions send update, delete or add calls, and each success reloads the whole list. The
 * static accessors at the end let listener and watcher classes in another package read and change
 * this activity's private state.
 */
package com.aliyun.alink.page.router.child.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.ChildBlackWhiteData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AddBlackWhiteDialogListener;
import unnamed.BlackWhiteMenuListener;
import unnamed.BlackWhiteToggleListener;
import unnamed.DeleteBlackWhiteListener;
import unnamed.DisplayUtils;
import unnamed.ImageLoader4;
import unnamed.ImageUrlUtils;
import unnamed.InputWatcher;
import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;

/**
 * 孩子黑白名单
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
     * Reads customAppCount, systemAppCount and blackWhiteData at bind time, so those three must be
     * set before notifyDataSetChanged is called.
     */
    private BlackWhiteListAdapter adapter;

    /**
     * Both counts stay 0 until the first query succeeds, so the adapter first shows only the
     * header and two section rows and never reads the null blackWhiteData.
     */
    private int systemAppCount = 0;
    int customAppCount = 0;
    ChildBlackWhiteData blackWhiteData;
    private boolean isBlack = true;

    /**
     * Set through setDialog by code in another class; this class only stores it and hands it back
     * through getDialog.
     */
    private AddAppDialog dialog;

    //是否为管理app模式，否则为网站
    private boolean isAppMode = true;

    //为false时忽略checkbox change事件
    boolean ignoreCheckChange = true;

    /**
     * auid and planId come from the launching Intent and go unchanged into every query, update and
     * add request.
     */
    private String auid;
    private String planId;

    /**
     * Holds the views of one app row; a recycled row keeps its holder, and bind replaces the item
     * the switch listener acts on.
     */
    class AppViewHolder {
        private ImageView iconView;
        private TextView nameView;
        SwitchButton enableSwitch;
        private TextView statusView;
        private View dividerView;

        ChildBlackWhiteData.ChildBlackWhiteItem item;

        public AppViewHolder(View convertView) {
            iconView = convertView.findViewById(ResourceIds5.Ids2.appIcon);
            nameView = convertView.findViewById(ResourceIds5.Ids2.appName);
            enableSwitch = convertView.findViewById(ResourceIds5.Ids2.enableSwitch);
            statusView = convertView.findViewById(ResourceIds5.Ids2.appStatus);
            dividerView = convertView.findViewById(ResourceIds5.Ids2.appDivider);
            // Despite its name, ignoreCheckChange set to true means events are handled; bind and
            // the revert below set it false around their own setChecked calls so those calls send
            // no request.
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!ignoreCheckChange) {
                        return;
                    }
                    // Turning a switch on when 64 or more apps are already enabled flips it back
                    // off with events muted, so no update is sent and the alert from
                    // checkAppCountLimit is the only result.
                    if (enableSwitch.isChecked() && BlackWhiteActivity.this.checkAppCountLimit()) {

                        ignoreCheckChange = false;

                        enableSwitch.setChecked(false);

                        ignoreCheckChange = true;

                        return;
                    }

                    if (null != item) {
                        BlackWhiteActivity.this.showLoading(ResourceIds5.Id.updating);

                        // Sends the toggle as codes: list type "2" for apps or "1" for websites,
                        // "1" for blacklist or "2" for whitelist, and "1" for enable or "0" for
                        // disable.
                        RouterRequests.updateBlackWhite(
                                BlackWhiteActivity.this.getBusiness(),
                                BlackWhiteActivity.this.auid,
                                BlackWhiteActivity.this.planId,
                                item.appId,
                                BlackWhiteActivity.this.isAppMode ? "2" : "1",
                                BlackWhiteActivity.this.isBlack ? "1" : "2",
                                enableSwitch.isChecked() ? "1" : "0");
                    }
                }
            });
        }

        /**
         * needShowDivider is true only for the last row of each group, as worked out in getView.
         */
        public void bind(ChildBlackWhiteData.ChildBlackWhiteItem item, boolean needShowDivider) {

            if (null == item) {
                return;
            }
            this.item = item;

            // Only checkState "0" shows a switch; any other value, including null, shows the
            // status label instead.
            if (!"0".equals(item.checkState)) {
                //待审核
                statusView.setVisibility(View.VISIBLE);
                enableSwitch.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.GONE);
                enableSwitch.setVisibility(View.VISIBLE);

                // Mutes the listener so that restoring the server's enableState on a recycled row
                // does not send an update.
                ignoreCheckChange = false;

                if ("1".equals(item.enableState)) {
                    enableSwitch.setChecked(true);
                } else {
                    enableSwitch.setChecked(false);
                }

                ignoreCheckChange = true;
            }

            nameView.setText(item.name);
            // The default icon is set before any load so a recycled row never shows the previous
            // app's icon while the new one loads or when iconUrl is empty.
            iconView.setImageResource(ResourceIds5.Drawables.defaultAppIcon);

            if (!android.text.TextUtils.isEmpty(item.iconUrl)) {
                // Asks for an icon sized to 27dp in pixels, adjusted by ImageUrlUtils, then builds
                // a resized URL at that size before loading.
                double imageSize = ImageUrlUtils.getValidImageSize((int)DisplayUtils.convertDp2Px(BlackWhiteActivity.this, 27), true);
                String resizedUrl = ImageUrlUtils.picUrlProcessWithQ75(item.iconUrl, (int) imageSize);

                ImageLoader4.instance().with(BlackWhiteActivity.this)
                        .load(resizedUrl)
                        .error(ResourceIds5.Drawables.defaultAppIcon)
                        .placeholder(ResourceIds5.Drawables.defaultAppIcon)
                        .into(iconView);
            }

            if (needShowDivider) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because topbar, listView and both buttons are only assigned
        // through InjectView and are used right after super.onCreate returns.
        setContentView(ResourceIds5.Layouts.activityBlackWhite);
        super.onCreate(savedInstanceState);

        loadIntentExtras();

        topbar.setWhiteStyle();
        // The title text depends only on isBlack, which is why loadIntentExtras must run before
        // this line.
        topbar.setTitle(isBlack ? "\u513f\u7ae5\u9ed1\u540d\u5355" : "\u513f\u7ae5\u4e13\u5c5e\u5185\u5bb9");

        adapter = new BlackWhiteListAdapter();

        listView.setAdapter(adapter);


        // One listener serves both tab buttons; it switches isAppMode through setAppMode.
        BlackWhiteToggleListener l = new BlackWhiteToggleListener(this);
        appButton.setOnClickListener(l);
        websiteButton.setOnClickListener(l);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only custom rows can be deleted: positions 2 to 1 + customAppCount map to
                // customAppList index position - 2. Other rows return false so the long press is
                // not consumed.
                if (position > 1 && position <= 1 + customAppCount) {
                    ChildBlackWhiteData.ChildBlackWhiteItem item = blackWhiteData.customAppList.get(position - 2);
                    if (null != item) {
                        BlackWhiteActivity.this.showConfirmDialog(item.appId);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Reloads on every return to the foreground, which also covers the first load after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        requestBlackWhiteList();
    }

    private void requestBlackWhiteList() {

        showLoading(ResourceIds5.Id.loading);
        // Argument order differs from updateBlackWhite: the black/white code comes before the
        // app/website code here.
        RouterRequests.requestBlackWhite(
                getBusiness(),
                auid,
                planId,
                isBlack ? "1" : "2",
                isAppMode ? "2" : "1"
        );
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            // With no Intent or no extra, the screen defaults to blacklist mode with null auid and
            // planId.
            isBlack = intent.getBooleanExtra("isBlack", true);
            auid = intent.getStringExtra("auid");
            planId = intent.getStringExtra("planId");
        }
    }

    /**
     * Parses enabledAppCount, counting a missing value as 0, and shows the limit alert when it is
     * 64 or more. For example, "64" returns true and "63" returns false.
     */
    private boolean checkAppCountLimit() {
        boolean limitReached = false;
        int i = 0;
        if (blackWhiteData != null && !TextUtils.isEmpty(blackWhiteData.enabledAppCount)) {
            i = Integer.valueOf(blackWhiteData.enabledAppCount);
        }

        //限制应用个数
        if (i >= 64) {
            showAlert(ResourceIds5.Id.limitTitle, ResourceIds5.Id.limitMessage);
            limitReached = true;
        }
        return limitReached;
    }

    private void showConfirmDialog(String appId) {

        showDialog(ResourceIds5.Id.deleteTitle, ResourceIds5.Id.deleteMessage, new DeleteBlackWhiteListener(this, appId));
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        // Replies are routed by request method name; the reply body is parsed only for the query.
        String data = RouterRequests.getResponseDataJson(aLinkResponse);

        if ("app.router.child.application.query".equals(aLinkRequest.getMethod())) {
            hideLoading();
            //查询列表
            if (!TextUtils.isEmpty(data)) {
                try {
                    blackWhiteData = JSON.parseObject(data, ChildBlackWhiteData.class);

                    // The counts are reset so that a null parse result gives an empty list instead
                    // of keeping old counts.
                    customAppCount = 0;
                    systemAppCount = 0;

                    if (null != blackWhiteData) {
                        customAppCount = null == blackWhiteData.customAppList ? 0 : blackWhiteData.customAppList.size();
                        systemAppCount = null == blackWhiteData.systemAppList ? 0 : blackWhiteData.systemAppList.size();
                    }

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("app.router.child.application.update".equals(aLinkRequest.getMethod())
                || "app.router.child.application.delete".equals(aLinkRequest.getMethod())) {

            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operationSucceeded, Toast.LENGTH_SHORT).show();

            // Data is not patched locally after a change; a fresh query rebuilds the whole list.
            requestBlackWhiteList();
        } else if ("app.router.child.application.add".equals(aLinkRequest.getMethod())) {
            hideLoading();
            //添加成功的后的提示:黑名单管理直接提示添加成功
            //白名单管理需要提示感谢你的推荐
            if (isAppMode && !isBlack) {
                Toast.makeText(this, "\u611f\u8c22\u60a8\u7684\u63a8\u8350\uff0c\u5ba1\u6838\u540e\u6211\u4eec\u5c06\u4f1a\u5728\u63a8\u8350\u4e2d\u589e\u52a0\u6b64\u5e94\u7528", Toast.LENGTH_SHORT).show();
                requestBlackWhiteList();
            } else {
                Toast.makeText(this, ResourceIds5.Id.operationSucceeded, Toast.LENGTH_SHORT).show();
                requestBlackWhiteList();
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

        if ("app.router.child.application.query".equals(aLinkRequest.getMethod())) {

            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.queryFailed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.application.update".equals(aLinkRequest.getMethod())) {

            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operationFailed, Toast.LENGTH_SHORT).show();
            // Rebinding the rows resets each switch to the enableState still held in
            // blackWhiteData, undoing the failed toggle on screen.
            adapter.notifyDataSetChanged();

        } else if ("app.router.child.application.delete".equals(aLinkRequest.getMethod())
                || "app.router.child.application.add".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operationFailed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flat row layout with c custom and s system items: 0 header, 1 custom section, 2 to 1+c
     * custom items, 2+c system section, 3+c to 2+c+s system items. With c=2 and s=3 that is eight
     * rows, with sections at 1 and 4 and items at 2, 3, 5, 6 and 7.
     */
    public class BlackWhiteListAdapter extends BaseAdapter {

        private BlackWhiteListAdapter() {
        }

        @Override
        public int getCount() {
            // The 3 fixed rows are the header and the two section titles, which always take
            // positions even when their group is empty.
            return 2 + 1 + customAppCount + systemAppCount;
        }

        @Override
        public Object getItem(int position) {
            // getView reads the data fields directly instead of going through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == 1 || position == 2 + customAppCount) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (this.getItemViewType(position) == 0) {
                //顶部添加按钮

                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds5.Layouts.itemHeader, parent, false);

                    View addButton = convertView.findViewById(ResourceIds5.Ids2.addAppButton);
                    // Attached only when a new header view is inflated; a reused header keeps its
                    // first listener.
                    addButton.setOnClickListener(new BlackWhiteMenuListener(this));
                }

                TextView textView = convertView.findViewById(ResourceIds5.Ids2.headerTitle);

                if (BlackWhiteActivity.this.isAppMode && !BlackWhiteActivity.this.isBlack) {

                    textView.setText("\u63a8\u8350\u60a8\u60f3\u52a0\u5165\u7684\u5e94\u7528");
                } else {
                    textView.setText("\u81ea\u5b9a\u4e49\u6dfb\u52a0");
                }
            } else if (this.getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds5.Layouts.itemSection, parent, false);
                }

                TextView titleView = convertView.findViewById(ResourceIds5.Ids2.sectionTitle);

                if (position == 1) {

                    titleView.setText("\u81ea\u5b9a\u4e49");

                    // An empty group hides only the title text, so the row still takes its
                    // position.
                    if (customAppCount > 0) {

                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }

                } else {
                    titleView.setText("\u5b98\u65b9\u63a8\u8350");

                    if (systemAppCount > 0) {
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
            } else if (this.getItemViewType(position) == 2) {
                AppViewHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(ResourceIds5.Layouts.itemApp, parent, false);
                    holder = new AppViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AppViewHolder) convertView.getTag();
                }

                ChildBlackWhiteData.ChildBlackWhiteItem item;

                if (position > 1 && position <= 1 + customAppCount) {
                    item = blackWhiteData.customAppList.get(position - 2);
                } else {
                    // System index is position minus the three fixed rows and the custom items.
                    // For example, with c=2, position 5 gives index 0.
                    item = blackWhiteData.systemAppList.get(position - 3 - customAppCount);
                }

                // The divider is shown on the last custom row (c+1) and the last system row
                // (c+2+s). With c=2 and s=3 that is positions 3 and 7.
                holder.bind(item, position == customAppCount + 1 || position == customAppCount + 2 + systemAppCount);
            }

            return convertView;
        }
    }

    /**
     * Input dialog for adding an app or a website. InputWatcher and AddBlackWhiteDialogListener
     * receive both this dialog and the activity and read its private views through the static
     * getters below.
     */
    public class AddAppDialog extends Dialog {
        private TextView titleView;
        private LinearLayout urlLayout;
        private EditText nameEditText;
        private EditText urlEditText;
        private Button confirmButton;
        private Button cancelButton;
        private LinearLayout resultLayout;
        private TextView iconView;
        private TextView cancelIcon;

        /**
         * Static getters let classes in another package reach these private views.
         */
        public static LinearLayout getResultLayout(AddAppDialog dialog) {
            return dialog.resultLayout;
        }

        public static EditText getNameEditText(AddAppDialog dialog) {
            return dialog.nameEditText;
        }

        public static TextView getCancelIcon(AddAppDialog dialog) {
            return dialog.cancelIcon;
        }

        public static EditText getUrlEditText(AddAppDialog dialog) {
            return dialog.urlEditText;
        }

        public AddAppDialog(Context context) {
            super(context, ResourceIds5.Styles.dialogTheme);
            setContentView(ResourceIds5.Layouts.dialogAddApp);

            titleView = findViewById(ResourceIds5.Ids2.dialogTitle);
            nameEditText = findViewById(ResourceIds5.Ids2.nameInput);
            urlEditText = findViewById(ResourceIds5.Ids2.urlInput);
            urlLayout = findViewById(ResourceIds5.Ids2.urlLayout);
            confirmButton = findViewById(ResourceIds5.Ids2.confirmButton);
            cancelButton = findViewById(ResourceIds5.Ids2.cancelButton);
            resultLayout = findViewById(ResourceIds5.Ids2.resultLayout);
            iconView = findViewById(ResourceIds5.Ids2.iconView);
            cancelIcon = findViewById(ResourceIds5.Ids2.cancelIcon);

            InputWatcher watcher = new InputWatcher(this, BlackWhiteActivity.this);

            nameEditText.addTextChangedListener(watcher);
            urlEditText.addTextChangedListener(watcher);

            RouterUtils.setIconfont(iconView);

            AddBlackWhiteDialogListener l = new AddBlackWhiteDialogListener(this, BlackWhiteActivity.this);
            confirmButton.setOnClickListener(l);
            cancelButton.setOnClickListener(l);

            // Touching outside does not dismiss the dialog; only the listener on the two buttons
            // can close it.
            setCanceledOnTouchOutside(false);
        }

        /**
         * Clears both inputs and hides the result area on every show, so a reused instance does
         * not keep old input.
         */
        @Override
        public void show() {
            nameEditText.setText("");
            urlEditText.setText("");

            resultLayout.setVisibility(View.INVISIBLE);

            // The URL field appears only in website mode. In app mode the title is set twice, and
            // the whitelist text replaces the default.
            if (BlackWhiteActivity.this.isAppMode) {
                titleView.setText("\u6dfb\u52a0\u5e94\u7528");
                urlLayout.setVisibility(View.GONE);


                if (!BlackWhiteActivity.this.isBlack) {
                    titleView.setText("\u63a8\u8350\u5e94\u7528");
                }
            } else {
                titleView.setText("\u6dfb\u52a0\u7f51\u7ad9");
                urlLayout.setVisibility(View.VISIBLE);
            }
            super.show();
        }
    }

    /**
     * The static helpers from here on expose private state and methods of this activity to the
     * listener classes wired up above.
     */
    public static void showLoadingIndicator(BlackWhiteActivity activity, int messageId) {
        activity.showLoading(messageId);
    }

    public static ALinkBusiness getBusinessHelper(BlackWhiteActivity activity) {
        return activity.getBusiness();
    }

    public static String getAuid(BlackWhiteActivity activity) {
        return activity.auid;
    }

    public static String getPlanId(BlackWhiteActivity activity) {
        return activity.planId;
    }

    public static void refreshBlackWhiteList(BlackWhiteActivity activity) {
        activity.requestBlackWhiteList();
    }

    public static boolean isBlack(BlackWhiteActivity activity) {
        return activity.isBlack;
    }

    /**
     * Stores the dialog on the activity and returns the same instance so the caller can chain the
     * call.
     */
    public static AddAppDialog setDialog(BlackWhiteActivity activity, AddAppDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    /**
     * Also shows the limit alert when it returns true, not just the check result.
     */
    public static boolean checkAppLimit(BlackWhiteActivity activity) {
        return activity.checkAppCountLimit();
    }

    public static AddAppDialog getDialog(BlackWhiteActivity activity) {
        return activity.dialog;
    }

    public static boolean isAppMode(BlackWhiteActivity activity) {
        return activity.isAppMode;
    }

    /**
     * Only changes the flag; the caller must reload the list for the rows to match the new mode.
     */
    public static boolean setAppMode(BlackWhiteActivity activity, boolean b) {
        activity.isAppMode = b;
        return b;
    }

    public static TextView getAppButton(BlackWhiteActivity activity) {
        return activity.appButton;
    }

    public static TextView getWebsiteButton(BlackWhiteActivity activity) {
        return activity.websiteButton;
    }

    public static ALinkBusiness getActivityBusiness(BlackWhiteActivity activity) {
        return activity.getBusiness();
    }

    public static void showLoadingDialog(BlackWhiteActivity activity, int msgId) {
        activity.showLoading(msgId);
    }
}
