/*
 * Edits an existing family member's profile or creates a new one, choosing the mode from the
 * intent extras. With a non-empty friendid extra the screen edits that member. Complete extras
 * fill the form at once; otherwise a loading dialog that cannot be cancelled waits for a
 * FamilyGroup load, and MemberLoadCallback finds the member by id and fills the form. Without that
 * extra the screen starts in create mode. The four pickers act as an accordion through onExpand,
 * validateInput copies the widget values into the fields, and addFriend or updateFriend build a
 * Person from those fields for FamilyGroup.
 */
package com.aliyun.alink.page.health.family;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.health.adapter.PersonAvatarAdapter;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.NewEditText;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.page.health.view.PickerViewMaleFemale;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

import unnamed.ALinkBusiness2;
import unnamed.AddFriendCallback;
import unnamed.AppResources;
import unnamed.AvatarSelectListener;
import unnamed.NextButtonListener;
import unnamed.UpdateFriendCallback;

public class MemberEditActivity extends AAHActivity implements OnExpandListener {
    /**
     * Id of the member being edited; it stays null in create mode.
     */
    public String memberId;
    /**
     * Profile values come from the extras, from the loaded member, or from validateInput, and
     * fillFields, addFriend and updateFriend read them. height and weight are kept as strings and
     * parsed to int and float only when used.
     */
    String nick;
    int gender;
    String birthday;
    String height;
    String weight;
    public String avatarUrl;
    @InjectView("topbar_health_member_edit") ATopBar topBar;
    @InjectView("recyclerView_health_pickmember_by_avatar") RecyclerView avatarList;
    @InjectView("numberpickerview_pick_malefemale") PickerViewMaleFemale genderPicker;
    @InjectView("numberpickerview_pick_date") PickerViewDateTime birthdayPicker;
    @InjectView("numberpickerview_pick_height") PickerViewNumber heightPicker;
    @InjectView("numberpickerview_pick_weight") PickerViewNumber weightPicker;
    @InjectView("edittext_name") NewEditText nameEdit;
    @InjectView("button_health_profile_next") Button nextButton;
    // 1: edit member title, 2: create member title
    private int titleMode = 1;
    private ArrayList<String> avatarUrls;
    private Dialog loadingDialog;
    private ALinkBusiness2 business;
    private FamilyGroup familyGroup;
    private boolean saving = false;
    // 0: edit an existing member, 1: create a new member
    public int friendMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.layout.health_member_edit);
        super.onCreate(savedInstanceState);
        // Set before the extras are read, so create mode also has an avatar to preselect.
        avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        Bundle bundle = getIntent().getExtras();
        // firstStart becomes true only when the extras carry a complete profile, and it later
        // decides whether onCreate fills the form directly.
        boolean firstStart = false;
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("friendid"))) {
            friendMode = 0;
            titleMode = 1;
            memberId = bundle.getString("friendid");
            nick = bundle.getString("nick");
            String genderStr = bundle.getString("gender");
            birthday = bundle.getString("birthday");
            weight = bundle.getString("weight");
            height = bundle.getString("height");
            avatarUrl = bundle.getString("avatarURL");
            // If nick, birthday, height or weight is missing, the member is fetched from
            // FamilyGroup rather than taken from the extras.
            if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height)
                    || TextUtils.isEmpty(weight)) {
                firstStart = false;
                // The user cannot dismiss this dialog; only MemberLoadCallback or onDestroy do,
                // and its null state tells the callback whether to act.
                loadingDialog = new Dialog(this, AppResources.style.health_loading_dialog);
                ALoadView loadView = new ALoadView(this);
                loadingDialog.setContentView(loadView);
                loadView.showLoading(AppResources.drawable.health_loading, 0);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // On this path the gender extra is ignored; gender, like the other fields, comes
                // from the member that MemberLoadCallback finds.
                FamilyGroup.getInstance(this.getApplicationContext()).loadData(
                        new MemberLoadCallback());
            } else {
                firstStart = true;
                if (!TextUtils.isEmpty(genderStr)) {
                    try {
                        // A gender string that is not an integer is only logged, leaving gender at
                        // its int default of 0.
                        gender = Integer.parseInt(genderStr);
                    } catch (Exception e) {
                        ALog.e("MemberEditActivity", e.getMessage());
                    }
                }
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                }
            }
            ALog.d("MemberEditActivity", "memberID=" + memberId + ", nick=" + nick + ", gendar= " + gender + ","
                    + "birthday=" + birthday + ", height=" + height + ", weight=" + weight + "," +
                    " avatarURL=" + avatarUrl);
        } else {
            // A missing or empty friendid means a new member, shown with the create title.
            friendMode = 1;
            titleMode = 2;
        }
        if (titleMode == 1) {
            topBar.setTitle(getResources().getString(AppResources.string.member_edit_title));
        } else if (titleMode == 2) {
            topBar.setTitle(getResources().getString(AppResources.string.member_create_title));
        }
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new TopBarClickListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarList.setLayoutManager(layoutManager);
        PersonAvatarAdapter avatarAdapter = new PersonAvatarAdapter(this);
        // copy the avatar array into a list for the adapter
        avatarUrls = new ArrayList<String>();
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatarUrls.add(FamilyGroup.AvatarSet.avatars[i]);
        }
        avatarAdapter.addItems(avatarUrls);
        avatarList.setAdapter(avatarAdapter);
        // With no item animator, selection changes redraw without animation; fixed size tells
        // RecyclerView that adapter changes do not alter the list's own size.
        avatarList.setItemAnimator(null);
        avatarList.setHasFixedSize(true);
        // Opens the list with the entry at the index that FamilyGroup.AvatarSet.getIndex reports
        // for avatarUrl selected.
        avatarAdapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(avatarUrl));
        avatarAdapter.setListener(new AvatarSelectListener(this));

        genderPicker.setOnExpandListener(this);
        birthdayPicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        nextButton.setOnClickListener(new NextButtonListener(this));

        // The direct fill happens only in edit mode with complete extras. On the loading path
        // MemberLoadCallback calls fillFields later, and create mode keeps the pickers' starting
        // values.
        if (friendMode == 0 && firstStart) {
            fillFields();
        }
        familyGroup = FamilyGroup.getInstance(this);
        business = getALinkBusiness();
        // Caps the name at 12 characters; setFilters replaces any filters already on the field.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        nameEdit.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * Pushes the field values into the widgets. height must parse as an int and weight as a float,
     * or the parse throws: for example "170" becomes 170 and "65.5" becomes 65.5f.
     */
    private void fillFields() {
        nameEdit.setText(nick);
        genderPicker.setValue(gender);
        birthdayPicker.setValue(birthday);
        heightPicker.setValue(Integer.parseInt(height));
        weightPicker.setValue(Float.parseFloat(weight));
    }

    /**
     * Builds the new member with a null id from the fields that validateInput sets, parsing height
     * and weight as fillFields does.
     */
    private void addFriend() {
        Person person = new Person(null, nick, gender, birthday, Integer
                .parseInt(height), Float.parseFloat(weight), avatarUrl);
        familyGroup.addFriendForResult(person, new AddFriendCallback(this));
    }

    /**
     * Same as addFriend but keeps the existing id, and the callback also receives the Person that
     * was sent.
     */
    private void updateFriend(String friendId) {
        Person person = new Person(friendId, nick, gender, birthday, Integer
                .parseInt(height), Float.parseFloat(weight), avatarUrl);
        familyGroup.updateFriendForResult(person, new UpdateFriendCallback(this, person));
    }

    /**
     * Returns true when anything is invalid and false when all input passes. Every check runs, so
     * each bad field shows its alert icon at once instead of only the first one. A gender of -1, a
     * null birthday, or a height or weight that is null, empty or exactly "0" counts as missing,
     * and so does a blank or all-space name.
     */
    private boolean validateInput() {
        boolean error = false;
        // The picker values overwrite the fields even when a check then fails.
        gender = genderPicker.getValue();
        birthday = birthdayPicker.getValue();
        height = heightPicker.getValue();
        weight = weightPicker.getValue();
        if (gender == -1) {
            genderPicker.setAlertIconVisible(true);
            error = true;
        }
        if (birthday == null) {
            birthdayPicker.setAlertIconVisible(true);
            error = true;
        }
        if (height == null || height.length() == 0 || height.equals("0")) {
            heightPicker.setAlertIconVisible(true);
            error = true;
        }
        if (weight == null || weight.length() == 0 || weight.equals("0")) {
            weightPicker.setAlertIconVisible(true);
            error = true;
        }
        if (nameEdit.getText() == null || nameEdit.getText().toString().trim().length() == 0) {
            nameEdit.setAlertIconVisible(true);
            error = true;
        } else {
            // nick is updated only when the box holds more than spaces, and is stored trimmed.
            nick = nameEdit.getText().toString().trim();
        }

        return error;
    }

    /**
     * Expanding any of the four pickers collapses the other three, while collapse events and other
     * view ids change nothing.
     */
    @Override
    public void onExpand(View targetView, boolean expand) {
        if (expand) {
            int id = targetView.getId();
            if (id == AppResources.id.numberpickerview_pick_malefemale) {
                //uncollapse gender
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_date) {
                //uncollapse birthday
                genderPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_height) {
                //uncollapse height
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_weight) {
                //uncollapse weight
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A member load still pending: its dialog is dismissed, and its answer is then ignored.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Answers the FamilyGroup load started in onCreate for incomplete extras. Both methods first
     * dismiss and clear loadingDialog, which serves as the flag that an answer is still awaited.
     */
    public class MemberLoadCallback implements FamilyCallBack {
        @Override
        public void onSuccess(ArrayList<Person> friends) {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            boolean found = false;
            if (friends != null) {
                // Takes the first person whose non-empty member id equals memberId; a null list or
                // no match shows a toast and closes the screen.
                for (Person member : friends) {
                    if (!TextUtils.isEmpty(member.getMemberID()) && member.getMemberID().equals
                            (memberId)) {
                        found = true;
                        gender = member.getSex();
                        weight = String.valueOf(member.getWeight());
                        height = String.valueOf(member.getHeight());
                        nick = member.getNick();
                        birthday = member.getBirthday();
                        avatarUrl = member.getAvatarURL();
                        // An empty avatar URL on the loaded member falls back to the default, as
                        // on the extras path.
                        if (TextUtils.isEmpty(avatarUrl)) {
                            avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                        }
                        break;
                    }
                }
            }
            if (found) {
                fillFields();
            } else {
                toast("未找到该家庭成员");
                finish();
            }
        }

        @Override
        public void onFail(String msg) {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            toast(msg);
            finish();
        }
    }
}
