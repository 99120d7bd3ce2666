/*
 * Click handler that skips the address step. It opens the tag screen with the guide uuid and
 * finishes the map activity, so Back does not return to the map.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.GuideTagActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideMapActivity;

public class GuideMapTagClickListener implements View.OnClickListener{

    final GuideMapActivity activity;

    public GuideMapTagClickListener(GuideMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideTagActivity.class);
        intent.putExtra("uuid", GuideMapActivity.getGuideUuid(activity));
        activity.startActivity(intent);
        activity.finish();
    }
}
