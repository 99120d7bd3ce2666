/*
 * Receives the family member load and rebuilds model.members with the option entries from
 * buildMemberOptions. It then hands that list to the view callback. A failure reports the
 * load-failed resource text with the raw message appended.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;
import java.util.List;

class FamilyLoadCallBack
        implements FamilyCallBack {
    final DataAttributionModel model;
    final boolean includeUnassigned;
    final ResultCallBack<List<Person>> back;

    FamilyLoadCallBack(DataAttributionModel paramDataAttributionModel, boolean paramBoolean, ResultCallBack<List<Person>> paramResultCallBack) {
        this.model = paramDataAttributionModel;
        this.includeUnassigned = paramBoolean;
        this.back = paramResultCallBack;
    }

    public void onSuccess(ArrayList<Person> paramArrayList) {
        // Members are cleared before the check, so an empty load calls back with an empty list.
        this.model.members.clear();
        // Example: for [A] with includeUnassigned true, members becomes [unassigned, A, add].
        if ((paramArrayList != null) && (paramArrayList.size() > 0)) {
            this.model.members.addAll(this.model.buildMemberOptions(paramArrayList, this.includeUnassigned));
        }
        // The callback receives model.members itself, so a later load changes the list it was
        // given.
        this.back.onSuccess(this.model.members);
    }

    public void onFail(String paramString) {
        this.back.onFailure("0", this.model.mContext.getString(AppResources.ResourceConstants.load_family_failed) + paramString);
    }
}
