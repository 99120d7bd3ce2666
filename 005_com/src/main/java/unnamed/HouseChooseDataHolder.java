/*
 * Keeps the list of houses and the selected group id, and keeps each house's selected flag
 * matching that id whichever of the two is set first. generateViewData turns the list into display
 * rows with an Add entry at the end.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.SimpleViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.ViewData;

import java.util.ArrayList;
import java.util.List;

public class HouseChooseDataHolder {
    public List<HouseViewData> houseList;
    /**
     * May be set before houseList exists; setHouseList applies it later.
     */
    public String selectedGroupId;

    public void setSelectGroup(String groupId){
        selectedGroupId = groupId;
        markSelected(houseList, selectedGroupId);
    }

    public void setHouseList(List<HouseViewData> houseList) {
        this.houseList = houseList;
        markSelected(this.houseList, selectedGroupId);
    }

    private void markSelected(List<HouseViewData> list,String selectedGroupId){
        // An empty id or empty list leaves existing flags untouched, so clearing the id does not
        // deselect the houses.
        if(list == null || list.size() == 0 || TextUtils.isEmpty(selectedGroupId)){
            return;
        }

        // Every house whose groupId equals the id is flagged, so duplicate ids mark several houses
        // at once.
        for(HouseViewData groupItem : list){
            if(TextUtils.equals(selectedGroupId, groupItem.groupId)){
                groupItem.selected = true;
            }else{
                groupItem.selected = false;
            }
        }
    }

    /**
     * Builds a new list each call, with the Add row always last: two houses give three rows, a
     * null list gives just the Add row.
     */
    public List<ViewData> generateViewData(){
        List<ViewData> list = new ArrayList<ViewData>();
        synchronized (this){
            if(houseList != null){
                list.addAll(houseList);
            }
            list.add(new SimpleViewData(ViewData.ViewType.Add));
        }
        return list;
    }

    /**
     * Searches by id rather than by the selected flag and returns the first match; returns null
     * for a missing list, an empty id or no match.
     */
    public HouseViewData getSelectGroup(){
        if(houseList == null || TextUtils.isEmpty(selectedGroupId)){
            return null;
        }
        for(HouseViewData data : houseList){
            if(TextUtils.equals(selectedGroupId, data.groupId)){
                return data;
            }
        }
        return null;
    }

}
