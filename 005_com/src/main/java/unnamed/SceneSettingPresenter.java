/*
 * Backs a scene settings screen. setView reads the scene id, title, uuid and counts from the
 * launching intent and wires the rename and network rows. The rename row opens a settings screen
 * with request code 202, and the network row opens a network list. onActivityResult handles
 * results for codes 202 and 204, updating the cached title and uuid. The click handlers read those
 * fields at tap time, so later taps pass the updated values.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.activity.SecNetListActivity;
import com.aliyun.alink.page.security.activity.SecSettingMoreActivity;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.view.SettingItem;

public class SceneSettingPresenter {

    private Activity activity;
    private int sceneId;
    private String sceneTitle;
    private String sceneUuid;
    private SettingItem renameItem;
    private SettingItem networkItem;
    private AppTitleBar titleBar;
    private int onlineCount = 0;
    private int deviceCount = 0;

    public void setView(Activity act, Intent intent, SettingItem renamesttingitem, SettingItem networksettingitem,
                        AppTitleBar title_bar) {
        this.activity = act;
        if (intent != null) {
            // The sceneId extra must hold a decimal integer string, since Integer.parseInt throws
            // on anything else, including null.
            sceneId = Integer.parseInt(intent.getStringExtra("sceneId"));
            sceneTitle = intent.getStringExtra("title");
            sceneUuid = intent.getStringExtra("uuid");
            // Both counts default to 0 when the extras are absent.
            onlineCount = intent.getIntExtra("online_count", 0);
            deviceCount = intent.getIntExtra("device_count", 0);
        }
        this.renameItem = renamesttingitem;
        this.networkItem = networksettingitem;
        this.titleBar = title_bar;
        bindClickListeners();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, whatever the request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 202:
                    if (data != null) {
                        if (data.getBooleanExtra("unbind_success", false)) {
                            //解绑成功则直接关闭activity
                            if (!ActivityUtils.isActivityFinished(activity)) {
                                activity.finish();
                            }
                        } else {
                            // In this branch the result is a rename. The new name is cached for
                            // the next launch, and it is shown in the title bar and written to the
                            // shared SecHome scene data only when a title bar is set.
                            sceneTitle = data.getStringExtra("rename_name");
                            if (titleBar!=null) {
                                titleBar.setTitle(sceneTitle);
                                SecHome.getInstance().changeSceneName(sceneId, sceneTitle);
                            }
                        }
                    }
                    break;
                case 204:
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("uuid"))) {
                            sceneUuid = data.getStringExtra("uuid");
                            // The new uuid is also written back into the activity's own intent, so
                            // later reads of its uuid extra see it.
                            activity.getIntent().putExtra("uuid", sceneUuid);
                        }
                        // Empty values leave the cached uuid and title unchanged.
                        if (!TextUtils.isEmpty(data.getStringExtra("deviceName"))) {
                            sceneTitle = data.getStringExtra("deviceName");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindClickListeners() {
        if (renameItem != null) {
            renameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 202 routes this screen's result to the rename/unbind branch of
                    // onActivityResult; the id is sent as a string.
                    SecSettingMoreActivity.launch(activity, 202, sceneTitle, sceneUuid, sceneId + "");
                }
            });
        }

        if (networkItem != null) {
            networkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current field values, so the next tap uses any that
                    // onActivityResult has changed.
                    SecNetListActivity.launch(activity, sceneId + "", sceneUuid, sceneTitle, onlineCount);
                }
            });
        }
    }
}
