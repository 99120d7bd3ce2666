package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.aliyun.alink.R;
import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.views.KakaLibQrTextDialogFragment;
import com.cyrarex.kakalib.views.KakaLibTextDialogFragment;
import com.pnf.dex2jar2;

public class ScanResultDialogs extends ScanResultBase
{
    public ScanResultDialogs(ScanController scanController)
    {
        super(scanController);
    }

    /**
     * Shows a text dialog saying no QR code was obtained. Tapping it restarts preview and asks for
     * one frame, but only if a controller is still attached.
     */
    public void showNoQRCodeFoundDialog(FragmentActivity activity)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // If the string resource is missing this throws, unless missing resources are ignored.
        // Then the id is 0, and getString with id 0 fails too.
        KakaLibTextDialogFragment dialog = KakaLibTextDialogFragment.newInstance(activity.getString(ResourceIdHelper.getStringIdByName(activity, "kakalib_no_qr_obtain", R.xml.null_1b)));
        dialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The controller is read again when the click happens, since it may have been
                // cleared after the dialog was shown.
                if (getScanController() != null)
                {
                    getScanController().restartPreviewModeAndRequestOneFrame();
                }
            }
        });
        showDialogFragment(activity, dialog, "DIALOG_ID_BARCODE");
    }


    /**
     * Shows the decoded text. It uses the same "DIALOG_ID_BARCODE" tag as the no-code dialog, so
     * both dialogs are tracked under one tag.
     */
    public void showQRText(FragmentActivity activity, DecodeResult result)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        KakaLibQrTextDialogFragment fragment = KakaLibQrTextDialogFragment.newInstance(result.strCode);
        showDialogFragment(activity, fragment, "DIALOG_ID_BARCODE");
    }
}
