/*
 * Shows the family members as a list from which the user picks the current one. onCreate wires the
 * list, its adapter and the click handlers. It then calls loadMembers, which shows the load view
 * and asks FamilyGroup for data through a callback. The same load runs again on a
 * MemberChangedEvent broadcast or through reload. Picking a different member stores its id,
 * broadcasts a MemberSwitchEvent and closes the screen; the top area, the back key and the bottom
 * button also close it, the button after opening MemberListActivity.
 */
package com.aliyun.alink.page.health.family;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.BaseRecyclerViewAdapter;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.events.MemberSwitchEvent;
import com.aliyun.alink.page.health.family.adapter.PickMemberAdapter;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.PickMemberLoadCallback;
import unnamed.RetryListener;

@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass =
        MemberChangedEvent.class, method = "onMemberChangedListener"))
public class PickMemberActivity extends AAHActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    @InjectView(value = "recyclerView_health_pickmember")
    private RecyclerView memberList;
    @InjectView(value = "btn_health_pickmember_bottom")
    private Button confirmButton;
    @InjectView(value = "layout_health_pickmember_top")
    private View topLayout;
    @InjectView(value = "health_picker_member_loadview")
    private ALoadView loadView;

    private List<Member> members;
    private PickMemberAdapter adapter;
    private FamilyGroup familyGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.health_pick_member);
        super.onCreate(savedInstanceState);
        members = new ArrayList<>();
        topLayout.setOnClickListener(this);
        adapter = new PickMemberAdapter(mContext);
        memberList.setAdapter(adapter);
        memberList.setLayoutManager(new LinearLayoutManager(mContext));
        memberList.setItemAnimator(new DefaultItemAnimator());
        memberList.addItemDecoration(new DividerItemDecoration(mContext, 1));
        adapter.setDatas(members);
        adapter.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
        familyGroup = FamilyGroup.getInstance(this);
        loadMembers();
        loadView.setOnRetryListener(new RetryListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the callbacks held by the FamilyGroup instance before teardown; familyGroup is
        // still null if onCreate ended before assigning it.
        if (this.familyGroup != null) {
            this.familyGroup.clearCallBack();
        }
        super.onDestroy();
    }

    /**
     * Puts the load view into its loading state, then starts a FamilyGroup load whose callback
     * gets this activity. onCreate, reload and the member-changed broadcast all come through here.
     */
    private void loadMembers() {
        loadView.showLoading(0, 0);
        familyGroup.loadData(new PickMemberLoadCallback(this));
    }

    /**
     * Acts only when the tapped member differs from FamilyGroup.currentID: the new id is set in
     * the static field, saved, and broadcast as a MemberSwitchEvent before the screen closes.
     * Tapping the member that is already current leaves the screen open.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!FamilyGroup.currentID.equals(members.get(position).getId())) {
            FamilyGroup.currentID = members.get(position).getId();
            FamilyGroup.saveCurrentSelectMember(this, FamilyGroup.currentID);
            //need notify other object changed.
            AlinkApplication.postBroadcastEvent(new MemberSwitchEvent(members.get(position)));
            finish();
            closeWithAnimation();
        }
    }

    // 供外部监听器访问
    public static List<Member> getMembers(PickMemberActivity activity) {
        return activity.members;
    }

    public static PickMemberAdapter getAdapter(PickMemberActivity activity) {
        return activity.adapter;
    }

    public static ALoadView getLoadView(PickMemberActivity activity) {
        return activity.loadView;
    }

    public static void reload(PickMemberActivity activity) {
        activity.loadMembers();
    }

    /**
     * Called right after finish, so the screen below gets no enter animation and this one leaves
     * with pick_member_exit.
     */
    private void closeWithAnimation() {
        overridePendingTransition(0, R.anim.pick_member_exit);
    }

    public void onMemberChangedListener(MemberChangedEvent event) {
        loadMembers();
    }

    /**
     * The top area only closes the picker, while the bottom button opens MemberListActivity first
     * and then closes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_health_pickmember_top) {
            finish();
            closeWithAnimation();
        } else if (id == R.id.btn_health_pickmember_bottom) {
            toActivity(MemberListActivity.class);
            finish();
            closeWithAnimation();
        }
    }

    /**
     * Back closes with the same exit animation as the other close paths instead of the default
     * transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        closeWithAnimation();
    }


}
