/*
 * Callbacks for a scan's start, for each file met while scanning, and for its completion with a
 * list of files.
 */
package org.lanvalia.mediaserver.audio;

import java.io.File;
import java.util.List;

public abstract interface IAudioScanListener
{
  public abstract void onScanCompleted(List<File> files);

  public abstract void onScanStart();

  public abstract void onScanning(File file);
}
