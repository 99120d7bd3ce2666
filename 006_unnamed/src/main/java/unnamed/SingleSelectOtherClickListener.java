/*
 * Works like SingleSelectClickListener but for the adapter's SingleSelectOtherViewHolder: a click
 * only calls that holder's onSelected.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.adapter.ASingleMemberSelectAdapter;

public class SingleSelectOtherClickListener implements View.OnClickListener {
    final ASingleMemberSelectAdapter.SingleSelectOtherViewHolder holder;

    public SingleSelectOtherClickListener(ASingleMemberSelectAdapter.SingleSelectOtherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView) {
        this.holder.onSelected();
    }
}
