/*
 * Started service that sends a weight goal to the server and stops itself once the responses are
 * back. Each start with a WeightGoalItem extra builds a goal-set request for the current family
 * member and counts it in pendingRequests. The success callback shows a toast, stores whether the
 * goal loses weight and broadcasts WeightTargetChangedEvent, while a failure only shows a centred
 * toast. Both callbacks decrement the count and call stopSelf when it reaches zero, after which
 * onDestroy releases the client.
 */
package com.aliyun.alink.page.health.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.events.WeightTargetChangedEvent;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.app.health.walk.MtopAlinkDcWalkGoalSetRequest;

import unnamed.CacheUtils;
import unnamed.MTopRequestSender;
import unnamed.MTopResponseUtils;

public class HealthTargetService extends Service {

    /**
     * Created in onCreate and released in onDestroy, so it exists for the whole life of the
     * service.
     */
    private MTopRequestSender mtopClient;
    /**
     * Holds the item of the latest start and is overwritten by each later one. Each request uses
     * its own captured item.
     */
    private WeightGoalItem goalItem;
    /**
     * Incremented before each send and decremented by whichever callback answers, so the service
     * stops only when every sent request has been answered.
     */
    private int pendingRequests;

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.d("HealthTargetService", "onCreate");
        mtopClient = new MTopRequestSender(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ALog.d("HealthTargetService", "onStartCommand");
        // A null intent, as on a restart after the process was killed, carries no goal item. Starts
        // without a goal item send nothing and leave the service running.
        goalItem = intent != null ? (WeightGoalItem)intent.getSerializableExtra("weightGoalItem") : null;
        if (goalItem != null) {
            sendGoalRequest(goalItem);
        }
        // The start mode is whatever the base Service returns for this start.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        ALog.d("HealthTargetService", "onDestroy");
        // Releases the request client. Its callbacks run stopSelf, so this is reached once all
        // pending requests have finished.
        mtopClient.destory();
        super.onDestroy();
    }

    private void sendGoalRequest(final WeightGoalItem item) {
        MtopAlinkDcWalkGoalSetRequest request = new MtopAlinkDcWalkGoalSetRequest();
        // The member id is read from FamilyGroup at send time, not taken from the item.
        request.setAuid(FamilyGroup.getCurrentID());
        // Every request is sent with goal type 2.
        request.setGoalType(2);
        request.setGoal(item.goal);
        request.setTargetWeight(item.targetWeight);
        request.setDailyKcal(item.dailyKcal);
        pendingRequests++;
        mtopClient.sendRequest(request, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("HealthTargetService", "MtopAlinkDcWalkGoalSetRequest->onSuccess jsonObj:" + MTopResponseUtils.getMTopRequestJSON(response));
                Toast.makeText(HealthTargetService.this, "目标设置成功", Toast.LENGTH_SHORT).show();
                //保存标识
                if (item.targetWeight < FamilyGroup.currentWeight) {
                    //减重
                    CacheUtils.setString(getApplicationContext(), "ifLoseWeightGoal", "yes");
                } else {
                    CacheUtils.setString(getApplicationContext(), "ifLoseWeightGoal", "no");
                }
                // Listeners are notified only on success. A failure stores no flag and posts no
                // event.
                AlinkApplication.postBroadcastEvent(new WeightTargetChangedEvent());
                // The service stops only once no later start is still waiting on its own request.
                if (--pendingRequests == 0) {
                    stopSelf();
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("HealthTargetService", "MtopAlinkDcWalkGoalSetRequest->onFailed jsonObj:" + MTopResponseUtils.getMTopRequestJSON(response));
                // The failure toast is centred, unlike the success toast, which keeps the default
                // position.
                Toast toast = Toast.makeText(HealthTargetService.this, "设置失败，请稍后再试", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (--pendingRequests == 0) {
                    stopSelf();
                }
            }
        });
    }
}
