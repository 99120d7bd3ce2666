package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Object storage client. The store of this build is kept on the device: objects live as files under
 * files/oss/&lt;endpoint host&gt;/&lt;bucket&gt;/&lt;key&gt;. Every request first takes a
 * credential from the provider and fails without one. Requests run on a worker pool, and their
 * callbacks are called there.
 */
public class OssClient {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    private final File root;
    private final CredentialProvider credentialProvider;

    public OssClient(Context context, String endpoint, CredentialProvider credentialProvider) {
        String host = Uri.parse(endpoint.contains("://") ? endpoint : "http://" + endpoint).getHost();
        this.root = new File(new File(context.getFilesDir(), "oss"), host != null ? host : "default");
        this.credentialProvider = credentialProvider;
    }

    public OssTask<OssPutResult> asyncPutObject(final OssPutRequest request,
                                                final OSSCompletedCallback<OssPutRequest, OssPutResult> callback) {
        return new OssTask<>(POOL.submit(new Callable<OssPutResult>() {
            @Override
            public OssPutResult call() throws Exception {
                try {
                    OssPutResult result = putObject(request);
                    callback.onSuccess(request, result);
                    return result;
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                    throw e;
                }
            }
        }));
    }

    public OssTask<OssGetResult> asyncGetObject(final OssGetRequest request,
                                                final OSSCompletedCallback<OssGetRequest, OssGetResult> callback) {
        return new OssTask<>(POOL.submit(new Callable<OssGetResult>() {
            @Override
            public OssGetResult call() throws Exception {
                try {
                    OssGetResult result = getObject(request);
                    callback.onSuccess(request, result);
                    return result;
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                    throw e;
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                    throw e;
                }
            }
        }));
    }

    /** A url that reads the object; it needs a credential to be made. */
    public String presignConstrainedObjectURL(String bucket, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        requireCredential();
        return Uri.fromFile(objectFile(bucket, objectKey)).toString();
    }

    public void createBucket(OssCreateBucketRequest request) throws ClientException, ServiceException {
        requireCredential();
        File dir = bucketDir(request.getBucketName());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new ClientException("cannot create bucket " + request.getBucketName());
        }
    }

    private OssPutResult putObject(OssPutRequest request) throws ClientException {
        requireCredential();
        File source = new File(request.getUploadFilePath());
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("cannot store " + request.getObjectKey());
        }
        File temp = new File(parent, target.getName() + ".part");
        long total = source.length();
        long done = 0;
        OSSProgressCallback<OssPutRequest> progress = request.getProgressCallback();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(request, done, total);
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot replace " + target);
            }
            StringBuilder etag = new StringBuilder();
            for (byte b : md5.digest()) {
                etag.append(String.format("%02X", b));
            }
            return new OssPutResult(etag.toString());
        } catch (Exception e) {
            temp.delete();
            throw new ClientException("upload failed: " + e.getMessage(), e);
        }
    }

    private OssGetResult getObject(OssGetRequest request) throws ClientException, ServiceException {
        requireCredential();
        File file = objectFile(request.getBucketName(), request.getObjectKey());
        if (!file.isFile()) {
            throw new ServiceException(404, "The object does not exist: " + request.getObjectKey(), "NoSuchKey");
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new OssGetResult(out.toByteArray());
        } catch (IOException e) {
            throw new ClientException("download failed: " + e.getMessage(), e);
        }
    }

    private void requireCredential() throws ClientException {
        FederationToken token = credentialProvider != null ? credentialProvider.getFederationToken() : null;
        if (token == null || token.getAccessKeyId() == null || token.getAccessKeySecret() == null) {
            throw new ClientException("no credential");
        }
    }

    private File bucketDir(String bucket) throws ClientException {
        if (bucket == null || bucket.isEmpty() || bucket.contains("/") || bucket.startsWith(".")) {
            throw new ClientException("bad bucket name " + bucket);
        }
        return new File(root, bucket);
    }

    private File objectFile(String bucket, String key) throws ClientException {
        if (key == null || key.isEmpty() || key.startsWith("/")) {
            throw new ClientException("bad object key " + key);
        }
        for (String part : key.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                throw new ClientException("bad object key " + key);
            }
        }
        return new File(bucketDir(bucket), key);
    }
}
