package com.prinolia.squareup.okhttp.internal.spdy;

import java.io.IOException;
import java.util.List;

import unnamed.Header;

import wsf.okio.BufferedSource;

/**
 * Observe and optionally intervene on the server's pushed streams.
 */
public interface PushObserver {
  /** Describes the request that the server intends to push a response for. */
  boolean onRequest(int streamId, List<Header> requestHeaders);

  /**
   * The response headers corresponding to a pushed request are in {@code responseHeaders}.
   *
   * @param last true if there are no response frames for this push
   */
  boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last);

  /**
   * A chunk of response data is available in {@code source}. The implementation of this method
   * may read the data or {@linkplain BufferedSource#skip skip} the data.
   */
  boolean onData(int streamId, BufferedSource source, int byteCount, boolean last)
      throws IOException;

  /** A push request for this stream is invalid or cancelled. */
  void onReset(int streamId, ErrorCode errorCode);

  /**
   * Returns true from every callback and keeps none of the pushed request, headers or data.
   */
  PushObserver CANCEL = new PushObserver() {
    @Override public boolean onRequest(int streamId, List<Header> requestHeaders) {
      return true;
    }
    @Override public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
      return true;
    }
    @Override public boolean onData(int streamId, BufferedSource source, int byteCount,
        boolean last) throws IOException {
      // The data must still be consumed: skipping byteCount bytes leaves the source at the next
      // frame.
      source.skip(byteCount);
      return true;
    }
    // There is nothing to release here, because this observer never stores anything per stream.
    @Override public void onReset(int streamId, ErrorCode errorCode) {
    }
  };
}
