package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.aliyun.alink.page.home3.device.viewdata.AdverData;
import com.aliyun.alink.page.pageroutor.ARouter;

/**
 * The home page's ad: its picture (img_adver) opens the ad's page, btn_close closes it.
 */
public class AdverDialog extends Dialog {
    private AdverData adverData;
    private final ImageView imageView;

    public AdverDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.Layout.adver_dialog_layout);
        imageView = (ImageView) findViewById(ResourceIds.ViewIds.img_adver);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (adverData != null && !TextUtils.isEmpty(adverData.getUrl())) {
                    ARouter.navigate(getContext(), adverData.getUrl());
                }
            }
        });
        findViewById(ResourceIds.ViewIds.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setAdverData(AdverData data) {
        adverData = data;
        if (data != null && !TextUtils.isEmpty(data.getImage())) {
            ImageLoader3.instance().with(getContext()).load(data.getImage()).into(imageView);
        }
    }
}
