/*
 * Holds a scene settings screen's state, read from the launching intent in setView. It wires two
 * setting rows to listeners that launch sub-screens using that state. setView must run before any
 * click or result, because it sets the activity those paths use. onActivityResult updates uuid and
 * title from sub-screen results, or finishes the activity after an unbind.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.view.SettingItem;

public class SettingsPresenter {
    /**
     * These package-private fields are read by the click listeners when a click happens.
     */
    Activity activity;
    String title;
    String uuid;
    int sceneId;
    int onlineCount;
    private SettingItem moreSettingItem;
    private SettingItem netListSettingItem;
    private AppTitleBar titleBar;
    private int deviceCount;

    public SettingsPresenter() {
        onlineCount = 0;
        deviceCount = 0;
    }

    public void setView(Activity activity, Intent intent, SettingItem moreSettingItem,
                        SettingItem netListSettingItem, AppTitleBar titleBar) {
        this.activity = activity;
        if (intent != null) {
            // sceneId arrives as a string extra; a missing or non-numeric value makes parseInt
            // throw NumberFormatException.
            sceneId = Integer.parseInt(intent.getStringExtra("sceneId"));
            title = intent.getStringExtra("title");
            uuid = intent.getStringExtra("uuid");
            onlineCount = intent.getIntExtra("online_count", 0);
            deviceCount = intent.getIntExtra("device_count", 0);
        }
        this.moreSettingItem = moreSettingItem;
        this.netListSettingItem = netListSettingItem;
        this.titleBar = titleBar;
        bindClickListeners();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (-1 == resultCode)
            switch (requestCode) {
                case 204:
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("uuid"))) {
                            this.uuid = data.getStringExtra("uuid");
                            // Writing the uuid back into the activity's intent lets later reads of
                            // that intent see the new value.
                            this.activity.getIntent().putExtra("uuid", this.uuid);
                        }
                        // Here the new name updates only the field, not the title bar or SecHome.
                        if (!TextUtils.isEmpty(data.getStringExtra("deviceName")))
                            this.title = data.getStringExtra("deviceName");
                    }
                    return;
                case 202:
                    if (data != null) {
                        // After a successful unbind, the activity is finished unless already
                        // finished, and no rename is applied.
                        if (data.getBooleanExtra("unbind_success", false)) {
                            if (!ActivityUtils.isActivityFinished(this.activity))
                                this.activity.finish();
                            return;
                        }
                        // The title takes rename_name as given, without the emptiness check used
                        // for code 204.
                        this.title = data.getStringExtra("rename_name");
                        // The scene name in SecHome is changed only when a title bar exists.
                        if (this.titleBar != null) {
                            this.titleBar.setTitle(this.title);
                            SecHome.getInstance().changeSceneName(this.sceneId, this.title);
                        }
                    }
                    return;
            }
    }

    /**
     * A row passed as null simply gets no listener.
     */
    private void bindClickListeners() {
        if (this.moreSettingItem != null) {
            this.moreSettingItem.setOnClickListener(new MoreSettingClickListener(this));
        }
        if (this.netListSettingItem != null)
            this.netListSettingItem.setOnClickListener(new NetListClickListener(this));
    }
}
