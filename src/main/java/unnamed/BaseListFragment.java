package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.base.fragment.BaseListViewFragment;

/**
 * A list of the older speaker page (page.soundbox) under a top bar, written from its caller, the
 * music-broadcast and broadcast lists: the page's list base nested in an {@link ATopBar} whose back menu goes back a
 * page (the douglas lists' SimpleListViewFragment does the same over theirs); a subclass titles the bar
 * in {@link #onTopBarCreated}.
 */
public abstract class BaseListFragment extends BaseListViewFragment implements ATopBar.OnTopBarClickedListener {
    private TopBarContainer2 topBarHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        topBarHelper = new TopBarContainer2();
        View root = topBarHelper.onCreateView(inflater, list, container);
        getTopBar().setOnTopBarClickedListener(this);
        getTopBar().addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        onTopBarCreated(getTopBar());
        // the bar makes its title view once it is attached to the window
        getTopBar().post(new Runnable() {
            @Override
            public void run() {
                getTopBar().findViewById(ResourceIds.ViewIds.textview_atopbar_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTopBarItemSelected(ATopBar.Type.Title, null);
                    }
                });
            }
        });
        return root;
    }

    public ATopBar getTopBar() {
        return topBarHelper.getTopBar();
    }

    public void onTopBarCreated(ATopBar topBar) {
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String key) {
        return onTopBarItemSelected(type, key);
    }

    /** A tap on the bar: its menus, and its title (reported as {@link ATopBar.Type#Title}). */
    public boolean onTopBarItemSelected(ATopBar.Type type, String key) {
        if (ATopBar.Type.Back == type) {
            AlinkApplication.postEvent(this, new BackMenuPressedEvent());
            return true;
        }
        return false;
    }
}
