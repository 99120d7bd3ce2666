/*
 * Builds a single audio track renderer for an HLS stream with ExoPlayer. buildRenderers starts a
 * one-shot asynchronous playlist fetch through a ManifestLoader. When the playlist arrives on the
 * player's handler looper, the loader chains a data source, chunk source, sample source and audio
 * renderer, then hands the renderer array back to the player. cancel only flags the current
 * loader, so a late playlist callback is dropped instead of building renderers.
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

import java.io.IOException;

public class HlsRendererBuilder implements HlsPlayer.RendererBuilder {

  private final String userAgent;
  private final String url;
  private final Context context;
  private final AudioCapabilities audioCapabilities;

  /**
   * Loader of the most recent build; it is replaced on each buildRenderers call and cleared by
   * cancel.
   */
  private ManifestLoader currentLoader;

  public HlsRendererBuilder(Context context, String userAgent, String url, AudioCapabilities
          audioCapabilities) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
    this.audioCapabilities = audioCapabilities;
  }

  @Override
  public void buildRenderers(HlsPlayer player) {
    // A new loader per build, so cancel affects only the fetch started last.
    currentLoader = new ManifestLoader(context, userAgent, url, audioCapabilities, player);
    currentLoader.init();
  }

  @Override
  public void cancel() {
    if (currentLoader != null) {
      currentLoader.cancel();
      currentLoader = null;
    }
  }

  /**
   * Fetches the playlist once and turns it into renderers; it serves one build and is disabled
   * through the canceled flag.
   */
  final static class ManifestLoader implements ManifestFetcher.ManifestCallback<HlsPlaylist> {
    private final String userAgent;
    private final String url;
    private final Context context;
    private final HlsPlayer rendererTarget;
    private final ManifestFetcher<HlsPlaylist> manifestFetcher;

    /**
     * Set by cancel and checked in both callbacks; the fetch itself keeps running and only its
     * result is ignored.
     */
    private boolean canceled;
    private final AudioCapabilities audioCapabilities;

    public ManifestLoader(Context context, String userAgent, String url, AudioCapabilities
            audioCapabilities, HlsPlayer rendererTarget) {
      this.context = context;
      this.userAgent = userAgent;
      this.url = url;
      this.audioCapabilities = audioCapabilities;
      this.rendererTarget = rendererTarget;
      HlsPlaylistParser parser = new HlsPlaylistParser();
      // The playlist fetch uses its own data source without a bandwidth meter; the meter is
      // attached only to the media data source built later.
      manifestFetcher = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent),
          parser);
    }

    public void init() {
      // The callback is delivered on the player's handler looper, so renderer construction happens
      // on the player's thread.
      manifestFetcher.singleLoad(rendererTarget.getHandler().getLooper(), this);
    }

    public void cancel() {
      canceled = true;
    }

    @Override
    public void onSingleManifestError(IOException e) {
      if (canceled) {
        return;
      }
    }

    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
      if (canceled) {
        return;
      }

      // Allocations for the load control's buffer are made in units of 262144 bytes (256 KiB).
      DefaultLoadControl loadControl = new DefaultLoadControl(new
              DefaultAllocator(262144));

      final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

      int[] variantIndices = null;
      // A master playlist lists variants, and only those suitable for the default display are
      // kept. An empty selection or a decoder query failure abandons the build without calling the
      // player back. A media playlist skips this step and passes null indices.
      if (manifest instanceof HlsMasterPlaylist) {
        HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
        try {
          variantIndices = VideoFormatSelectorUtil
              .selectVideoFormatsForDefaultDisplay(
                  context, masterPlaylist.variants, null, false);

          if (variantIndices.length == 0) {
            // No variants selected for default display.
            return;
          }
        } catch (MediaCodecUtil.DecoderQueryException e) {
          return;
        }
      }

      // This data source shares the bandwidth meter with the chunk source, so segment downloads
      // feed its estimates.
      DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
      HlsChunkSource chunkSource = new HlsChunkSource(dataSource, url,
              manifest, bandwidthMeter,variantIndices, 1,
              audioCapabilities);
      // 1048576 bytes (1 MiB) is this source's contribution to the load control's buffer.
      HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
          1048576);

      TrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);

      // Invoke the callback.

      TrackRenderer[] renderers;

      // Only an audio renderer is built, so the target player receives a one-element array.
      renderers = new TrackRenderer[]{audioRenderer};

      rendererTarget.onRenderersBuilt(renderers);
    }
  }

}
