/*
 * Adds image metadata to encoded data: cache key, sample size, dimensions, partial and progressive
 * flags, and file extension. It also decides whether the result should be cached and works out the
 * compressed format by sniffing the header, falling back to the extension. The format is computed
 * once and memoized. release, or finalization as a backstop, frees the underlying data through
 * doRelease.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.taobao.phenix.decode.ImageFormatChecker;
import com.taobao.rxm.common.Releasable;

public class EncodedImage extends EncodedData implements Releasable {
    public final String cacheKey;
    public int width, height;
    public final int sampleSize;
    public final boolean isPartial, forceCache;
    public final String extension;
    private ImageFormatChecker.ImageType cachedFormat;
    private boolean cacheNotNeeded;
    public boolean isProgressive;

    public EncodedImage(EncodedData data, String cacheKey, int sample, boolean isPartial, String extension) {
        this(data, cacheKey, sample, isPartial, extension, false);
    }

    public EncodedImage(EncodedData data, String cacheKey, int sample, boolean isPartial, String extension, boolean forceCache) {
        // A null data argument becomes an empty, non-cacheable placeholder, so isAvailable returns
        // false instead of failing on null fields.
        super(data == null ? new EncodedData(false, null, 0, 0) : data);
        this.cacheKey = cacheKey;
        this.sampleSize = sample;
        this.isPartial = isPartial;
        this.extension = extension;
        this.forceCache = forceCache;
    }

    public EncodedImage cloneExcept(EncodedData data, int sample) {
        return cloneExcept(data, sample, forceCache);
    }

    /**
     * Copies the dimensions and the progressive flag, but not cacheNotNeeded or the memoized
     * format; the new instance works the format out again from its own data.
     */
    public EncodedImage cloneExcept(EncodedData data, int sample, boolean forceCache) {
        EncodedImage target = new EncodedImage(data, cacheKey, sample, isPartial, extension, forceCache);
        target.width = width;
        target.height = height;
        target.isProgressive = isProgressive;
        return target;
    }

    public boolean isCacheNotNeed() {
        // For example, a partial image without forceCache, file-backed data (where bytes is null),
        // or a non-cacheable source all report that no caching is needed.
        return cacheNotNeeded || (isPartial && !forceCache) || bytes == null || !cacheable;
    }

    public EncodedImage forceCacheNotNeed(boolean needed) {
        cacheNotNeeded = needed;
        return this;
    }

    public static boolean isNotSupportedBySysDecoder(ImageFormatChecker.ImageType type) {
        // GIF always counts as unsupported; alpha WebP is treated as supported only from API 18
        // upward.
        return type == ImageFormatChecker.ImageType.GIF || (type == ImageFormatChecker.ImageType.WEBP_A && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    public boolean canRetryWithWebPSo() {
        // getCompressFormat runs first, so cachedFormat is already filled in by the time the
        // WEBP_A check is reached.
        return fileSource == null && cacheable && (getCompressFormat() == ImageFormatChecker.ImageType.WEBP
                || cachedFormat == ImageFormatChecker.ImageType.WEBP_A);
    }

    /**
     * Matching expects the leading dot and ignores case: ".JPEG" gives JPEG, but "png" without a
     * dot gives UNKNOWN.
     */
    public static ImageFormatChecker.ImageType getFormatFromExtend(String ext) {
        ImageFormatChecker.ImageType formatFromExt = ImageFormatChecker.ImageType.UNKNOWN;
        if (!TextUtils.isEmpty(ext)) {
            if (".webp".equalsIgnoreCase(ext)) {
                formatFromExt = ImageFormatChecker.ImageType.WEBP;
            } else if (".png".equalsIgnoreCase(ext)) {
                formatFromExt = ImageFormatChecker.ImageType.PNG_A;
            } else if (".jpg".equalsIgnoreCase(ext) || ".jpeg".equalsIgnoreCase(ext)) {
                formatFromExt = ImageFormatChecker.ImageType.JPEG;
            } else if (".gif".equalsIgnoreCase(ext)) {
                formatFromExt = ImageFormatChecker.ImageType.GIF;
            }
        }
        return formatFromExt;
    }

    public ImageFormatChecker.ImageType getCompressFormat() {
        // Header sniffing takes priority; the extension is consulted only when sniffing returns
        // null or UNKNOWN.
        if (cachedFormat == null) {
            if (fileSource != null) {
                cachedFormat = fileSource.getFileType();
            } else {
                cachedFormat = ImageFormatChecker.getType(bytes);
            }
            if (cachedFormat == null || cachedFormat == ImageFormatChecker.ImageType.UNKNOWN) {
                cachedFormat = getFormatFromExtend(extension);
            }
        }
        return cachedFormat;
    }

    @Override
    public void release() {
        // Passes true so that releasing data that was already released logs a warning.
        doRelease(true);
    }

    @Override
    protected void finalize() {
        try {
            // Releases silently if the image was never released explicitly; any throwable is
            // swallowed.
            doRelease(false);
            super.finalize();
        } catch (Throwable e) {
        }
    }
}
