/*
 * Runnable that reads the current volume from a VolumeSeekListenerImpl and sends it through that
 * object's sendVolumeListener. When no listener is set, the value read is dropped.
 */
package unnamed;

import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;

public class VolumeSendTask implements Runnable {
    public VolumeSendTask(VolumeSeekListenerImpl volumeSeekListenerImpl) {
        this.volumeImpl = volumeSeekListenerImpl;
    }

    final VolumeSeekListenerImpl volumeImpl;

    @Override
    public void run() {

        final int v = volumeImpl.getVolume();

        if (null != volumeImpl.sendVolumeListener) {
            volumeImpl.sendVolumeListener.sendVolume(v);
        }
    }

}
