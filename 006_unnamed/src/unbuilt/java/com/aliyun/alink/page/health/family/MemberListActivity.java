/*
 * Lists the family members in a RecyclerView, fed from the shared FamilyGroup. The first load sets
 * forceRefresh, and each MemberChangedEvent broadcast triggers another load through the
 * annotation-named method. The top bar's back item closes the screen, and its "button_member_edit"
 * item opens MemberEditActivity with no extras, which is its add mode. Deleting goes through a
 * confirmation dialog and then removeMember, which refuses the user's own auid with an explanatory
 * dialog and otherwise asks FamilyGroup to delete the member.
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

import unnamed.ConfirmDialog;
import unnamed.AppResources;
import unnamed.MemberItemClickListener;
import unnamed.MemberListLoadCallback;
import unnamed.MemberDeleteCallback;
import unnamed.MemberDeleteConfirmListener;
import unnamed.MemberDialogCancelListener;

/**
 * The method is named as a string, so renaming onMemberChangedListener breaks event delivery
 * without any compile error.
 */
@InjectAEvent(
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener")
)
public class MemberListActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_health_service_memberlist")
    ATopBar topBar;
    @InjectView("recyclerView_health_memberlist")
    RecyclerView memberRecycler;
    /**
     * This class only creates the list empty; the outside helper classes reach it through
     * getMembers.
     */
    private List<Member> members;
    private MemberListAdapter adapter;
    private FamilyGroup familyGroup;

    public static List getMembers(MemberListActivity activity) {
        return activity.members;
    }
    public static void deleteMember(MemberListActivity activity, String memberId) {
        activity.removeMember(memberId);
    }
    public static MemberListAdapter getAdapter(MemberListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle state) {
        setContentView(AppResources.LayoutIds2.activity_member_list);
        super.onCreate(state);

        topBar.setTitle(getResources().getString(AppResources.ResourceConstants.title_member_list));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        members = new ArrayList<Member>();
        adapter = new MemberListAdapter(mContext);
        memberRecycler.setAdapter(adapter);
        memberRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        memberRecycler.setItemAnimator(new DefaultItemAnimator());
        // A negative index appends the decoration after any existing ones.
        memberRecycler.addItemDecoration(new DividerItemDecoration(mContext, 1), -1);
        memberRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), memberRecycler, new MemberItemClickListener(this)));

        familyGroup = FamilyGroup.getInstance(this);
        // Set on the shared instance right before this screen's first load.
        familyGroup.forceRefresh = true;
        loadMembers();
    }

    private void loadMembers() {
        familyGroup.loadData(new MemberListLoadCallback(this));
    }

    private void removeMember(String memberId) {
        // The user's own auid cannot be deleted; a dialog explains this instead.
        if (FamilyGroup.getSelfAuid().equals(memberId)) {
            showCannotDeleteSelfDialog((Context)this);
        } else {
            familyGroup.deleteFriendForResult(memberId, new MemberDeleteCallback(this));
        }
    }

    public void onMemberChangedListener(MemberChangedEvent event) {
        loadMembers();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            finish();
        } else if (type == ATopBar.Type.Extends && name.equals("button_member_edit")) {
            Intent intent = new Intent();
            intent.setClass(this, MemberEditActivity.class);
            startActivity(intent);
        }
        return false;
    }

    /**
     * Called by MemberMenuClickListener. The nick is formatted into the title, and one listener
     * object, bound to the auid, serves both buttons.
     */
    final void showDeleteDialog(Context context, String auid, String nick) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(String.format(getString(AppResources.ResourceConstants.member_delete_title), nick));
        dialog.setMessage(getString(AppResources.ResourceConstants.member_delete_message));
        MemberDeleteConfirmListener listener = new MemberDeleteConfirmListener(this, auid);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppResources.ResourceConstants.member_delete_confirm), listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(AppResources.ResourceConstants.cancel), listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows a single button and no message.
     */
    private void showCannotDeleteSelfDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(getString(AppResources.ResourceConstants.member_delete_self_title));
        MemberDialogCancelListener listener = new MemberDialogCancelListener(this);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppResources.ResourceConstants.member_delete_self_ok), listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
