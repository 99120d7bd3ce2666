/*
 * Builds a row of four category images. bindImages fills them only when the model supplies exactly
 * four entries. Each slot gets either a remote logo or its own default drawable. Tapping slot i
 * opens ThomasActivity with CollectionFragment and a column type looked up from DeviceState by
 * that index.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentCategoryModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.TypeEntries;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

/**
 *	ListView Category 对应的View 的提供者
 */
public class ContentCategoryViewProvider extends BaseViewProvider<ContentCategoryModel> {

  private String tag = "ContentCategoryViewProvider";

  /**
   * Set in each generateView call and read by the click listeners. updateView does not change it,
   * so clicks use the context from the most recent generateView.
   */
  private Context context;

  /**
   * Default drawables indexed by slot, used when that slot's entry has an empty logo.
   */
  private int[] defaultImages =  {
      R.drawable.content_default_1,
      R.drawable.content_default_2,
      R.drawable.content_default_3,
      R.drawable.content_default_4
  };

  @Override
  public boolean match(ContentCategoryModel model) {
    return true;
  }

  @Override
  public View generateView(Context context, ContentCategoryModel model, ViewGroup parent, IChannel channel) {
    this.context = context;

    View view = LayoutInflater.from(context).inflate(R.layout.soundbox_tomas_listview_content_category, parent, false);

    CategoryHolder holder = new CategoryHolder();
    int[] imageIds = {
        R.id.imageview_tomas_listview_category1,
        R.id.imageview_tomas_listview_category2,
        R.id.imageview_tomas_listview_category3,
        R.id.imageview_tomas_listview_category4,
    };
    for (int i = 0; i < imageIds.length; ++i) {
      // holder.imageViews has four slots, matching the four ids here.
      holder.imageViews[i] = (ImageView) view.findViewById(imageIds[i]);
    }
    view.setTag(holder);

    bindImages(context, holder, model);
    return view;
  }

  @Override
  public void updateView(Context context, ContentCategoryModel model, View view, IChannel channel) {
    CategoryHolder holder = (CategoryHolder) view.getTag();
    bindImages(context, holder, model);
  }

  private void bindImages(Context context, CategoryHolder holder, ContentCategoryModel model) {
    List<TypeEntries> list = model.getContentCategoryLogoURLList();
    // A null list, or one of any length other than four, leaves the row untouched, so a recycled
    // view keeps its previous images and listeners.
    if (list == null || list.size() != 4) {
      return;
    }

    for (int i = 0; i < 4; ++i) {
      if (!TextUtils.isEmpty(list.get(i).logo)) {
        ImageLoader3.instance().with(context)
            .load(list.get(i).logo)
            .placeholder(R.drawable.ic_message_ali)
            .error(R.drawable.ic_message_ali)
            .into(holder.imageViews[i]);
      } else {
        // For example, an empty logo in slot 2 shows content_default_3.
        holder.imageViews[i].setImageResource(defaultImages[i]);
      }

      holder.imageViews[i].setOnClickListener(new CategoryClickListener(i));
    }
  }


  class CategoryClickListener implements View.OnClickListener {
    int index;

    public CategoryClickListener(int index) {
      this.index = index;
    }

    @Override
    public void onClick(final View v) {
      // The slot index is turned into a column type by DeviceState, and that type is passed as the
      // "type" extra.
      int type = DeviceState.getColumnTypeByIndex(index);
      Intent intent = new Intent(context, ThomasActivity.class);
      intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
      intent.putExtra("type", type);
      context.startActivity(intent);
    }
  }

  class CategoryHolder {
    ImageView[] imageViews = new ImageView[4];
  }

}
