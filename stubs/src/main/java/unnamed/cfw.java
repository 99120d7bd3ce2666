// Stand-in for the image loader SDK's encoded image data, under the name the app's code gives it:
// the bytes (c) and how many of them hold the image (e).
package unnamed;

public class cfw {
    public byte[] c;
    public int e;

    public cfw(byte[] bytes, int length) {
        c = bytes;
        e = length;
    }
}
