/*
 * Handles a tap on the loved button of an item that is not yet loved. It sends an
 * AddItemToFavRequest for the item's id through a new ALinkRequestHandler. The result goes to an
 * AddLovedListener carrying this row's holder and detail, which marks the item loved and rebinds
 * the row.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;

/**
 * 添加到fav
 */
class AddFavClickListener2 implements View.OnClickListener {

    final CollectionDetailDelegate outer;
    final CollectionDetail detail;
    final CollectionDetailDelegate.DetailViewHolder holder;

    AddFavClickListener2(CollectionDetailDelegate outer, CollectionDetail detail, CollectionDetailDelegate.DetailViewHolder holder) {
        this.outer = outer;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddItemToFavRequest request = new AddItemToFavRequest().setItemId(detail.getId());
        CollectionDetailDelegate.AddLovedListener listener = outer.new AddLovedListener();
        listener.holder = holder;
        listener.detail = detail;
        new ALinkRequestHandler(listener).request(request);
    }
}
