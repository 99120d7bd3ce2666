package unnamed;

/**
 * Marks the first part done when its write succeeds; a failure leaves it false, so startUpdate
 * gives up.
 */
class FirstWriteCallback extends BaseResponseHandler {

    final MacLookupCallback parent;

    FirstWriteCallback(MacLookupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        DebugLog2.i("success1  " + result.toString());
        parent.task.owner.part0Verified = true;

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        DebugLog2.i(error.toString());
    }
}
