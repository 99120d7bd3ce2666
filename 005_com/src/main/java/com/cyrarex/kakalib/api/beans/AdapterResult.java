/*
 * Carries five string settings on top of the fields inherited from BaseResult, with a plain getter
 * and setter for each. Values are stored and returned exactly as given, with no parsing, checks or
 * defaults, so any that were never set stay null.
 */
package com.cyrarex.kakalib.api.beans;

public class AdapterResult extends BaseResult {
    /**
     * Pins the serialization version, so instances written before a compatible change to the class
     * still deserialize.
     */
    private static final long serialVersionUID = -9187532689185017359L;
    private String pictureSize;
    private String pictureFormat;
    private String previewSize;
    private String previewFormat;
    /**
     * Kept as a string like the other settings, so any numeric use has to parse it first.
     */
    private String autoFocusInterval;

    public String getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public String getPictureFormat() {
        return pictureFormat;
    }

    public void setPictureFormat(String pictureFormat) {
        this.pictureFormat = pictureFormat;
    }

    public String getPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(String previewSize) {
        this.previewSize = previewSize;
    }

    public String getPreviewFormat() {
        return previewFormat;
    }

    public void setPreviewFormat(String previewFormat) {
        this.previewFormat = previewFormat;
    }

    public String getAutoFocusInterval() {
        return autoFocusInterval;
    }

    public void setAutoFocusInterval(String autoFocusInterval) {
        this.autoFocusInterval = autoFocusInterval;
    }
}
