/*
 * Shows the pictures held by the PictureDataStore singleton in a swipeable pager. It opens on the
 * picture passed in the intent and shows its position as 'n/total'. Deleting goes through a
 * confirmation dialog and then IpcCameraRequests.deleteWarningPictures, which is given the camera
 * uuid and the current picture id. Request results, page changes, clicks, downloads and handler
 * messages go to separate listener classes built with this activity. The public static methods
 * give those classes access to its private fields and dialogs.
 */
package com.aliyun.alink.page.ipc.view;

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

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.ipc.album.DownloadTask;
import com.aliyun.alink.page.ipc.album.PictureHolder;
import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.GalleryViewPager;
import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.UrlPagerAdapter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;

import unnamed.ConfirmDialog;
import unnamed.IpcCameraRequests;
import unnamed.PictureALinkListener;
import unnamed.PictureCancelListener;
import unnamed.PictureClickListener;
import unnamed.PictureDataStore;
import unnamed.PictureDownloadListener;
import unnamed.PictureItemChangeListener;
import unnamed.PictureMessageCallback;
import unnamed.ResourceIds2;

public class PictureActivity extends CommonActivity{
	private PictureHolder pictureHolder;
	
	@InjectView("ipc_album_picture_detail_download")
	private Button downloadButton;
	@InjectView("ipc_album_picture_position")
	private TextView positionText;
	@InjectView("ipc_album_picture_detail_GalleryViewPager")
	private GalleryViewPager galleryPager;
	@InjectView("ipc_album_picture_detail_delete")
	private Button deleteButton;
	
	private ProgressDialog progressDialog;
	
	private String uuid;
	
	/**
	 * Zero-based index into the PictureDataStore data; updateHeader clamps it and shows it plus
	 * one.
	 */
	public int currentIndex = 0;
	
	public static PictureHolder setPictureHolder(PictureActivity instance, PictureHolder holder){
		instance.pictureHolder = holder;
		return holder;
	}
	
	public static PictureHolder getPictureHolder(PictureActivity instance){
		return instance.pictureHolder;
	}
	
	public static DownloadTask.DownloadListener getDownloadListener(
			PictureActivity mInstance) {
		return mInstance.downloadListener;
	}


	public static Handler getHandler(PictureActivity mInstance) {
		return mInstance.handler;
	}
	
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.ResourceValues.ipc_picture_detail);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
			uuid = intent.getStringExtra("uuid");
			// The holder's position in the shared store sets both currentIndex and the first page
			// shown.
			pictureHolder = (PictureHolder) intent.getSerializableExtra("pictureHolder");
			
			currentIndex = PictureDataStore.getInstance().indexOf(pictureHolder);
		}
        
        backButton.setOnClickListener(clickListener);
        
        deleteButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        
        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, PictureDataStore.getInstance().getUrlData());
        pagerAdapter.setOnItemChangeListener(new PictureItemChangeListener(this));
		galleryPager.setAdapter(pagerAdapter);
		// Keeps three pages on each side of the current one alive, so nearby images are not
		// reloaded when swiping back.
		galleryPager.setOffscreenPageLimit(3);
		
		int pageIndex = PictureDataStore.getInstance().indexOf(pictureHolder);
		galleryPager.setCurrentItem(pageIndex, true);
        
        updateHeader();
    }
    
    public static void refreshHeader(PictureActivity instance){
    	instance.updateHeader();
    }
    
    private void updateHeader(){

    	titleView.setText(ResourceIds2.ResourceIds.ipc_picture_detail_title);
    	if (positionText != null) {
    		int totalPos = PictureDataStore.getInstance().getData().size();
			
			// Clamps the index after the list shrinks: with index 4 and four pictures left, the
			// index becomes 3 and the label reads '4/4'; with an empty list it becomes -1 and the
			// label reads '0/0'.
			if (currentIndex > (totalPos - 1)) {
				currentIndex = totalPos - 1;
			}
			
			positionText.setText((currentIndex + 1) + "/" + totalPos);
		}
    }

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so a spinner that is still showing does not outlive its
		// window.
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
    
	public static void requestDelete(PictureActivity mInstance) {
		mInstance.showDeleteConfirm();
	}

	public static void showToastFor(PictureActivity mInstance, String string) {
		mInstance.showToast(string);
	}

	public static void requestProgress(PictureActivity mInstance) {
		mInstance.showProgressDialog();
	}

	public static void dismissProgressFor(PictureActivity mInstance) {
		mInstance.dismissProgressDialog();
	}

	private ALinkBusiness.IListener deleteListener = new PictureALinkListener(this);

	private View.OnClickListener clickListener = new PictureClickListener(this);
	
	private DownloadTask.DownloadListener downloadListener = new PictureDownloadListener(this);
	
	/**
	 * Bound to the main looper so work posted through getHandler from other threads runs on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), new PictureMessageCallback(this));


	private void showDeleteConfirm(){
		// Without a holder there is no picture id to delete, so no dialog is shown.
		if(pictureHolder == null) return;
		
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(ResourceIds2.ResourceIds.ipc_picture_delete_message);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.ResourceIds.ipc_dialog_confirm), new DeleteConfirmListener());
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds2.ResourceIds.ipc_dialog_cancel), new DeleteConfirmListener());
		// Not cancelable, so the user must choose confirm or cancel.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	class DeleteConfirmListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only confirm sends the delete request; cancel shares this listener and sends
			// nothing. The id is read from pictureHolder when the button is clicked, not when the
			// dialog was opened.
			if( DialogInterface.BUTTON_POSITIVE == which){
				ArrayList<String> pictureIds = new ArrayList<String>();
				pictureIds.add(getPictureHolder(PictureActivity.this).id);
				IpcCameraRequests.deleteWarningPictures(uuid, pictureIds, deleteListener);
			}
		}
	}
	
	private void showToast(String toast){
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
	
	private void showProgressDialog(){
		// Each call makes a new dialog and replaces the reference, so dismissProgressDialog can
		// only close the latest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new PictureCancelListener(this));
		progressDialog.show();
	}
	
	private void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
}
