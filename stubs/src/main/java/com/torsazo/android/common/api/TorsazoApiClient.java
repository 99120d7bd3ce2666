// Stand-in for the wearable SDK's client (the SDK is no served package): the handle of a connection
// that the message API's calls name; the connection itself is the wearable's.
package com.torsazo.android.common.api;

public abstract class TorsazoApiClient {
}
