/*
 * Lets the user edit a camera's note name, prefilled from the IPC_Setting_Notes extra. When back
 * is pressed, it returns the text under the same key with RESULT_OK.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds2;
import unnamed.SettingNoteClickListener;

public class SettingNoteActivity extends CommonActivity {
	@InjectView("ipc_setting_note_note")
	private EditText noteEdit;
	
	private String note;
	 /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds2.ResourceValues.ipc_setting_note);
        super.onCreate(savedInstanceState);
        backButton.setOnClickListener(clickListener);
        titleView.setText("修改备注名");
        
        note = getIntent().getStringExtra("IPC_Setting_Notes");
        if (note == null || note.isEmpty()) {
			// With no note, the prompt is shown as a hint only. Pressing back without editing then
			// returns an empty note.
			noteEdit.setHint("输入备注名");
		}else {
			noteEdit.setText(note);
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
    public void onBackPressed() {
    	// The field is read when leaving, so whatever is typed, even an empty string, replaces the
    	// note; setResult comes before super.onBackPressed, which finishes the activity.
    	note = noteEdit.getText().toString();
    	Intent result = new Intent();  
    	result.putExtra("IPC_Setting_Notes", note);
    	setResult(RESULT_OK, result);
    	super.onBackPressed();
    }
	
	private View.OnClickListener clickListener = new SettingNoteClickListener(this);
	
	
}
