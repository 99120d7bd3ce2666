/*
 * Holds the house list and the selected group id for the house-choose screen, and keeps each
 * house's selected flag in step with that id whichever of the two is set last. generateViewData
 * turns the houses into list rows followed by an "add" row, and getSelectGroup looks up the
 * selected house.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.SimpleViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.ViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HouseChooseModel {

    public String selectedGroupId;

    public List<HouseViewData> houseList;

    public void setSelectGroup(String groupId) {
        this.selectedGroupId = groupId;
        markSelected(houseList,selectedGroupId);
    }

    public void setHouseList(List<HouseViewData> houseList) {
        this.houseList = houseList;
        markSelected(this.houseList,selectedGroupId);
    }

    /**
     * When the list and the group id are both present, the flag is set on exactly the houses whose
     * groupId equals the id. For example, id "g2" over [g1, g2] gives false, true. An empty id
     * leaves all flags as they were.
     */
    private void markSelected(List<HouseViewData> houseList , String groupId){
        if(null == houseList || houseList.size() == 0 || TextUtils.isEmpty(groupId)){
            return;
        }

        for (HouseViewData houseItem : houseList){
            if(TextUtils.equals(groupId,houseItem.groupId)){
                houseItem.selected = true;
            }else {
                houseItem.selected = false;
            }
        }
    }

    /**
     * Always ends with one Add row. With a null or empty house list, the result is just that
     * single row.
     */
    public List<ViewData> generateViewData() {
        List<ViewData> viewDataList = new ArrayList<>();

        synchronized (this) {

            if (null != houseList) {
                viewDataList.addAll(houseList);
            }
            viewDataList.add(new SimpleViewData(ViewData.ViewType.Add));
        }

        return viewDataList;
    }

    /**
     * Returns the first house whose groupId matches the selected id, or null when there is no
     * list, no selection, or no match.
     */
    public HouseViewData getSelectGroup(){
        HouseViewData house = null ;
        if( null != houseList && !TextUtils.isEmpty(selectedGroupId)){
            for(HouseViewData h : houseList){
                if(TextUtils.equals(selectedGroupId,h.groupId)){
                    house = h ;
                    break;
                }
            }
        }
        return house;
    }
}
