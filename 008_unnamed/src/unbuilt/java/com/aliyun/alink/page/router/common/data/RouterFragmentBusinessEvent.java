/*
 * Event that wraps a request and its response from one of two request kinds, with a type code: 1
 * for success, 2 for failure and 3 for push status. Each constructor fills only its own
 * request/response pair and leaves the other pair null, so a receiver finds exactly one pair set.
 * The static post methods build the event and send it through the application's event bus under
 * the given major code.
 */
package com.aliyun.alink.page.router.common.data;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;

import unnamed.BaseEvent;

public class RouterFragmentBusinessEvent extends BaseEvent {
    public static final int TYPE_PUSH_STATUS = 3;
    public static final int TYPE_REQUEST_FAILED = 2;
    public static final int TYPE_REQUEST_SUCCESS = 1;
    public ALinkRequest request;
    public ALinkResponse response;
    public IMTopRequest mtopRequest;
    public MTopResponse mtopResponse;
    public int type;

    public RouterFragmentBusinessEvent(int type, ALinkRequest request, ALinkResponse response) {
        this.request = request;
        this.response = response;
        this.type = type;
    }

    public RouterFragmentBusinessEvent(int type, IMTopRequest request, MTopResponse response) {
        this.mtopRequest = request;
        this.mtopResponse = response;
        this.type = type;
    }

    public static void post(int major, int type, ALinkRequest request, ALinkResponse response) {
        AlinkApplication.postEvent(major, new RouterFragmentBusinessEvent(type, request, response));
    }

    public static void post(int major, int type, IMTopRequest request, MTopResponse response) {
        AlinkApplication.postEvent(major, new RouterFragmentBusinessEvent(type, request, response));
    }
}
