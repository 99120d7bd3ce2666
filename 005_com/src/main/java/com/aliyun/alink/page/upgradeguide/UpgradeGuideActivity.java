/*
 * Guides a user through moving old data into a house. The IUpgradeGuideView methods here are
 * reached through a view proxy that the presenter is attached to. They either skip the guide, show
 * a list of existing houses to choose from, or show a name field for creating a house. Confirming
 * either creates a house from the typed name or reloads the chosen one. Success stores the group
 * id and a per-account flag, then opens the main page. Some failures hand off to the room guide.
 * retryOnError decides what the error layout's button does, and the back key is swallowed.
 */
package com.aliyun.alink.page.upgradeguide;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.upgradeguide.room.GuideRoomActivity;
import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.HomeGroupStore;
import unnamed.HtmlUtils;
import unnamed.ResourceIds;
import unnamed.UpgradeGuideViewProxy;

public class UpgradeGuideActivity extends AActivity implements View.OnClickListener, IUpgradeGuideView {

    private HistoryHouseListAdapter houseListAdapter;
    private UpgradeGuidePresenter presenter;
    /**
     * Holds this activity as the view. onDestroy sets that view to null.
     */
    private UpgradeGuideViewProxy viewProxy;
    /**
     * While true, the error layout's button re-requests the house list. confirmHouse sets it to
     * false after a valid confirm, so the button repeats the confirm instead. onResume and a
     * return from the add-house screen set it back to true.
     */
    private boolean retryOnError = true;
    /**
     * Set through setIsFinish. It changes the confirm button's caption and icon, and decides
     * whether skip2GuideRoomActivity opens the room guide or upgrades in place.
     */
    private boolean isFinish = false;

    @InjectView("upgrade_guide_linearlayout_upgrade_guide_confirm")
    private LinearLayout confirmLayout;

    @InjectView("upgrade_guide_textview_guide_title")
    private TextView guideTitle;

    @InjectView("upgrade_guide_textview_guide_tips1")
    private TextView guideTips;

    @InjectView("upgrade_guide_linearlayout_upgrade_guide_confirm_content")
    private TextView confirmContent;

    @InjectView("upgrade_guide_linearlayout_upgrade_guide_confirm_img")
    private ImageView confirmImage;

    @InjectView("upgrade_guide_textview_house_add")
    private TextView addHouseView;

    @InjectView("upgrade_guide_recyclerview_house_list")
    private RecyclerView houseListView;

    @InjectView("upgrade_guide_linearlayout_house_list_container")
    private View houseListContainer;

    @InjectView("upgrade_guide_framelayout_house_name_container")
    private View houseNameContainer;

    @InjectView("upgrade_guide_edittext_house_name")
    private EditText houseNameInput;

    @InjectView("upgrade_guide_aloadview_upgrade_guide")
    private ALoadView2 loadView;

    @InjectView("upgrade_guide_imageview_background")
    private ImageView backgroundImage;

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.requestHistoryHouseData();
            }
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmHouse();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_upgrade_guide);
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();
        initPresenter();
        initViews();
        addHouseView.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        //开始请求数据
        presenter.requestFindUnallocated();
    }

    private void initViews() {
        // Both containers stay hidden until the presenter renders a layout. confirmHouse reads a
        // hidden list container as create-new-house mode.
        houseListContainer.setVisibility(View.GONE);
        houseNameContainer.setVisibility(View.GONE);
        if (addHouseView != null) {
            addHouseView.setText(HtmlUtils.fromHtml(this, "<iconfont face='alink_iconfont'>&#xe63f;</iconfont>新增"));
        }
    }

    private void initPresenter() {
        viewProxy = new UpgradeGuideViewProxy();
        viewProxy.setView(this);
        presenter = new UpgradeGuidePresenter();
        // The proxy is attached rather than the activity, so onDestroy can detach this activity by
        // clearing the proxy's view.
        presenter.attcah(viewProxy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks again for the update state and re-enables retrying on error.
        presenter.requestHomeUpdateState();
        retryOnError = true;
    }

    private void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewProxy.setView(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.upgrade_guide_linearlayout_upgrade_guide_confirm) {
            confirmHouse();
        } else if (v.getId() == ResourceIds.ViewIds.upgrade_guide_textview_house_add) {
            if (this != null) {
                // Request code 1 is the code onActivityResult checks to reload the house list
                // after adding a house.
                ARouter.navigateForResult(this,
                        "alink://p.aliplus.com/app-revision.app_revision_add_home",
                        1);
            }
        } else if (v.getId() == ResourceIds.ViewIds.upgrade_guide_framelayout_house_name_container) {
            //do nothing
        } else if (v.getId() == ResourceIds.ViewIds.upgrade_guide_imageview_background) {
            //点击背景图关闭键盘
            if (houseNameContainer.getVisibility() == View.VISIBLE) {
                // The keyboard is hidden only while the name field is showing; a missing service
                // is skipped.
                InputMethodManager imm = ((InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                }
            }
        }
    }

    void confirmHouse() {
        // The mode comes from visibility alone. When the list is hidden, as in the edit layout or
        // before anything is rendered, the typed name is used.
        boolean isNewHouse = houseListContainer.getVisibility() == View.GONE;
        String errorInfo = "";
        if (isNewHouse) {
            // The name is trimmed, so input of only spaces counts as empty and shows the
            // invalid-name toast.
            String houseName = houseNameInput.getText().toString().trim();
            if (!TextUtils.isEmpty(houseName)) {
                presenter.createHouse(houseName);
            } else {
                errorInfo = getString(ResourceIds.StringIds.upgrade_guide_toast_house_name_invalid);
            }
        } else {
            HouseViewData house = houseListAdapter.getSelectGroup();
            if (house != null) {
                selectHouse(house.groupId);
            } else {
                errorInfo = getString(ResourceIds.StringIds.upgrade_guide_toast_unselect_house);
            }
        }
        // An empty errorInfo means a create or reload request has started.
        if (!TextUtils.isEmpty(errorInfo)) {
            Toast.makeText(this, errorInfo, Toast.LENGTH_LONG).show();
        } else {
            if (loadView != null) {
                // After a request starts, the error layout's button re-runs confirmHouse instead
                // of reloading the list. This happens only when the load view was injected.
                retryOnError = false;
            }

        }
    }

    private void selectHouse(final String groupId) {
        // On success it records the migration and moves on. On failure, next=true opens the room
        // guide through skip2GuideRoomActivity, and otherwise a home-initialisation-failed toast
        // is shown.
        presenter.requestHouseReload(groupId, new UpgradeGuidePresenter.OnReloadDone() {
            @Override
            public void callback(boolean next, boolean success) {
                if (success) {
                    String accountId = LoginBusiness.getUserId();
                    if (!TextUtils.isEmpty(accountId)) {
                        try {
                            // Uses the same file and key as onDataMigrationResult. The key carries
                            // the account id, the value is the string "true", and commit writes
                            // synchronously. Any exception is only logged, and navigation still
                            // goes ahead.
                            SharedPreferences preferences = UpgradeGuideActivity.this.getSharedPreferences("KEY_SHARE_FILENAME", MODE_PRIVATE);
                            if (preferences != null) {
                                preferences.edit().putString("KEY_DATA_UPDATE_" + accountId, "true").commit();
                            }
                        } catch (Exception e) {
                            ALog.e("UpgradeGuideActivity", "onDeviceBindResult: ", e);
                        }
                    }
                    // The chosen group is set both in the static field and in persisted storage
                    // before the main page opens.
                    HomeGroupStore.groupId = groupId;
                    HomeGroupStore.saveCurrentGroupId(UpgradeGuideActivity.this, groupId);
                    String url = "https://h5.m.taobao.com/app/alinkcenter/app.html";
                    ARouter.navigate(UpgradeGuideActivity.this, url);
                    UpgradeGuideActivity.this.finish();
                } else {
                    if (next) {
                        UpgradeGuideActivity.this.skip2GuideRoomActivity(groupId);
                    } else {
                        UpgradeGuideActivity.this.showToast("家初始化失败");
                    }
                }
            }
        });
    }

    @Override
    public void skipUpgradeGuide() {
        String url = "https://h5.m.taobao.com/app/alinkcenter/app.html";
        ARouter.navigate(this, url);
        showToast("已进行过数据迁移");
        finish();
    }

    @Override
    public void renderingEditHouseLayout() {
        ALog.i("UpgradeGuideActivity", "renderingEditHouseLayout: ");
        // Skips rendering while finishing or if view injection left the container unset.
        if (isFinishing() || houseListContainer == null) {
            return;
        }
        addHouseView.setVisibility(View.GONE);
        houseListContainer.setVisibility(View.GONE);

        guideTitle.setText(ResourceIds.StringIds.guide_device_devices_title_manage_my_house_create);
        // The name is prefilled from a format string with the login nick, and the cursor is placed
        // at the end.
        String homeName = getString(ResourceIds.StringIds.upgrade_guide_house_name_format, LoginBusiness.getNick());
        houseNameInput.setText(homeName);
        houseNameInput.requestFocus();
        houseNameInput.setSelection(houseNameInput.getText().toString().length());
        // Limits the house name to 50 characters.
        houseNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        houseNameContainer.setVisibility(View.VISIBLE);
        //阻断点击事件
        houseNameContainer.setOnClickListener(this);

        renderingTips(getString(ResourceIds.StringIds.guide_device_house_belongs_tips1));
        houseNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void renderingHouseListLayout(List<HouseViewData> houseList) {
        ALog.i("UpgradeGuideActivity", "renderingHouseListLayout: ");
        if (isFinishing() || houseListContainer == null) {
            return;
        }
        addHouseView.setVisibility(View.VISIBLE);
        houseListContainer.setVisibility(View.VISIBLE);

        guideTitle.setText(ResourceIds.StringIds.guide_device_devices_title_manage_my_house_choose);

        // The adapter is created on the first render only, so later renders reuse it and do not
        // add a second item decoration.
        if (houseListAdapter == null) {
            houseListAdapter = new HistoryHouseListAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            houseListView.setLayoutManager(layoutManager);
            houseListView.setAdapter(houseListAdapter);
            houseListView.addItemDecoration(new HistoryRecyclerItemDecoration());
        }

        // Keeps the current choice across a refresh by matching groupIds in the new list. If
        // nothing is selected yet, the incoming flags are left as they are.
        HouseViewData checkedHouse = houseListAdapter.getSelectGroup();
        if (checkedHouse != null && houseList != null) {
            for (HouseViewData house : houseList) {
                if (TextUtils.equals(checkedHouse.groupId, house.groupId)) {
                    house.selected = true;
                } else {
                    house.selected = false;
                }
            }
        }
        houseListAdapter.setHouseList(houseList);
        // Hiding the name container puts confirmHouse into list mode, because the list container
        // is now visible.
        houseNameContainer.setVisibility(View.GONE);
        renderingTips(getString(ResourceIds.StringIds.guide_device_house_belongs_tips1));
    }

    @Override
    public void renderingTips(String tips) {
        ALog.i("UpgradeGuideActivity", "renderingTips: ");
        if (isFinishing() || guideTips == null) {
            return;
        }
        // Shows the tip only when the screen is not finishing and the tip view was injected.
        guideTips.setText(tips);
    }

    @Override
    public void onDataMigrationResult(boolean success, String groupId, boolean needShowTip) {
        ALog.i("UpgradeGuideActivity", "onDataMigrationResult: success=" + success);
        if (isFinishing()) {
            return;
        }
        // On success it does the same work as a successful reload: the per-account flag, the
        // stored group id, opening the main page and finishing. The success toast appears only
        // when needShowTip is false.
        if (success) {
            if (!needShowTip) {
                showToast("数据迁移成功");
            }
            String accountId = LoginBusiness.getUserId();
            if (!TextUtils.isEmpty(accountId)) {
                try {
                    SharedPreferences preferences = getSharedPreferences("KEY_SHARE_FILENAME", MODE_PRIVATE);
                    if (preferences != null) {
                        preferences.edit().putString("KEY_DATA_UPDATE_" + accountId, "true").commit();
                    }
                } catch (Exception e) {
                    ALog.e("UpgradeGuideActivity", "onDeviceBindResult: ", e);
                }
            }
            HomeGroupStore.groupId = groupId;
            HomeGroupStore.saveCurrentGroupId(this, groupId);
            String url = "https://h5.m.taobao.com/app/alinkcenter/app.html";
            ARouter.navigate(this, url);
            finish();
        } else {
            showToast("数据迁移失败，请重新尝试");
        }
    }

    @Override
    public void showErrorLayout(String errorMsg) {
        if (isFinishing() || loadView == null) {
            return;
        }
        // The listener follows retryOnError: true reloads the house list, and false re-runs
        // confirmHouse.
        loadView.showError(retryOnError ? reloadClickListener : confirmClickListener);
    }

    @Override
    public void skip2GuideRoomActivity(String groupId) {
        // When not in finish mode, the room guide opens with the group id and this screen closes.
        // Otherwise the presenter upgrades with rooms while this screen stays open.
        if (!isFinish) {
            Intent intent = new Intent(this, GuideRoomActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
            finish();
        } else {
            presenter.upgradeWithRoom(groupId);
        }
    }

    @Override
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
        if (isFinish) {
            // Finish mode shows the finish caption and icon, and otherwise the next-step ones.
            confirmContent.setText(ResourceIds.StringIds.guide_device_devices_finish);
            confirmImage.setImageResource(ResourceIds.Drawable2.device_guide_finish);
        } else {
            confirmContent.setText(ResourceIds.StringIds.guide_device_devices_next);
            confirmImage.setImageResource(ResourceIds.Drawable2.device_guide_next);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loadView != null) {
            if (loading) {
                loadView.showLoading();
            } else {
                loadView.hide();
            }
        }
    }

    @Override
    public void showToast(String error) {
        Toast.makeText(UpgradeGuideActivity.this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload. The returned groupId is only
        // logged.
        if (requestCode == 1) {
            //重新请求房间列表
            presenter.requestHistoryHouseData();
            //从添加回来允许加载失败时重新请求数据
            retryOnError = true;
            if (data != null) {
                ALog.i("UpgradeGuideActivity", "onActivityResult: groupId:" + data.getStringExtra("groupId"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so it never closes this screen. The screen is left only by
            // the navigation paths above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
