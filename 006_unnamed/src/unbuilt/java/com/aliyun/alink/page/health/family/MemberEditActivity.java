/*
 * Form for adding a family member or editing an existing one, with the same pickers and avatar
 * list as the profile screen. A non-empty "friendid" extra selects edit mode. In edit mode the
 * values come from the extras, or, if nick, birthday, height or weight is missing, from
 * FamilyGroup.loadData behind a non-cancelable dialog, and the form is filled when that returns.
 * Static helpers expose validation and the add and update requests. hasInvalidFields copies the
 * picker values into the fields that addMemberRequest and updateMemberRequest build the Person
 * from, so it has to run first for edits to be sent. Expanding one picker collapses the other
 * three.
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

import unnamed.AppResources;
import unnamed.MemberAvatarClickListener;
import unnamed.MemberSubmitClickListener;
import unnamed.MemberScrollTask;
import unnamed.MemberAddCallback;
import unnamed.MemberEditCallback;
import unnamed.BaseALinkRequester;

public class MemberEditActivity extends AAHActivity implements OnExpandListener {
    @InjectView("topbar_health_member_edit")
    ATopBar topBar;
    @InjectView("recyclerView_health_pickmember_by_avatar")
    public RecyclerView avatarRecycler;
    @InjectView("numberpickerview_pick_malefemale")
    PickerViewMaleFemale genderPicker;
    @InjectView("numberpickerview_pick_date")
    PickerViewDateTime birthdayPicker;
    @InjectView("numberpickerview_pick_height")
    PickerViewNumber heightPicker;
    @InjectView("numberpickerview_pick_weight")
    PickerViewNumber weightPicker;
    @InjectView("edittext_name")
    NewEditText nameEdit;
    @InjectView("button_health_profile_next")
    Button nextButton;

    private ArrayList<String> avatarList;
    private FamilyGroup familyGroup;
    private Dialog loadingDialog;
    private BaseALinkRequester aLinkBusiness;
    /**
     * 1 selects the member-edit title and 2 the profile title; it is set together with mode in
     * onCreate.
     */
    private int titleMode = 1;

    public static void updateMember(MemberEditActivity activity, String str) {
        activity.updateMemberRequest(str);
    }
    public static boolean isLoaded(MemberEditActivity activity) {
        return activity.loaded;
    }
    public static boolean setLoaded(MemberEditActivity activity, boolean newVal) {
        activity.loaded = newVal;
        return newVal;
    }
    /**
     * Returns true when at least one field is invalid, which is the opposite of what the name
     * suggests.
     */
    public static boolean validateForm(MemberEditActivity activity) {
        return activity.hasInvalidFields();
    }
    public static void addMember(MemberEditActivity activity) {
        activity.addMemberRequest();
    }


    /**
     * Form values come from the extras, from the loaded Person, or from the pickers via
     * hasInvalidFields. Height and weight stay strings until a Person is built.
     */
    String nickname;
    int gender;
    String birthday;
    String height;
    String weight;
    /**
     * Null in add mode.
     */
    public String memberId;
    /**
     * Read and written only through the static isLoaded and setLoaded.
     */
    private boolean loaded = false;
    // 0: edit an existing member, 1: add a new member
    public int mode = 1;
    public String avatarUrl;

    @Override
    protected void onCreate(Bundle state) {
        setContentView(AppResources.LayoutIds2.activity_member_edit);
        super.onCreate(state);

        avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        // 5 is the position scrolled to unless the full-extras path computes one. The selection is
        // computed separately below, so the scroll and the selection can differ.
        int index = 5;
        // whether the extras already carry the whole profile; otherwise it is loaded from the family group
        boolean hasFullData;

        Bundle bundle = getIntent().getExtras();
        // An empty "friendid" counts the same as a missing one and gives add mode.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("friendid"))) {
            mode = 0;
            titleMode = 1;
            memberId = bundle.getString("friendid");
            nickname = bundle.getString("nick");
            String genderString = bundle.getString("gender");
            birthday = bundle.getString("birthday");
            weight = bundle.getString("weight");
            height = bundle.getString("height");
            avatarUrl = bundle.getString("avatarURL", avatarUrl);
            // Without nick, birthday, height or weight, the member is fetched from the family group
            // and the form is filled when that returns.
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                loadData();
                hasFullData = false;
            } else {
                if (!TextUtils.isEmpty(genderString)) {
                    try {
                        // If the value does not parse, or the extra is empty, gender keeps its
                        // default of 0.
                        gender = Integer.parseInt(genderString);
                    } catch (Exception e) {
                        ALog.e("MemberEditActivity", "onCreate()", e.getMessage());
                    }
                }
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                } else {
                    // Only the lookup uses the https form; avatarUrl keeps its own value. Note
                    // that replace swaps every "http" in the string, not only the scheme.
                    index = FamilyGroup.AvatarSet.getIndex(avatarUrl.startsWith("http://") ? avatarUrl.replace("http", "https") : avatarUrl);
                }
                hasFullData = true;
            }
            ALog.d("MemberEditActivity", "memberID=" + memberId + ", nick=" + nickname + ", gendar= "
                    + gender + ",birthday=" + birthday + ", height="
                    + height + ", weight=" + weight + ", avatarURL=" + avatarUrl);
        } else {
            // Add mode: nothing is loaded, and the pickers keep whatever their views start with.
            mode = 1;
            titleMode = 2;
            hasFullData = false;
        }
        if (titleMode == 1) {
            topBar.setTitle(getResources().getString(AppResources.ResourceConstants.title_member_edit));
        } else if (titleMode == 2) {
            topBar.setTitle(getResources().getString(AppResources.ResourceConstants.title_health_profile));
        }
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarClickListener());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecycler.setLayoutManager(layoutManager);
        PersonAvatarAdapter adapter = new PersonAvatarAdapter(this);
        avatarList = new ArrayList<>();
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatarList.add(FamilyGroup.AvatarSet.avatars[i]);
        }
        adapter.addItems(avatarList);
        avatarRecycler.setAdapter(adapter);
        avatarRecycler.setItemAnimator(null);
        avatarRecycler.setHasFixedSize(true);

        // avatarUrl cannot be null here: it starts as the default and is only replaced by a
        // non-empty value or reset to the default. A missing extra keeps the default.
        adapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(avatarUrl.startsWith("http://") ? avatarUrl.replace("http", "https") : avatarUrl));
        adapter.setListener(new MemberAvatarClickListener(this));

        genderPicker.setOnExpandListener(this);
        birthdayPicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        // The submit listener receives this activity, which it can reach through the static
        // helpers.
        nextButton.setOnClickListener(new MemberSubmitClickListener(this));

        // On the load path the form is filled from the callback instead; add mode never fills it.
        if (mode == 0 && hasFullData) {
            fillFormFields();
        }

        // familyGroup is assigned here, before any click can reach addMemberRequest or
        // updateMemberRequest.
        familyGroup = FamilyGroup.getInstance(this);
        aLinkBusiness = this.getALinkBusiness();

        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(12);
        // On the full-extras path the nick was already set above and is not cut by this filter. On
        // the load path fillFormFields runs later, so the filter does apply to it.
        nameEdit.setFilters(new InputFilter[]{maxLengthFilter});

        scrollToAvatar(index);
    }

    private void scrollToAvatar(int position) {
        avatarRecycler.postDelayed(new MemberScrollTask(this, position), 50);
    }

    /**
     * Height must parse as int and weight as float, or this throws NumberFormatException. Neither
     * the avatar list nor its selection is touched here.
     */
    private void fillFormFields() {
        nameEdit.setText(nickname);
        genderPicker.setValue(gender);
        birthdayPicker.setValue(birthday);
        heightPicker.setValue(Integer.parseInt(height));
        weightPicker.setValue(Float.parseFloat(weight));
    }

    /**
     * The dialog cannot be cancelled by a tap or by back, so the form cannot be used until a
     * callback dismisses it. FamilyGroup is fetched with the application context.
     */
    private void loadData() {
        loadingDialog = new Dialog(this, AppResources.ResourceTableIds.loading_dialog);
        ALoadView loadView = new ALoadView(this);
        loadingDialog.setContentView(loadView);
        loadView.showLoading(AppResources.DrawableIds.loading, 0);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        FamilyGroup.getInstance(this.getApplicationContext()).loadData(new FamilyCallbackHandler());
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
     * A null loadingDialog means the result was already handled or the activity was destroyed.
     * Each callback dismisses the dialog and clears it first, so any later call returns at once.
     */
    public class FamilyCallbackHandler implements FamilyCallBack {

        @Override
        public void onSuccess(ArrayList<Person> persons) {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            boolean found = false;
            if (persons != null) {
                for (Person person : persons) {
                    // Members with an empty ID are skipped, and the first match by memberId wins.
                    if (!TextUtils.isEmpty(person.getMemberID()) && person.getMemberID().equals(memberId)) {
                        gender = person.getSex();
                        weight = String.valueOf(person.getWeight());
                        height = String.valueOf(person.getHeight());
                        nickname = person.getNick();
                        birthday = person.getBirthday();
                        avatarUrl = person.getAvatarURL();
                        if (TextUtils.isEmpty(avatarUrl)) {
                            avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                        }
                        found = true;
                        break;
                    }
                }
            }
            // Both a null list and a missing member lead to a toast and closing the screen.
            if (found) {
                fillFormFields();
            } else {
                toast("未找到该家庭成员");
                finish();
            }
        }

        @Override
        public void onFail(String error) {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            toast(error);
            finish();
        }
    }

    private void addMemberRequest() {
        // A new member is sent with a null ID. Height is parsed as int, so "170" works but "170.5"
        // throws.
        familyGroup.addFriendForResult(new Person(null, nickname, gender, birthday, Integer.parseInt(height),
                Float.parseFloat(weight), avatarUrl), new MemberAddCallback(this));
    }

    /**
     * The ID comes from the caller, not from the memberId field. The same Person is also handed to
     * the callback.
     */
    private void updateMemberRequest(String memberID) {
        Person person = new Person(memberID, nickname, gender, birthday, Integer.parseInt(height),
                Float.parseFloat(weight), avatarUrl);
        familyGroup.updateFriendForResult(person, new MemberEditCallback(this, person));
    }

    /**
     * Every picker is read before any check, and each failing check raises only its own alert
     * icon, so all bad fields show at once. Icons are never hidden here. For example, height "0"
     * together with an empty name marks both fields. nickname is updated only when the name is
     * valid.
     */
    private boolean hasInvalidFields() {
        boolean invalid = false;

        gender = genderPicker.getValue();
        birthday = birthdayPicker.getValue();
        height = heightPicker.getValue();
        weight = weightPicker.getValue();

        if (gender == -1) {
            genderPicker.setAlertIconVisible(true);
            invalid = true;
        }
        // Only null is rejected for birthday; an empty string passes.
        if (birthday == null) {
            birthdayPicker.setAlertIconVisible(true);
            invalid = true;
        }
        if (height == null || height.length() == 0 || height.equals("0")) {
            heightPicker.setAlertIconVisible(true);
            invalid = true;
        }
        if (weight == null || weight.length() == 0 || weight.equals("0")) {
            weightPicker.setAlertIconVisible(true);
            invalid = true;
        }
        if (nameEdit.getText() == null || nameEdit.getText().toString().trim().length() == 0) {
            nameEdit.setAlertIconVisible(true);
            invalid = true;
        } else {
            // The nickname is trimmed; a name of spaces only is refused above.
            nickname = nameEdit.getText().toString().trim();
        }
        return invalid;
    }

    /**
     * Unlike the profile screen, this form does not refresh a button on expand or collapse.
     */
    @Override
    public void onExpand(View expandView, boolean isExpand) {
        if (isExpand) {
            int id = expandView.getId();
            if (id == AppResources.Dimens.numberpickerview_pick_malefemale) {
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.Dimens.numberpickerview_pick_date) {
                genderPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.Dimens.numberpickerview_pick_height) {
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.Dimens.numberpickerview_pick_weight) {
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
            }
        }
    }
}
