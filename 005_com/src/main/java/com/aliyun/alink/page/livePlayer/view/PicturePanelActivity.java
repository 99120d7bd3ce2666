/*
 * Hosts one device's remote picture album in a RemoteAlbumFragment and passes title-bar and result
 * events to it. onCreate closes the page when the intent has no uuid; otherwise it wires the title
 * bar, hides the delete button and installs the fragment. As RemoteAlbumFragment.Host the activity
 * exposes getUuid and updateRightButtonState, while notifyPictureChoose and notifyPictureDelete
 * forward events into the fragment.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aliyun.alink.R;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import unnamed.PanelClickListener;

public class PicturePanelActivity extends CommonActivity implements RemoteAlbumFragment.Host {
    private String uuid;

    private RemoteAlbumFragment pictureListFragment;

    private boolean choosing;	// 用户是否选择图片

    /**
     * Checked by both notify methods together with a non-null fragment before anything is
     * forwarded.
     */
    private boolean notifyEnabled = true;

    private View.OnClickListener clickListener = new PanelClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_panel);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // A missing or empty uuid finishes the page before any view is wired or fragment created.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }
        //		初始化标题栏
        backButton.setOnClickListener(clickListener);
        titleText.setText(R.string.title_picture_list_activity);
        rightButton.setText(R.string.picture_panel_delete_button);
        rightButton.setOnClickListener(clickListener);
        // INVISIBLE keeps the button's space in the title bar; updateRightButtonState later passes
        // a View visibility constant to change it.
        rightButton.setVisibility(View.INVISIBLE);
        choosing = false;
        //		初始化图片列表
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        pictureListFragment = new RemoteAlbumFragment();
        ft.replace(R.id.picture_panel_fragment, pictureListFragment);
        ft.commit();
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
        // Only request code 2 with RESULT_OK and data is handled; a returned PICTURE_ID is handed
        // to the fragment as a deleted picture.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String id = data.getStringExtra("PICTURE_ID");
            if (null != id) {
                notifyPictureDelete(id);
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void notifyPictureChoose(boolean show) {
        if (notifyEnabled && pictureListFragment != null) pictureListFragment.handlePictureChooseEvent(show);
    }

    public void notifyPictureDelete(String id) {
        if (notifyEnabled && pictureListFragment != null) {
            Log.i("fflog", "Notify picture delete!");
            pictureListFragment.handlePictureDeleteEvent(id);
        }
    }

    /**
     * state is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void updateRightButtonState(int state) {
        rightButton.setVisibility(state);
    }

}
