/*
 * Opens the enlarged-text screen when a chat bubble is double-tapped, as the gesture helper's
 * double-tap callback. The bubble must be a RelativeLayout whose tags hold a YWMessage and an
 * Integer side. The text comes from the left or right TextView, found by resource name, and is
 * passed as the enhancedChattingText extra. Returning true marks the gesture as handled.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.EnlargeChattingTextActivity;

public class BubbleDoubleTapListener extends BubbleGestureHelper.GestureListenerAdapter {
    final ChattingFragment fragment;

    public BubbleDoubleTapListener(final ChattingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onDoubleTap(final View view, final MotionEvent motionEvent) {
        // The fragment's opt-in and the view type must both hold; a disabled setting or any other
        // view type falls through to false.
        if (this.fragment.enableDoubleClickEnlargeMessageText(this.fragment) && view instanceof RelativeLayout) {
            // the bubble carries its message and its side (0 = left) as view tags
            final Object tag = view.getTag(2130837504);
            if (tag instanceof YWMessage) {
                final YWMessage ywMessage = (YWMessage)tag;
                // Only sub-types 0 and 66 are enlarged. For these the method returns true even
                // when the side tag is missing, so no activity starts but the tap is still
                // consumed.
                if (ywMessage.getSubType() == 0 || ywMessage.getSubType() == 66) {
                    final Object tag2 = view.getTag(2130837505);
                    if (tag2 instanceof Integer) {
                        final Intent intent = new Intent(this.fragment.mContext, EnlargeChattingTextActivity.class);
                        // Any side value other than 0 reads right_text. If the chosen TextView is
                        // absent, the activity still starts without the extra.
                        if ((Integer)tag2 == 0) {
                            final TextView textView = (TextView)view.findViewById(ResourceIdHelper.getIdByName("id", "left_text"));
                            if (textView != null) {
                                intent.putExtra("enhancedChattingText", textView.getText().toString());
                            }
                        } else {
                            final TextView textView2 = (TextView)view.findViewById(ResourceIdHelper.getIdByName("id", "right_text"));
                            if (textView2 != null) {
                                intent.putExtra("enhancedChattingText", textView2.getText().toString());
                            }
                        }
                        this.fragment.mContext.startActivity(intent);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
