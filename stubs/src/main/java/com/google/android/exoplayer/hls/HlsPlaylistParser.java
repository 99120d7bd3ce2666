// Stand-in for the media player library's HLS playlist parser: tells a master playlist (its variant URIs) from a media playlist.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class HlsPlaylistParser implements ManifestFetcher.Parser<HlsPlaylist> {
    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String first = reader.readLine();
        if (first == null || !first.trim().startsWith("#EXTM3U")) {
            throw new IOException("not an HLS playlist");
        }
        List<String> variants = new ArrayList<String>();
        boolean master = false;
        boolean nextIsVariant = false;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
                nextIsVariant = true;
            } else if (nextIsVariant && line.length() > 0 && !line.startsWith("#")) {
                variants.add(line);
                nextIsVariant = false;
            }
        }
        return master ? new HlsMasterPlaylist(connectionUrl, variants) : new HlsPlaylist(connectionUrl);
    }
}
