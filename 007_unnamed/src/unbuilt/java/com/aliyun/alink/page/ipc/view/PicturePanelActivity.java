/*
 * Hosts a RemoteAlbumFragment for one camera, identified by the intent's uuid, and relays choose
 * and delete events to it. Without a uuid the activity finishes before any view is wired up.
 * Clicks go to PicturePanelClickListener. A picture deleted in a child screen comes back through
 * onActivityResult as a picture id.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import unnamed.PicturePanelClickListener;
import unnamed.ResourceIds2;

public class PicturePanelActivity extends CommonActivity {
	
	private RemoteAlbumFragment albumFragment;
	
	private boolean chooseMode;
	
	private String uuid;
	
	private boolean canNotify = true;
	
	public static boolean isChooseMode(PicturePanelActivity instance){
		return instance.chooseMode;
	}
	
	public static boolean setChooseMode(PicturePanelActivity instance, boolean chooseMode){
		instance.chooseMode = chooseMode;
		return chooseMode;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.ResourceValues.ipc_picture_panel);
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra("uuid");
        
		if (TextUtils.isEmpty(uuid)) {
			finish();
			return;
		}
		
        backButton.setOnClickListener(clickListener);
        titleView.setText(ResourceIds2.ResourceIds.ipc_picture_panel_title);
        
        actionButton.setText(ResourceIds2.ResourceIds.ipc_picture_panel_select);
        actionButton.setOnClickListener(clickListener);
        // The select button stays hidden until updateRightButtonState sets another visibility.
        actionButton.setVisibility(View.INVISIBLE);
        
        chooseMode = false;
        
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        albumFragment = new RemoteAlbumFragment();
        fragmentTransaction.replace(ResourceIds2.Id.ipc_picture_panel_container, albumFragment);
        fragmentTransaction.commit();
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
    	// Request code 2 with RESULT_OK and a non-null PICTURE_ID means a picture was deleted, so
    	// the fragment is told to drop it.
    	if( requestCode == 2 && resultCode==RESULT_OK && data!=null ){
    		String pictureId = data.getStringExtra("PICTURE_ID");
    		if (pictureId != null) {
    			notifyPictureDelete(pictureId);
    		}
    	}
    }
    
    public String getUuid(){
    	return uuid;
    }
    
    public void notifyPictureChoose(boolean choose){
    	// Events are dropped if the fragment has not been created, which is the case when onCreate
    	// finished early for lack of a uuid.
    	if(canNotify && albumFragment != null){
    		albumFragment.handlePictureChooseEvent(choose);
    	}
    }
    
    public void notifyPictureDelete(String pictureId){
    	if (canNotify && albumFragment != null) {
    		Log.i("fflog", "Notify picture delete!");
			albumFragment.handlePictureDeleteEvent(pictureId);
		}
    }
    
    /**
     * Resets the label to select, applies the given visibility and tells the fragment to leave
     * choose mode through notifyPictureChoose(false); the chooseMode field is not changed here.
     */
    public void updateRightButtonState(int buttonVisibility){
    	actionButton.setText(ResourceIds2.ResourceIds.ipc_picture_panel_select);
    	actionButton.setVisibility(buttonVisibility);
    	
    	notifyPictureChoose(false);
    }
    
    private View.OnClickListener clickListener = new PicturePanelClickListener(this);
    
 
}
