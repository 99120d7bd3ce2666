package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.iviews.IRunLoseWeightView;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.List;

/**
 * Presents the lose-weight page. loadData issues three requests: history total, latest record and
 * treadmill binding. Each request has a flag that is reset to false before sending and set to true
 * by its callback on success or failure. tryComplete calls view.complete only when all three are
 * true and a view is attached. renderRecord fills the top panel from the record cache. For outdoor
 * records the centre panel shows the track image; for others it shows a speed chart fetched from
 * the record's URL.
 */
public class LoseWeightPresenter extends BasePresenter<IRunLoseWeightView, RunRecordPresenter> {

    /**
     * Written by the callbacks in this package; isAllLoaded needs all three.
     */
    boolean historyLoaded;
    boolean recordLoaded;
    boolean treadmilLoaded;

    public void loadData() {
        loadHistoryTotal();
        loadLastRecord();
        queryUserBindTreadmil();
    }

    private void loadLastRecord() {
        if (view != null) {
            // Skipped entirely without a view, so recordLoaded keeps its previous value and the
            // request is not sent.
            recordLoaded = false;
            RunRecordCache cacheRecord = RunRecordCache.getInstance(context, LoginBusiness.getUserId());

            // 清除缓存的跑步记录
            SharedPreferences sp = cacheRecord.getPreferences(context);
            SharedPreferences.Editor edit = sp.edit();
            // commit writes synchronously, so the cleared preferences are in place before the
            // request goes out.
            edit.clear().commit();

            RunRecordCache.getInstance(context, LoginBusiness.getUserId());

            // The same cache instance is handed to the callback, which saves the new record into
            // it and renders from it.
            model.requestLastRecord(new LastRecordCallback(this, cacheRecord));
        }
    }

    final void renderRecord(RunRecordCache cacheRecord) {
        recordLoaded = true;
        String distanceStr = cacheRecord.getDistance();
        String caloriesStr = cacheRecord.getCalorie();
        String timeStr = cacheRecord.getTime();
        String speedStr = cacheRecord.getSpeed();
        String useTimeStr = cacheRecord.getUseTime();
        if (view != null) {
            view.renderingTopPanel(distanceStr, caloriesStr, timeStr, speedStr, useTimeStr);
        }
        // Outdoor records show the stored track picture and URL. Any other record, or a cache
        // without a record, takes the speed-chart branch.
        if (cacheRecord.getRecord() != null && cacheRecord.getRecord().isOutdoor()) {
            //加载轨迹图片
            String picPath = cacheRecord.getTrackPicPath();
            String imageStr = cacheRecord.getTrackUrl();
            view.renderingCenterPanel(imageStr, picPath);
        } else {
            //加载速度图表
            VolleyRequester request = new VolleyRequester(context);
            ARequest aReq = new ARequest();

            // Without a record or with an empty periodSpeedURL, no request is sent and the centre
            // panel is left unchanged.
            aReq.data = cacheRecord.getRecord() != null ? cacheRecord.getRecord().periodSpeedURL : null;
            if (!TextUtils.isEmpty(aReq.data)) {
                request.request(aReq, new SpeedChartListener(view));
            }

        }
    }

    /**
     * 获取跑步历史总数据
     */
    private void loadHistoryTotal() {
        historyLoaded = false;
        model.requestRunHistoryTotal(new HistoryTotalCallback(this));
    }

    /**
     * Requires all three parts, on success or failure alike.
     */
    boolean isAllLoaded() {
        return historyLoaded && recordLoaded && treadmilLoaded;
    }

    void tryComplete() {
        if (isAllLoaded() && view != null) {
            view.complete();
        }
    }

    @Override
    protected Class<? extends RunRecordPresenter> generateModelClass() {
        return RunRecordPresenter.class;
    }

    public void queryUserBindTreadmil() {
        treadmilLoaded = false;
        model.queryUserBindTreadmil(new TreadmilBindCallback(this));
    }

    public Device getDefaultTreadmil() {
        // Returns the first bound treadmill, or null when the list is null or empty.
        List<Device> bind = model.getAllBindTreadmil();
        if (null != bind && bind.size() != 0) {
            return bind.get(0);
        }
        return null;
    }

    /**
     * Parses the speed-chart reply into points. It strips the brackets, splits on commas, then
     * splits each part on a colon into x and y, with a missing half read as 0. For example,
     * "[1:2.5,3]" gives (1, 2.5) and (3, 0), and "[]" gives one (0, 0) point. A non-numeric part
     * makes Float.parseFloat throw, so nothing is rendered. Failures and bad network are ignored.
     */
    static class SpeedChartListener implements IConnectListener {
        IRunLoseWeightView view;

        public SpeedChartListener(IRunLoseWeightView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(ARequest aRequest, AResponse aResponse) {
            if (aResponse != null && aResponse.data != null) {
                String[] points = aResponse.data.toString().replace("[", "").replace("]", "")
                        .split(",");
                Pair<Float, Float>[] speedPointList = new Pair[points.length];
                for (int i = 0; i < speedPointList.length; i++) {
                    String point = points[i];
                    String[] item;
                    if (TextUtils.isEmpty(point)) {
                        item = null;
                    } else {
                        item = point.split(":");
                    }

                    if (item == null || item.length == 0) {
                        speedPointList[i] = new Pair<>(0f, 0f);

                    } else if (item.length < 2) {
                        float x = TextUtils.isEmpty(item[0])?0:Float.parseFloat(item[0]);
                        speedPointList[i] = new Pair<>(x, 0f);

                    } else {
                        float x = TextUtils.isEmpty(item[0])?0:Float.parseFloat(item[0]);
                        float y = TextUtils.isEmpty(item[1])?0:Float.parseFloat(item[1]);
                        speedPointList[i] = new Pair<>(x, y);
                    }
                }

                if (view != null) {
                    view.renderingCenterPanelWithSpeedChart(speedPointList);
                }
            }
        }

        @Override
        public void onFailed(ARequest aRequest, String s) {

        }

        @Override
        public void onBadNetwork(ARequest aRequest) {

        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
