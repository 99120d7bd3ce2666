/*
 * Contact entry holding a user id and a latest time, exposed through ICloudContact as getLid and
 * getLatestTime; these stay null and 0 until the setters run.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.ICloudContact;
import com.pnf.dex2jar0;

public class CloudContactItem implements ICloudContact {
    private long latestTime;

    @Override
    public long getLatestTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return latestTime;
    }

    private String userId;

    @Override
    public String getLid() {
        return userId;
    }

    protected CloudContactItem() {
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void setTime(long time) {
        this.latestTime = time;
    }
}
