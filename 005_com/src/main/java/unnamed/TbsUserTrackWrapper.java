/*
 * Forwards page lifecycle, click, search and custom events to the TBS statistics API through the
 * UserTrackWrapperABS interface. Each method sends nothing unless SdkConfig.needUserTrack is true.
 * Most names are sent with the prefix FEScan_, so page "main" becomes FEScan_main; searchWord
 * sends its keyword without the prefix.
 */
package unnamed;

import com.cyrarex.kakalib.util.UserTrackWrapperABS;
import com.pnf.dex2jar2;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

public class TbsUserTrackWrapper implements UserTrackWrapperABS
{
    /**
     * The four page hooks map to TBS create, enter, leave and destroy, matching the host's create,
     * resume, pause and destroy callbacks.
     */
    @Override
    public void onCreatePage(String page)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.create("FEScan_" + page);
        }
    }

    // on ResumePage
    @Override
    public void onResumePage(String page)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.enter("FEScan_" + page);
        }
    }

    // on onPause
    @Override
    public void onPausePage(String page)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.leave("FEScan_" + page);
        }
    }

    // on onDestroyPage
    @Override
    public void onDestroyPage(String page)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.destroy("FEScan_" + page);
        }
    }

    /**
     * Reports a back navigation without naming a page.
     */
    @Override
    public void onKeyBack()
    {
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.goBack();
        }
    }

    // on onButtonClick
    @Override
    public void onButtonClick(String button)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.ctrlClicked(CT.Button, "FEScan_" + button);
        }
    }

    // onButtonClick page button
    @Override
    public void onButtonClick(String page, String button)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            HuoYanLog.Logi("TAG", "KaKaLibConfig.needUserTrack=" + SdkConfig.needUserTrack);
            // Unlike the one-argument overload, this names the page explicitly through the Adv
            // API, and it also logs the flag, which is always true at this point.
            TBS.Adv.ctrlClicked("FEScan_" + page, CT.Button, "FEScan_" + button);
        }
    }

    // onImageClick
    @Override
    public void onImageClick(String image)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.ctrlClicked(CT.Image, "FEScan_" + image);
        }
    }

    // onFocus
    @Override
    public void onFocus(String Element)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A focus is reported as a click on a text control.
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.ctrlClicked(CT.Text, "FEScan_" + Element);
        }
    }

    // onDialog
    @Override
    public void onDialogClick(String dialog)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.ctrlClicked(CT.Dialog, "FEScan_" + dialog);
        }
    }

    @Override
    public void updateLoginUser(String user)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.updateUserAccount("FEScan_" + user);
        }
    }

    // Searchword
    @Override
    public void searchWord(String word)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        String searchParam;
        if (SdkConfig.needUserTrack)
        {
            // A null word is sent as search_keyword=null under the fixed control name
            // SearchKeywords.
            searchParam = "search_keyword=" + word;
            TBS.Adv.ctrlClicked(CT.Button, "SearchKeywords", searchParam);
        }
    }


    @Override
    public void onItemClick(String pageName, int itemId)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Page.itemSelected(CT.List, "FEScan_" + pageName, itemId);
        }
    }

    /**
     * Shorthand for commitEvent with the event id fixed at 2001; both overloads pass empty strings
     * as the two middle arguments.
     */
    @Override
    public void commitEvent2001(String pageName, int value)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Ext.commitEvent("FEScan_" + pageName, 2001, "", "", value);
        }
    }

    @Override
    public void commitEvent(String pageName, int eventId, int value)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Ext.commitEvent("FEScan_" + pageName, eventId, "", "", value);
        }
    }


    /**
     * Tears down the whole statistics library through TBS.uninit, not just a single page.
     */
    @Override
    public void destory()
    {
        if (SdkConfig.needUserTrack)
        {
            TBS.uninit();
        }
    }


    /**
     * Sends event 61007, so value "scan" with code "7" sends page FEScan_scan with vaule=7.
     */
    @Override
    public void commitEvent(String value, String code)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (SdkConfig.needUserTrack)
        {
            TBS.Ext.commitEvent("FEScan_" + value, 61007, "", "", "", "vaule=" + code);
        }
    }


}
