/*
 * Click handler fixed to one row position: on click it reads that position from the presenter's
 * netList and passes the entry and the position to setGateway.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class GatewayItemClickListener implements View.OnClickListener {

    final SecNetListPresenter presenter;
    final int position;

    public GatewayItemClickListener(SecNetListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        presenter.setGateway(presenter.netList.get(position), position);
    }
}
