/*
 * Builds the ExoPlayer audio pipeline for an HLS stream on behalf of an HlsPlayer. buildRenderers
 * creates a PlaylistLoader that fetches the playlist once on the player's handler looper. When the
 * playlist arrives, the loader wires a chunk source, a sample source and a single audio renderer,
 * and hands them to player.onRenderersBuilt. cancel() marks the current loader as cancelled, so a
 * playlist that arrives later is ignored and no renderers are delivered.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.page.soundbox.bluetooth.music.HlsPlayer;
import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.chunk.VideoFormatSelectorUtil;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.pnf.dex2jar4;

import java.io.IOException;

public class ExoPlayerHlsRendererBuilder implements HlsPlayer.RendererBuilder {
    private final Context context;
    private final String url;
    private final String userAgent;
    private final AudioCapabilities audioCapabilities;
    private PlaylistLoader loader;

    public ExoPlayerHlsRendererBuilder(Context context, String userAgent, String url,
                                       AudioCapabilities audioCapabilities) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.audioCapabilities = audioCapabilities;
    }

    @Override
    public void buildRenderers(HlsPlayer mPlayer) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        // The loader keeps the player so that the asynchronous callback can deliver renderers to
        // it.
        loader = new PlaylistLoader(context, userAgent, url, audioCapabilities, mPlayer);
        loader.init();
    }

    @Override
    public void cancel() {
        if(loader != null){
            loader.cancel();
            // Dropping the reference makes a second cancel() do nothing.
            loader = null;
        }
    }

    static final class PlaylistLoader implements ManifestFetcher.ManifestCallback<HlsPlaylist>{

        /**
         * Sets a 256 KiB allocation unit for the load control's allocator; BUFFER_SIZE gives the
         * sample source a 1 MiB share of the buffer, four such units.
         */
        private static final int BUFFER_SEGMENT_SIZE = 256 * 1024;
        private static final int BUFFER_SIZE = 1024 * 1024;

        private final Context context;
        private final String userAgent;
        private final HlsPlayer player;
        private final AudioCapabilities audioCapabilities;
        private final String url;
        /**
         * Built in the constructor with the playlist parser and a plain data source, and used for
         * one load only.
         */
        private final ManifestFetcher<HlsPlaylist> manifestFetcher;

        private boolean cancelled;

        public PlaylistLoader(Context context, String userAgent, String url,AudioCapabilities audioCapabilities, HlsPlayer player){
            this.context = context;
            this.userAgent = userAgent;
            this.url = url;
            this.audioCapabilities = audioCapabilities;
            this.player = player;

            HlsPlaylistParser parser = new HlsPlaylistParser();
            manifestFetcher = new ManifestFetcher<HlsPlaylist>(url,
                    new DefaultUriDataSource(context, userAgent), parser);
        }

        public void init(){
            // Callbacks are delivered on the player's handler looper, so onSingleManifest runs on
            // that thread.
            manifestFetcher.singleLoad(player.getHandler().getLooper(), this);
        }

        public void cancel(){
            // Only sets a flag that the callbacks check; this method does not touch the fetcher.
            cancelled = true;
        }

        @Override
        public void onSingleManifestError(IOException e) {
            if(cancelled){
                return;
            }
        }

        @Override
        public void onSingleManifest(HlsPlaylist manifest) {
            dex2jar4.b(dex2jar4.a() ? 1 : 0);
            if (cancelled) {
                return;
            }

            DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            // Obtain Representations for playback.
            int[] variantIndices = null;
            // A master playlist lists variants, and only those the device can display are kept. A
            // media playlist leaves variantIndices null and is passed on as is.
            if (manifest instanceof HlsMasterPlaylist) {
                HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
                try {
                    variantIndices = VideoFormatSelectorUtil.selectVideoFormatsForDefaultDisplay(context,
                            masterPlaylist.variants, null, false);
                } catch (MediaCodecUtil.DecoderQueryException e) {
                    // If decoder capabilities can't be queried, or no variant qualifies, the
                    // method returns without calling onRenderersBuilt, so the player gets no
                    // renderers.
                    return;
                }
                if (variantIndices.length == 0) {
                    return;
                }
            }

            // This data source reports to the same bandwidth meter the chunk source uses, so
            // measured transfer rates feed its variant choice.
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            HlsChunkSource chunkSource = new HlsChunkSource(dataSource, url, manifest, bandwidthMeter,
                    variantIndices, 1, audioCapabilities);
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
                    BUFFER_SIZE);

            TrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);

            // Only an audio renderer is built, so any video in the stream gets no renderer.
            TrackRenderer[] renderers = new TrackRenderer[1];
            renderers[0] = audioRenderer;

            player.onRenderersBuilt(renderers);
        }

    }

}
