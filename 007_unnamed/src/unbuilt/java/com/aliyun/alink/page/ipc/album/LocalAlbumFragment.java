/*
 * A fragment that inflates the album page layout into its container and adds nothing else.
 */
package com.aliyun.alink.page.ipc.album;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ResourceIds;

public class LocalAlbumFragment extends Fragment {


    public LocalAlbumFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, it returns null and so has no view, and the layout is never inflated.
        if (null == container) {
            return null;
        }
        // view生成
        View localAlbumView = inflater.inflate(ResourceIds.Layout.activity_ipcalbum, container, false);


        return localAlbumView;
    }
}
