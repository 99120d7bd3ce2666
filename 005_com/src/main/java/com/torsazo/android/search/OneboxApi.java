package com.torsazo.android.search;

import com.torsazo.android.common.api.TorsazoApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClassRefAnchor;

/**
 * An API for the Torsazo search onebox API.
 */
public interface OneboxApi {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Send request to get back structured response
     * asynchronously
     */
    public PendingResult<OneboxResult> fetchOneboxResult(TorsazoApiClient client,
            OneboxRequest searchRequest);

    /** Represents the structured response with msg_id and onebox semantic JSONObject */
    public interface OneboxResult extends Result {
        /**
         * Nested interface fields are also static final. This one always holds String.class. A
         * result exposes three parts: the response array, the message id and the semantic object.
         */
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /** Get back the structured response as a JSONArray */
        public JSONArray getResponse();

        /** Get back the message id */
        public String getMsgId();

        /** Get back the onebox semantics */
        public JSONObject getSemantic();
    }
}
