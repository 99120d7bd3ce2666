/*
 * Shows a fixed layout for the local album, inflated without attaching it to the container; with
 * no container it returns no view at all.
 */
package com.aliyun.alink.page.ipc.album;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ResourceIds;

public class LocalAlbumFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if(container == null) return null;
        View root = inflater.inflate(ResourceIds.layout.ipc_picture_localalbum_fragment, container, false);

        return root;
    }
}
