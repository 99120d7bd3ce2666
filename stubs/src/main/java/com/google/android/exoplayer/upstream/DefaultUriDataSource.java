// Stand-in for the media player library's URI data source: opens http(s), file and asset URIs as streams.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DefaultUriDataSource {
    private final Context context;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.context = context;
    }

    public DefaultUriDataSource(Context context, Object bandwidthMeter, String userAgent) {
        this.context = context;
    }

    public InputStream open(String uri) throws IOException {
        if (uri.startsWith("asset:///")) {
            return context.getAssets().open(uri.substring("asset:///".length()));
        }
        return new URL(uri).openStream();
    }
}
