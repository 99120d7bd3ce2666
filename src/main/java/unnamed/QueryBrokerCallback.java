package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONObject;

/**
 * The broker query's answer ({"broker_ip", "broker_port"}) becomes message 5, which connects to
 * that broker; a failed or unreadable answer is message 13 (broker error 0).
 */
class QueryBrokerCallback extends QueryBrokerThread.QueryCallback {
    private final SdkController controller;

    QueryBrokerCallback(SdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(int statusCode, String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            Bundle bundle = new Bundle();
            bundle.putString("broker_ip", json.getString("broker_ip"));
            bundle.putInt("broker_port", json.getInt("broker_port"));
            Message m = controller.messageHandler.obtainMessage(5);
            m.setData(bundle);
            m.sendToTarget();
        } catch (Exception e) {
            onFailure(e, responseBody);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        controller.logger.e("query broker failed: " + content);
        controller.sendEvent(13);
    }
}
