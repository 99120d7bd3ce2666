/*
 * Exposes a tappable recycler cell to React Native as the "BoneRecyclerViewCell" view group. The
 * "indexPath" prop stores a section and item position on the cell. The click and long-click
 * listeners read that position back at tap time and send it to JavaScript as "onCellClick" or
 * "onCellLongClick", with keys "section" and "row".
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
import com.pnf.dex2jar4;

import java.util.Map;

import javax.annotation.Nullable;

public class RecyclerCellViewManager extends ViewGroupManager {
  @Override
  protected View createViewInstance(ThemedReactContext themedReactContext) {
    return createCell(themedReactContext);
  }

  @Override
  public String getName() {
    return "BoneRecyclerViewCell";
  }

  /**
   * The listeners read the section and item fields when the tap happens, not when the cell is
   * created. A later "indexPath" update from recycling is therefore reflected in the next event.
   */
  protected RecyclerViewCell createCell(final ThemedReactContext context) {
    dex2jar4.b(dex2jar4.a() ? 1 : 0);
    final RecyclerViewCell cell = new RecyclerViewCell(context);
    cell.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        WritableMap event = Arguments.createMap();
        event.putInt("section", cell.section);
        // The cell's item field is sent under the key "row", not "item".
        event.putInt("row", cell.item);
        emitEvent(context, view.getId(), "onCellClick", event);
      }
    });
    cell.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        WritableMap event = Arguments.createMap();
        event.putInt("section", cell.section);
        event.putInt("row", cell.item);
        emitEvent(context, view.getId(), "onCellLongClick", event);
        // Returning true consumes the long press, so the click listener does not also fire for the
        // same gesture.
        return true;
      }
    });
    return cell;
  }

  @Nullable
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    dex2jar4.b(dex2jar4.a() ? 1 : 0);
    return MapBuilder.<String, Object>builder()
        .put("onCellClick", MapBuilder.of("registrationName", "onCellClick"))
        .put("onCellLongClick", MapBuilder.of("registrationName", "onCellLongClick"))
        .build();
  }

  @ReactProp(name = "indexPath")
  public void setIndexPath(RecyclerViewCell cell, ReadableMap path) {
    // Expects a non-null map containing both "section" and "item". A null path fails with a
    // NullPointerException.
    cell.section = path.getInt("section");
    cell.item = path.getInt("item");
  }

  static void emitEvent(ReactContext context, int viewTag, String eventName, WritableMap data) {
    context.getJSModule(RCTEventEmitter.class).receiveEvent(viewTag, eventName, data);
  }
}
