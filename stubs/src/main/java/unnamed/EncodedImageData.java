// Stand-in for the image loader SDK's encoded image data:
// the bytes and how many of them hold the image (length).
package unnamed;

public class EncodedImageData {
    public byte[] bytes;
    public int length;

    public EncodedImageData(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
