/*
 * Edits a device note: the current text comes in as the IPC_Setting_Notes extra and is shown in an
 * EditText. Whatever the field holds when the user goes back is returned under the same key with
 * RESULT_OK.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;

/**
 * 备注名设置
 *
 */
public class SettingNoteActivity extends CommonActivity {

    @InjectView("ipc_setting_note_note")
    private EditText noteEdit;
    private String note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.ipc_setting_note);
        super.onCreate(savedInstanceState);
        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText("\u4fee\u6539\u5907\u6ce8\u540d");
        Intent intent = getIntent();
        note = intent.getStringExtra("IPC_Setting_Notes");
        // A null or empty note shows the placeholder text as a hint, so an unedited field
        // returns an empty value.
        if(note != null && !note.isEmpty()) {
            noteEdit.setText(note);
        }else{
            noteEdit.setHint("\u8f93\u5165\u5907\u6ce8\u540d");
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
        // Reads the field at exit, so the result is RESULT_OK even when the text is unchanged or
        // empty.
        note = noteEdit.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("IPC_Setting_Notes", note);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back arrow goes through onBackPressed, so it returns the same result as the
            // system back key.
            if(ResourceIds.ViewIds.ipc_actionbar_return == v.getId()) {
                onBackPressed();
            }
        }
    };
}
