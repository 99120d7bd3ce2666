/*
 * Builds ExoPlayer renderers for an HLS stream. buildRenderers starts an AsyncRendererBuilder,
 * which fetches and parses the playlist once on the looper of the player's main handler. It then
 * either reports an error to the player or hands over video, audio, ID3 metadata and EIA-608
 * caption renderers. All four renderers read from one shared HlsSampleSource. cancel only raises a
 * flag on the pending builder, so a callback that arrives afterwards is dropped.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.chunk.VideoFormatSelectorUtil;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.Id3Parser;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.text.eia608.Eia608TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

/**
 * A renderer builder for HLS playlists.
 */
public class HlsRendererBuilder implements ExoHlsPlayer.RendererBuilder {

    private static final int BUFFER_SEGMENTS = 64;
    private static final int BUFFER_SEGMENT_SIZE = 256 * 1024;

    private final Context context;
    private final String userAgent;
    private final String url;
    private final AudioCapabilities audioCapabilities;

    /**
     * Builder from the latest buildRenderers call, kept so cancel can flag it; null before the
     * first build and after cancel.
     */
    private AsyncRendererBuilder currentAsyncBuilder;

    public HlsRendererBuilder(Context context, String userAgent, String url, AudioCapabilities audioCapabilities) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.audioCapabilities = audioCapabilities;
    }

    @Override
    public void buildRenderers(ExoHlsPlayer player) {
        currentAsyncBuilder = new AsyncRendererBuilder(context, userAgent, url, audioCapabilities, player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        // The null check makes cancel a no-op before any build or when it is called twice.
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    static final class AsyncRendererBuilder implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

        private final Context context;
        private final String userAgent;
        private final String url;
        private final AudioCapabilities audioCapabilities;
        private final ExoHlsPlayer player;
        private final ManifestFetcher<HlsPlaylist> playlistFetcher;

        /**
         * Checked first in both fetcher callbacks and never reset, so once it is set this builder
         * reports nothing.
         */
        private boolean canceled;

        public AsyncRendererBuilder(Context context, String userAgent, String url, AudioCapabilities audioCapabilities,
                                    ExoHlsPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.url = url;
            this.audioCapabilities = audioCapabilities;
            this.player = player;
            HlsPlaylistParser parser = new HlsPlaylistParser();
            this.playlistFetcher = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent), parser);
        }

        public void init() {
            // singleLoad reports onSingleManifest or onSingleManifestError on this looper, the
            // same one that carries the player's events.
            playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        }

        public void cancel() {
            canceled = true;
        }

        @Override
        public void onSingleManifestError(IOException e) {
            if (canceled) {
                return;
            }

            // A load failure is passed to the player only while the build has not been canceled.
            player.onRenderersError(e);
        }

        @Override
        public void onSingleManifest(HlsPlaylist manifest) {
            if (canceled) {
                return;
            }

            Handler mainHandler = player.getMainHandler();
            DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(BUFFER_SEGMENT_SIZE));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            // Build the video renderer.
            int[] variantIndices = null;
            // Only a master playlist lists variants. For a media playlist, variantIndices stays
            // null and the chunk source receives null.
            if (manifest instanceof HlsMasterPlaylist) {
                HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
                try {
                    variantIndices = VideoFormatSelectorUtil.selectVideoFormatsForDefaultDisplay(context, masterPlaylist.variants, null, false);
                } catch (MediaCodecUtil.DecoderQueryException e) {
                    player.onRenderersError(e);
                    return;
                }
                // An empty selection means no variant fits the default display, so building stops
                // with an error.
                if (variantIndices.length == 0) {
                    player.onRenderersError(new IllegalStateException("No variants selected."));
                    return;
                }
            }
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            // The chunk source shares the bandwidth meter with the data source and splices between
            // the selected variants as the bandwidth estimate changes.
            HlsChunkSource chunkSource = new HlsChunkSource(dataSource, url, manifest, bandwidthMeter, variantIndices, HlsChunkSource.ADAPTIVE_MODE_SPLICE, audioCapabilities);
            // One sample source feeds every renderer below, and the trailing 0 is its event source
            // id.
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl, BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE, mainHandler, player, 0);
            // 5000 is the allowed joining time in milliseconds, and 50 is the number of dropped
            // frames before the player is notified.
            MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(sampleSource, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                    5000, mainHandler, player, 50);

            // Build the audio renderer.
            MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);

            MetadataTrackRenderer id3Renderer = new MetadataTrackRenderer<>(sampleSource, new Id3Parser(),
                    player, mainHandler.getLooper());

            Eia608TrackRenderer closedCaptionRenderer = new Eia608TrackRenderer(sampleSource, player, mainHandler.getLooper());

            // Invoke the callback.
            TrackRenderer[] renderers = new TrackRenderer[4];
            // Slot positions matter, not the order of assignment: slot 2 holds captions and slot 3
            // holds ID3.
            renderers[0] = videoRenderer;
            renderers[1] = audioRenderer;
            renderers[3] = id3Renderer;
            renderers[2] = closedCaptionRenderer;

            // The player receives the bandwidth meter that the chunk source keeps updating.
            player.onRenderers(null, null, renderers, bandwidthMeter);
        }

    }

}
