/*
 * Handles the latest run records for LoseWeightPresenter. The first non-group record is saved into
 * the shared cache and rendered. An empty list or a failure falls back to the cache when it is
 * valid, and otherwise shows the empty layout.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.util.List;

/**
 * 最新的跑步记录
 */
class LastRecordCallback implements ResultCallBack<List<RunRecordBean>> {

    final LoseWeightPresenter presenter;
    final RunRecordCache cacheRecord;

    LastRecordCallback(LoseWeightPresenter loseWeightPresenter, RunRecordCache runRecordCache) {
        this.presenter = loseWeightPresenter;
        cacheRecord = runRecordCache;
    }

    @Override
    public void onSuccess(List<RunRecordBean> result) {
        if (presenter.view != null) {
            presenter.recordLoaded = true;
            // On success tryComplete runs before rendering, on failure after it. renderRecord also
            // sets recordLoaded.
            presenter.tryComplete();
            // When every record is a group, the loop saves and renders nothing, and no empty
            // layout is shown.
            if (result.size() > 0) {
                // 取第一条非分组记录
                for (RunRecordBean b : result) {
                    if (!b.isGroup()) {
                        cacheRecord.save(b);
                        presenter.renderRecord(cacheRecord);
                        break;
                    }
                }
            } else {
                if (cacheRecord.isValid()) {
                    presenter.renderRecord(cacheRecord);
                } else {
                    presenter.view.showEmptyLayout(true, true, false);
                }
            }

        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.view != null) {
            presenter.recordLoaded = true;
            if (cacheRecord.isValid()) {
                presenter.renderRecord(cacheRecord);
            } else {
                presenter.view.showEmptyLayout(true, true, false);
            }
            presenter.tryComplete();
        }
    }
}
