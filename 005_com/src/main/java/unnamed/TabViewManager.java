/*
 * Exposes a tab strip to React Native as BoneAndroidTab. The values prop hands the JS array to the
 * tab to build its items, and selectedIndex selects one of them. A tap dispatches a
 * ValueChangeEvent2 carrying the tapped child's text through the UI manager's event dispatcher.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.sdk.rn.external.viewmanagers.tab.ReactTab;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TabViewManager extends SimpleViewManager{

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createTab(reactContext);
    }

    @Override
    public String getName() {
        return "BoneAndroidTab";
    }



    protected ReactTab createTab(final ThemedReactContext context) {
        final ReactTab tab=new ReactTab(context);
      tab.setOnItemClick(new ReactTab.OnItemClickListener() {
        @Override public void onItemClick(int position) {
          // Treats the child at the tapped position as a TextView, so the event carries its
          // visible text, not its index.
          String str=((TextView)tab.getChildAt(position)).getText().toString();
          context
              .getNativeModule(UIManagerModule.class)
              .getEventDispatcher()
              .dispatchEvent(new ValueChangeEvent2(tab.getId(), SystemClock.uptimeMillis(), str));
        }
      });
        return tab;
    }
    @ReactProp(name = "values")
    public void setValues(ReactTab tab, ReadableArray array) {
        // A null array leaves the existing items untouched.
        if(array!=null)
        {
            tab.addViews(array);
        }
    }

    @ReactProp(name = "selectedIndex")
    public void setSelectedIndex(ReactTab tab, Integer selectedIndex) {
        // Null or negative indexes are ignored.
        if(selectedIndex!=null&&selectedIndex>=0)
        {
            tab.setSelected(selectedIndex);
        }
    }


    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Registers onValueChange, which is the name the JS side listens on for tab taps.
        return MapBuilder.of("onValueChange", MapBuilder.of("registrationName", "onValueChange"));
    }

}
