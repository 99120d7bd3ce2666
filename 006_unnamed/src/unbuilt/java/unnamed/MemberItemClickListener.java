/*
 * Click handling for the member list, where one extra row after the last member is the add entry.
 * A tap on that row opens MemberEditActivity. A tap on a member navigates to the family edit route
 * with that member's parameters. A long press on a member remembers its id and name and shows a
 * bottom slide dialog with delete and cancel options, whose item clicks go to
 * MemberMenuClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.family.MemberListActivity;
import com.aliyun.alink.page.health.family.MemberMenuClickListener;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.pageroutor.ARouter;

public class MemberItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    /**
     * The dialog, id and name start as null and are replaced on each long press; a plain tap
     * leaves them unchanged.
     */
    public ASlideDialog dialog;
    public final MemberListActivity activity;
    public String selectedMemberId;
    public String selectedMemberName;

    public MemberItemClickListener(MemberListActivity activity) {
        this.activity = activity;
        this.selectedMemberId = null;
        this.selectedMemberName = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With three members, positions 0 to 2 are members and position 3 is the add row.
        if (position == MemberListActivity.getMembers(this.activity).size()) {
            // 新加人员
            activity.toActivity(MemberEditActivity.class);
        } else {
            String url = "alink://router/family/edit" + HealthUtils
                    .generateParams((Member) MemberListActivity.getMembers(this.activity).get(position));
            ARouter.navigate(activity, url);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press on the add row is ignored, so that row never opens the options dialog.
        if (position != MemberListActivity.getMembers(this.activity).size()) {
            this.selectedMemberId = ((Member) MemberListActivity.getMembers(this.activity).get(position)).getId();
            this.selectedMemberName = ((Member) MemberListActivity.getMembers(this.activity).get(position)).getName();

            Context context = view.getContext();
            this.dialog = ASlideDialog.newInstance(context, ASlideDialog.Gravity.Bottom,
                    AppResources.LayoutIds2.dialog_member_options);
            ListView listView = (ListView) this.dialog.findViewById(AppResources.Dimens.member_options_list);
            String[] options = {
                    this.activity.getString(AppResources.ResourceConstants.member_delete),
                    this.activity.getString(AppResources.ResourceConstants.member_cancel)};

            listView.setAdapter(
                    new ArrayAdapter<String>(context, AppResources.LayoutIds2.item_member_option, options));
            listView.setOnItemClickListener(new MemberMenuClickListener(this));

            // Touching outside the dialog cancels it, and the selected id and name stay in place.
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.show();

        }
    }
}
