/*
 * Profile entry screen where the user picks an avatar, edits a nickname and chooses gender, birth
 * date, height and weight. onCreate fills a horizontal avatar list from the fixed avatar set with
 * the default avatar preselected, registers this activity as the expand listener of all four
 * pickers and prefills the nickname from the user's own member record. Expanding any picker
 * collapses the other three, and every expand change re-evaluates whether the next button is
 * enabled. The profile request sends a walking goal with the target weight and a calorie figure
 * derived from that weight, and passes the entered values to a callback bound to this activity.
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
import unnamed.AvatarSelectListener;
import unnamed.NextClickListener;
import unnamed.ProfileRequestCallback;
import unnamed.PersonOperateCallback;
import unnamed.NameTextWatcher;
import unnamed.MTopBusiness2;

@InjectTBS(pageName = "HealthProfileActivity", pageKey = "HealthProfileActivity")
public class HealthProfileActivity extends AAHActivity implements OnExpandListener {

    @InjectView("topbar_health_profile")
    ATopBar topBar;
    //头像列表
    @InjectView("recyclerView_health_pickmember_by_avatar")
    RecyclerView avatarList;
    /**
     * Initialized in onCreate to the default avatar URL.
     */
    public String avatarUrl;
    //底部按钮
    @InjectView("button_health_profile_next2")
    Button nextButton;
    @InjectView("edittext_name")
    public EditText nameInput;

    @InjectView("numberpickerview_pick_malefemale")
    public PickerViewMaleFemale maleFemalePicker;
    @InjectView("numberpickerview_pick_date")
    public PickerViewDateTime datePicker;
    @InjectView("numberpickerview_pick_height")
    public PickerViewNumber heightPicker;
    @InjectView("numberpickerview_pick_weight")
    public PickerViewNumber weightPicker;
    //进度条
    @InjectView("aloadview_health_profile")
    public ALoadView loadView;
    @InjectView("layout_health_profile_bottom")
    LinearLayout bottomLayout;

    private FamilyGroup familyGroup;
    private ArrayList<String> avatars;
    /**
     * Taken from the intent's toActivity extra in onCreate; it is null when the extra is absent.
     */
    public String toActivity;

    /**
     * Exposed through getPersonCallBack; onDestroy sets it to null, so the getter returns null
     * after destruction.
     */
    private PersonOperateCallBack personCallBack = new PersonOperateCallback(this);

    public PersonOperateCallBack getPersonCallBack() {
        return personCallBack;
    }

    private MTopBusiness2 mtopBusiness;

    // text changing
    private TextWatcher nameWatcher = new NameTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.layout.activity_health_profile);
        super.onCreate(savedInstanceState);

        familyGroup = FamilyGroup.getInstance(this);
        mtopBusiness = getMTopBusiness();
        toActivity = getIntent().getStringExtra("toActivity");

        initTopBar();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarList.setLayoutManager(linearLayoutManager);
        PersonAvatarAdapter adapter = new PersonAvatarAdapter(this);
        avatars = new ArrayList<>();
        // Copies the fixed avatar array into a list for the adapter, keeping its order.
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatars.add(FamilyGroup.AvatarSet.avatars[i]);
        }

        adapter.addItems(avatars);
        avatarList.setAdapter(adapter);
        avatarList.setItemAnimator(null);
        avatarList.setHasFixedSize(true);
        avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        // The adapter's selection is the index of the default URL within the same avatar set.
        adapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(avatarUrl));
        adapter.setListener(new AvatarSelectListener(this));

        maleFemalePicker.setOnExpandListener(this);
        datePicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        nameInput.addTextChangedListener(nameWatcher);

        //设置初始昵称
        Person self = FamilyGroup.getPerson(FamilyGroup.getSelfAuid());
        // If no record exists for the self auid, the name field starts empty.
        if (self != null) {
            nameInput.setText(self.getNick());
        }

        //为昵称输入框设置输入限制
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        // Caps the nickname at 12 characters; setFilters replaces any filters the field already
        // had.
        nameInput.setFilters(new InputFilter[]{lengthFilter});
    }

    private void initTopBar() {
        topBar.setTitle(getResources().getString(AppResources.string.health_profile_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarClickListener());
        nextButton.setOnClickListener(new NextClickListener(this));
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        personCallBack = null;
    }

    /**
     * The weight must parse as a float, otherwise sendProfileRequest throws NumberFormatException
     * before the loading view is shown.
     */
    private void submitProfile(String name, int gender, String birth, String height, String weight, String avatar) {
        sendProfileRequest(name, gender, birth, height, weight, avatar);
        loadView.showLoading(AppResources.drawable.health_loading, 0);
    }

    private void sendProfileRequest(String name, int gender, String birth, String height, String weight,
                                    String avatarUrl) {

        // The request is always made for the user's own auid, which is also passed to the callback
        // together with all the entered values.
        String auid = FamilyGroup.getSelfAuid();
        MtopAlinkDcWalkGoalSetRequest request = new MtopAlinkDcWalkGoalSetRequest();
        request.setAuid(auid);
        // The goal type and daily goal are fixed at 2 and 6000, whatever profile is entered.
        request.setGoalType(2);
        request.setGoal(6000);
        request.setTargetWeight(Float.parseFloat(weight));

        //热量计算公式 : 热量=3.15*体重(KG)
        double calorieTemp = (Float.parseFloat(weight) * 3.1500000000000004);
        // Example: weight "60" gives 60 × 3.1500000000000004 ≈ 189.00000000000003, which the int
        // cast truncates to 189 kcal; "55.5" gives about 174.8, which truncates to 174.
        int calorie = (int) calorieTemp;
        request.setDailyKcal(calorie);// kcal
        mtopBusiness.sendRequest(request, new ProfileRequestCallback(this, auid, name, gender, birth, height, weight, avatarUrl));
    }

    @Override
    public void onExpand(View target, boolean expand) {
        //判断是不是同时只能show一个
        if (expand) {
            int id = target.getId();
            if (id == AppResources.id.numberpickerview_pick_malefemale) {
                datePicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_date) {
                maleFemalePicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_height) {
                maleFemalePicker.setExpand(false);
                datePicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (id == AppResources.id.numberpickerview_pick_weight) {
                maleFemalePicker.setExpand(false);
                datePicker.setExpand(false);
                heightPicker.setExpand(false);
            }
        }
        // Runs on both expand and collapse, after any collapsing, so the button always reflects
        // the current picker values; a collapse event skips straight to this call.
        updateNextButton();
    }

    private void updateNextButton() {
        String name = nameInput.getText().toString();
        int gender = maleFemalePicker.getValue();
        String birth = datePicker.getValue();
        String height = heightPicker.getValue();
        String weight = weightPicker.getValue();
        // The button is disabled when the name is empty, the gender is negative, or the birth,
        // height or weight value is empty; for example, gender 0 with every other field filled
        // enables it.
        if (TextUtils.isEmpty(name) || gender < 0 || TextUtils.isEmpty(birth) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            nextButton.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(nameInput.getText().toString())) {
                nextButton.setEnabled(true);
            }

        }
    }
}
