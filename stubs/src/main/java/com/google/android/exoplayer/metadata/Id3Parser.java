// Stand-in for the media player library's ID3 tag parser (nothing is parsed here).
package com.google.android.exoplayer.metadata;

public class Id3Parser {
}
