package unnamed;

/**
 * Runs the chunk upload on whichever thread executes this task.
 */
class UploadTask2 implements Runnable {

    final HttpChannel owner;

    final ChunkUploadRequest uploader;

    UploadTask2(HttpChannel owner, ChunkUploadRequest uploader) {
        this.owner = owner;
        this.uploader = uploader;
    }

    public void run() {
        uploader.upload();
    }
}
