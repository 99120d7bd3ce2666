package com.ixnera.kalilib;

/**
 * Receives provision results as strings; IxneraUtil passes JSON-shaped text or a raw message
 * object.
 */
public interface IProvisionCallback {
    public void success(String discoverResult);
    public void fail(String discoverResult);
}
