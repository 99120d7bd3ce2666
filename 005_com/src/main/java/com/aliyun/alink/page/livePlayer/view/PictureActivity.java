/*
 * Shows the pictures held by the PictureRepository singleton in a swipeable gallery, opening on
 * the picture passed in the launching intent, and lets the user delete the shown picture through a
 * confirm dialog and a remote request. onCreate reads the device uuid and picture, builds the
 * pager adapter from the repository's URL list and sets the index label. Listener objects are
 * built with this activity and reach its private state through the static get, set and call
 * methods at the end of the class. currentPicture and currentIndex are the state they share, and
 * updateIndexLabel clamps currentIndex whenever it runs.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.UrlPagerAdapter;
import com.aliyun.alink.page.livePlayer.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;

import unnamed.ButtonDialog;
import unnamed.DeleteResultCallback;
import unnamed.IpcCameraRequests;
import unnamed.ItemChangeListener;
import unnamed.PictureChangeHandler;
import unnamed.PictureRepository;
import unnamed.PictureObserver;
import unnamed.ProgressCancelListener;
import unnamed.ViewId;

public class PictureActivity extends CommonActivity {
    @ViewId(R.id.gallery_viewpager)
    private GalleryViewPager galleryPager;

    @ViewId(R.id.picture_prev)
    private Button prevButton;

    @ViewId(R.id.picture_index)
    private TextView indexLabel;

    @ViewId(R.id.picture_next)
    private Button nextButton;

    /**
     * Each showProgress call makes a new dialog here, and hideProgress dismisses only the latest
     * one; onDestroy calls hideProgress so a dialog still showing is dismissed before the activity
     * goes.
     */
    private ProgressDialog progressDialog;

    // 标记用户传进来的图片位置
    public int currentIndex = 0;

    // Params
    private String uuid;

    /**
     * Null when the intent is null or has no pictureHolder extra; showDeleteDialog then returns at
     * once.
     */
    private PictureHolder currentPicture;

    // 事件监听
    private View.OnClickListener clickListener = new PictureClickListener(this);

    // 图片轮播事件监听器
    private PictureObserver.PictureObserverListener pictureListener = new PictureChangeHandler(this);

    // 主线程消息处理
    private Handler handler = new Handler(Looper.getMainLooper(), new PictureMessageCallback(this));

    /**
     * Passed to the delete request in DeleteConfirmListener, so the request's result arrives at
     * this listener object.
     */
    private ALinkBusiness.IListener deleteCallback = new DeleteResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            uuid = intent.getStringExtra("uuid");
            currentPicture = (PictureHolder) intent.getSerializableExtra("pictureHolder");
            currentIndex = PictureRepository.getInstance().indexOf(currentPicture);
        }
        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        // The title bar's right button deletes the picture shown, as the picture panel's deletes.
        rightButton.setText(R.string.picture_panel_delete_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(clickListener);
        // 初始化ViewPager
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, PictureRepository.getInstance().getUrlData());
        adapter.setOnItemChangeListener(new ItemChangeListener(this));
        galleryPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive, so neighbouring pictures are
        // already built when the user swipes.
        galleryPager.setOffscreenPageLimit(3);
        // Repeats the repository lookup so the pager opens on the picture from the intent;
        // currentIndex holds the same value for the label.
        int index = PictureRepository.getInstance().indexOf(currentPicture);
        galleryPager.setCurrentItem(index, true);
        updateIndexLabel();
    }

    private void updateIndexLabel() {
        titleText.setText(R.string.title_picture_activity);
        if (indexLabel != null) {
            int size = PictureRepository.getInstance().getData().size();
            // Clamps the index to the last position, so the label never passes the end after the
            // list shrinks; e.g. index 4 with 4 pictures left becomes 3 and reads 4/4. With an
            // empty list size is 0, the index becomes -1 and the label reads 0/0.
            if (currentIndex > (size - 1)) currentIndex = size - 1;
            indexLabel.setText((currentIndex + 1) + "/" + size);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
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

    private void showDeleteDialog() {
        // Returning early here means DeleteConfirmListener can read currentPicture.id without its
        // own null check.
        if (currentPicture == null) return;
        ButtonDialog dialog = new ButtonDialog(this);
        dialog.setMessage(R.string.dialog_delete_picture_message);
        // Both buttons share DeleteConfirmListener, which acts only on the positive button, so the
        // negative button sends no request.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.vo_confirm), new DeleteConfirmListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.vo_cancel), new DeleteConfirmListener());
        dialog.setCancelable(false);
        dialog.show();
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Sends a one-element id list holding the shown picture's id for this device's uuid;
            // the result goes to deleteCallback.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ArrayList<String> idList = new ArrayList<>();
                idList.add(currentPicture.id);
                IpcCameraRequests.deleteWarningPictures(uuid, idList, deleteCallback);
            }
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Cancelling the spinner hands this activity to ProgressCancelListener.
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    // 供外部回调类访问私有成员
    public static PictureHolder getCurrentPicture(PictureActivity activity) {
        return activity.currentPicture;
    }

    public static void setCurrentPicture(PictureActivity activity, PictureHolder picture) {
        activity.currentPicture = picture;
    }

    public static GalleryViewPager getGalleryPager(PictureActivity activity) {
        return activity.galleryPager;
    }

    public static Handler getHandler(PictureActivity activity) {
        return activity.handler;
    }

    public static void callUpdateIndexLabel(PictureActivity activity) {
        activity.updateIndexLabel();
    }

    public static void callShowDeleteDialog(PictureActivity activity) {
        activity.showDeleteDialog();
    }

    public static void callShowToast(PictureActivity activity, String message) {
        activity.showToast(message);
    }

    public static void callHideProgress(PictureActivity activity) {
        activity.hideProgress();
    }
}
