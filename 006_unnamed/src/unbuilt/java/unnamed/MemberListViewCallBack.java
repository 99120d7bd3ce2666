/*
 * Delivers the member option list to the view's member panel when a view is attached. A failure is
 * shown as a toast of the load-failed text followed by the message, and it is shown whether or not
 * a view is attached.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.main.dataattribution.IDataAttributionView;
import com.aliyun.alink.page.health.models.Person;

import java.util.List;

class MemberListViewCallBack implements ResultCallBack<List<Person>> {
    final DataAttributionPresenter presenter;

    MemberListViewCallBack(DataAttributionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Person> persons) {
        if (this.presenter.view != null) {
            ((IDataAttributionView) this.presenter.view).renderingMemberPanel(persons);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.toast(this.presenter.context.getString(AppResources.ResourceConstants.load_family_failed) + msg);
    }
}
