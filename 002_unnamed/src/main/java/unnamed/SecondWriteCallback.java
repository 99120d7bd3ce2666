package unnamed;

/**
 * Marks the second part done when its write succeeds; a failure leaves it false, so startUpdate
 * gives up.
 */
class SecondWriteCallback extends BaseResponseHandler {

    final MacLookupCallback parent;

    SecondWriteCallback(MacLookupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        DebugLog2.i("success2  " + result.toString());
        parent.task.owner.part1Verified = true;

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        DebugLog2.i(error.toString());
    }
}
