/*
 * Started service that saves a weight goal on the server. Each start reads a WeightGoalItem from
 * the intent extra "weightGoalItem" and sends a goal-set request built from it. The request is
 * tagged with FamilyGroup's current member id and goal type 2, and its result goes to
 * WeightGoalSetCallBack, which gets this service and the item. The sender is created in onCreate
 * and released in onDestroy.
 */
package com.aliyun.alink.page.health.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.dc.walk.MtopAlinkDcWalkGoalSetRequest;

import unnamed.MTopRequestSender;
import unnamed.WeightGoalSetCallBack;

public class HealthTargetService extends Service{

    private static final String TAG = "HealthTargetService";
    private MTopRequestSender requestSender;
    /**
     * Holds the item from the latest start, or null when that start carried none.
     */
    private WeightGoalItem weightGoalItem;

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.d(TAG, "onCreate");
        requestSender = new MTopRequestSender(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ALog.d(TAG, "onStartCommand");
        // A redelivered or restarted start can arrive with a null intent, which carries no goal.
        weightGoalItem = intent != null ? (WeightGoalItem) intent.getSerializableExtra("weightGoalItem") : null;
        if (weightGoalItem != null) {
            sendGoalRequest(weightGoalItem);
        }
        // Keeps Service's default start mode rather than choosing one here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        ALog.d(TAG, "onDestroy");
        // requestSender is set in onCreate, which the system calls before onDestroy.
        requestSender.destory();
        super.onDestroy();
    }

    private void sendGoalRequest(WeightGoalItem goalItem) {
        //send request
        MtopAlinkDcWalkGoalSetRequest goalRequest = new MtopAlinkDcWalkGoalSetRequest();
        goalRequest.setAuid(FamilyGroup.getCurrentID());
        goalRequest.setGoalType(2);
        goalRequest.setGoal(goalItem.goal);
        goalRequest.setTargetWeight(goalItem.targetWeight);
        goalRequest.setDailyKcal(goalItem.dailyKcal);
        requestSender.sendRequest(goalRequest, new WeightGoalSetCallBack(this, goalItem));
    }
}
