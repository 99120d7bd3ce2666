package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Answer of claiming a bonus card: read like the bonus query, its "data" object handed on. */
public class ApplyBonusCallback extends BonusInfoCallback {

    public ApplyBonusCallback(IWxCallback callback) {
        super(callback);
    }
}
