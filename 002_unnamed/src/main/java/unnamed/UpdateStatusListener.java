package unnamed;

import com.galsaza.action.updatefirmware.FirmwareVersionNewChecker;

/**
 * Translates checker callbacks to the same result codes as UpdateListener.
 */
class UpdateStatusListener implements FirmwareVersionNewChecker.OnUpdateStatusListener {

    final UpdateListener parent;

    UpdateStatusListener(UpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeout() {
        DebugLog2.i("onTimeout");

        if (parent.result != null) {
            parent.result.result(-1, 0);
        }
    }

    @Override
    public void on40() {
        DebugLog2.i("on40");

        if (parent.result != null) {
            parent.result.result(0, 100);
        }
    }

    @Override
    public void on32() {
        DebugLog2.i("on32");

        if (parent.result != null) {
            parent.result.result(0, 100);
        }
    }

    @Override
    public void on31() {
        DebugLog2.i("on31");
        if (parent.result != null) {
            parent.result.result(-1, 0);
        }
    }

    @Override
    public void on25() {
        // Reports nothing.
        DebugLog2.i("on25");
        if (parent.result != null) {

        }
    }

    @Override
    public void on22() {
        DebugLog2.i("on22");
        if (parent.result != null) {
            parent.result.result(-1, 0);
        }
    }

    @Override
    public void on20() {
        DebugLog2.i("on20");

        if (parent.result != null) {
            // -2, the same code startUpdate uses when no update is available.
            parent.result.result(-2, 0);
        }


    }

    @Override
    public void on10() {
        DebugLog2.i("on10");

    }

    @Override
    public void onStart() {
        DebugLog2.i("onStart");
        on10();
    }

    @Override
    public void onStartFailed() {
        DebugLog2.i("onStartFailed");
        // Reported the same way as on22, as a failure.
        on22();
    }

    @Override
    public void onPercentStart() {
        DebugLog2.i("onPercentStart");
        if (parent.result != null) {
            parent.result.result(0, 0);
        }
    }

    @Override
    public void onPercent(int percent) {
        DebugLog2.i("onPercent");
        if (parent.result != null) {
            parent.result.result(0, percent);
        }
    }

    @Override
    public void onPercentFailed() {
        DebugLog2.i("onPercentFailed");
        if (parent.result != null) {
            parent.result.result(-1, 0);
        }
    }

    @Override
    public void onAbortUpgrade() {
        DebugLog2.i("onAbortUpgrade");
        if (parent.result != null) {
            parent.result.result(-1, 0);
        }
    }


}
