/*
 * Click handler that saves the chosen address as the home location once the adapter reports a
 * location. Name position 0 is handled on its own. Positions from 1 on map to HomeCache.homeList
 * through getHomeIndexes at index i-1.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideSelectAddrListActivity;

public class SelectAddrConfirmClickListener implements View.OnClickListener {

    final GuideSelectAddrListActivity activity;

    public SelectAddrConfirmClickListener (GuideSelectAddrListActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean notexist = true;
        int selectedIndex = GuideSelectAddrListActivity.getAdapter(activity).getmSelectIndex();
        // If the adapter has no location yet, the click does nothing.
        if (GuideSelectAddrListActivity.getAdapter(activity).isHaveLocationed()) {
            int selectedHomeAddrIndex = 0;
            // Example: names [A, B, A] with selection 0 match at i=2, so homeIndexes.get(1) picks
            // the stored home. With [C, B] nothing matches, and a new home is saved instead.
            if (selectedIndex == 0) {
                String inputTxt = GuideSelectAddrListActivity.getAddrNames(activity).get(0);
                // 遍历地址查看是否列表里有
                if (GuideSelectAddrListActivity.getAddrNames(activity).size() > 1) {
                    for (int i = 1; i < GuideSelectAddrListActivity.getAddrNames(activity).size(); i++) {
                        if (inputTxt.equals(GuideSelectAddrListActivity.getAddrNames(activity).get(i))) {
                            notexist = false;
                            selectedHomeAddrIndex = i;
                            break;
                        }
                    }
                }
                if (notexist) {
                    // A new home is saved with an empty location ID, the selected detail and no
                    // tag, and the method returns before the existing-home save below.
                    GuideBusiness.getInstance(activity.getChannelID())
                            .saveHomeLoacationAndTagInfo("", GuideSelectAddrListActivity.getSelectedDetail(activity), null, GuideSelectAddrListActivity.getUuid(activity));
                    return;
                }
                selectedHomeAddrIndex = GuideSelectAddrListActivity.getHomeIndexes(activity).get(selectedHomeAddrIndex - 1);
            } else {
                selectedHomeAddrIndex = GuideSelectAddrListActivity.getHomeIndexes(activity).get(selectedIndex - 1);
            }

            GuideSelectAddrListActivity.logFor(activity, "hone index:" + selectedHomeAddrIndex);
            // The existing home's location ID, detail and tag are all sent again, so its stored
            // tag is kept.
            GuideBusiness.getInstance(activity.getChannelID())
                    .saveHomeLoacationAndTagInfo(HomeCache.homeList.get(selectedHomeAddrIndex).getLocationID(),
                            HomeCache.homeList.get(selectedHomeAddrIndex).getDetail(),
                            HomeCache.homeList.get(selectedHomeAddrIndex).getHomeTag(),
                            GuideSelectAddrListActivity.getUuid(activity));
        }
    }
}
