/*
 * Fills MemberListActivity's member list from a family query. Each Person becomes a Member with
 * id, nickname, sex, birthday, height, weight and avatar URL, in the same order, and the adapter
 * then receives the list. A failure shows the failure text with the reason appended.
 */
package unnamed;

import com.aliyun.alink.page.health.family.MemberListActivity;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;

public class MemberListLoadCallback implements FamilyCallBack {
    final MemberListActivity activity;

    public MemberListLoadCallback(MemberListActivity activity) {
        this.activity = activity;
    }

    /**
     * The member list is cleared even when the result is empty, and the adapter is refreshed with
     * it, so an empty result leaves no stale rows shown.
     */
    @Override
    public void onSuccess(ArrayList<Person> persons) {
        Person person;
        MemberListActivity.getMembers(this.activity).clear();
        if (persons != null && persons.size() > 0) {
            for (int i = 0; i < persons.size(); i++) {
                person = persons.get(i);
                MemberListActivity.getMembers(this.activity).add(new Member(person.getMemberID(),
                        person.getNick(),
                        person.getSex(),
                        person.getBirthday(),
                        person.getHeight(),
                        person.getWeight(),
                        person.getAvatarURL()));
            }
        }
        MemberListActivity.getAdapter(this.activity).setDatas(MemberListActivity.getMembers(this.activity));
    }

    @Override
    public void onFail(String s) {
        // The reason is concatenated straight after the resource text, so a null reason shows up
        // as "null".
        this.activity.toast(this.activity.getString(AppResources.ResourceConstants.operation_failed) + s);
    }
}
