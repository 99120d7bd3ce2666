// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.view;

import android.content.Context;
import android.widget.LinearLayout;

/** The bar a web page shows its navigation buttons in; it lays out its children in a row. */
public abstract class AbstractNaviBar extends LinearLayout {
    public AbstractNaviBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
