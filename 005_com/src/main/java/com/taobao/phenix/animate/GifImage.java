/*
 * Wraps a GIF decoded by a native library: each instance keeps a native handle, and every
 * AnimatedImage query is passed straight to a native method. Both static create methods first call
 * ensure(), which loads the library at most once per process, choosing the build by CPU type and
 * remembering whether loading worked. If loading failed, create returns null instead of a decoder.
 * Callers release native memory with dispose(), and finalize() calls the native finalizer when the
 * object is garbage-collected.
 */
package com.taobao.phenix.animate;

import com.taobao.phenix.common.NdkCore;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.Logger;

public class GifImage implements AnimatedImage {
    /**
     * sInitialized records that a load was attempted, even one that failed, so ensure never
     * retries. sSoLoadSucceed holds the outcome of that attempt.
     */
    private volatile static boolean sInitialized = false;
    private volatile static boolean sSoLoadSucceed = false;

    /**
     * This is an opaque handle given at construction, and the Java code never reads it.
     */
    private long mNativeContext;

    GifImage(long nativeContext) {
        mNativeContext = nativeContext;
    }

    private native static GifImage nativeCreateFromDirectByteBuffer(ByteBuffer jbuffer);

    private native static GifImage nativeCreateFromNativeMemory(long nativeData,
                                                                int length);

    private static String getInstallSoName() {
        final String sonameArmv7 = "phxgif-v7a";
        final String sonameDefault = "phxgif";

        String cpuType = NdkCore.getCpuType();
        // Only the exact string armeabi-v7a selects the v7a build. Any other value, including
        // null, falls back to the default library.
        String selectedName = "armeabi-v7a".equals(cpuType) ? sonameArmv7 : sonameDefault;
        return selectedName;
    }

    //加载SO，确保只加载一次
    private synchronized static boolean ensure() {
        // The method is synchronized and the flag is set before loading, so concurrent callers
        // wait for one attempt and later callers get the cached result, even after an
        // UnsatisfiedLinkError.
        if (!sInitialized) {
            sInitialized = true;
            try {
                System.loadLibrary(getInstallSoName());
                sSoLoadSucceed = true;
            } catch (UnsatisfiedLinkError e) {
                Logger.e("JNI", "loadLibrary phxgif error=%s", e);
            }
        }
        return sSoLoadSucceed;
    }

    public static boolean isSupported() {
        return ensure();
    }

    public static GifImage create(byte[] source) {
        GifImage gif = null;
        if (ensure()) {
            // The native entry point takes a direct buffer, so the heap array is copied into one.
            // After put, the position equals source.length, so rewind moves it back to 0 before
            // the native call.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(source.length);
            byteBuffer.put(source);
            ((Buffer) byteBuffer).rewind();
            gif = nativeCreateFromDirectByteBuffer(byteBuffer);
        }

        // This is null when the native library could not be loaded.
        return gif;
    }

    public static GifImage create(long nativeMemory, int size) {
        GifImage gif = null;
        if (ensure()) {
            gif = nativeCreateFromNativeMemory(nativeMemory, size);
        }

        return gif;
    }

    @Override
    protected void finalize() {
        nativeFinalize();
    }

    //-----------------------------public methods-----------------------------------//
    @Override
    public void dispose() {
        nativeDispose();
    }

    @Override
    public int getWidth() {
        return nativeGetWidth();
    }

    @Override
    public int getHeight() {
        return nativeGetHeight();
    }

    @Override
    public int getFrameCount() {
        return nativeGetFrameCount();
    }

    @Override
    public int getDuration() {
        return nativeGetDuration();
    }

    @Override
    public int[] getFrameDurations() {
        return nativeGetFrameDurations();
    }

    @Override
    public int getLoopCount() {
        return nativeGetLoopCount();
    }

    @Override
    public GifFrame getFrame(int frameNumber) {
        // The requested index is stored on the frame after native retrieval.
        GifFrame frame = nativeGetFrame(frameNumber);
        frame.setFrameNumber(frameNumber);
        return frame;
    }

    @Override
    public boolean doesRenderSupportScaling() {
        return false;
    }

    @Override
    public int getSizeInBytes() {
        return nativeGetSizeInBytes();
    }

    private native void nativeDispose();
    private native void nativeFinalize();

    private native int nativeGetWidth();
    private native int nativeGetHeight();
    private native int nativeGetDuration();
    private native int[] nativeGetFrameDurations();
    private native int nativeGetFrameCount();
    private native int nativeGetLoopCount();
    private native GifFrame nativeGetFrame(int frameNumber);

    private native int nativeGetSizeInBytes();
}
