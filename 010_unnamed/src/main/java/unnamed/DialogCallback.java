/*
 * Answers the upgrade dialog of type 9: confirming it posts event 10, which starts the broker
 * query thread, and cancelling it clears started; other types and callbacks are ignored.
 */
package unnamed;

import com.zalnolio.cloudcc.activity.DialogStatusListener;

class DialogCallback implements DialogStatusListener {
    final SdkController owner;

    DialogCallback(SdkController outer) {
        this.owner = outer;
    }

    @Override
    public void onSuccess(int type) {
        // 升级提示对话框确认后开始查询broker
        if (9 == type) {
            owner.sendEvent(10);
        }
    }

    @Override
    public void onFailure(int type) {
    }

    @Override
    public void onScores(int type, int score) {
    }

    @Override
    public void onCancel(int type) {
        if (9 == type) {
            owner.started = false;
        }
    }

}
