/*
 * Second step of a profile submit. When the first request succeeds, it builds a Person from the
 * captured form values and asks the activity's FamilyGroup to update it, reporting through the
 * activity's operate callback. A failed request hides the loading view and shows a retry toast.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.Person;

public class ProfileUpdateCallback implements HMTopReqestCallBack {
    final HealthProfileActivity activity;
    final String nickname;
    final String phone;
    final int sex;
    final String birthday;
    final String height;
    final String weight;
    final String avatarUrl;

    public ProfileUpdateCallback(HealthProfileActivity activity, String nickname, String phone, int sex,
                                 String birthday, String height, String weight, String avatarUrl) {
        this.activity = activity;
        this.nickname = nickname;
        this.phone = phone;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Height and weight are parsed here. "170" and "62.5" become 170 and 62.5f, but a
        // non-numeric value such as "170cm" throws NumberFormatException inside onSuccess.
        HealthProfileActivity.getFamilyGroup(this.activity)
                .updateFriendForResult(new Person(nickname, phone, sex,
                        birthday, Integer.parseInt(height), Float.parseFloat(weight), avatarUrl), HealthProfileActivity.getOperateCallBack(activity));
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        activity.loadView.hide();
        activity.toast("资料提交失败，请重试");
    }
}
