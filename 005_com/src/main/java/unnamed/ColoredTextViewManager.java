/*
 * Builds React Native text views as the parent manager does, then presets each new view's text
 * color to opaque black.
 */
package unnamed;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.text.ReactTextViewManager;

public class ColoredTextViewManager extends ReactTextViewManager {

    @Override
    public ReactTextView createViewInstance(ThemedReactContext context) {
        ReactTextView view =  super.createViewInstance(context);
        // The color is an ARGB int with full alpha and zero red, green and blue.
        view.setTextColor(0xff000000);
        return view;
    }
}
