package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.aliyun.alink.page.health.family.HealthWelcomeCompleteActivity;
import com.taobao.phenix.intf.event.IPhenixListener;

/** The user's picture loaded for the welcome page: shown round. */
public class AvatarLoadListener implements IPhenixListener<ImageSuccessEvent> {
    private final HealthWelcomeCompleteActivity activity;

    public AvatarLoadListener(HealthWelcomeCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onHappen(ImageSuccessEvent event) {
        BitmapDrawable drawable = event.getDrawable();
        Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
        if (bitmap != null) {
            HealthWelcomeCompleteActivity.getAvatarView(activity).setImageBitmap(BitmapUtils.getRoundedCornerBitmap(bitmap, 90));
        }
        return true;
    }
}
