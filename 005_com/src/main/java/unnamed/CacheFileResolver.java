/*
 * Turns a remote URL into a path in the app cache directory, named after the URL's last path
 * segment, or returns an empty string on any failure.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

class CacheFileResolver {

    Context context;

    public CacheFileResolver(Context context) {
        this.context = context;
    }

    public String resolveCachePath(String remoteUrl) {

        // bundle缓存在应用的cache目录下
        File cache = context.getCacheDir();

        if (cache != null && cache.exists()) {
            try {
                Uri uri = Uri.parse(remoteUrl);
                String path = uri.getPath();
                // The kept leading slash joins the two parts: path /x/app.js gives /app.js, so the
                // result is cacheDir/app.js.
                String fileName = path.substring(path.lastIndexOf("/"), path.length());
                return cache.getPath() + fileName;
            } catch (Exception e) {
                BoneLogger.getInstance().log("maybe url is invalid");
                e.printStackTrace();
            }
        }

        return "";
    }
}
