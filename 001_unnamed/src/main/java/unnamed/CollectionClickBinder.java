/*
 * A Runnable that, when run, sets a new CategoryOpenListener of the given fragment as the click
 * listener of the view's child with id AppResources3.Ids.sa.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;

public class CollectionClickBinder implements Runnable{
    final CollectionFragment fragment;
    final View view;
    public CollectionClickBinder(CollectionFragment fragment,View view){
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public void run() {
        view.findViewById(AppResources3.Ids.sa).setOnClickListener(fragment.new CategoryOpenListener());
    }
}
