/*
 * Opens the enlarged-text screen when a plain text message is double-tapped. Unlike the bubble
 * listener, it reads the text straight from the tapped TextView and needs no view tags.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.EnlargeChattingTextActivity;

public class EnlargeDoubleTapListener extends TextGestureHelper.GestureListenerAdapter {
    final ChattingFragment fragment;

    public EnlargeDoubleTapListener(final ChattingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onDoubleTap(final View view, final MotionEvent motionEvent) {
        boolean b = false;
        // Returns false when the fragment's opt-in is off or the view is not a TextView, so the
        // gesture is left unhandled.
        if (this.fragment.enableDoubleClickEnlargeMessageText(this.fragment) && view instanceof TextView) {
            final Intent intent = new Intent(this.fragment.mContext, EnlargeChattingTextActivity.class);
            intent.putExtra("enhancedChattingText", ((TextView)view).getText().toString());
            this.fragment.mContext.startActivity(intent);
            b = true;
        }
        return b;
    }
}
