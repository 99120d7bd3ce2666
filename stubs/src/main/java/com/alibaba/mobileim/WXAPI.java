// Stand-in for the IM SDK's facade WXAPI (the services of the IM account signed in on this phone): only the members this project calls.
package com.alibaba.mobileim;

import unnamed.AccountService;
import unnamed.FileDownloader;
import unnamed.ImSdkFacade;

/** The IM account of the app's current user: its id and the file manager that downloads its messages' files. */
public class WXAPI {
    private static final WXAPI INSTANCE = new WXAPI();

    public static WXAPI getInstance() {
        return INSTANCE;
    }

    private AccountService account() {
        YWIMKit kit = ImSdkFacade.getIMKitInstance(ImSdkFacade.getCurrentUser());
        return kit != null ? kit.getIMCore() : null;
    }

    public String getLoginUserId() {
        AccountService account = account();
        return account != null ? account.getLoginUserId() : null;
    }

    public FileDownloader getFileManager() {
        AccountService account = account();
        return account != null ? account.getFileManager() : null;
    }
}
