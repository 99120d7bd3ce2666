package unnamed;

import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

/**
 * Handles the answer to saving a home's address from its map page: the name the page uses for
 * {@link HomeSaveResultTask}, which does that work.
 */
public class HomeInfoQueryServerRunnable extends HomeSaveResultTask {

    public HomeInfoQueryServerRunnable(HomeInfoMapActivity activity, GuideQueryServerEvent event) {
        super(activity, event);
    }
}
