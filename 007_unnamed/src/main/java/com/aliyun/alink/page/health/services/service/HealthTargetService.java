package com.aliyun.alink.page.health.services.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalSetRequest;

import unnamed.MTopRequestSender;
import unnamed.GoalSetListener;

/**
 * A started service, not a bound one, since onBind returns null; it posts a weight goal to the
 * server.
 */
public class HealthTargetService extends Service {

    private MTopRequestSender business;

    private WeightGoalItem goalItem;

    /** Goal requests still pending; GoalSetListener stops the service when the last one ends. */
    public int pendingRequests;

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.d("HealthTargetService", "onCreate");
        // 初始化 网络连接器
        business = new MTopRequestSender(getApplicationContext());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ALog.d("HealthTargetService", "onStartCommand");
        // The goal must be under the "weightGoalItem" extra; without it nothing is sent. A restart
        // after the process was killed delivers a null intent, which carries no goal.
        goalItem = intent != null ? (WeightGoalItem) intent.getSerializableExtra("weightGoalItem") : null;
        if (goalItem != null) {
            sendGoalRequest(goalItem);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        ALog.d("HealthTargetService", "onDestroy");
        // Releases the client created in onCreate.
        business.destory();
        super.onDestroy();
    }

    private void sendGoalRequest(WeightGoalItem goalItem) {
        MtopAlinkDcWalkGoalSetRequest request = new MtopAlinkDcWalkGoalSetRequest();

        request.setAuid(FamilyGroup.getCurrentID());
        // Goal type 2 matches the type that HealthTargetActivity.requestGoal reads back.
        request.setGoalType(2);
        request.setGoal(goalItem.goal);
        request.setTargetWeight(goalItem.targetWeight);
        request.setDailyKcal(goalItem.dailyKcal);

        pendingRequests++;
        business.sendRequest(request, new GoalSetListener(this, goalItem));
    }
}
