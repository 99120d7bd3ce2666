/*
 * A RecyclerView subclass adding no behavior of its own; each constructor passes its arguments
 * unchanged to RecyclerView.
 */
package com.aliyun.alink.page.map.mapguide.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
       public MyRecyclerView(Context context) {
            super(context);
        }
       /**
        * Layout inflation from XML calls this two-argument form, so it must stay for the view to
        * be usable in layout files.
        */
       public MyRecyclerView(Context context, AttributeSet attrs){
           super(context,attrs);
        }
       public MyRecyclerView(Context context, AttributeSet attrs, int defStyle){
           super(context,attrs,defStyle);
        }
}
