package unnamed;

/**
 * Marks the third part done when its write succeeds; a failure leaves it false, so startUpdate
 * gives up.
 */
class ThirdWriteCallback extends BaseResponseHandler {

    final MacLookupCallback parent;

    ThirdWriteCallback(MacLookupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        DebugLog2.i("success3  " + result.toString());
        parent.task.owner.part2Verified = true;

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);

        DebugLog2.i(error.toString());
    }
}
