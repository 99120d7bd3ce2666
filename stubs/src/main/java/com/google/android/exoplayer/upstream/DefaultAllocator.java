// Stand-in for the media player library's buffer allocator: the size of one buffer segment.
package com.google.android.exoplayer.upstream;

public class DefaultAllocator {
    public final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
