/*
 * Exposes an on/off switch to React Native as BoneSwitchAndroid, with fixed thumb and track
 * drawables and empty on/off text. Every switch shares one static checked-change listener. The
 * value prop detaches that listener while it sets the state, so the programmatic change does not
 * pass through the listener. The shadow node gives the layout engine a fixed 48 by 22 dp size.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.switchandroid.SwitchCheckedChangeListener;
import com.aliyun.alink.sdk.rn.external.viewmanagers.switchandroid.ReactSwitch;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNodeAPI;

import java.util.Map;

public class SwitchViewManager extends SimpleViewManager{

  /**
   * One listener instance is shared by every switch this manager creates, so it must not hold
   * per-view state.
   */
  private static final CompoundButton.OnCheckedChangeListener checkedChangeListener =
        new SwitchCheckedChangeListener();
  @Override
  protected View createViewInstance(ThemedReactContext context) {
    return createSwitch(context);
  }

  @Override
  public String getName() {
    return "BoneSwitchAndroid";
  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    return new SwitchShadowNode();
  }

  @Override
  public Class getShadowNodeClass() {
    return SwitchShadowNode.class;
  }

  protected ReactSwitch createSwitch(ThemedReactContext context) {
    ReactSwitch reactSwitch = new ReactSwitch(context);
    reactSwitch.setShowText(false);
    reactSwitch.setThumbResource(ResourceIds.Drawable2.rn_switch_button);
    reactSwitch.setTrackResource(ResourceIds.Drawable2.rn_switch_button_bg);
    reactSwitch.setClickable(true);
    attachCheckedListener(context, reactSwitch);
    reactSwitch.setTextOn("");
    reactSwitch.setTextOff("");
    return reactSwitch;
  }

  @ReactProp(name = "disabled", defaultBoolean = false)
  public void setEnabled(ReactSwitch view, boolean disabled) {
    // The JS prop is inverted, so disabled true calls setEnabled(false).
    view.setEnabled(!disabled);
  }

  @ReactProp(name = "value")
  public void setOn(ReactSwitch view, boolean on) {
    // The listener is removed before setOn and put back afterwards, so a value pushed from JS does
    // not pass through it.
    view.setOnCheckedChangeListener(null);
    view.setOn(on);
    view.setOnCheckedChangeListener(checkedChangeListener);
  }

  protected void attachCheckedListener(ThemedReactContext context,
      ReactSwitch view) {
    // This method is protected, so a subclass can attach a different listener while createSwitch
    // keeps the same setup.
    view.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.of(
        "onValueChanged",
        MapBuilder.of("registrationName", "onValueChanged"));
  }

  static class SwitchShadowNode extends LayoutShadowNode implements
      YogaMeasureFunction {

    /**
     * The constructor is private, so instances come only from createShadowNodeInstance, which
     * registers this node as its own measure function.
     */
    private SwitchShadowNode() {
      setMeasureFunction(this);
    }

    @Override
    public long measure(
        YogaNodeAPI node,
        float width,
        YogaMeasureMode widthMode,
        float height,
        YogaMeasureMode heightMode) {
      // Ignores the given width, height and measure modes and always reports 48 by 22 dp,
      // converted to pixels.
      return YogaMeasureOutput.make(
          PixelUtil.toPixelFromDIP(48),
          PixelUtil.toPixelFromDIP(22));
    }
  }



}
