/*
 * Provides the "BoneRecyclerViewCell" container view, a RecyclerViewCell that stores its section
 * and item position from the indexPath prop. Taps and long presses on the cell are reported to JS
 * as onCellClick and onCellLongClick direct events carrying section and row. The listeners read
 * the cell's fields when the touch happens, so a cell reused with a new indexPath reports its
 * latest position. Event names used in createCellView must match those in
 * getExportedCustomDirectEventTypeConstants.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview.RecyclerViewCell;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import javax.annotation.Nullable;

public class RecyclerViewCellManager extends ViewGroupManager{

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        return createCellView(reactContext);
    }

    @Override
    public String getName() {
        return "BoneRecyclerViewCell";
    }

    protected RecyclerViewCell createCellView(final ThemedReactContext context){
        final RecyclerViewCell cell = new RecyclerViewCell(context);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WritableMap event = Arguments.createMap();
                event.putInt("section",cell.section);
                // The event key is "row" but its value comes from the item field, so JS sends
                // "item" and receives "row".
                event.putInt("row",cell.item);
                emitEvent(context,v.getId(),"onCellClick",event);
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WritableMap event = Arguments.createMap();
                event.putInt("section",cell.section);
                event.putInt("row",cell.item);
                emitEvent(context,v.getId(),"onCellLongClick",event);
                // Returning true consumes the long press, so no click event follows it.
                return true;
            }
        });
        return cell;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("onCellClick", MapBuilder.of("registrationName", "onCellClick"))
                .put("onCellLongClick",MapBuilder.of("registrationName","onCellLongClick"))
                .build();
    }

    @ReactProp(name = "indexPath")
    public void setIndexPath(RecyclerViewCell view, ReadableMap indexPath){

        // indexPath must be a non-null map with int keys "section" and "item"; a null map or a
        // missing key fails here.
        view.section = indexPath.getInt("section");
        view.item = indexPath.getInt("item");

    }

    /**
     * Sends a direct event to the JS component whose tag equals viewId.
     */
    static void emitEvent(ReactContext reactContext, int viewId, String eventName, WritableMap event) {
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, eventName, event);
    }
}
