/*
 * Passes each Contact in a successful reply to the manager's cross-contact profile callback
 * through updateContactInfo, then forwards the result array unchanged to the wrapped callback. A
 * reply that is not a single List is forwarded without the update step. Errors are forwarded as
 * they are, and progress is dropped.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.List;

class CrossContactUpdateCallback implements IWxCallback {
	final ContactManagerImpl manager;
	final IWxCallback callback;
	
	CrossContactUpdateCallback(ContactManagerImpl manager, IWxCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object... result) {	
		if (result != null && result.length == 1 && result[0] instanceof List) {
			final List<Contact> contacts = (List<Contact>) result[0];
			if (contacts != null && contacts.size() > 0) {
				final IYWCrossContactProfileCallback profileCallback = manager.getCrossContactProfileCallback();

				for (Contact contact : contacts) {	
					if (profileCallback != null) {
						profileCallback.updateContactInfo(contact);
					}						
				}
			}
		}
		
		if (callback != null) {
			callback.onSuccess(result);
		}
	}

	@Override
	public void onError(int errCode, String desc) {
		if (callback != null) {
			callback.onError(errCode, desc);
		}
	}

	@Override
	public void onProgress(int progress) {
	}
}
