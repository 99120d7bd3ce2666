/*
 * Carries the outcome of a backend request or a push from the hosting activity to its fragments: a
 * static post overload wraps a request/response pair with a type code and hands it to the
 * application's event bus under a client ID.
 */
package com.aliyun.alink.page.router.common.data;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;

import unnamed.BaseEvent;

public class RouterFragmentBusinessEvent extends BaseEvent {
    public ALinkRequest request;
    public ALinkResponse response;

    public IMTopRequest mtopRequest;
    public MTopResponse mtopResponse;

    /**
     * Holds one of the TYPE_ constants below; push events are posted with a null response.
     */
    public int type;

    public static final int TYPE_REQUEST_SUCCESS = 1;
    public static final int TYPE_REQUEST_FAILED = 2;
    public static final int TYPE_PUSH_STATUS = 3;

    /**
     * Each constructor fills only its own request/response pair and leaves the other pair null, so
     * receivers must check which one is set.
     */
    public RouterFragmentBusinessEvent(int _type, ALinkRequest _request, ALinkResponse _response) {
        request = _request;
        response = _response;
        type = _type;
    }

    public RouterFragmentBusinessEvent(int _type, IMTopRequest _request, MTopResponse _response) {
        mtopRequest = _request;
        mtopResponse = _response;
        type = _type;
    }

    public static void post(int clientID, int type, ALinkRequest request, ALinkResponse response) {
        AlinkApplication.postEvent(clientID, new RouterFragmentBusinessEvent(type, request, response));
    }

    public static void post(int clientID, int type, IMTopRequest request, MTopResponse response) {
        AlinkApplication.postEvent(clientID, new RouterFragmentBusinessEvent(type, request, response));
    }
}
