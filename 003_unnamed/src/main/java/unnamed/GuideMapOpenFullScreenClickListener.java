/*
 * Click handler on the guide map screen that opens the full-screen map with request code 1, so the
 * picked result comes back through the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideMapActivity;

public class GuideMapOpenFullScreenClickListener implements View.OnClickListener{

    final GuideMapActivity activity;

    public GuideMapOpenFullScreenClickListener(GuideMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideFullScreenMapActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
