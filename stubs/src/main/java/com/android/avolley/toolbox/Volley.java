// Stand-in for the avolley HTTP library: only the members this project calls.
package com.android.avolley.toolbox;

import android.content.Context;

import com.android.avolley.RequestQueue;

/** Makes request queues. */
public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(context);
    }
}
