/*
 * Declares one search action and a constant action string.
 */
package com.bravevan.library.smartlinkver2;

public interface IEasylinkSearchExecutor {
    
    
    String ACTION_EASY_LINK_OK = "easy link successful";
    
    void executeEasylinkSearch();
    
}
