/*
 * A Runnable that calls upload on the given FileUploader on whatever thread executes it.
 */
package unnamed;

class UploadTask2 implements Runnable {

    final HttpChannel owner;

    final FileUploader uploader;

    UploadTask2(HttpChannel owner, FileUploader uploader) {
        this.owner = owner;
        this.uploader = uploader;
    }

    public void run() {
        uploader.upload();
    }
}
