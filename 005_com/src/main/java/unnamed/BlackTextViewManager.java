/*
 * Extends React Native's text view manager so that each text view it creates starts with black
 * text. All other behaviour comes from the parent manager.
 */
package unnamed;

import android.graphics.Color;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.text.ReactTextViewManager;

public class BlackTextViewManager extends ReactTextViewManager {
    @Override
    public ReactTextView createViewInstance(ThemedReactContext context) {
        ReactTextView view = super.createViewInstance(context);

        // 设置默认文本颜色为黑色
        view.setTextColor(Color.BLACK);

        return view;
    }
}
