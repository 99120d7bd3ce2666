/*
 * Hosts the remote album for one device: it needs a uuid extra, puts a RemoteAlbumFragment into
 * the container and forwards choose and delete events to it. Clicks on the back arrow and the
 * top-right select button go to PicturePanelClickListener. When a picture screen returns a deleted
 * picture id, onActivityResult passes it on to the fragment. The selecting flag is exposed through
 * static accessors for code outside the class.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import unnamed.PicturePanelClickListener;
import unnamed.ResourceIds;

public class PicturePanelActivity extends CommonActivity implements RemoteAlbumFragment.Host {

    private String uuid;
    private boolean selecting;
    private RemoteAlbumFragment albumFragment;
    /**
     * 事件处理分发开关
     */
    private boolean dispatchEnabled = true;

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(ResourceIds.Layout.ipc_picture_panel);
        super.onCreate(bundle);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // Without a uuid nothing is set up and the activity closes at once.
        if (!TextUtils.isEmpty(uuid)) {
            actionBarReturn.setOnClickListener(clickListener);
            titleView.setText(ResourceIds.StringIds.ipc_remote_album);
            rightButton.setText(ResourceIds.StringIds.ipc_album_select);
            rightButton.setOnClickListener(clickListener);
            // The select button starts hidden; updateRightButtonState is the shown way to change
            // its visibility.
            rightButton.setVisibility(View.INVISIBLE);
            selecting = false;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            albumFragment = new RemoteAlbumFragment();
            // replace rather than add, so the container ends up holding only this fragment.
            transaction.replace(ResourceIds.ViewIds.ipc_album_fragmentContainer, albumFragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the PICTURE_ID result PictureActivity sets after a successful delete; other
        // request codes, results and a missing id are ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String pictureId = data.getStringExtra("PICTURE_ID");
                if (pictureId != null) {
                    notifyPictureDelete(pictureId);
                }
            }
        }
    }

    private View.OnClickListener clickListener = new PicturePanelClickListener(this);

    public String getUuid() {
        return uuid;
    }

    public void notifyPictureChoose(boolean flag) {
        // Events are dropped while dispatching is off or before the fragment exists.
        if (dispatchEnabled && albumFragment != null) {
            albumFragment.handlePictureChooseEvent(flag);
        }
    }

    public void notifyPictureDelete(String pictureId) {
        if (dispatchEnabled && albumFragment != null) {
            Log.i("fflog", "Notify picture delete!");
            albumFragment.handlePictureDeleteEvent(pictureId);
        }
    }

    public void updateRightButtonState(int visibility) {
        // Each visibility change also resets the label and tells the fragment that choose mode is
        // off.
        rightButton.setText(ResourceIds.StringIds.ipc_album_select);
        rightButton.setVisibility(visibility);
        notifyPictureChoose(false);
    }

    public static boolean isChooseMode(PicturePanelActivity activity) {
        return activity.selecting;
    }

    public static void setChooseMode(PicturePanelActivity activity, boolean value) {
        activity.selecting = value;
    }
}
