/*
 * Base fragment that times its own lifetime from creation to destruction and reports that duration
 * under a page name, if a subclass has set one.
 */
package com.cyrarex.kakalib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pnf.dex2jar2;

import unnamed.UserTrackFactory;

public class KakaLibBaseFragmentPage extends Fragment{
    
    
    private String pageName;
    private long time;
    
    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar2.setFlag(dex2jar2.isEnabled() ? 1 : 0);
        super.onCreate(savedInstanceState);
        // Start time for the duration reported in onDestroy.
        time = System.currentTimeMillis();
    }
    
	@Override
	public void onResume() {
        super.onResume();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}
	
	@Override
	public void onDestroy() {
		dex2jar2.setFlag(dex2jar2.isEnabled() ? 1 : 0);
		super.onDestroy();
        // A null or empty page name sends no event.
        if(!TextUtils.isEmpty(pageName)){
            // Elapsed milliseconds cast to int, e.g. created at 1000 and destroyed at 4500 gives
            // 3500.
            UserTrackFactory.getUserTrackWrapper().commitEvent2001(pageName,  (int) (System.currentTimeMillis() - time));
        }
	}
	
	
}
