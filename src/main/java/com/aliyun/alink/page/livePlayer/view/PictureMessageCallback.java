package com.aliyun.alink.page.livePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.R;
import com.aliyun.alink.page.ipc.album.PictureHolder;

/**
 * page.livePlayer's picture page, on the main thread: the delete's result (1 deleted, 2 failed). A
 * deleted picture's id goes back to the picture panel (request 2, "PICTURE_ID") and the page closes.
 */
public class PictureMessageCallback implements Handler.Callback {
    public static final int MSG_DELETE_SUCCESS = 1;
    public static final int MSG_DELETE_FAILED = 2;

    final PictureActivity activity;

    public PictureMessageCallback(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        PictureActivity.callHideProgress(activity);
        if (msg.what == MSG_DELETE_SUCCESS) {
            PictureActivity.callShowToast(activity, activity.getString(R.string.ipc_picture_delete_success));
            PictureHolder picture = PictureActivity.getCurrentPicture(activity);
            Intent data = new Intent();
            data.putExtra("PICTURE_ID", picture.id);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (msg.what == MSG_DELETE_FAILED) {
            PictureActivity.callShowToast(activity, activity.getString(R.string.ipc_picture_delete_failed));
        }
        return true;
    }
}
