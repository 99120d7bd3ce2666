package com.aliyun.alink.auto.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AutoMoreListener;
import unnamed.ButtonDialog;
import unnamed.ResourceIds;
import unnamed.SceneRequestManager;
import unnamed.ToastHelper;

/**
 * "更多" of a stored automation (the editor's right menu): deleting it, which only the home's
 * manager may do. A delete tells the editor, by SCENE_KEY_SCENE_DELETE "true", to close too.
 */
public class AutoMoreActivity extends AActivity implements View.OnClickListener, ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_scene_more")
    private ATopBar topBar;
    @InjectView("button_scene_delete")
    private Button deleteButton;

    private String groupId;
    private String ownerId;
    private String ownerName;
    private String autoId;
    private String creator;
    private SceneRequestManager sceneBusiness;
    private AutoMoreListener deleteCallback;
    private final int resultCode = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_scene_more);
        super.onCreate(savedInstanceState);
        sceneBusiness = new SceneRequestManager();
        deleteCallback = new AutoMoreListener(this);
        groupId = getIntent().getStringExtra("SCENE_GROUPID");
        ownerId = "other_group".equals(groupId) ? LoginBusiness.getAuid() : getIntent().getStringExtra("SCENE_OWNERID");
        ownerName = getIntent().getStringExtra("SCENE_GROUP_OWNENR_NAME");
        autoId = getIntent().getStringExtra("SCENE_KEY_AUTO_ID");
        creator = getIntent().getStringExtra("SCENE_KEY_SCENE_CREATOR");
        findViewById(ResourceIds.ViewIds.switchbutton_scene_more_show).setVisibility(View.GONE);
        deleteButton.setText("删除自动化");
        deleteButton.setOnClickListener(this);
        topBar.setTitle("更多");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.equals(LoginBusiness.getAuid(), ownerId)) {
            new ToastHelper().toast(this, "只有管理员" + ownerName + "才能删除自动化");
            return;
        }
        ButtonDialog confirmDialog = new ButtonDialog(this);
        confirmDialog.setTitle("删除自动化");
        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sceneBusiness.deleteScene(groupId, autoId, creator, deleteCallback);
            }
        });
        confirmDialog.show();
    }

    public void onOperateScene(boolean success) {
        if (success) {
            new ToastHelper().toast(AlinkApplication.getInstance(), "自动化删除成功");
            Intent in = new Intent();
            in.putExtra("SCENE_KEY_SCENE_DELETE", "true");
            setResult(resultCode, in);
            finish();
        } else {
            new ToastHelper().toast(AlinkApplication.getInstance(), "自动化删除失败，请稍后重试");
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return true;
    }
}
