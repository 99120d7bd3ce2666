// Stand-in for the tracking library's base contract: the project's own track interfaces extend it; it declares nothing they call.
package com.taobao.ju.track.impl.interfaces;

public interface ITrack {
}
