// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.util;

/** Where the scan pages report page, click and custom events. */
public interface UserTrackWrapperABS {
    void onCreatePage(String page);

    void onResumePage(String page);

    void onPausePage(String page);

    void onDestroyPage(String page);

    void onKeyBack();

    void onButtonClick(String button);

    void onButtonClick(String page, String button);

    void onImageClick(String image);

    void onFocus(String element);

    void onDialogClick(String dialog);

    void updateLoginUser(String user);

    void searchWord(String word);

    void onItemClick(String pageName, int itemId);

    void commitEvent2001(String pageName, int value);

    void commitEvent(String pageName, int eventId, int value);

    void destory();

    void commitEvent(String value, String code);
}
