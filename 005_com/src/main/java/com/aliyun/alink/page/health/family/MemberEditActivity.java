/*
 * Lets the user add a family member or edit an existing one, then submits the form through
 * FamilyGroup. onCreate picks the mode from the intent extras: a non-empty "friendid" means edit,
 * and anything else means add. In edit mode the form is filled from the extras when all of them
 * are present. Otherwise it is filled after MemberLoadCallBack finds the member in the list loaded
 * by FamilyGroup. The fields nick, gender, birthday, height, weight and avatarUrl are shared
 * state: the loaders and the avatar list write them, validateForm copies the pickers and the name
 * into them, and addFriend or updateFriend build a Person from them.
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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.page.health.adapter.AImageSingleSelectAdapter;
import com.aliyun.alink.page.health.adapter.PersonAvatarAdapter;
import com.aliyun.alink.page.health.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.view.NewEditText;
import com.aliyun.alink.page.health.view.PickerViewDateTime;
import com.aliyun.alink.page.health.view.PickerViewMaleFemale;
import com.aliyun.alink.page.health.view.PickerViewNumber;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.R;
import unnamed.DensityUtils;

/**
 * 成员编辑页面
 */

public class MemberEditActivity extends AAHActivity implements OnExpandListener {

    /**
     * Chooses the title: 1 shows the member-edit title and 2 the member-completion title; onCreate
     * sets 1 when a friend id is present and 2 when it is not.
     */
    private int pageMode = 1;

    @InjectView("topbar_health_member_edit")
    ATopBar topBar;

    @InjectView("recyclerView_health_pickmember_by_avatar")
    RecyclerView avatarRecyclerView;

    @InjectView("numberpickerview_pick_malefemale")
    PickerViewMaleFemale maleFemalePicker;

    @InjectView("numberpickerview_pick_date")
    PickerViewDateTime datePicker;

    @InjectView("numberpickerview_pick_height")
    PickerViewNumber heightPicker;

    @InjectView("numberpickerview_pick_weight")
    PickerViewNumber weightPicker;

    @InjectView("health_edittext_name")
    NewEditText nameEditText;

    @InjectView("button_health_profile_next")
    Button nextButton;

    private FamilyGroup familyGroup;

    /**
     * Form values shared by the loaders, validateForm and the submit methods; height and weight
     * are kept as strings and parsed to int and float only when the form is filled or a Person is
     * built.
     */
    String memberId;
    String nick;
    int gender;
    String birthday;
    String height;
    String weight;
    String avatarUrl;

    PersonAvatarAdapter avatarAdapter;

    private ALoadView2 loadView;
    private Dialog loadingDialog;

    /** 是否提交中 */
    private boolean submitting = false;

    /**
     * Filled from AvatarSet.avatars in the same order, so an adapter position is passed straight
     * to AvatarSet.getAvatarUrl by the click listener.
     */
    private ArrayList<String> avatarList;

    /** 编辑模式：添加模式 */
    private final static int ADD_MODE = 1;
    /** 编辑模式：编辑模式 */
    private final static int MODIFY_MODE = 0;
    /** 编辑模式：添加/编辑 */
    int editMode = ADD_MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are read only
        // after that call returns.
        setContentView(R.layout.activity_health_member_edit);
        super.onCreate(savedInstanceState);

        avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();

        boolean needLoadMemberInfo = false;
        // Position used for the first scroll of the avatar list; it is replaced only when complete
        // edit extras carry a non-empty avatar URL.
        int currentSelect = 5;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("friendid"))) {
            editMode = MODIFY_MODE;
            pageMode = 1;
            memberId = bundle.getString("friendid");
            nick = bundle.getString("nick");
            String genderStr = bundle.getString("gender");
            birthday = bundle.getString("birthday");
            weight = bundle.getString("weight");
            height = bundle.getString("height");
            avatarUrl = bundle.getString("avatarURL");

            // If nick, birthday, height or weight is missing from the extras, the member is loaded from
            // FamilyGroup instead. A non-cancelable dialog blocks input until MemberLoadCallBack
            // dismisses it.
            if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                loadingDialog = new Dialog(this, R.style.alink_loading_dialog);
                loadView = new ALoadView2(this);
                loadingDialog.setContentView(loadView);
                loadView.showLoading();
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                FamilyGroup.getInstance(getApplicationContext()).loadData(new MemberLoadCallBack());
            } else {
                // All four values came in the extras, so fillForm runs later in onCreate without
                // waiting for a load.
                needLoadMemberInfo = true;

                if (!TextUtils.isEmpty(genderStr)) {
                    try {
                        // A gender string that is not a number is only logged, and gender keeps
                        // its default of 0.
                        gender = Integer.parseInt(genderStr);
                    } catch (Exception e) {
                        ALog.e("MemberEditActivity", "onCreate()", e.getMessage());

                    }

                }

                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                } else {
                    String urlNeedCheck = avatarUrl;
                    if (avatarUrl.startsWith("http://")) {
                        // 将http转成https进行比较
                        urlNeedCheck = avatarUrl.replace("http", "https");
                    }
                    currentSelect = FamilyGroup.AvatarSet.getIndex(urlNeedCheck);
                }
            }

            ALog.d("MemberEditActivity", "memberID=" + memberId + ", nick=" + nick + ", gendar= " + gender + ",birthday=" + birthday + ", height=" + height + ", weight=" + weight + ", avatarURL=" + avatarUrl);
        } else {
            editMode = ADD_MODE;
            // No friend id, so the page adds a new member and memberId stays null.
            pageMode = 2;
        }

        if (pageMode == 1) {
            topBar.setTitle(getResources().getString(R.string.health_title_member_edit));
        } else if (pageMode == 2) {
            topBar.setTitle(getResources().getString(R.string.health_title_member_completion));
        }

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new TopBarBackListener());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecyclerView.setLayoutManager(linearLayoutManager);

        PersonAvatarAdapter adapter = new PersonAvatarAdapter(this);
        avatarList = new ArrayList<>();
        for (int i = 0; i < FamilyGroup.AvatarSet.avatars.length; i++) {
            avatarList.add(FamilyGroup.AvatarSet.avatars[i]);
        }
        adapter.addItems(avatarList);

        avatarRecyclerView.setAdapter(adapter);
        avatarRecyclerView.setItemAnimator(null);
        avatarRecyclerView.setHasFixedSize(true);

        // Covers the add path and a missing avatarURL extra on the load path, so the selection
        // below always starts from a non-empty URL.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        }
        String urlNeedCheck = avatarUrl;
        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http://")) {
            // 将http转成https进行比较
            urlNeedCheck = urlNeedCheck.replace("http", "https");
        }
        // If the index found for this URL maps back to the default avatar, avatarUrl itself is
        // reset to the default, so a submit sends the default URL rather than the one passed in.
        if (TextUtils.equals(FamilyGroup.AvatarSet.getDefaultAvatarUrl(), FamilyGroup.AvatarSet.getAvatarUrl(FamilyGroup.AvatarSet.getIndex(urlNeedCheck)))) {
            // 传入的头像是默认头像
            avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
        }
        adapter.setCurrentSelect(FamilyGroup.AvatarSet.getIndex(urlNeedCheck));

        adapter.setListener(new AImageSingleSelectAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                // The tapped avatar becomes the URL that addFriend or updateFriend will send.
                avatarUrl = FamilyGroup.AvatarSet.getAvatarUrl(position);
            }
        });
        avatarAdapter = adapter;

        // All four pickers report to onExpand, which keeps at most one of them expanded.
        maleFemalePicker.setOnExpandListener(this);
        datePicker.setOnExpandListener(this);
        heightPicker.setOnExpandListener(this);
        weightPicker.setOnExpandListener(this);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitting) {
                    toast("请求中，请稍后...");
                    return;
                }

                // validateForm returns true when a field is missing; it must run before the
                // birthday check because it is what copies the picked date into birthday.
                if (validateForm()) {
                    toast("请填写完整信息");
                    return;
                }

                if (!isBirthdayValid(birthday)) {
                    toast("出生日期不可大于当前日期");
                    return;
                }

                // Set before the request so repeated taps hit the guard above; only the fail
                // callbacks clear it, because success closes the page.
                submitting = true;
                switch (editMode) {
                    case MODIFY_MODE:
                        updateFriend(memberId);
                        break;
                    case ADD_MODE:
                        addFriend();
                        break;
                }

            }
        });

        // When the member still has to be loaded, fillForm runs from MemberLoadCallBack instead.
        if (editMode == MODIFY_MODE && needLoadMemberInfo) {
            fillForm();
        }

        familyGroup = FamilyGroup.getInstance(this);

        //设置昵称限制长度
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        // Caps the name at 12 characters.
        nameEditText.setFilters(new InputFilter[]{lengthFilter});

        // Scrolls the initial selection toward the middle of the screen once the list has been
        // laid out.
        scrollToAvatar(currentSelect);

    }

    @Override
    protected void onDestroy() {
        // Hides the loading view and dismisses the dialog if the activity is destroyed while the
        // member load is still pending.
        if (loadView != null) {
            loadView.hide();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 检查生日日期不可选择大于当前日期
     */
    private boolean isBirthdayValid(String birthday) {
        // Returns true for a birthday on or before today and false for a later one.
        boolean isValid = false;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        String now = sdf.format(new Date());
        // Dates are compared as yyyy-MM-dd strings first, so today's date passes without being
        // parsed.
        if (TextUtils.equals(now, birthday)) {
            // 同天，生日不大于当前日期
            return true;
        } else {
            Date birthdayDate = null;
            long birthdayTs = -1;
            try {
                birthdayDate = sdf.parse(birthday);
                if (birthdayDate != null) {
                    birthdayTs = birthdayDate.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A parsed date is midnight of that day, so a birthday one day ahead is later than now
            // and the method returns false. If parsing throws, birthdayTs stays -1, which is below
            // any current time, so the method returns true.
            if (birthdayTs <= System.currentTimeMillis()) {
                // 生日时间戳小于当前时间戳
                return true;
            }
        }

        return isValid;
    }

    /**
     * Waits 50 ms for the list to load, brings the item into view, and on the next frame scrolls
     * it by the offset that centres it.
     */
    private void scrollToAvatar(final int position) {
        // 延时判断，当 recyclerView 完成加载后再对它进行设置
        avatarRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                avatarRecyclerView.scrollToPosition(position);
                avatarRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHodler = avatarRecyclerView.findViewHolderForLayoutPosition(position);
                        if (viewHodler != null) {
                            View mChild = viewHodler.itemView;
                            if (mChild != null) {
                                // 将选中的头像滚动到屏幕中间
                                int child = mChild.getLeft();
                                int center5 = ((int) DensityUtils.getScreenWidth(MemberEditActivity.this));
                                // Offset from the item's centre to the screen's centre: a view
                                // with left 600 and width 100 on a 1080 px screen gives 650 - 540
                                // = 110, so the list scrolls 110 px to the right.
                                int target = (child + (mChild.getWidth() / 2)) - (center5 / 2);
                                if (target != 0) {
                                    avatarRecyclerView.scrollBy(target, 0);
                                }
                            }
                        }
                    }
                });
            }
        }, 50);
    }

    /**
     * 填充表单
     */
    private void fillForm() {
        // Writes the shared fields into the views; a zero height or weight is not pushed to its
        // picker, so that picker keeps its own value.
        nameEditText.setText(nick);
        maleFemalePicker.setValue(gender);
        datePicker.setValue(birthday);
        int heightInt = Integer.parseInt(height);
        if (heightInt != 0) {
            heightPicker.setValue(heightInt);
        }
        float weightDouble = Float.parseFloat(weight);
        if (weightDouble != 0) {
            weightPicker.setValue(Float.parseFloat(weight));
        }
    }


    /**
     * 添加好友
     */
    private void addFriend() {
        // Builds a Person with a null member id; on success the page closes, and on failure
        // submitting is cleared so the user can try again.
        familyGroup.addFriendForResult(new Person(null, nick, gender, birthday, Integer.parseInt(height), Float.parseFloat(weight), avatarUrl), new PersonOperateCallBack() {
            @Override
            public void onSuccess(String response) {
                toast("添加成功");
                finish();
            }

            @Override
            public void onFail(String error) {
                toast("添加失败");
                submitting = false;
            }
        });

    }

    /**
     * 编辑好友
     */
    private void updateFriend(final String memberID) {
        // On success, the same Person that was sent is broadcast in a UserInfoChangedEvent before
        // the page closes.
        final Person person = new Person(memberID, nick, gender, birthday, Integer.parseInt(height), Float.parseFloat(weight), avatarUrl);
        familyGroup.updateFriendForResult(person, new PersonOperateCallBack() {

            @Override
            public void onSuccess(String response) {
                toast("编辑成功");
                AlinkApplication.postBroadcastEvent(new UserInfoChangedEvent(person));
                finish();
            }

            @Override
            public void onFail(String error) {
                submitting = false;
                toast("编辑失败");
            }
        });
    }

    /**
     * 表单验证
     */
    private boolean validateForm() {
        // Copies each picker into the shared fields and marks every missing field with its alert
        // icon instead of stopping at the first one. It returns true if any field is missing. A
        // gender of -1, a null birthday, or a height or weight that is empty or "0" counts as
        // missing, and nick is overwritten only when the trimmed name is not empty.
        boolean hasEmpty = false;

        gender = maleFemalePicker.getValue();
        birthday = datePicker.getValue();
        height = heightPicker.getValue();
        weight = weightPicker.getValue();

        if (gender == -1) {
            maleFemalePicker.setAlertIconVisible(true);
            hasEmpty = true;
        }
        if (birthday == null) {
            datePicker.setAlertIconVisible(true);
            hasEmpty = true;
        }
        if (height == null || height.length() == 0 || height.equals("0")) {
            heightPicker.setAlertIconVisible(true);
            hasEmpty = true;
        }
        if (weight == null || weight.length() == 0 || weight.equals("0")) {
            weightPicker.setAlertIconVisible(true);
            hasEmpty = true;
        }
        if (nameEditText.getText() == null || nameEditText.getText().toString().trim().length() == 0) {
            nameEditText.setAlertIconVisible(true);
            hasEmpty = true;
        } else {
            nick = nameEditText.getText().toString().trim();
        }
        return hasEmpty;
    }

    /**
     * Receives the family list requested in onCreate when the extras lack member details, and
     * fills the form from the entry whose id equals memberId.
     */
    public class MemberLoadCallBack implements FamilyCallBack {

        @Override
        public void onSuccess(ArrayList<Person> data) {
            // The dialog is cleared in onDestroy, so a result arriving after destroy is ignored.
            if (loadingDialog == null) {
                return;
            }
            if (loadView != null) {
                loadView.hide();
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            boolean freshData = false;
            if (data != null) {
                for (Person presonTmp : data) {
                    // Only the first entry with a matching id is used, because the loop breaks
                    // after copying it.
                    if (!TextUtils.isEmpty(presonTmp.getMemberID()) && presonTmp.getMemberID().equals(memberId)) {
                        freshData = true;
                        gender = presonTmp.getSex();
                        weight = String.valueOf(presonTmp.getWeight());
                        height = String.valueOf(presonTmp.getHeight());
                        nick = presonTmp.getNick();
                        birthday = presonTmp.getBirthday();

                        String tmpAvatarUrl = presonTmp.getAvatarURL();
                        // The loaded URL replaces the one from the extras. An http URL is
                        // rewritten to https before the index lookup, and that rewritten value is
                        // also what a later submit sends.
                        if (!TextUtils.equals(tmpAvatarUrl, avatarUrl)) {
                            avatarUrl = tmpAvatarUrl;
                        }

                        if (TextUtils.isEmpty(avatarUrl)) {
                            avatarUrl = FamilyGroup.AvatarSet.getDefaultAvatarUrl();
                        } else {
                            if (avatarUrl.startsWith("http://")) {
                                // http => https
                                avatarUrl = avatarUrl.replace("http", "https");
                            }
                        }

                        int currentSelect = FamilyGroup.AvatarSet.getIndex(avatarUrl);
                        if (avatarAdapter != null) {
                            avatarAdapter.setCurrentSelect(currentSelect);
                        }
                        scrollToAvatar(currentSelect);

                        break;
                    }
                }
            }
            // If no entry matched, the user is told the member was not found and the page closes.
            if (freshData) {
                fillForm();
            } else {
                toast("未找到该家庭成员");
                finish();
            }
        }

        @Override
        public void onFail(String msg) {
            // Like onSuccess it ignores results that arrive after onDestroy, and any failure shows
            // the message and closes the page.
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
            toast(msg);
            finish();
        }
    }

    @Override
    public void onExpand(View view, boolean isExpand) {
        // Works like an accordion: when one picker expands, the other three collapse, and collapse
        // events change nothing.
        int viewID = view.getId();
        if (isExpand) {
            if (viewID == R.id.numberpickerview_pick_malefemale) {
                datePicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (viewID == R.id.numberpickerview_pick_date) {
                maleFemalePicker.setExpand(false);
                heightPicker.setExpand(false);
                weightPicker.setExpand(false);
            } else if (viewID == R.id.numberpickerview_pick_height) {
                maleFemalePicker.setExpand(false);
                datePicker.setExpand(false);
                weightPicker.setExpand(false);

            } else if (viewID == R.id.numberpickerview_pick_weight) {
                maleFemalePicker.setExpand(false);
                datePicker.setExpand(false);
                heightPicker.setExpand(false);

            }
        }
    }
}
