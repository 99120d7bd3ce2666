/*
 * Binds one list position to a View click, so each click passes the clicked view and the captured
 * position to the adapter's performItemClick.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.family.adapter.MemberListAdapter;

public class MemberItemViewClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final int position;

    public MemberItemViewClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.performItemClick(view, this.position);
    }
}
