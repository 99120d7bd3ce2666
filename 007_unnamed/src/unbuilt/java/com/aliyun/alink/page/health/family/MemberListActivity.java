/*
 * Lists the family members and handles opening the editor and deleting members. onCreate sets up
 * the top bar and a list whose item touches go to a MemberItemClickCallback, then starts a
 * FamilyGroup load. The load runs again whenever a MemberChangedEvent is broadcast. The extends
 * menu opens MemberEditActivity, showDeleteDialog asks for confirmation, and deleteMember sends
 * the delete for another member but shows a separate dialog for the user's own id.
 */
package com.aliyun.alink.page.health.family;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.adapter.MemberListAdapter;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ConfirmDialog;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteFriendCallback;
import unnamed.LoadMembersCallback;
import unnamed.MemberItemClickCallback;
import unnamed.SelfDeleteListener;

@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener"))
public class MemberListActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener {
    @InjectView(value = "topbar_health_service_memberlist")
    ATopBar topBar;
    @InjectView(value = "recyclerView_health_memberlist")
    RecyclerView memberList;

    private List<Member> members;
    private MemberListAdapter adapter;
    private FamilyGroup familyGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.layout.health_member_list);
        super.onCreate(savedInstanceState);
        topBar.setTitle(getResources().getString(AppResources.string.member_list_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        members = new ArrayList<Member>();
        adapter = new MemberListAdapter(mContext);
        memberList.setAdapter(adapter);
        memberList.setLayoutManager(new LinearLayoutManager(mContext));
        memberList.setItemAnimator(new DefaultItemAnimator());
        // Index -1 appends the divider after any decorations already added.
        memberList.addItemDecoration(new DividerItemDecoration(mContext, 1), -1);
        memberList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                memberList, new MemberItemClickCallback(this)));

        familyGroup = FamilyGroup.getInstance(this);
        // The static forceRefresh flag is raised before the first load starts, so it is already
        // set when loadData runs.
        FamilyGroup.forceRefresh = true;
        loadMembers();
    }


    /**
     * Loads through FamilyGroup with a callback holding this activity; onCreate and each
     * MemberChangedEvent call it.
     */
    private void loadMembers() {
        familyGroup.loadData(new LoadMembersCallback(this));
    }

    /**
     * An id equal to FamilyGroup.getSelfAuid gets the self-delete dialog and no delete request.
     * Any other id goes to deleteFriendForResult.
     */
    private void deleteMember(String memberId) {
        if (FamilyGroup.getSelfAuid().equals(memberId)) {
            showSelfDeleteDialog(this);
        } else {
            familyGroup.deleteFriendForResult(memberId, new DeleteFriendCallback(this));
        }
    }


    public void onMemberChangedListener(MemberChangedEvent event) {
        loadMembers();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            finish();
        } else if (type == ATopBar.Type.Extends) {
            if (tag.equals("button_member_edit")) {
                Intent intent = new Intent();
                intent.setClass(this, MemberEditActivity.class);
                startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Package-private so PopupItemClickListener can open it. The title is delete_member_title
     * formatted with the member's name, both buttons share one DeleteConfirmListener bound to
     * memberId, and touching outside does not close the dialog.
     */
    final void showDeleteDialog(Context context, String memberId, String name) {
        ConfirmDialog builder = new ConfirmDialog(context);
        builder.setTitle(String.format(this.getString(AppResources.string.delete_member_title), name));
        builder.setMessage(this.getString(AppResources.string.delete_member_message));
        DeleteConfirmListener listener = new DeleteConfirmListener(this, memberId);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(AppResources.string.delete_member_confirm),
                listener);
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, this.getResources().getString(AppResources.string.cancel),
                listener);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Offers only a confirm button, handled by SelfDeleteListener, and touching outside does not
     * close the dialog.
     */
    private void showSelfDeleteDialog(Context context) {
        ConfirmDialog builder = new ConfirmDialog(context);
        builder.setTitle(this.getString(AppResources.string.delete_self_title));
        SelfDeleteListener listener = new SelfDeleteListener(this);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(AppResources.string.delete_self_confirm), listener);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }
}
