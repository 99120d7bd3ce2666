/*
 * Passes each result code and progress value to IxbenixOtaChannel.updateStatus, tagged with the
 * uuid and version captured in startUpgrade.
 */
package unnamed;

import com.ixbenix.update.UpdateResult;

class UpgradeResultCallback implements UpdateResult {
    final IxbenixOtaChannel channel;
    final String uuid;
    final String version;

    UpgradeResultCallback(IxbenixOtaChannel channel, String uuid, String version) {
        this.channel = channel;
        this.uuid = uuid;
        this.version = version;
    }

    @Override
    public void result(int i, int i1) {
        channel.updateStatus(uuid, version, i, i1);
    }
}
