// Stand-in for the wearable SDK's buffer of data events (the SDK is no served package): the type the
// data listeners are handed; nothing reads one yet.
package com.torsazo.android.wearable;

public final class DataEventBuffer {
}
