package unnamed;

import android.view.View;

import com.aliyun.alink.page.livePlayer.view.SettingNoteActivity;

/** The note page's title bar: back returns the note as the page's back does. */
public class NoteClickListener implements View.OnClickListener {
    private final SettingNoteActivity activity;

    public NoteClickListener(SettingNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
