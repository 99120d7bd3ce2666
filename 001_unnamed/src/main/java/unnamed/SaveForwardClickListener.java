package unnamed;

import android.content.DialogInterface;

import com.alibaba.mobileim.kit.imageviewer.MultiImageFragment;

public class SaveForwardClickListener implements DialogInterface.OnClickListener {
	final MultiImageFragment fragment;
	final String[] options;

	public SaveForwardClickListener(MultiImageFragment fragment, String[] options) {
		this.fragment = fragment;
		this.options = options;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Actions are chosen by label text, not position, and an index past the array does
		// nothing.
		if(which < this.options.length) {
			if(this.fragment.mContext.getResources().getString(

					ResourceIdHelper.getIdByName(this.fragment.mContext, "string", "aliwx_save"))
					.equals(this.options[which])) {
				this.fragment.savePic();
			} else if(this.fragment.mContext.getResources().getString(

					ResourceIdHelper.getIdByName(this.fragment.mContext, "string",
						"aliwx_forward")).equals(this.options[which])) {	//转发
				// Forwarding runs only when the app id is 2.
				if(AppIdProvider.getAppId() == 2) {
					this.fragment.forwardMsg();
				}
			}
		}

	}
}
