package unnamed;

import com.zalnolio.cloudcc.activity.DialogStatusListener;

/**
 * Maps user actions in the dialogs, keyed by dialog type (1 connected, 2 share, 4 progress, 5
 * camera, 6 rating, 7 wait), to session actions. Nothing happens while no server listener is set,
 * except the rating score.
 */
class DialogCallbackListener implements DialogStatusListener {

    final RemoteSessionManager owner;

    DialogCallbackListener(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void onSuccess(int value) {

        DebugLog.d(" dialoglistener onSuccess type = " + value);

        if (null != owner.serverListener) {
            switch (value) {
                case 5:
                    owner.setCameraOpened(true);
                    break;
                // Accepting the share starts video through the handler, using the size saved from
                // the request.
                case 2:
                    owner.postMessage(6);
                    break;
                case 7:
                    owner.showWaitProvider();
                    break;
            }
        }

    }

    @Override
    public void onFailure(int value) {

        DebugLog.d(" dialoglistener onFailure type = " + value);

        if (null != owner.serverListener) {
            switch (value) {
                case 5:
                    owner.setCameraOpened(false);
                    break;
                case 2:
                    owner.handleVideoConnectResult((short) 0, true);
                    break;
                case 1:
                    owner.showProgressDialog(false, 0);
                    break;
                case 7:
                    owner.hideWaitProvider();
                    break;
            }
        }

    }

    @Override
    public void onCancel(int value) {

        DebugLog.d("  dialoglistener onCancel type = " + value);

        if (null != owner.serverListener) {
            switch (value) {
                case 4:
                    if (owner.serverListener != null) {
                        owner.serverListener.onCancelProgressDialog();
                    }
                    break;
                // A camera dialog closed by its timeout sends position 3; a user cancel is handled
                // the same as a refusal.
                case 5:
                    if (owner.cameraTimedOut) {
                        owner.cameraTimedOut = false;

                        owner.setCameraPosition(3);
                    } else {
                        owner.setCameraOpened(false);
                    }
                    break;
                case 2:
                    if (owner.shareTimedOut) {
                        owner.shareTimedOut = false;
                        owner.handleVideoConnectResult((short) 3, true);  // 超时
                    } else {
                        owner.handleVideoConnectResult((short) 0, true);
                    }
                    break;
                case 1:
                    owner.showProgressDialog(false, 0);
                    break;
                case 7:
                    owner.hideWaitProvider();
                    break;
            }
        }
    }

    @Override
    public void onScores(int score, int value) {

        DebugLog.d(" dialoglistener onScores type = " + value);

        if (value == 6) {
            owner.sendScore(score);
        }
    }

}
