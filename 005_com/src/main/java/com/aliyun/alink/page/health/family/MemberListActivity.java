/*
 * Shows the family members in a list and routes to adding, editing and deleting them. loadMembers
 * asks FamilyGroup for the Person list, converts each entry to a Member and hands the list to
 * MemberListAdapter. It runs in onCreate and again whenever a MemberChangedEvent broadcast calls
 * onMemberChangedListener. Tapping a member row opens the edit route, while the position just past
 * the last member opens MemberEditActivity with no extras, which that page treats as add mode. A
 * long press leads through a bottom action dialog and a confirm dialog to deleteMember.
 */
package com.aliyun.alink.page.health.family;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.adapter.MemberListAdapter;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ButtonDialog;
import unnamed.AppUtils;

/**
 * 成员列表页面
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = MemberChangedEvent.class, method = "onMemberChangedListener"))
public class MemberListActivity extends AAHActivity implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_health_service_memberlist")
    ATopBar topBar;

    @InjectView("recyclerView_health_memberlist")
    RecyclerView recyclerView;
    /**
     * Kept in the same order as the adapter rows, so a row position indexes it directly; position
     * members.size() is the add-member row.
     */
    private List<Member> members;
    private MemberListAdapter adapter;
    private FamilyGroup familyGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_health_member_list);
        super.onCreate(savedInstanceState);
        topBar.setTitle(getResources().getString(R.string.health_title_member_list));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        members = new ArrayList<>();
        adapter = new MemberListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // An index of -1 appends the divider after any existing decorations.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1), -1);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // Shared between onItemLongClick and the dialog's item listener, which reads memberId
            // and memberName when it is tapped, so they always hold the row of the latest long
            // press.
            ASlideDialog dialog;
            String memberId = null;
            String memberName = null;

            @Override
            public void onItemLongClick(View view, int position) {
                if (position == members.size()) {
                    // add member 不需要处理 longclick 事件
                    return;
                }
                memberId = members.get(position).getId();
                memberName = members.get(position).getName();

                Context aliTxDialogContext = view.getContext();

                dialog = ASlideDialog.newInstance(aliTxDialogContext, ASlideDialog.Gravity.Bottom, R.layout.health_family_dialog_listview);
                final ListView l = (ListView) dialog.findViewById(R.id.listview_health_dialog);
                String[] dates = new String[]{getString(R.string.health_family_action_delete), getString(R.string.health_family_action_cancel)};
                l.setAdapter(new ArrayAdapter<>(aliTxDialogContext, R.layout.health_listview_item_dialog, dates));
                l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Item 0 is delete and item 1 is cancel; either way the sheet is closed
                        // afterwards.
                        if (position == 0) {
                            showDeleteDialog(MemberListActivity.this, memberId, memberName);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onItemClick(View view, int position) {
                if (position == members.size()) {
                    toActivity(MemberEditActivity.class);
                } else {
                    // Builds the route query from the member's fields with
                    // AppUtils.generateParams.
                    ARouter.navigate(MemberListActivity.this, "alink://router/family/edit" + AppUtils.generateParams(members.get(position)));
                }

            }
        }));
        familyGroup = FamilyGroup.getInstance(this);
        FamilyGroup.forceRefresh = true;
        // Fills the list for the first time.
        loadMembers();
    }


    /**
     * 加载成员列表数据
     */
    private void loadMembers() {
        familyGroup.loadData(new FamilyCallBack() {

            @Override
            public void onSuccess(ArrayList<Person> data) {
                // The list is cleared first. When no data comes back, the adapter is emptied with
                // it, so no row stays shown for a member the list no longer holds.
                members.clear();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {

                        Person tmp = data.get(i);
                        // Copies each Person into a Member, keeping the order the data came in.
                        members.add(new Member(tmp.getMemberID(), tmp.getNick(), tmp.getSex(), tmp.getBirthday(), tmp.getHeight(), tmp.getWeight(), tmp.getAvatarURL()));

                    }
                }
                adapter.setDatas(members);
            }

            @Override
            public void onFail(String msg) {
                toast(getString(R.string.health_family_label_fail) + msg);
            }
        });
    }

    /**
     * 成员编辑后，刷新数据
     */
    public void onMemberChangedListener(MemberChangedEvent event) {

        // Reloads the whole list rather than patching a single row.
        loadMembers();
    }

    /**
     * 删除成员
     */
    private void deleteMember(String memberId) {
        // The member whose id equals getSelfAuid gets a tip dialog instead of a delete request. On
        // success only a toast is shown, and this method does not reload the list itself.
        if ((FamilyGroup.getSelfAuid()).equals(memberId)) {
            showMasterDeleteTip(this);
        } else {
            familyGroup.deleteFriendForResult(memberId, new PersonOperateCallBack() {
                @Override
                public void onSuccess(String response) {
                    toast(getString(R.string.health_family_action_delete) + getString(R.string.health_family_label_success));
                }

                @Override
                public void onFail(String error) {
                    toast(getString(R.string.health_family_action_delete) + getString(R.string.health_family_label_fail));
                }
            });
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {

        if (type == ATopBar.Type.Back) {
            finish();
        } else if (type == ATopBar.Type.Extends && id.equals("button_member_edit")) {
            Intent intent = new Intent();
            intent.setClass(MemberListActivity.this, MemberEditActivity.class);
            startActivity(intent);
        }
        // Returns false for every menu type.
        return false;
    }


    /**
     * Both buttons share one listener, but only the positive button acts, calling deleteMember
     * with the captured id; the negative button falls through the switch.
     */
    private void showDeleteDialog(Context mContext, final String memberId, String memberName) {
        ButtonDialog buttonDialog = new ButtonDialog(mContext);
        buttonDialog.setTitle(String.format(getString(R.string.health_family_tip_confirm_delete), memberName));
        buttonDialog.setMessage(getString(R.string.health_family_tip_confirm_alert));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteMember(memberId);
                        break;
                }

            }
        };
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.health_family_action_delete), listener);
        buttonDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), listener);
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();

    }

    /**
     * Information-only dialog whose single acknowledge button takes no action.
     */
    private void showMasterDeleteTip(Context mContext) {
        ButtonDialog buttonDialog = new ButtonDialog(mContext);
        buttonDialog.setTitle(getString(R.string.health_family_tip_cannot_delete_master));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                }

            }
        };
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.health_family_tip_i_see), listener);

        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();

    }

}
