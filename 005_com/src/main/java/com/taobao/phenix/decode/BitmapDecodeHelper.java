/*
 * Decodes encoded images into Bitmaps, either through a bundled native WebP library or through
 * BitmapFactory. A static initializer loads the native library once and records whether WebP can
 * be decoded, and isSupportAshmem then picks between a pinned shared bitmap and an ordinary heap
 * bitmap. The WebP paths read width, height and alpha natively and validate the size. They then
 * ask allocateOutput for a target bitmap plus either a native pixel address or a Java pixel array,
 * and decode straight into it or into a temporary array that is copied in afterwards. decode
 * retries a failed shared-memory decode on the heap, and after ten such recoveries it disables the
 * shared path for all later calls.
 */
package com.taobao.phenix.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.taobao.phenix.common.NdkCore;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;

import unnamed.BitmapAllocator;
import unnamed.EncodedImage;
import unnamed.LogUtil;

public class BitmapDecodeHelper {

    /**
     * Result of allocateOutput: the target bitmap and where native decoding should write its
     * pixels. useOutputAddr selects the address-based native call, and needCopy means a temporary
     * array must be decoded into and then copied to bitmap.
     */
    public static class DecodeOutput {
        public boolean needCopy;
        public boolean useOutputAddr;
        public byte[] pixelBuffer;
        public long pixelsAddr;
        public Bitmap bitmap;
    }

    private static boolean webpSupported = false;   // default not support webp decode until so load ok or SDK above 17
    private static String soName;
    /**
     * True only when the library loaded and its own self-test returned true; a library that loads
     * but lacks the test method leaves it false.
     */
    private static boolean soLoaded = false;
    /**
     * Cached reflective handle to Bitmap's backing array field, looked up on first use by
     * initBufferField.
     */
    private static Field bufferField;
    /**
     * Cleared by decode once ashmemFailCount reaches 10; nothing in this class sets it back to
     * true.
     */
    private static boolean ashmemEnabled = true;
    /**
     * Counts decodes where the shared-memory attempt failed but the heap retry succeeded; it is
     * never reset.
     */
    private static int ashmemFailCount = 0;

    static {
        try {
            // Runs once when the class is first used; an unloadable library is recorded as false
            // rather than thrown, so the class can still decode through the system decoder.
            System.loadLibrary(getInstallSoName());
            onInstallWebPSoEnd(true);
        } catch (UnsatisfiedLinkError error) {
            onInstallWebPSoEnd(false);
        }
    }

    public static String getInstallSoName() {
        // The name is computed on the first call and cached, so the static initializer and the log
        // line report the same choice.
        if (null == soName) {
            if ("armeabi-v7a".equals(NdkCore.getCpuType()) && NdkCore.isCpuSupportNEON()) {
                soName = "phxwebp-v7a";  // for armeabi-v7a with neon cpu, use it to decode webp
            } else {
                soName = "phxwebp";
            }
        }
        return soName;
    }

    public static void onInstallWebPSoEnd(boolean result) {
        if (result) {
            try {
                soLoaded = webpSupported = nativeTestLibraryLoaded();   //whether so can use correctly
            } catch (UnsatisfiedLinkError e) {
                // so can load, but the so not contain the nativeTestLibraryLoaded method
                // which means load a so not for phenix and often name conflict with others
            }
        }
        // On API levels above 17 WebP counts as supported whether or not the native library
        // loaded, so isSupportWebp can be true while isSoLoadSuccess is false.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webpSupported = true;   //if system support, display directly
        }
        LogUtil.i("Initialize", "CPU(%s) load lib%s.so, result=%B, webp supported=%B",
                NdkCore.getCpuType(), getInstallSoName(), soLoaded, webpSupported);
    }

    /**
     * whether native so is loaded succeed
     *
     * @return true: load so succeed, otherwise false
     */
    public static boolean isSoLoadSuccess() {
        return soLoaded;
    }

    /**
     * @return true : default is phxwebp.so, and not succeed to install
     */
    public static boolean needRetry2LoadWebPSo() {
        // startsWith matches both armeabi and armeabi-v7a, so a v7a device whose chosen library
        // failed also qualifies.
        return !soLoaded && NdkCore.getCpuType() != null
                && NdkCore.getCpuType().startsWith("armeabi");
    }

    /**
     * whether support webp image format
     *
     * @return true: webp is supported, false: webp is not supported
     */
    public static boolean isSupportWebp() {
        return webpSupported;
    }

    public static boolean isWebpFormat(byte[] input) {
        // A null array is checked with length 0, which fails the 20-byte minimum in isWebpHeader
        // and yields false.
        final int byteLen = (input == null ? 0 : input.length);
        return ImageFormatChecker.isWebpHeader(input, byteLen);
    }

    public static native boolean nativeTestLibraryLoaded();

    private static native int nativeGetWebPFeatures(byte[] input, long in_len, int[] width, int[] height, int[] alpha);

    private static native int nativeGetWebPFeaturesWithInputAddr(long input, long in_len, int[] width, int[] height, int[] alpha);

    private static native int nativeDecodeARGBWebP(byte[] input, long in_len, int[] width, int[] height, byte[] output);

    private static native int nativeDecodeARGBWebPWithInputAddr(long input, long in_len, int[] width, int[] height, byte[] output);

    private static native int nativeDecodeARGBWebPWithOutputAddr(byte[] input, long in_len, int[] width, int[] height, long output);

    private static native int nativeDecodeARGBWebPWithInAndOutAddr(long input, long in_len, int[] width, int[] height, long output);

    private static boolean initBufferField() {
        if (null == bufferField) { // no synchronized for precondition
            try {
                // Reads the private mBuffer field by reflection; if the field does not exist on
                // this platform, false is returned and callers get a null buffer.
                bufferField = Bitmap.class.getDeclaredField("mBuffer");
                bufferField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static byte[] getBitmapBuffer(Bitmap clone) {
        try {
            // Any lookup or read failure returns null, which finishOutput then treats as needing a
            // copy.
            return initBufferField() ? (byte[]) bufferField.get(clone) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static native int nativeGetWebPDecoderVersion();//webp code version

    private static boolean isValidDimension(int width, int height) {
        // The product is computed in long to avoid int overflow: 23170 x 23170 x 4 = 2,147,395,600
        // passes, while 23171 x 23171 x 4 = 2,147,580,964 exceeds Integer.MAX_VALUE and is
        // rejected, keeping the later int-sized array allocation in range.
        return width > 0 && height > 0 && (long) width * height * 4 <= Integer.MAX_VALUE;
    }

    public static Bitmap decodeWebP(byte[] input, int length, boolean needAshmem) throws WebPFormatException {
        // Fewer than 20 bytes cannot hold a WebP header, so null is returned instead of throwing.
        if (null == input || input.length < 20) {
            return null;
        }

        int[] width = new int[1];
        int[] height = new int[1];
        int[] alpha = new int[1];
        // The native call fills the one-element arrays; if width or height stays 0,
        // isValidDimension fails and WebPFormatException is thrown.
        nativeGetWebPFeatures(input, length, width, height, alpha);
        if (!isValidDimension(width[0], height[0])) {
            throw new WebPFormatException();
        }
        boolean hasAlpha = (1 == alpha[0]);

        DecodeOutput output = allocateOutput(width[0], height[0], hasAlpha, needAshmem);
        if (output.needCopy) {
            // Four bytes per pixel matches ARGB_8888, the only config toBitmapConfig returns.
            output.pixelBuffer = new byte[width[0] * height[0] * 4]; // alloc pixel rgba buffer for decode
        }
        // With an address the native decoder writes into the pinned bitmap memory; otherwise it
        // writes into pixelBuffer, which is either the bitmap's own backing array or the temporary
        // one.
        if (output.useOutputAddr) {
            nativeDecodeARGBWebPWithOutputAddr(input, length, width, height, output.pixelsAddr);
        } else {
            nativeDecodeARGBWebP(input, length, width, height, output.pixelBuffer);
        }
        if (output.needCopy) {
            Bitmap bitmap = output.bitmap;
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(output.pixelBuffer));
        }
        return output.bitmap;
    }

    /**
     * Same flow as the byte-array overload, but the encoded data is read from a native address, so
     * the input-address variants of the native calls are used.
     */
    public static Bitmap decodeWebP(long inAddr, int length, boolean needAshmem) throws WebPFormatException {
        if (0 == inAddr || length < 20) {
            return null;
        }

        int[] width = new int[1];
        int[] height = new int[1];
        int[] alpha = new int[1];
        nativeGetWebPFeaturesWithInputAddr(inAddr, length, width, height, alpha);
        if (!isValidDimension(width[0], height[0])) {
            throw new WebPFormatException();
        }
        boolean hasAlpha = (1 == alpha[0]);

        DecodeOutput output = allocateOutput(width[0], height[0], hasAlpha, needAshmem);
        if (output.needCopy) {
            output.pixelBuffer = new byte[width[0] * height[0] * 4]; // alloc pixel rgba buffer for decode
        }
        if (output.useOutputAddr) {
            nativeDecodeARGBWebPWithInAndOutAddr(inAddr, length, width, height, output.pixelsAddr);
        } else {
            nativeDecodeARGBWebPWithInputAddr(inAddr, length, width, height, output.pixelBuffer);
        }
        if (output.needCopy) {
            Bitmap bitmap = output.bitmap;
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(output.pixelBuffer));
        }
        return output.bitmap;
    }

    private static long getBitmapPixelsAddr(Bitmap bitmap) {
        // Single-element array filled by the native pin call; it stays 0 if the bitmap is null or
        // pinning throws, which allocateOutput reads as failure.
        final long[] onceSet = {0};
        if (bitmap != null) {
            try {
                NdkCore.nativePinBitmapWithAddr(bitmap, onceSet);
            } catch (Throwable e) {
                LogUtil.e("Decoder", "native pin bitmap error when getBitmapPixelsAddr, throwable=%s", e);
            }
        }
        return onceSet[0];
    }

    private static DecodeOutput finishOutput(DecodeOutput output, boolean hasAlpha) {
        if (output != null) {
            output.bitmap.setHasAlpha(hasAlpha);
            // needCopy is true only when neither a native pixel address nor the Java backing array
            // is available.
            output.needCopy = (0 == output.pixelsAddr && null == output.pixelBuffer);
        }
        return output;
    }

    private static DecodeOutput allocateOutput(int width, int height, boolean hasAlpha,
            boolean needShare) {
        DecodeOutput output = new DecodeOutput();
        // Shared path: allocate via BitmapAllocator and pin the bitmap to get a raw pixel address
        // for direct native writes.
        if (needShare) {
            output.bitmap = BitmapAllocator.instance().newBitmap(width, height, toBitmapConfig(hasAlpha));
            output.useOutputAddr = true;
            output.pixelsAddr = getBitmapPixelsAddr(output.bitmap);
        }
        // A zero address means the shared bitmap could not be pinned, so it is dropped and the
        // heap path below is taken, which also resets useOutputAddr.
        if (0 == output.pixelsAddr) {
            output.bitmap = null;
        }
        if (null == output.bitmap) {
            output.bitmap = Bitmap.createBitmap(width, height, toBitmapConfig(hasAlpha));
            output.useOutputAddr = false;
            output.pixelBuffer = getBitmapBuffer(output.bitmap);   // quick-get pixel buffer in java layer
        }
        return finishOutput(output, hasAlpha);
    }

    public static void updateBitmapOptions(BitmapFactory.Options options, boolean hasAlpha, boolean usePurgeable) {
        options.inDither = true;
        options.inMutable = true;
        options.inPreferredConfig = toBitmapConfig(hasAlpha);
        // The shared-memory decision doubles as the purgeable flag, and it is applied only to full
        // decodes, leaving a bounds-only pass untouched.
        if (!options.inJustDecodeBounds) {
            //decide the usage
            options.inPurgeable = usePurgeable;
            options.inInputShareable = usePurgeable;
        }
    }

    /**
     * Both hasAlpha values give the same config, which the WebP paths rely on when sizing buffers
     * at four bytes per pixel.
     */
    private static Bitmap.Config toBitmapConfig(boolean hasAlpha) {
        // currently, all use ARGB_8888
        return Bitmap.Config.ARGB_8888;
    }

    public static boolean isSupportAshmem() {
        // Shared memory is used only while not downgraded, when the NdkCore library is loaded, and
        // below API 21.
        return ashmemEnabled && NdkCore.isLoadedSuccess() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    public static Bitmap decodeWebP(EncodedImage data) throws WebPFormatException {
        if (null == data || !data.isAvailable()) {
            return null;
        }
        boolean needAshmem = isSupportAshmem();
        // A non-zero offset is copied out so the native decoder sees data starting at index 0;
        // with offset 0 the whole array is passed along with data.length.
        byte[] bytes = 0 == data.offset ? data.bytes
                : Arrays.copyOfRange(data.bytes, data.offset, data.offset + data.length);
        Bitmap bitmap = BitmapDecodeHelper.decodeWebP(bytes, data.length, needAshmem);
        LogUtil.dp("Decoder", data.cacheKey, "decode so-webp with byte array, result=%b, length=%d",
                bitmap != null, data.length);
        return bitmap;
    }

    public static Bitmap decode(EncodedImage data, BitmapFactory.Options opts) {
        if (null == data || !data.isAvailable()) {
            return null;
        }
        if (null == opts) {
            opts = new BitmapFactory.Options();
        }
        boolean needAshmem = isSupportAshmem();
        Bitmap bitmap = decodeByFactory(data, opts, needAshmem);
        // Retries on the heap only when a full decode failed and shared memory was in use;
        // isSupportAshmem is checked again here.
        if (null == bitmap && !opts.inJustDecodeBounds && isSupportAshmem()) {
            needAshmem = false;
            bitmap = decodeByFactory(data, opts, needAshmem);
            LogUtil.dp("Decoder", data.cacheKey, "decode ashmem bitmap failed, try dalvik bitmap, result=%B",
                    bitmap != null);
            if (null != bitmap) { // no statistics for failure both ashmem and dalvik
                ashmemFailCount++;
            }
            // The counter is shared by all decodes, so ten recoveries across any images switch
            // every later decode to the heap path.
            if (ashmemFailCount >= 10) { // bad ashmem compatibility, downgrade it!!!
                ashmemEnabled = false;
                LogUtil.ep("Decoder", data.cacheKey,
                        "ashmem bitmap failed more than 10 times, downgrade to dalvik bitmap always");
            }
        }
        return bitmap;
    }

    private static Bitmap decodeByFactory(EncodedImage data, BitmapFactory.Options opts,
            boolean needShare) {
        ImageFormatChecker.ImageType imageType = data.getCompressFormat();
        // Options are changed in place, so a caller reusing the same Options object keeps the
        // flags from the last call.
        updateBitmapOptions(opts, imageType.hasAlpha(), needShare);

        Bitmap bitmap = null;
        // A file descriptor source takes precedence over the byte array when both are present.
        if (null != data.encodedData) {
            bitmap = BitmapFactory.decodeFileDescriptor(data.encodedData.fileSource, null, opts);
            LogUtil.dp("Decoder", data.cacheKey, "decode image with file descriptor, result=%b, justDecodeBounds=%b, purgeable=%b, format=%s, length=%d",
                    bitmap != null, opts.inJustDecodeBounds, opts.inPurgeable, imageType, data.length);
        } else {
            bitmap = BitmapFactory.decodeByteArray(data.bytes, data.offset, data.length, opts); //decode image
            LogUtil.dp("Decoder", data.cacheKey, "decode image with byte array, result=%b, justDecodeBounds=%b, purgeable=%b, format=%s, length=%d",
                    bitmap != null, opts.inJustDecodeBounds, opts.inPurgeable, imageType, data.length);
        }

        if (null != bitmap && needShare) { // must immediately pin the bitmap when success and ashmem path
            try {
                NdkCore.nativePinBitmap(bitmap);
                LogUtil.dp("Decoder", data.cacheKey, "NdkCore nativePinBitmap success");
            } catch (Throwable throwable) { // any error for native pin shared bitmap, discard it
                bitmap = null;
                LogUtil.ep("Decoder", data.cacheKey, "NdkCore nativePinBitmap error=%s", throwable);
            }
        }

        return bitmap;
    }
}
