// Stand-in for the Cling UPnP library: only the members this project calls.
package org.teleal.cling.model.message;

/** The status of a failed control request. */
public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "(UpnpResponse) " + statusCode + " " + statusMessage;
    }
}
