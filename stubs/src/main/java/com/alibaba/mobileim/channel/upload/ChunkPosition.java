// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.upload;

/** Where a chunked upload resumes. */
public class ChunkPosition {
}
