// Stand-in for the anetwork library: only the members this project calls.
package anetwork.channel;

/** A request body handed to the network channel in pieces. */
public interface IBodyHandler {
    /** Copies the next piece into buffer and returns its length. */
    int read(byte[] buffer);

    boolean isCompleted();
}
