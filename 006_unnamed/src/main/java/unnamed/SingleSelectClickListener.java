/*
 * A click on a member row only calls onSelected on its view holder; neither the view nor a
 * position is passed on.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.ASingleMemberSelectAdapter;

public class SingleSelectClickListener implements View.OnClickListener {
    final ASingleMemberSelectAdapter.SingleSelectViewHolder holder;

    public SingleSelectClickListener(ASingleMemberSelectAdapter.SingleSelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView) {
        this.holder.onSelected();
    }
}
