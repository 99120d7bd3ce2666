// Stand-in for the wearable SDK's data API (the SDK is no served package): only its listener, which
// the wear listeners extend.
package com.torsazo.android.wearable;

public interface DataApi {
    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
