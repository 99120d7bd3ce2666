/*
 * Wraps three remote calls about weather locations: list all, get the default and set the default.
 * Each request goes through ALinkBusiness, whose BusinessCallback sends both successes and
 * failures, by method name, to a handler. The handler takes the result, parses its data only when
 * the code is "1000", and passes everything to the single IListener given at construction. If that
 * listener's class carries @UIThread, delivery is wrapped in a ListenerTask and posted to the UI
 * thread; otherwise the listener runs on the callback's own thread.
 */
package com.aliyun.alink.page.weather.chooselocation.business;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.weather.chooselocation.data.DefaultLocationData;
import com.aliyun.alink.page.weather.chooselocation.data.LocationData;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadUtils;

public class WeatherBusiness {

    private ALinkBusiness linkBusiness;
    private IListener listener;

    public WeatherBusiness(IListener listener) {
        this.listener = listener;

        // The callback is bound to this instance, so replies to requests sent from here arrive at
        // BusinessCallback.
        linkBusiness = new ALinkBusiness(new BusinessCallback());
    }

    public void queryAllLocationList() {
        ALinkRequest request = new ALinkRequest("app.home.queryAllLocationList");
        linkBusiness.request(request);
    }

    public void getDefaultLocation() {
        ALinkRequest request = new ALinkRequest("app.home.getDefaultLocation");
        linkBusiness.request(request);
    }

    public void setDefaultLocation(String locationId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("locationId", locationId);

        ALinkRequest request = new ALinkRequest("app.home.setDefaultLocation");
        request.setParams(params);
        // The id is kept as request context so the set-default reply can tell which id it is
        // about.
        request.setContext(locationId);

        linkBusiness.request(request);
    }

    private void handleQueryAllResponse(ALinkRequest request, ALinkResponse response) {
        if (listener == null) {
            return;
        }

        ALinkResponse.Result result = null;

        if (response != null) {
            result = response.getResult();
        }

        List<LocationData> datas = null;

        try {
            String json = null;

            if (result != null && "1000".equals(result.code)) {
                // result.data arrives as an untyped Object. Writing it back to JSON text and then
                // reading that text as a LocationData array turns whatever structure it holds into
                // typed items.
                json = JSONObject.toJSONString(result.data);
            }

            if (json != null) {
                datas = JSONObject.parseArray(json, LocationData.class);
            }
        } catch (Exception e) {
            // A parse error is logged and leaves datas null; the listener is still called below,
            // so it can show a failure.
            ALog.e("WeatherBusiness", "onGetLocationList()", e);
        }

        try {
            // Only an annotation on the listener's own class counts: UIThread is not @Inherited,
            // so a subclass of an annotated class gets direct calls.
            if (listener.getClass().isAnnotationPresent(UIThread.class)) {
                ThreadUtils.runOnUiThread(new ListenerTask("app.home.queryAllLocationList", request, result, datas));
            } else {
                listener.onQueryAllLocationList(request, result, datas);
            }
        } catch (Exception e) {
            // Exceptions thrown by a directly called listener are logged here instead of reaching
            // ALinkBusiness.
            ALog.e("WeatherBusiness", "onGetLocationList()", e);
        }
    }

    private void handleDefaultLocationResponse(ALinkRequest request, ALinkResponse response) {
        if (listener == null) {
            return;
        }

        ALinkResponse.Result result = null;

        if (response != null) {
            result = response.getResult();
        }

        DefaultLocationData data = null;

        try {
            String json = null;

            if (result != null && "1000".equals(result.code)) {
                // Here data is expected to already be a JSON string; any other type throws a
                // ClassCastException, which the catch logs, and data stays null.
                json = (String) result.data;
            }

            if (json != null) {
                data = JSONObject.parseObject(json, DefaultLocationData.class);
            }
        } catch (Exception e) {
            ALog.e("WeatherBusiness", "onGetDefaultLocation()", e);
        }

        try {
            if (listener.getClass().isAnnotationPresent(UIThread.class)) {
                ThreadUtils.runOnUiThread(new ListenerTask("app.home.getDefaultLocation", request, result, data));
            } else {
                listener.onGetDefaultLocation(request, result, data);
            }
        } catch (Exception e) {
            ALog.e("WeatherBusiness", "onGetDefaultLocation()", e);
        }
    }

    private void handleSetDefaultResponse(ALinkRequest request, ALinkResponse response) {
        if (listener == null) {
            return;
        }

        ALinkResponse.Result result = null;

        if (response != null) {
            result = response.getResult();
        }

        try {
            if (listener.getClass().isAnnotationPresent(UIThread.class)) {
                // Nothing is parsed for a set reply; the request and the result are enough,
                // because the id travels in the request context.
                ThreadUtils.runOnUiThread(new ListenerTask("app.home.setDefaultLocation", request, result, null));
            } else {
                listener.onSetDefaultLocation(request, result);
            }
        } catch (Exception e) {
            ALog.e("WeatherBusiness", "onSetDefaultLocation()", e);
        }
    }

    public interface IListener {
        void onQueryAllLocationList(ALinkRequest request, ALinkResponse.Result result, List<LocationData> datas);

        void onGetDefaultLocation(ALinkRequest request, ALinkResponse.Result result, DefaultLocationData data);

        void onSetDefaultLocation(ALinkRequest request, ALinkResponse.Result result);
    }

    private class BusinessCallback implements ALinkBusiness.IListener {

        /**
         * Replies with a null request, or for any other method, are ignored.
         */
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            if (listener == null) {
                return;
            }

            if (request == null) {
                return;
            }

            if ("app.home.queryAllLocationList".equals(request.getMethod())) {
                handleQueryAllResponse(request, response);
            } else if ("app.home.setDefaultLocation".equals(request.getMethod())) {
                handleSetDefaultResponse(request, response);
            } else if ("app.home.getDefaultLocation".equals(request.getMethod())) {
                handleDefaultLocationResponse(request, response);
            }
        }

        /**
         * Failures go through the same handlers, so listeners receive a null result or a code
         * other than "1000" and decide how to report it.
         */
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            if (listener == null) {
                return;
            }

            if ("app.home.queryAllLocationList".equals(request.getMethod())) {
                handleQueryAllResponse(request, response);
            } else if ("app.home.setDefaultLocation".equals(request.getMethod())) {
                handleSetDefaultResponse(request, response);
            } else if ("app.home.getDefaultLocation".equals(request.getMethod())) {
                handleDefaultLocationResponse(request, response);
            }
        }

        public boolean needUISafety() {
            return false;
        }
    }

    /**
     * Carries one reply over to the UI thread. method picks which listener call to make, and data
     * is cast back to the type that call expects.
     */
    class ListenerTask implements Runnable {

        private final String method;
        private final ALinkRequest request;
        private final ALinkResponse.Result result;
        private final Object data;

        public ListenerTask(String method, ALinkRequest request, ALinkResponse.Result result, Object data) {
            this.method = method;

            this.request = request;
            this.result = result;
            this.data = data;
        }

        @Override
        public void run() {
            if (method == null || method.length() <= 0) {
                return;
            }

            if (listener == null) {
                return;
            }

            try {
                if ("app.home.queryAllLocationList".equals(method)) {
                    // The unchecked cast holds because only handleQueryAllResponse posts this
                    // method name, always with a LocationData list or null.
                    listener.onQueryAllLocationList(this.request, this.result, (List<LocationData>) this.data);
                } else if ("app.home.getDefaultLocation".equals(method)) {
                    listener.onGetDefaultLocation(this.request, this.result, (DefaultLocationData) this.data);
                } else if ("app.home.setDefaultLocation".equals(method)) {
                    listener.onSetDefaultLocation(this.request, this.result);
                }
            } catch (Exception e) {
                // A listener exception is logged here instead of propagating out of the posted
                // task.
                ALog.e("WeatherBusiness", "InvokeListenerTask.run()", e);
            }
        }
    }
}
