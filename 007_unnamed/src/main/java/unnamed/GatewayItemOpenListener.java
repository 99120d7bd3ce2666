/*
 * Click handler fixed to one row position that opens the scene detail screen with the presenter's
 * context, current uuid and scene id, titled with the row's display name, but only when that row's
 * entry reports isUsing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecSceneDetailActivity;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class GatewayItemOpenListener implements View.OnClickListener {

    final SecNetListPresenter presenter;
    final int position;

    public GatewayItemOpenListener(SecNetListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (presenter.netList.get(position).isUsing()) {
            SecSceneDetailActivity.launch(presenter.mContext, presenter.mUuid,
                    presenter.sceneId + "", presenter.netList.get(position).getDisplayName());
        }
    }

}
