/*
 * Collects the signed-in user's own profile and submits it: name, gender, birthday, height, weight
 * and an avatar. onCreate fills the horizontal avatar list, preselects the default avatar and
 * prefills the name from the self Person. The next button is re-evaluated after each name edit and
 * each picker expand or collapse. A click first sends a walk-goal request built from the weight.
 * Only when that request succeeds is the Person saved through FamilyGroup, and personCallBack then
 * records completion, broadcasts MemberChangedEvent, may open the activity named in the
 * "toActivity" extra, and finishes.
 */
package com.aliyun.alink.page.health.family;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.health.adapter.AImageSingleSelectAdapter;
import com.aliyun.alink.page.health.adapter.PersonAvatarAdapter;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.page.health.view.PickerViewMaleFemale;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkGoalSetRequest;

import unnamed.ResourceIds;
import unnamed.DensityUtils;
import unnamed.MTopRequestSender;
import unnamed.SharedPreferencesUtils2;

@InjectTBS(pageKey = "HealthProfileActivity", pageName = "HealthProfileActivity")
public class HealthProfileActivity extends AAHActivity implements OnExpandListener {
    @InjectView("topbar_health_profile")
    ATopBar topBar;

    @InjectView("health_edittext_name")
    EditText nameEditText;

    @InjectView("numberpickerview_pick_malefemale")
    PickerViewMaleFemale genderPicker;

    @InjectView("numberpickerview_pick_date")
    PickerViewDateTime birthdayPicker;

    @InjectView("numberpickerview_pick_height")
    PickerViewNumber heightPicker;

    @InjectView("numberpickerview_pick_weight")
    PickerViewNumber weightPicker;

    @InjectView("button_health_profile_next2")
    Button nextButton;

    @InjectView("recyclerView_health_pickmember_by_avatar")
    RecyclerView avatarRecyclerView;

    @InjectView("aloadview_health_profile")
    ALoadView2 loadView;

    @InjectView("layout_health_profile_bottom")
    LinearLayout bottomLayout;

    private FamilyGroup familyGroup;
    private MTopRequestSender mtopBusiness;
    String targetActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_health_profile);
        super.onCreate(savedInstanceState);

        familyGroup = FamilyGroup.getInstance(this);
        mtopBusiness = getMTopBusiness();
        // Class name to open after a successful submit; it may be null or empty, and then nothing
        // extra is opened.
        targetActivityName = getIntent().getStringExtra("toActivity");

        setupViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecyclerView.setLayoutManager(layoutManager);
        PersonAvatarAdapter avatarAdapter = new PersonAvatarAdapter(this);
        // The list is copied in AvatarSet order, so adapter positions equal AvatarSet indices,
        // which getAvatarUrl(position) in the click listener relies on.
        avatarUrls = new ArrayList<>();
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatarUrls.add(FamilyGroup.AvatarSet.avatars[i]);
        }
        avatarAdapter.addItems(avatarUrls);
        avatarRecyclerView.setAdapter(avatarAdapter);
        avatarRecyclerView.setItemAnimator(null);
        avatarRecyclerView.setHasFixedSize(true);

        // Preselecting the default means selectedAvatarUrl already has a value even if the user
        // never taps an avatar.
        selectedAvatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        avatarAdapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(selectedAvatarUrl));

        avatarAdapter.setListener(new AImageSingleSelectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only records the choice; the next button does not depend on the avatar.
                selectedAvatarUrl = FamilyGroup.AvatarSet.getAvatarUrl(position);
            }
        });

        // Every picker reports to onExpand, which keeps at most one of the four open.
        genderPicker.setOnExpandListener(this);
        birthdayPicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        nameEditText.addTextChangedListener(nameWatcher);

        // The watcher is already attached, so setting the prefilled nick also runs
        // updateNextButtonState.
        Person person = FamilyGroup.getPerson(FamilyGroup.getSelfAuid());
        if (person != null) {
            nameEditText.setText(person.getNick());
        }

        // The 12-character limit is installed after the prefill and governs edits from here on.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        nameEditText.setFilters(new InputFilter[]{lengthFilter});
        scrollToAvatar(FamilyGroup.AvatarSet.getIndex(selectedAvatarUrl));
    }

    private ArrayList<String> avatarUrls;
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };


    // Scrolls the avatar list so that the item at the given position is centered on screen
    private void scrollToAvatar(final int position) {
        // After a 50 ms delay the list jumps to the position, then a posted step centers that item
        // horizontally. If its holder is not laid out yet, the centering is skipped. Example: left
        // 300, width 100, screen width 1080 gives center 350 and scrollPix 350 − 540 = −190, so
        // the list scrolls 190 px left.
        avatarRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                avatarRecyclerView.scrollToPosition(position);
                avatarRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = avatarRecyclerView.findViewHolderForLayoutPosition(position);
                        if (null != viewHolder) {
                            View view = viewHolder.itemView;
                            if (null != view) {
                                int left = view.getLeft();
                                int screenCenter = (int) DensityUtils.getScreenWidth(HealthProfileActivity.this);
                                int center = view.getWidth() / 2 + left;
                                int scrollPix = center - screenCenter / 2;
                                if (0 != scrollPix) {
                                    avatarRecyclerView.scrollBy(scrollPix, 0);
                                }
                            }
                        }
                    }
                });
            }
        }, 50);
    }

    private void setupViews() {
        topBar.setTitle(getResources().getString(ResourceIds.StringIds.health_title_member_completion));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarBackListener());

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No checks happen here; the click is only possible when updateNextButtonState has
                // enabled the button, which requires non-empty values.
                String name = nameEditText.getText().toString();
                int gender = genderPicker.getValue();
                String birthday = birthdayPicker.getValue();
                String height = heightPicker.getValue();
                String weight = weightPicker.getValue();
                submitProfile(name, gender, birthday, height, weight, selectedAvatarUrl);
            }
        });

        bottomLayout.setVisibility(View.GONE);

    }


    /**
     * Receives the result of saving the Person. On success it records a per-user flag, forces a
     * FamilyGroup refresh, broadcasts the change and leaves. On failure it only hides the loader
     * and shows a retry message.
     */
    private PersonOperateCallBack personCallBack = new PersonOperateCallBack() {
        @Override
        public void onSuccess(String s) {
            loadView.hide();
            // The stored value is the hash code of the current user id, or 0 when no id is
            // available.
            SharedPreferencesUtils2.setInt(getApplicationContext(), "isFullMainPersonData", !TextUtils.isEmpty(LoginBusiness.getUserId()) ? LoginBusiness.getUserId().hashCode() : 0);
            FamilyGroup.forceRefresh = true;
            AlinkApplication.postBroadcastEvent(new MemberChangedEvent());
            toast("个人信息提交成功");
            if (!TextUtils.isEmpty(targetActivityName)) {
                // A name that cannot be loaded throws, which is caught and logged; finish still
                // runs below.
                try {
                    Class<?> clazz = Class.forName(targetActivityName);
                    if (clazz != null) {
                        toActivity(clazz);
                    }
                } catch (Throwable t) {
                    ALog.e(getClass().getSimpleName(), t.getMessage());
                }
            }
            finish();
        }

        @Override
        public void onFail(String s) {
            loadView.hide();
            toast("资料提交失败，请重试");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the save callbacks read this field when they run, a save that completes after
        // destroy passes null to updateFriendForResult.
        personCallBack = null;
    }

    String selectedAvatarUrl;

    private void submitProfile(String nick, int gender, String birthday, String height, String weight,
                               String photoUrl) {
        // The request goes out first and the loader is shown right after. Every failure path in
        // the callbacks hides the loader again.
        submitWalkGoal(nick, gender, birthday, height, weight, photoUrl);
        loadView.showLoading();
    }

    private void submitWalkGoal(final String nick, final int gender, final String birthday, final String height,
                                final String weight, final String photoUrl) {
        final String auid = FamilyGroup.getSelfAuid();
        MtopAlinkDcWalkGoalSetRequest request = new MtopAlinkDcWalkGoalSetRequest();
        request.setAuid(auid);
        // Goal type 2 with a fixed goal of 6000, and the target weight set to the entered current
        // weight.
        request.setGoalType(2);
        request.setGoal(6000);
        // Float.parseFloat throws NumberFormatException on text that is not a number, so the
        // weight picker's value must be numeric.
        request.setTargetWeight(Float.parseFloat(weight));
        // Daily kcal is the weight times 3.15, truncated to int. For example, weight "60" gives
        // 189.00000000000003, which becomes 189.
        int calory = (int) ((Float.parseFloat(weight)) * 3.1500000000000004);
        request.setDailyKcal(calory);
        mtopBusiness.sendRequest(request, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest1, MTopResponse iMTopResponse) {
                // The profile is saved only after the goal request succeeds. Height goes through
                // Integer.parseInt, so "170" works but "170.5" would throw.
                familyGroup.updateFriendForResult(new Person(auid, nick, gender, birthday, Integer.parseInt(height),
                        Float.parseFloat(weight), photoUrl), personCallBack);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse iMTopResponse) {
                // On goal failure the Person is never saved, so the user can fix the values and
                // press next again.
                loadView.hide();
                toast("资料提交失败，请重试");
            }
        });

    }


    @Override
    public void onExpand(View view, boolean expand) {
        // Opening one picker collapses the other three. A collapse changes no other picker, but
        // the button state is refreshed in both cases.
        if (expand) {
            int id = view.getId();
            if (id == ResourceIds.ViewIds.numberpickerview_pick_malefemale) {
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);

            } else if (id == ResourceIds.ViewIds.numberpickerview_pick_date) {
                genderPicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);

            } else if (id == ResourceIds.ViewIds.numberpickerview_pick_height) {
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                weightPicker.setExpand(false);

            } else if (id == ResourceIds.ViewIds.numberpickerview_pick_weight) {
                genderPicker.setExpand(false);
                birthdayPicker.setExpand(false);
                heightPicker.setExpand(false);
            }
        }
        updateNextButtonState();
    }

    /**
     * Disables the button when the nick, birthday, height or weight is empty, or when gender is
     * negative. Otherwise it enables the button. For example, a gender value of -1 with all other
     * fields filled still leaves the button disabled.
     */
    private void updateNextButtonState() {
        String nick = nameEditText.getText().toString();
        int gender = genderPicker.getValue();
        String birthday = birthdayPicker.getValue();
        String height = heightPicker.getValue();
        String weight = weightPicker.getValue();
        if (TextUtils.isEmpty(nick) || gender < 0 || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height) ||
                TextUtils.isEmpty(weight)) {
            nextButton.setEnabled(false);
        } else {
            // This re-reads the same name already checked above, so in this branch it is always
            // non-empty and the button is enabled.
            String name = nameEditText.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                nextButton.setEnabled(true);
            }
        }
    }
}
