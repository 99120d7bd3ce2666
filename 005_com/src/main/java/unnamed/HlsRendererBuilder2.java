/*
 * Builds an audio-only player pipeline for an HLS URL. buildRenderers starts a PlaylistLoader,
 * which fetches the playlist once on the player handler's looper. When the playlist arrives, the
 * loader chains a URI data source, an HlsChunkSource and an HlsSampleSource into one
 * MediaCodecAudioTrackRenderer and hands it to player.onRenderersBuilt. cancel marks the loader so
 * that a late callback is ignored.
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

public class HlsRendererBuilder2 implements HlsPlayer.RendererBuilder {

  private final Context context;
  private final String userAgent;
  private final String url;
  private final AudioCapabilities audioCapabilities;

  /**
   * Holds the loader from the latest buildRenderers call; it is replaced on each build and cleared
   * by cancel.
   */
  private PlaylistLoader loader;

  public HlsRendererBuilder2(Context context, String userAgent, String url,
                            AudioCapabilities audioCapabilities) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
    this.audioCapabilities = audioCapabilities;
  }

  @Override
  public void buildRenderers(HlsPlayer player) {
    loader = new PlaylistLoader(context, userAgent, url, audioCapabilities, player);
    loader.init();
  }

  @Override
  public void cancel() {
    if (loader != null) {
      loader.cancel();
      loader = null;
    }
  }

  /**
   * One instance serves one build; both callbacks check canceled first, so a result that arrives
   * after cancel has no effect.
   */
  static final class PlaylistLoader implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final AudioCapabilities audioCapabilities;
    private final HlsPlayer player;
    private final ManifestFetcher<HlsPlaylist> fetcher;

    private boolean canceled;

    public PlaylistLoader(Context context, String userAgent, String url,
                          AudioCapabilities audioCapabilities, HlsPlayer player) {
      this.context = context;
      this.userAgent = userAgent;
      this.url = url;
      this.audioCapabilities = audioCapabilities;
      this.player = player;
      HlsPlaylistParser parser = new HlsPlaylistParser();
      this.fetcher = new ManifestFetcher<HlsPlaylist>(url,
          new DefaultUriDataSource(context, userAgent), parser);
    }

    public void init() {
      // The callbacks run on the player handler's looper thread.
      fetcher.singleLoad(player.getHandler().getLooper(), this);
    }

    public void cancel() {
      // Only sets the flag; the fetch keeps running, but its result is dropped.
      canceled = true;
    }

    @Override
    public void onSingleManifestError(IOException exception) {
      // An error does not call the player, so no renderers are built.
      if (canceled) {
        return;
      }
    }

    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
      if (canceled) {
        return;
      }

      DefaultLoadControl loadControl = new DefaultLoadControl(
          new DefaultAllocator(262144));
      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
      // Stays null for a plain media playlist. For a master playlist it holds the variant indices
      // this device's display can play; a decoder query failure or an empty selection returns
      // without building anything.
      int[] variantIndices = null;
      if (manifest instanceof HlsMasterPlaylist) {
        HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
        try {
          variantIndices = VideoFormatSelectorUtil.selectVideoFormatsForDefaultDisplay(context,
              masterPlaylist.variants, null, false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
          return;
        }

        if (variantIndices.length == 0) {
          return;
        }
      }

      DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
      HlsChunkSource chunkSource = new HlsChunkSource(dataSource, url, manifest, bandwidthMeter,
          variantIndices, 1, audioCapabilities);
      // 1048576 bytes (1 MiB) is this source's share of the load control's buffer.
      HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
          1048576);
      TrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);
      // The array holds only an audio renderer, so any video in the stream is not rendered.
      TrackRenderer[] renderers = new TrackRenderer[] {audioRenderer};

      player.onRenderersBuilt(renderers);
    }

  }

}
