/*
 * Backs a scene settings screen. It reads the scene's id, title, uuid and counts from the
 * launching intent, and binds the rename and network-list rows to open further screens. Results
 * come back through onActivityResult, which the activity must forward. Code 202 either closes this
 * screen after an unbind or applies a new name; code 204 replaces the uuid and title.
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

public class SceneSettingsActivityHelper {
    private Activity activity;

    /**
     * Parsed to an int from a string extra, then turned back into a string with sceneId + "" when
     * handed to other screens.
     */
    private int sceneId;
    private String title;
    private String uuid;
    private int onlineCount = 0;
    private int deviceCount = 0;

    private SettingItem renameItem;
    private SettingItem netListItem;
    private AppTitleBar titleBar;

    /**
     * Integer.parseInt throws NumberFormatException if the sceneId extra is absent or not numeric,
     * so the intent must carry it. With a null intent the fields keep their defaults: sceneId 0,
     * null strings and counts of 0.
     */
    public void setView(Activity activity, Intent intent, SettingItem renameItem, SettingItem netListItem,AppTitleBar titleBar) {
        this.activity = activity;
        if (null != intent) {
            this.sceneId = Integer.parseInt(intent.getStringExtra("sceneId"));
            this.title = intent.getStringExtra("title");
            this.uuid = intent.getStringExtra("uuid");
            this.onlineCount = intent.getIntExtra("online_count", 0);
            this.deviceCount = intent.getIntExtra("device_count", 0);
        }
        this.renameItem = renameItem;
        this.netListItem = netListItem;
        this.titleBar = titleBar;

        bindClickListeners();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled result changes nothing.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 202: {
                    if (null != data) {
                        // An unbind takes precedence. The new name is read only when
                        // unbind_success is false or missing.
                        if (data.getBooleanExtra("unbind_success", false)) {
                            if (!ActivityUtils.isActivityFinished(activity)) {
                                activity.finish();
                            }
                        } else {
                            // title changes even when titleBar is null, but the title bar and the
                            // shared scene name are updated only when it is not null.
                            title = data.getStringExtra("rename_name");
                            if (null != titleBar) {
                                titleBar.setTitle(title);
                                // 刷新首页场景显示的标题栏
                                SecHome.getInstance().changeSceneName(sceneId, title);
                            }
                        }
                    }
                }
                break;
                case 204: {
                    if (null != data) {
                        if (!TextUtils.isEmpty(data.getStringExtra("uuid"))) {
                            uuid = data.getStringExtra("uuid");
                            // Written back into the activity's own intent, so later reads of
                            // getIntent() see the new uuid.
                            activity.getIntent().putExtra("uuid", uuid);
                        }

                        if (!TextUtils.isEmpty(data.getStringExtra("deviceName"))) {
                            // Only the field changes; the title bar is not refreshed here. The
                            // next rename or network-list launch does use the new title.
                            title = data.getStringExtra("deviceName");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    private void bindClickListeners() {
        if (null != renameItem) {
            renameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 202 ties this launch to the unbind and rename handling in
                    // onActivityResult.
                    SecSettingMoreActivity.launch(activity, 202, title, uuid, sceneId + "");
                }
            });
        }

        if (null != netListItem) {
            netListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 配网列表页
                    SecNetListActivity.launch(activity, sceneId + "", uuid, title, onlineCount);
                }
            });
        }
    }
}
