/*
 * Exposes PlayingTextView to React Native as "DouglasPlayingView" and gives it a custom shadow
 * node so layout knows its size. The "status" prop goes to both objects. On the view it changes
 * what is drawn. On PlayingShadowNode it changes the measured size, and layout is marked dirty
 * only when the status actually changes.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.facebook.csslayout.CSSNode;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class PlayingViewManager  extends BaseViewManager<PlayingTextView, PlayingViewManager.PlayingShadowNode>{
    @Override
    protected PlayingTextView createViewInstance(ThemedReactContext reactContext) {
        return createPlayingView(reactContext);
    }

    @Override
    public String getName() {
        return "DouglasPlayingView";
    }

    /**
     * Case-insensitive: "pause" and "stop" map to their states, and any other text yields Playing.
     * A null status throws at toLowerCase.
     */
    @ReactProp(name = "status")
    public void setStatus(PlayingTextView view, String status){
        PlayingTextView.Status s = PlayingTextView.Status.Playing;
        if ("pause".equals(status.toLowerCase())) {
            s = PlayingTextView.Status.Pause;
        } else if ("stop".equals(status.toLowerCase())) {
            s = PlayingTextView.Status.Stop;
        }

        view.setStatus(s);
    }

    protected PlayingTextView createPlayingView(ThemedReactContext context) {
        return new PlayingTextView(context);
    }

    @Override
    public PlayingShadowNode createShadowNodeInstance() {
        return new PlayingShadowNode();
    }

    /**
     * Must name the same class as createShadowNodeInstance and the generic type, so React builds
     * and uses PlayingShadowNode.
     */
    @Override
    public Class<PlayingShadowNode> getShadowNodeClass() {
        return PlayingShadowNode.class;
    }

    /**
     * The shadow node passes no extra data, so there is nothing to apply.
     */
    @Override
    public void updateExtraData(PlayingTextView root, Object extraData) {

    }


    public static class PlayingShadowNode extends LayoutShadowNode implements CSSNode.MeasureFunction{
        /**
         * Starts at Stop, so a node whose status prop is never set measures as zero size.
         */
        PlayingTextView.Status status = PlayingTextView.Status.Stop;

        public PlayingShadowNode(){
            // Registers itself as its own measure function, so layout calls measure below.
            setMeasureFunction(this);
        }

        @ReactProp(name="status")
        public void setStatus(String status){
            PlayingTextView.Status s = PlayingTextView.Status.Playing;
            if ("pause".equals(status.toLowerCase())){
                s = PlayingTextView.Status.Pause;
            }else if ("stop".equals(status.toLowerCase())){
                s = PlayingTextView.Status.Stop;
            }
            // Calls dirty() only on a real change, which requests a new measure without a needless
            // relayout.
            if (s != this.status){
                this.status = s;
                dirty();
            }
        }

        @Override
        public void measure(CSSNode node, float width, float height, MeasureOutput measureOutput) {
            int heightNew = 0;
            int widthNew = 0;
            // Stop collapses the view to 0×0. Other states get a square of 13dp plus twice a 3dp
            // line, 19dp in all; at density 2 that is 26 + 2×6 = 38 pixels. Each dimension is
            // truncated to int separately.
            if (PlayingTextView.Status.Stop != this.status){
                DisplayMetrics display = DisplayMetricsHolder.getDisplayMetrics();
                int lineWidth = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,3,display);
                int height2 = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,13,display);

                widthNew = height2 + 2 * lineWidth;
                heightNew = height2 + 2 * lineWidth;
            }

            measureOutput.width = widthNew;
            measureOutput.height = heightNew;
        }
    }
}
