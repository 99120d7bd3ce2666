/*
 * Click handler for one room row: it records the row's position as the presenter's chosen room and
 * asks the presenter to redraw so the choice shows.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.presenters.SecChooseRoomPresenter;

public class RoomItemClickListener implements View.OnClickListener {
    final SecChooseRoomPresenter presenter;
    final int position;

    public RoomItemClickListener(SecChooseRoomPresenter presenter, int i) {
        this.presenter = presenter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        presenter.choosePosition = position;
        presenter.notifyDataSetChanged();
    }
}
