/*
 * Edits a device's note name. It fills the field from the IPC_Setting_Notes intent extra and, on
 * back, returns the field's text under the same key with RESULT_OK.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aliyun.alink.R;

import unnamed.NoteClickListener;
import unnamed.ViewId;

public class SettingNoteActivity extends CommonActivity {
    @ViewId(R.id.edit_settingNote_content)
    private EditText noteEditText;

    private String note;

    private View.OnClickListener clickListener = new NoteClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_note);
        super.onCreate(savedInstanceState);
        backButton.setOnClickListener(clickListener);
        titleText.setText("修改备注名");
        Intent intent = getIntent();
        note = intent.getStringExtra("IPC_Setting_Notes");
        // A missing or empty note shows placeholder text in the field as a hint, so it is
        // not returned as the note.
        if (null != note && !note.isEmpty()) {
            noteEditText.setText(note);
        } else {
            noteEditText.setHint("输入备注名");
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
        // The field's text is returned even if unchanged or empty, so each back press sets
        // RESULT_OK with a note string.
        note = noteEditText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("IPC_Setting_Notes", note);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
