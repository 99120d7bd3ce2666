/*
 * Collects the current user's profile on one screen: a name field, gender, birthday, height and
 * weight pickers, and a horizontal avatar list. The next button is refreshed whenever a picker
 * expands or collapses, and it is enabled only when every value is filled. Expanding one picker
 * collapses the other three. On submit, a walk goal-set request is built from the entered weight
 * and sent with a loading indicator, and ProfileUpdateCallback receives all six profile values.
 * Static accessors let outside helper classes reach the callback, the family group, the submit
 * path and the button refresh.
 */
package com.aliyun.alink.page.health.family;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.health.adapter.PersonAvatarAdapter;
import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.page.health.view.PickerViewMaleFemale;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalSetRequest;

import unnamed.AppResources;
import unnamed.AvatarClickListener;
import unnamed.ScrollToItemTask;
import unnamed.ProfileSubmitClickListener;
import unnamed.ProfileUpdateCallback;
import unnamed.ProfileSaveCallback;
import unnamed.ProfileNameWatcher;
import unnamed.MTopRequestSender;

/**
 * 个人信息初始化页面
 */
@InjectTBS(pageKey = "HealthProfileActivity", pageName = "HealthProfileActivity")
public class HealthProfileActivity extends AAHActivity implements OnExpandListener {
    @InjectView("topbar_health_profile")
    ATopBar topBar;
    @InjectView("edittext_name")
    public EditText nameEdit;
    @InjectView("numberpickerview_pick_malefemale")
    public PickerViewMaleFemale genderPicker;
    @InjectView("numberpickerview_pick_date")
    public PickerViewDateTime birthdayPicker;
    @InjectView("numberpickerview_pick_height")
    public PickerViewNumber heightPicker;
    @InjectView("numberpickerview_pick_weight")
    public PickerViewNumber weightPicker;
    @InjectView("button_health_profile_next2")
    Button nextButton;
    @InjectView("recyclerView_health_pickmember_by_avatar")
    public RecyclerView avatarRecycler;
    @InjectView("aloadview_health_profile")
    public ALoadView loadView;
    @InjectView("layout_health_profile_bottom")
    LinearLayout bottomLayout;
    public String avatarUrl;
    /**
     * Null when the intent has no "toActivity" extra, as getStringExtra returns null for a missing
     * key.
     */
    public String targetActivity;

    private ArrayList<String> avatarUrls;
    private FamilyGroup familyGroup;
    private MTopRequestSender mtopBusiness;

    // 保存住户信息请求回调
    private PersonOperateCallBack operateCallBack = new ProfileSaveCallback(this);
    // 昵称变化的监听
    private TextWatcher nameWatcher = new ProfileNameWatcher(this);

    /**
     * The static accessors add no logic; they only expose private members and methods to code
     * outside the class.
     */
    public static PersonOperateCallBack getOperateCallBack(HealthProfileActivity activity) {
        return activity.operateCallBack;
    }

    /**
     * Arguments are forwarded in the same order: nickname, gender, birthday, height, weight,
     * avatar URL.
     */
    public static void submitProfile(HealthProfileActivity activity, String str, int i, String str2, String str3, String str4,
                              String str5) {
        activity.submitProfileAndShowLoading(str, i, str2, str3, str4, str5);
    }

    public static FamilyGroup getFamilyGroup(HealthProfileActivity activity) {
        return activity.familyGroup;
    }

    public static void refreshNextButton(HealthProfileActivity activity) {
        activity.updateNextButtonState();
    }

    @Override
    protected void onCreate(Bundle state) {
        // The layout is set before super.onCreate, and the injected view fields are used as soon
        // as it returns.
        setContentView(AppResources.LayoutIds2.activity_health_profile);
        super.onCreate(state);

        familyGroup = FamilyGroup.getInstance(this);
        mtopBusiness = this.getMTopBusiness();
        targetActivity = getIntent().getStringExtra("toActivity");
        initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecycler.setLayoutManager(layoutManager);
        PersonAvatarAdapter adapter = new PersonAvatarAdapter(this);
        avatarUrls = new ArrayList<>();
        // The list is copied in array order, so an adapter position is the same as the index into
        // AvatarSet.avatars.
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatarUrls.add(FamilyGroup.AvatarSet.avatars[i]);
        }
        adapter.addItems(avatarUrls);
        avatarRecycler.setAdapter(adapter);
        // A null animator turns off change animations for item updates, such as a change of the
        // selected avatar.
        avatarRecycler.setItemAnimator(null);
        avatarRecycler.setHasFixedSize(true);

        // The default avatar is preselected, and the same index drives both the selection and the
        // scroll below.
        avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        adapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(avatarUrl));
        adapter.setListener(new AvatarClickListener(this));

        genderPicker.setOnExpandListener(this);
        birthdayPicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        // The watcher is attached before the nick is prefilled, so it also sees that text.
        nameEdit.addTextChangedListener(nameWatcher);

        Person person = null;
        String selfAuid = FamilyGroup.getSelfAuid();
        // The name is prefilled only if a Person exists for the self auid; otherwise the field
        // stays empty.
        if ((person = FamilyGroup.getPerson(selfAuid)) != null) {
            nameEdit.setText(person.getNick());
        }

        // The filter caps typed input at 12 characters; it is added after the prefill, so the
        // prefilled nick is not cut.
        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(12);
        nameEdit.setFilters(new InputFilter[] {maxLengthFilter});

        scrollToAvatar(FamilyGroup.AvatarSet.getIndex(avatarUrl));
    }

    private void scrollToAvatar(int position) {
        // Posted with a 50 ms delay on the view's queue, so the scroll runs after onCreate has
        // returned.
        avatarRecycler.postDelayed(new ScrollToItemTask(this, position), 50);
    }

    private void initViews() {
        topBar.setTitle(getResources().getString(AppResources.ResourceConstants.title_health_profile));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarClickListener());

        nextButton.setOnClickListener(new ProfileSubmitClickListener(this));

        // This class never makes the bottom layout visible again.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, getOperateCallBack returns null.
        operateCallBack = null;
    }

    private void submitProfileAndShowLoading(String nickname, int gender, String birthday, String height, String weight, String avatarURL) {
        sendGoalSetRequest(nickname, gender, birthday, height, weight, avatarURL);
        // The loading indicator is shown right after the request goes out; this class never hides
        // it.
        loadView.showLoading(AppResources.DrawableIds.loading, 0);
    }

    private void sendGoalSetRequest(String nickname, int gender, String birthday,
                                    String height, String weight, String avatarURL) {
        String selfAuid = FamilyGroup.getSelfAuid();
        MtopAlinkDcWalkGoalSetRequest req = new MtopAlinkDcWalkGoalSetRequest();
        req.setAuid(selfAuid);
        // The goal type and goal are fixed. Target weight is the entered weight. Daily kcal is
        // truncated to int: weight "60" gives 189.00000000000003, stored as 189, and "60.5" gives
        // 190.575, stored as 190. A weight that is not a number throws NumberFormatException here.
        req.setGoalType(2);
        req.setGoal(6000.0);
        req.setTargetWeight(Float.parseFloat(weight));
        req.setDailyKcal((int) (3.1500000000000004 * Float.parseFloat(weight)));
        // The request itself uses only auid and weight; nickname, gender, birthday, height and
        // avatar reach the server side only through the callback's copies.
        mtopBusiness.sendRequest(req, new ProfileUpdateCallback(this, selfAuid, nickname, gender, birthday,
                height, weight, avatarURL));
    }

    @Override
    public void onExpand(View expandView, boolean isExpand) {
        // Only an expand collapses the other pickers, but the button state is refreshed on both
        // expand and collapse.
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
        updateNextButtonState();
    }

    /**
     * A negative gender means no choice was made. The name is not trimmed, so a name of only
     * spaces counts as filled here.
     */
    private void updateNextButtonState() {
        String nickname = nameEdit.getText().toString();
        int gender = genderPicker.getValue();
        String birthday = birthdayPicker.getValue();
        String height = heightPicker.getValue();
        String weight = weightPicker.getValue();
        if (TextUtils.isEmpty(nickname) || gender < 0 || TextUtils.isEmpty(birthday) ||
                TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            nextButton.setEnabled(false);
        } else if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            nextButton.setEnabled(true);
        }
    }
}
