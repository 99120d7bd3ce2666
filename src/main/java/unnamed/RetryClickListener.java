package unnamed;

import android.view.View;

import com.aliyun.alink.alirn.RNContainer;
import com.aliyun.alink.auikit.rn.ALinkRNContainer;

/** The retry of a React Native page whose bundle failed to load: the container loads it again. */
public class RetryClickListener implements View.OnClickListener {
    private final RNContainer container;

    public RetryClickListener(ALinkRNContainer owner, RNContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.reload();
    }
}
