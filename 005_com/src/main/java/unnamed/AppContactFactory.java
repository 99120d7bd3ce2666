/*
 * Builds an app contact from an appid and appKey. The same construction is returned either as the
 * IYWContact interface or as the concrete YWAppContactImpl.
 */
package unnamed;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;

public class AppContactFactory {
	public static IYWContact createAPPContact(final String appid, final String appKey) {
		return new YWAppContactImpl(new YWAppContactImpl.a(appid,appKey));
	}
	public static YWAppContactImpl createAPPContactImpl(final String appid, final String appKey) {
		return new YWAppContactImpl(new YWAppContactImpl.a(appid,appKey));
	}
}
