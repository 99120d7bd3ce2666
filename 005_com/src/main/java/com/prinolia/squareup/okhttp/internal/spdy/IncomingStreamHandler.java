package com.prinolia.squareup.okhttp.internal.spdy;

import unnamed.SpdyStream;

public interface IncomingStreamHandler
{
    /**
     * A default handler that refuses every stream the peer opens by closing it with
     * REFUSED_STREAM, so none are ever served.
     */
    IncomingStreamHandler REFUSE_INCOMING_STREAMS = new IncomingStreamHandler()
    {
        @Override
        public void receive(SpdyStream stream)
        {
            stream.close(ErrorCode.REFUSED_STREAM);
        }
    };

    /** Handle a new stream from this connection's peer. Implementations should respond by either
     * replying to the stream or closing it.
     */
    void receive(SpdyStream stream);
}
