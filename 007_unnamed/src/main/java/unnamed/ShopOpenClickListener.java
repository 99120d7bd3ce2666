/*
 * Opens a fixed web page through the detail activity when the dialog button is pressed, whatever
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class ShopOpenClickListener implements DialogInterface.OnClickListener {
    final CookbookDetailActivity activity;
    public ShopOpenClickListener(CookbookDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CookbookDetailActivity.openWebPage(activity,"https://market.example/markets/smartHome");
    }
}
