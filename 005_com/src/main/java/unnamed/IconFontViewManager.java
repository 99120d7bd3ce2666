/*
 * Registers "BoneIconFont" as a text view that reuses the stock text view manager but lays text
 * out with IconFontShadowNode.
 */
package unnamed;

import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.facebook.react.views.text.ReactTextShadowNode;
import com.facebook.react.views.text.ReactTextViewManager;

import java.util.Map;

public class IconFontViewManager extends ReactTextViewManager {

    @Override
    public String getName() {
        return "BoneIconFont";
    }

    @Override
    public ReactTextShadowNode createShadowNodeInstance() {
        return new IconFontShadowNode();
    }

    @Override
    public Map<String, String> getNativeProps() {
        // Props come from both this manager and IconFontShadowNode, so the node's iconFont prop is
        // exported to JS.
        return ViewManagerPropertyUpdater.getNativeProps(this.getClass(), IconFontShadowNode.class);
    }
}
