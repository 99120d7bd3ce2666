package unnamed;

import com.aliyun.alink.business.home.HomeBean;
import com.aliyun.alink.business.mtop.MTopBusiness;

import cyvolor.mtop.alink.home.account.house.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.home.set.MtopAlinkHomeHouseDefaultSetRequest;

public class HomeRequester {

    /**
     * Per instance: each HomeRequester keeps its own business object, and with it its own listener.
     */
    private MTopBusiness business;

    public HomeRequester(MTopBusiness.IListener listener) {
        this.business = new MTopBusiness(listener);
    }


    /**
     * Set a home as default home
     */
    public void setHome(HomeBean home) {
        MtopAlinkHomeHouseDefaultSetRequest request = new MtopAlinkHomeHouseDefaultSetRequest();
        request.setGroupId(home.groupId);
        business.request(request, home);
    }

    public void requestHomeList(){
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        // Asks only for the user's personal homes.
        request.setPersonal("true");
        business.request(request, null);
    }
}
