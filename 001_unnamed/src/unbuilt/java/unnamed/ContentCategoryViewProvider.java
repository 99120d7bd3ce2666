/*
 * Renders a row of four category logos and opens the collection screen for the one tapped.
 * generateView inflates the layout, collects the four ImageViews into a holder stored as the
 * view's tag, and binds. updateView fetches that holder and binds again. bindLogos fills each slot
 * from a remote logo URL or a bundled default drawable, and attaches a listener carrying the slot
 * index, which the listener turns into a column type for CollectionFragment.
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

public class ContentCategoryViewProvider extends ViewProvider<ContentCategoryModel> {
    /**
     * Slots 0 to 3 follow the order of the four id constants used in generateView.
     */
    class CategoryViewHolder {
        ImageView[] logoViews = new ImageView[4];
    }

    private String tag = "ContentCategoryViewProvider";

    @Override
    public boolean match(ContentCategoryModel contentCategoryModel) {
        return true;
    }

    /**
     * Set on each generateView and read by CategoryClickListener. updateView leaves it alone, so
     * clicks use the context of the most recently generated view.
     */
    private Context context;

    @Override
    public View generateView(Context context, ContentCategoryModel moduleData, ViewGroup parent, IChannel channel) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        final View view = mInflater.inflate(AppResources3.LayoutIds.contentCategoryView, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder();
        // find logo views
        int[] logoViewIds = {AppResources3.Ids.categoryLogo1, AppResources3.Ids.categoryLogo2, AppResources3.Ids.categoryLogo3, AppResources3.Ids.categoryLogo4};
        for (int i = 0; i < logoViewIds.length; i++) {
            holder.logoViews[i] = (ImageView) view.findViewById(logoViewIds[i]);
        }
        // bind data
        view.setTag(holder);
        bindLogos(context, holder, moduleData);
        return view;
    }

    /**
     * Default drawable per slot, used by bindLogos when an entry has no logo URL; index i pairs
     * with logo view i.
     */
    private int[] logoViewIds = {AppResources3.Drawable2.categoryDefault1, AppResources3.Drawable2.categoryDefault2, AppResources3.Drawable2.categoryDefault3, AppResources3.Drawable2.categoryDefault4};

    @Override
    public void updateView(Context context, ContentCategoryModel moduleData, View view, IChannel channel) {
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        bindLogos(context, holder, moduleData);
    }

    private void bindLogos(Context context, CategoryViewHolder holder, ContentCategoryModel contentCategoryModel) {

        List<TypeEntries> logoURLList = contentCategoryModel.getContentCategoryLogoURLList();
        // Binding happens only when there are exactly four entries. With null, three or five
        // entries nothing is set, so the views keep their earlier images and listeners.
        if (logoURLList != null && logoURLList.size() == 4) {
            for (int i = 0; i < 4; i++) {
                if (!TextUtils.isEmpty(logoURLList.get(i).logo)) {
                    ImageLoader4
                            .instance()
                            .with(context)
                            .load(logoURLList.get(i).logo)
                            .placeholder(AppResources3.Drawable2.categoryPlaceholder)
                            .error(AppResources3.Drawable2.categoryPlaceholder)
                            .into(holder.logoViews[i]);
                } else {
                    // Example: entry 2 with an empty logo shows the third default drawable instead
                    // of loading one from the network.
                    holder.logoViews[i].setImageResource(logoViewIds[i]);
                }
                holder.logoViews[i].setOnClickListener(new CategoryClickListener(i));
            }


        }
    }

    class CategoryClickListener implements View.OnClickListener {

        int index;

        public CategoryClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {

            Intent intent;
            // Maps the slot index, 0 to 3, to the column type sent as the type extra.
            int columnType = SoundBoxState.getColumnTypeByIndex(index);
            {
                intent = new Intent(context, ThomasActivity.class);
                intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
                intent.putExtra("type", columnType);
                context.startActivity(intent);
            }
        }
    }

}
