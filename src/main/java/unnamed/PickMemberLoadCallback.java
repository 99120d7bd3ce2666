package unnamed;

import com.aliyun.alink.page.health.family.PickMemberActivity;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.models.Member;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;
import java.util.List;

/** The family loaded for the member picker: its rows are the members; failed, the page offers a retry. */
public class PickMemberLoadCallback implements FamilyCallBack {
    private final PickMemberActivity activity;

    public PickMemberLoadCallback(PickMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<Person> persons) {
        PickMemberActivity.getLoadView(activity).hide();
        List<Member> members = PickMemberActivity.getMembers(activity);
        members.clear();
        for (Person p : persons) {
            members.add(new Member(p.getMemberID(), p.getNick(), p.getSex(), p.getBirthday(), p.getHeight(), p.getWeight(), p.getAvatarURL()));
        }
        PickMemberActivity.getAdapter(activity).setDatas(members);
    }

    @Override
    public void onFail(String message) {
        PickMemberActivity.getLoadView(activity).showError(0, message, true);
    }
}
