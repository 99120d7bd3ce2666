// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.modules.debug;

import android.view.Choreographer;

import com.facebook.react.bridge.ReactContext;

/** Counts UI frames between start and stop through the Choreographer. No JS thread: JS frames stay 0. */
public class FpsDebugFrameCallback implements Choreographer.FrameCallback {
    private static final double EXPECTED_FRAME_TIME_MS = 1000.0 / 60.0;

    private final Choreographer choreographer;
    private final ReactContext reactContext;
    private boolean running;
    private long firstFrameTimeNs = -1;
    private long lastFrameTimeNs = -1;
    private int numFrameCallbacks;

    public FpsDebugFrameCallback(Choreographer choreographer, ReactContext reactContext) {
        this.choreographer = choreographer;
        this.reactContext = reactContext;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        if (firstFrameTimeNs == -1) {
            firstFrameTimeNs = frameTimeNanos;
        }
        lastFrameTimeNs = frameTimeNanos;
        numFrameCallbacks++;
        // the next frame a frame time on: the host's frames come as fast as its clock runs (no display paces them)
        choreographer.postFrameCallbackDelayed(this, (long) EXPECTED_FRAME_TIME_MS);
    }

    public void start() {
        running = true;
        choreographer.postFrameCallback(this);
    }

    public void stop() {
        running = false;
        choreographer.removeFrameCallback(this);
    }

    public void reset() {
        firstFrameTimeNs = -1;
        lastFrameTimeNs = -1;
        numFrameCallbacks = 0;
    }

    public double getFPS() {
        if (lastFrameTimeNs == firstFrameTimeNs) {
            return 0;
        }
        return (double) getNumFrames() * 1e9 / (lastFrameTimeNs - firstFrameTimeNs);
    }

    public double getJSFPS() {
        return 0;
    }

    public int getNumFrames() {
        return Math.max(0, numFrameCallbacks - 1);
    }

    public int getExpectedNumFrames() {
        double totalTimeMs = (lastFrameTimeNs - firstFrameTimeNs) / 1e6;
        return (int) (totalTimeMs / EXPECTED_FRAME_TIME_MS + 1);
    }
}
