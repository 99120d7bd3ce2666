// Stand-in for the media player library's bandwidth meter (no estimate is kept here).
package com.google.android.exoplayer.upstream;

public class DefaultBandwidthMeter {
}
