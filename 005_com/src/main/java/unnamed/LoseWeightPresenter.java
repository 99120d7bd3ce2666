/*
 * Loads three independent sets of data for the IRunLoseWeightView: totals across all run history,
 * the latest run record, and whether the user has a treadmill bound. Each request clears its own
 * done flag when it starts, sets it when it answers (success or failure) and calls tryComplete,
 * which calls view.complete only once all three flags are set. The latest record is saved to a
 * per-user RunRecordStore and drawn from that store, which is also the fallback when the request
 * returns nothing or fails. Outdoor records show a track image; other records trigger a further
 * request whose text answer SpeedChartListener turns into pairs of floats for a speed chart.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunLoseWeightView;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

import java.util.List;

public class LoseWeightPresenter extends BasePresenter<IRunLoseWeightView, RunHistoryManager> {


    /**
     * Each flag is cleared when its request starts and set when that request answers either way.
     * They start false, so tryComplete cannot fire until all three loads have run and answered.
     */
    boolean historyDone;
    boolean recordDone;
    boolean treadmilDone;

    /**
     * Starts the three loads back to back without waiting. Their callbacks may arrive in any
     * order, and whichever arrives last triggers view.complete through tryComplete.
     */
    public void  loadData(){
        loadHistoryTotal();
        loadLastRecord();
        queryUserBindTreadmil();
    }

    private void loadLastRecord() {
        // With no view attached nothing is requested and recordDone keeps its previous value.
        if(view != null) {
            // 正在加载
            recordDone = false;

            final RunRecordStore store = RunRecordStore.getInstance(context, LoginBusiness.getUserId());
            store.getPreferences(context).edit().clear().commit();
            RunRecordStore.getInstance(context, LoginBusiness.getUserId());

            model.requestLastRecord(new ResultCallBack<List<RunRecordBean>>() {
                @Override
                public void onSuccess(List<RunRecordBean> runRecordBeen) {
                    if (view != null) {
                        // The flag is set and completion checked before any panel is rendered, so
                        // view.complete can run ahead of the record being drawn.
                        recordDone = true;
                        tryComplete();
                        if (runRecordBeen.size() > 0) {

                            // Only the first record that is not a group is saved and shown. If
                            // every record is a group, the loop ends without rendering anything
                            // and without showing the empty layout.
                            for (RunRecordBean bean : runRecordBeen) {
                                // 不展示分组数据
                                if (!bean.isGroup()) {
                                    store.save(bean);
                                    renderRecord(store);
                                    return;
                                }
                            }
                        } else if (store.isValid()) {
                            // An empty list falls back to whatever the store already holds, if it
                            // reports itself valid.
                            renderRecord(store);
                        } else {
                            view.showEmptyLayout(true, true, false);
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    if (view != null) {
                        recordDone = true;
                        if (store.isValid()) {
                            renderRecord(store);
                        } else {
                            view.showEmptyLayout(true, true, false);
                        }
                        tryComplete();
                    }
                }
            });
        }
    }

    /**
     * Fills the top panel from the store's saved values, then fills the center panel with either
     * the track image or, through an extra network request, a speed chart. It sets recordDone
     * itself but does not call tryComplete.
     */
    private void renderRecord(RunRecordStore  store) {
        recordDone = true;
        String distance = store.getDistance();
        String calorie = store.getCalorie();
        String time = store.getTime();
        String speed = store.getSpeed();
        String useTime = store.getUseTime();
        if(view != null) {
            view.renderingTopPanel(distance, calorie, time, speed, useTime);
        }
        // Outdoor records show the track image; any other record, including a null record, goes to
        // the speed-chart branch, where a null record fetches no chart.
        if(store.getRecord() != null && store.getRecord().isOutdoor()) {
            String trackPicPath = store.getTrackPicPath();
            String trackUrl = store.getTrackUrl();
            view.renderingCenterPanel(trackUrl, trackPicPath);
        }else {
            ConfigFetcher2 business = new ConfigFetcher2(context);
            ARequest aRequest = new ARequest();
            // The chart is only fetched when the record has a non-empty periodSpeedURL, which is
            // sent as the request data. Otherwise the center panel is left as it was.
            aRequest.data  = store.getRecord() != null ? store.getRecord().periodSpeedURL : null;
            if(!TextUtils.isEmpty(aRequest.data)) {
                business.request(aRequest, new SpeedChartListener(view));
            }
        }
    }


    private void loadHistoryTotal(){
        historyDone = false;
        model.requestRunHistoryTotal(new ResultCallBack<HistoryTotalDataBean>() {
            @Override
            public void onSuccess(HistoryTotalDataBean historyTotalBean) {
                if(view != null){
                    historyDone = true;
                    tryComplete();
                    // A total distance of exactly zero counts as no history and shows the empty
                    // layout instead of the bottom panel.
                    if(historyTotalBean.distance == 0){
                        view.showEmptyLayout(false, false, true);
                    }else {
                        // Example: a distance of 30000 is formatted from 30.0, and the circle text
                        // is formatted from 30.0 / 15 = 2.0 with the 圈 suffix. Calorie is divided
                        // by 1000 and formatted with the "0" pattern, and useTime is divided by
                        // 60.
                        String distance = AppUtils.formatDouble(historyTotalBean.distance/1000d);
                        String calorie = AppUtils.formatDouble(historyTotalBean.calorie / 1000d, "0");
                        String time = AppUtils.formatDouble(historyTotalBean.useTime/60d);
                        String circle = AppUtils.formatDouble((historyTotalBean.distance / 1000d) / 15d) + "圈";
                        view.renderingBottomPanel(distance, calorie, time, circle);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if(view != null) {
                    historyDone = true;
                    tryComplete();
                    toast(message);
                    view.showEmptyLayout(false, false, true);
                }
            }
        });
    }


    boolean isAllLoaded(){
        return historyDone && recordDone && treadmilDone;
    }

    void  tryComplete(){
        if(isAllLoaded()) {
            if(view != null) {
                view.complete();
            }
        }
    }

    @Override
    protected Class<? extends RunHistoryManager> generateModelClass() {
        return RunHistoryManager.class;
    }

    public void queryUserBindTreadmil() {
        treadmilDone = false;
        model.queryUserBindTreadmil(new ResultCallBack<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // Any successful answer, even an empty device list, turns the banner on; only a
                // failure turns it off. Unlike the other two loads, the flag is set even when no
                // view is attached.
                treadmilDone = true;
                if(view != null){
                    view.renderingTreadmilBanner(true);
                }
                tryComplete();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                treadmilDone = true;
                if(view != null){
                    view.renderingTreadmilBanner(false);
                }
                tryComplete();
            }
        });
    }


    /**
     * Returns the first entry of the model's bound-treadmill list, or null when that list is null
     * or empty.
     */
    public Device getDefaultTreadmil() {
        List<Device>  list = model.getAllBindTreadmil();
        if(list != null && list.size() != 0){
            return  list.get(0);
        }

        return null;
    }

    /**
     * Parses the chart response and hands the result to the view it was built with. onFailed and
     * onBadNetwork do nothing, so the center panel stays unchanged in those cases.
     */
    static class  SpeedChartListener implements IConnectListener {
        IRunLoseWeightView view;
        public SpeedChartListener(IRunLoseWeightView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(ARequest request, AResponse response) {
            if(response != null && response.data != null){
                // Example: "[1.5:3,2:]" loses its brackets to become "1.5:3,2:" and splits into
                // "1.5:3" and "2:". These become (1.5, 3) and, since split drops the trailing
                // empty part, (2, 0).
                String s  = response.data.toString().replace("[", "");
                s = s.replace("]", "");
                String[] arr = s.split(",");

                // There is one pair per comma-separated entry. An empty entry becomes (0, 0), and
                // an entry without a colon gets 0 as its second value.
                Pair<Float, Float>[] speeds = new Pair[arr.length];

                for(int i=0; i<speeds.length;i ++){
                    String[] arr2 = TextUtils.isEmpty(arr[i]) ? null :  arr[i].split(":");
                    if(arr2 == null || arr2.length == 0){
                        speeds[i] = new Pair<>(Float.valueOf(0), 0f);
                    }else{
                        if(arr2.length < 2){
                            speeds[i] = new Pair<>(TextUtils.isEmpty(arr2[0]) ? 0f : Float.parseFloat(arr2[0]), 0f);
                        }else{
                            speeds[i] = new Pair<>(TextUtils.isEmpty(arr2[0]) ? 0f : Float.parseFloat(arr2[0]), TextUtils.isEmpty(arr2[1]) ? 0f : Float.parseFloat(arr2[1]));
                        }
                    }
                }

                if(view != null) {
                    view.renderingCenterPanelWithSpeedChart(speeds);
                }
            }
        }

        @Override
        public void onFailed(ARequest request, String message) {

        }

        @Override
        public void onBadNetwork(ARequest request) {

        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
