/*
 * Applies loaded home data to the home activity's adapter and then redraws the list. Shortcut
 * providers replace the contents of adapter item 0, and type entries replace those of item 1. Each
 * list is used only when it is non-null and non-empty, so empty data leaves the old entries in
 * place. When the data supports IM, it shows the last item view and initializes the IM manager at
 * most once per activity.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentCategoryModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentSourceModel;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

import java.util.ArrayList;
import java.util.List;

public class ApplyHomeDataRunnable implements Runnable {

    final ThomasHomeActivity activity;
    final ThomasHomeData data;

    public ApplyHomeDataRunnable(ThomasHomeActivity thomasHomeActivity, ThomasHomeData thomasHomeData) {
        this.activity = thomasHomeActivity;
        this.data = thomasHomeData;
    }

    @Override
    public void run() {
        // 应用来源是个0号item
        {
            if (data.shortcuts != null && data.shortcuts.size() > 0) {
                // Copies the entries first: if shortcuts were the very list the model holds, the
                // clear below would also empty the source.
                List<Provider> list = new ArrayList<>();
                for (Provider provider : data.shortcuts) {
                    list.add(provider);
                }

                // The cast needs the adapter to keep a ContentSourceModel at index 0, and the cast
                // below needs a ContentCategoryModel at index 1; any other type throws
                // ClassCastException.
                ContentSourceModel model = (ContentSourceModel) ThomasHomeActivity.getAdapter(activity).getDataItem(0);
                model.getContentSourceList().clear();
                model.getContentSourceList().addAll(list);
            }
        }

        // 应用分类是1号item
        if (data.typeEntries != null && data.typeEntries.size() > 0) {
            ContentCategoryModel model = (ContentCategoryModel) ThomasHomeActivity.getAdapter(activity).getDataItem(1);
            model.getContentCategoryLogoURLList().clear();
            model.getContentCategoryLogoURLList().addAll(data.typeEntries);
        }

        // notify dataset changed
        ThomasHomeActivity.getAdapter(activity).notifyDataSetChanged();

        // With supportIM false, the last item view's visibility is left as it was rather than
        // hidden.
        if (data.supportIM) {
            ThomasHomeActivity.getLastItemView(activity).setVisibility(View.VISIBLE);

            // The imInitialized flag keeps the IM manager from being initialized again when home
            // data is applied a second time.
            if (!activity.imInitialized) {
                IMLoginManager.getInstance().init(LoginBusiness.getAuid());
                activity.imInitialized = true;
            }
        }
    }

}
