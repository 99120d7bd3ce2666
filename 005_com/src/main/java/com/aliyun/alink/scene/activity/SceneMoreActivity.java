/*
 * Settings screen for a single scene: a switch pins or unpins it from the home page, and a button
 * deletes it. Both actions go through SceneRequestManager with one SceneOperationListener whose op
 * field names the pending action. The scene, group and owner ids come from the launching intent,
 * and only the group owner may delete. onOperateScene handles every result: it dismisses the
 * loading dialog, shows a toast, reverts the switch after a failed pin or unpin, and after a
 * successful delete finishes with a delete flag. Back always returns the switch state under result
 * code 11.
 */
package com.aliyun.alink.scene.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ButtonDialog;
import unnamed.LoadingDialog;
import unnamed.ResourceIds;
import unnamed.SceneOperationListener;
import unnamed.SceneRequestManager;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "page-SceneMoreActivity", pageName = "page-SceneMoreActivity")
public class SceneMoreActivity extends AActivity implements View.OnClickListener, ATopBar.OnTopBarClickedListener {

    /**
     * The dialog is created on the first delete request and reused; its buttons are set again on
     * each show.
     */
    public ButtonDialog confirmDialog;
    @InjectView("topbar_scene_more")
    private ATopBar      topBar;
    @InjectView("switchbutton_scene_more_show")
    private SwitchButton showSwitch;
    @InjectView("button_scene_delete")
    private Button       deleteButton;
    private boolean      homePageFlag;
    private String       groupId;
    private String       ownerId;
    private String       ownerName;
    private String       sceneId;
    private String       sceneCreator;
    private SceneRequestManager   sceneBusiness;
    /**
     * One callback serves all three requests. Its op field is overwritten before each request so
     * the result handler knows which action finished.
     */
    private SceneOperationListener      operateCallback;
    /**
     * Maps an operation key to its display text. It stays empty when the two resource arrays are
     * missing, empty or of different lengths.
     */
    private Map<String, String> operationDescs = new HashMap<String, String>();
    private LoadingDialog loadingDialog;
    /**
     * The same code is used for both the back result and the delete result; the caller tells them
     * apart by the extras.
     */
    private int             resultCode    = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_scene_more);
        super.onCreate(savedInstanceState);
        sceneBusiness = new SceneRequestManager();
        operateCallback = new SceneOperationListener(this);
        // Must run before setupListeners, because the switch's initial state comes from
        // homePageFlag.
        readIntentExtras();
        loadOperationDescriptions();
        setupListeners();
    }

    private void setupListeners() {
        setupTopBar();
        // The initial state is set before the listener is attached, so setting it sends no top or
        // down request.
        showSwitch.setChecked(homePageFlag);
        showSwitch.setOnCheckedChangeListener(new TopHomePageCheckedChangeListener());
        deleteButton.setOnClickListener(this);

    }

    private void setupTopBar() {
        topBar.setTitle("更多");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                       BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw),
                       null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void loadOperationDescriptions() {
        String[] opDescs = getResources().getStringArray(ResourceIds.Array2.scene_op);
        String[] opValues = getResources().getStringArray(ResourceIds.Array2.scene_op_desc);
        if (!(opDescs == null || opDescs.length <= 0 || (opValues == null || opValues.length <= 0)
              || opDescs.length != opValues.length)) {
            for (int i = 0; i < opDescs.length; i++) {
                operationDescs.put(opDescs[i], opValues[i]);
            }
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            this.groupId = getIntent().getStringExtra("SCENE_GROUPID");
            this.sceneId = getIntent().getStringExtra("SCENE_KEY_SCENE_ID");
            this.sceneCreator = getIntent().getStringExtra("SCENE_KEY_SCENE_CREATOR");
            ownerId = getIntent().getStringExtra("SCENE_OWNERID");
            // For "other_group", the logged-in user is treated as the owner, which makes the
            // delete check pass.
            if ("other_group".equals(groupId)) {
                ownerId = LoginBusiness.getAuid();
            }
            ownerName = getIntent().getStringExtra("SCENE_GROUP_OWNENR_NAME");
            // Only the exact string "true" counts; a missing extra means the scene is not on the
            // home page.
            homePageFlag = "true".equals(getIntent().getStringExtra("SCENE_KEY_SCENE_HOMEPAGE_FLAG"));
        }
        // Non-owners see the button with a different background; their clicks still reach onClick,
        // which shows a toast instead of deleting.
        if (!TextUtils.equals(LoginBusiness.getAuid(), ownerId)) {
            deleteButton.setBackgroundResource(ResourceIds.Drawable2.corner_cccccc);
        }
    }

    class TopHomePageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            showLoadingDialog();
            if (isChecked) {
                operateCallback.op = "top";
                sceneBusiness.topScene(groupId, sceneId, sceneCreator, operateCallback);

            } else {
                operateCallback.op = "down";
                sceneBusiness.downScene(groupId, sceneId, sceneCreator, operateCallback);
            }

        }

    }

    private void showDeleteConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ButtonDialog(this);
            confirmDialog.setTitle("删除场景");
            confirmDialog.setCanceledOnTouchOutside(true);
        }

        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
        // Confirming sets op to "delete" and sends the request without showing the loading dialog.
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operateCallback.op = "delete";
                sceneBusiness.deleteScene(groupId, sceneId, sceneCreator, operateCallback);
            }
        });
        confirmDialog.show();
    }


    @Override
    public boolean onMenuClicked(ATopBar.Type type, String barId) {
        if (type == ATopBar.Type.Back) {
            onBackPressed();
        }
        // Every top-bar click is consumed, but only Back does anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent();
        // Failed pin and unpin calls revert the switch, so the "true" or "false" reported here
        // reflects the last successful change.
        in.putExtra("SCENE_KEY_SCENE_ATHOME_FLAG", showSwitch.isChecked() ? "true" : "false");
        setResult(resultCode, in);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.button_scene_delete) {
            // Deleting is allowed only when the logged-in auid equals ownerId; otherwise a toast
            // names ownerName as the only person allowed to delete.
            if (TextUtils.equals(LoginBusiness.getAuid(), ownerId)) {
                showDeleteConfirmDialog();
            } else {
                new ToastHelper().toast(this, "只有管理员" + ownerName + "才能删除场景");
            }
        }
    }

    public void onOperateScene(boolean success, String op, String errCode) {
        // Dismissal runs for every outcome, including a delete for which the dialog may never have
        // been shown.
        dismissLoadingDialog();
        String opDesc = operationDescs.get(op);
        if (TextUtils.isEmpty(opDesc)) {
            opDesc = "操作";
        }
        if (success) {
            new ToastHelper().toast(AlinkApplication.getInstance(), "场景" + opDesc + "成功");
            if ("delete".equals(op)) {
                Intent in = new Intent();
                in.putExtra("SCENE_KEY_SCENE_DELETE", "true");
                setResult(resultCode, in);
                finish();
                return;
            }
        } else {
            // The error code is appended as it is, with no fallback when it is empty.
            new ToastHelper().toast(AlinkApplication.getInstance(), "场景" + opDesc + "失败" + ":" + errCode);
            // A failed top sets the switch back to off and a failed down sets it back to on. The
            // listener is detached meanwhile so setChecked does not fire onCheckedChanged and send
            // the opposite request.
            if ("top".equals(op)) {
                showSwitch.setOnCheckedChangeListener(null);
                showSwitch.setChecked(false);
                showSwitch.setOnCheckedChangeListener(new TopHomePageCheckedChangeListener());
            } else if ("down".equals(op)) {
                showSwitch.setOnCheckedChangeListener(null);
                showSwitch.setChecked(true);
                showSwitch.setOnCheckedChangeListener(new TopHomePageCheckedChangeListener());
            }
        }

    }

    private void showLoadingDialog() {
        // The dialog is created once and reused across requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.show();

    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

}
