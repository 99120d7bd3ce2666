/*
 * Carries one image for a decode flow from one of three sources, each set by its own constructor:
 * raw camera bytes with width, height and format, a Bitmap, or a file path. Flows that read
 * preview frames call getYuvImageFromByteDatas, which wraps the bytes in a YuvImage once and
 * caches it, while the album flow reads the path or bitmap instead. The fields are independent, so
 * setters can give one frame more than one source after construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

/**
 * a wrapper for camera data rawbyte[]
 */
public class ImageFrame {

    private byte[] rawData;

    private int width;

    private int height;

    private int imageFormat;

    /**
     * Separate from cachedYuvImage: it is set and read only through its own accessors, and
     * getYuvImageFromByteDatas never consults it.
     */
    private YuvImage yuvImageData;

    /**
     * Built lazily by getYuvImageFromByteDatas and never reset, so it keeps the bytes and sizes in
     * place at its first successful build, even after later setter calls.
     */
    private YuvImage cachedYuvImage;

    private Bitmap bitmapData;

    private String imagePath;

    public ImageFrame(Bitmap data ){
        this.bitmapData = data;
    }

    public ImageFrame(String path){
        this.imagePath = path;
    }


    /**
     * Stores the caller's array itself, not a copy.
     */
    public ImageFrame(final byte[] data, final int width, final int height, final int imageFormat) {

        this.rawData = data;

        this.width = width;

        this.height = height;

        this.imageFormat = imageFormat;
    }


    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }


    /**
     * Constructs a YuvImage object from the byte array contained in Frame object
     */
    public YuvImage getYuvImageFromByteDatas(){

        // Returns null until raw bytes and a positive format, width and height are all set; a
        // format that YuvImage does not support makes its constructor throw
        // IllegalArgumentException. Null strides let YuvImage derive them from the width.
        if(cachedYuvImage==null && rawData!=null &&  imageFormat > 0 && width > 0 && height > 0) {

            cachedYuvImage = new YuvImage(rawData, imageFormat, width, height, null);

        }

        return cachedYuvImage;
    }


    public void setYuvImageData(YuvImage yuvImageData) {
        this.yuvImageData = yuvImageData;
    }


    public YuvImage getYuvImageData() {
        return yuvImageData;
    }

    public Bitmap getBitmapData() {
        return bitmapData;
    }

    public void setBitmapData(Bitmap bitmapData) {
        this.bitmapData = bitmapData;
    }


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
