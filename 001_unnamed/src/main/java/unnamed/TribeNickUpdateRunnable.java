/*
 * On the main thread, sets the adapter's tribe nick from the message when the first result matches
 * the target id, then redraws the adapter either way.
 */
package unnamed;

import android.text.TextUtils;

class TribeNickUpdateRunnable implements Runnable {
    final TribeNickCallback callback;
    final Object[] result;

    TribeNickUpdateRunnable(TribeNickCallback self, Object[] obj) {
        callback = self;
        result = obj;
    }

    @Override
    public void run() {
        // result[0] must be a String or null, or the cast throws; a mismatch keeps the old nick.
        if (TextUtils.equals((String) result[0], callback.targetId)) {
            callback.adapter.tribeNick = callback.adapter.getMessageAuthorShowName(callback.message);
        }
        callback.adapter.notifyDataSetChanged();
    }
}
