/*
 * Handles the reply to a cookbook delete sent by CookbookMinePresenter. On success it drops the
 * matching item from the presenter's cached list for the current type and reports success with the
 * deleted model. On failure it reports false with no model.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.models.CookbookMineItemModel;

import java.util.List;

class MineDeleteListener implements ALinkBusiness.IListener{
final  CookbookMineItemModel model;final CookbookMinePresenter presenter;

    MineDeleteListener(CookbookMinePresenter presenter, CookbookMineItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // 更新数据
        List<CookbookMineItemModel> lists = presenter.dataCache.get(presenter.type);
        // Only the first item with the same app_id is removed; the break right after remove ends
        // the loop before the iterator could throw ConcurrentModificationException.
        for (CookbookMineItemModel item : lists) {
            if (item.app_id == model.app_id) {
                lists.remove(item);
                break;
            }
        }

        // 更新UI
        presenter.mineView.deleteCBResult(true, model);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // 更新UI
        presenter.mineView.deleteCBResult(false, null);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
