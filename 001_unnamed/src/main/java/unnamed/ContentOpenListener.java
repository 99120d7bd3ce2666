/*
 * Click handler for a content block: a tap opens ThomasActivity hosting CollectionFragment and
 * passes the block model's type and tagCode as extras, so the collection screen gets the same keys
 * the model holds. ContentViewProvider attaches a new one each time it binds a model.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentModel;

class ContentOpenListener implements View.OnClickListener {
    final ContentViewProvider provider;
    final ContentModel model;

    ContentOpenListener(ContentViewProvider provider, ContentModel contentModel) {
        this.provider = provider;
        model = contentModel;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view, so the new activity starts from whatever screen
        // hosts that view.
        Context context = v.getContext();
        // Sized for its two entries; both keys are merged into the intent extras next to
        // FRAGMENT_NAME.
        Bundle args = new Bundle(2);
        args.putInt("type", model.type);
        args.putString("tagCode", model.tagCode);
        {
            Intent intent = new Intent(context, ThomasActivity.class);
            intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
            intent.putExtras(args);
            context.startActivity(intent);
        }
    }
}
