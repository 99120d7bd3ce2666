/*
 * Shows a swipeable full-screen view of the pictures held in PictureRepository, starting at the
 * picture passed in the launching Intent, with download and delete actions. The pager adapter
 * reports page changes to PictureItemChangeListener. Clicks, downloads and handler messages go to
 * separate classes that are constructed with this activity. Deleting asks for confirmation and
 * sends a delete request for the held picture's id with the device uuid. On success it returns
 * that id as PICTURE_ID and finishes.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.album.DownloadTask;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.BasePagerAdapter;
import com.aliyun.alink.page.livePlayer.touchgallery.GalleryWidget.GalleryViewPager;
import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.UrlPagerAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;

import unnamed.PictureClickListener;
import unnamed.PictureDownloadListener;
import unnamed.PictureItemChangeListener;
import unnamed.PictureMessageCallback;
import unnamed.ButtonDialog;
import unnamed.IpcDeviceCommands;
import unnamed.PictureRepository;
import unnamed.ResourceIds;

public class PictureActivity extends CommonActivity {

    private PictureHolder pictureHolder;
    @InjectView("ipc_album_picture_detail_download")
    private Button downloadButton;
    @InjectView("ipc_album_picture_position")
    private TextView positionText;
    @InjectView("ipc_album_picture_detail_GalleryViewPager")
    private GalleryViewPager galleryViewPager;
    @InjectView("ipc_album_picture_detail_delete")
    private Button deleteButton;
    private String uuid;
    private ProgressDialog progressDialog;
    /**
     * Zero-based index of the shown picture in the repository list; it is public, so code outside
     * can change it, and updateTitle clamps it.
     */
    public int currentPosition = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(ResourceIds.Layout.ipc_album_picture_detail);
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            uuid = intent.getStringExtra("uuid");
            pictureHolder = (PictureHolder) intent.getSerializableExtra("pictureHolder");
            // The position comes from looking the passed holder up in the shared repository list
            // rather than from an index extra.
            currentPosition = PictureRepository.getInstance().indexOf(pictureHolder);
        }
        actionBarReturn.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        // The pager shows the repository's URL list, so its pages line up with the indices used
        // for currentPosition.
        UrlPagerAdapter pageradapter = new UrlPagerAdapter(this, PictureRepository.getInstance().getUrlData());
        pageradapter.setOnItemChangeListener(new PictureItemChangeListener(this));
        galleryViewPager.setAdapter(pageradapter);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        galleryViewPager.setOffscreenPageLimit(3);
        int index = PictureRepository.getInstance().indexOf(pictureHolder);
        galleryViewPager.setCurrentItem(index, true);
        updateTitle();
    }

    private void updateTitle(){
        titleView.setText(ResourceIds.StringIds.ipc_picture_detail);
        if(positionText!=null){
            int total = PictureRepository.getInstance().getData().size();
            // Clamps the position to the last entry. For example, 5 entries with position 7 gives
            // 4 and the text "5/5", while an empty list gives -1 and "0/0".
            if(currentPosition > total-1){
                currentPosition = total -1;
            }
            positionText.setText((currentPosition+1) + "/" + total);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing progress dialog so its window is not left attached after the
        // activity is destroyed.
        dismissProgressDialog();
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
        // The confirmation dialog is only shown while a picture is held.
        if (this.pictureHolder != null) {
            ButtonDialog localButtonDialog = new ButtonDialog(this);
            localButtonDialog.setMessage(ResourceIds.StringIds.ipc_confirm_delete_picture);
            // -1 and -2 are DialogInterface's positive and negative button ids; both buttons share
            // one listener, which acts only on -1.
            localButtonDialog.setButton(-1, getString(ResourceIds.StringIds.ipc_confirm), new
                    DeleteConfirmListener());
            localButtonDialog.setButton(-2, getString(ResourceIds.StringIds.ipc_cancel), new
                    DeleteConfirmListener());
            localButtonDialog.setCancelable(false);
            localButtonDialog.show();
        }
    }

    private View.OnClickListener clickListener = new PictureClickListener(this);

    private DownloadTask.DownloadListener downloadListener = new PictureDownloadListener(this);

    /**
     * Bound to the main looper, so messages sent to it are handled by PictureMessageCallback on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new PictureMessageCallback(this));
    private MTopBusiness.IListener deleteListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
            showToast(getString(ResourceIds.StringIds.ipc_picture_delete_success));
            // PICTURE_ID is only set when the id is non-empty, but the activity finishes either
            // way; PicturePanelActivity forwards a returned id to its album fragment.
            if (pictureHolder != null && !TextUtils.isEmpty(pictureHolder.id)) {
                Intent intent = new Intent();
                intent.putExtra("PICTURE_ID", pictureHolder.id);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
            // On failure only a toast is shown and the screen stays open.
            showToast(getString(ResourceIds.StringIds.ipc_picture_delete_failed));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void showProgressDialog() {
        // A new spinner dialog is built on each call. Cancelling it, for example with the back
        // key, finishes the whole activity rather than only closing the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already closed, so onDestroy can call
        // it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private DeleteConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Only the confirm button sends the request; the list holds just this picture's id,
            // and the reply arrives in deleteListener.
            if (-1 == which) {
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add(pictureHolder.id);
                IpcDeviceCommands.deleteWarningPictures(uuid, arrayList, deleteListener);
            }
        }
    }

    /**
     * Static accessors let code outside the class that holds this activity use its private fields,
     * handler and dialog methods.
     */
    public static PictureHolder getPictureHolder(PictureActivity activity) {
        return activity.pictureHolder;
    }

    public static void setPictureHolder(PictureActivity activity, PictureHolder value) {
        activity.pictureHolder = value;
    }

    public static DownloadTask.DownloadListener getDownloadListener(PictureActivity activity) {
        return activity.downloadListener;
    }

    public static Handler getHandler(PictureActivity activity) {
        return activity.handler;
    }

    public static void requestDelete(PictureActivity activity) {
        activity.showDeleteDialog();
    }

    public static void requestProgress(PictureActivity activity) {
        activity.showProgressDialog();
    }

    public static void dismissProgressFor(PictureActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void refreshHeader(PictureActivity activity) {
        activity.updateTitle();
    }

    public static void showToastFor(PictureActivity activity, String text) {
        activity.showToast(text);
    }
}
