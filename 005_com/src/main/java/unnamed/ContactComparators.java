/*
 * Holds shared comparators for sorting groups, contacts and searchable items. It also has a helper
 * that builds the Collator used for name ordering, which first tries the China locale and falls
 * back to the default locale.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.contact.ISearchable;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactComparators {
	
	private static final String simpleName = ContactComparators.class.getSimpleName();

	/**
	 * Orders groups by name with the collator. A null group or one with a null name sorts after
	 * any named group, and two unnamed groups compare as 0. For example, (named, unnamed) gives
	 * -1.
	 */
	public static final Comparator<IGroup> groupNameComparator = new Comparator<IGroup>() {

		private final Collator collator = ContactComparators.getCollator();

		@Override
		public int compare(IGroup group1, IGroup group2) {
			if (null != group1 && null != group1.getName()) {
				if (null != group2 && null != group2.getName())
					return collator.compare(group1.getName(), group2.getName());
				else
					return -1;
			} else {
				if (null != group2 && null != group2.getName())
					return 1;
				else
					return 0;
			}
		}
	};

	public static final Comparator<IContact> contactComparator = new OnlineStatusComparator();
	
	public static final Comparator<ISearchable> searchableComparator = new SearchableNameComparator();
	
	public static final Comparator<IContact> contactOrderComparator = new ContactNameComparator();

	/**
	 * If the locale-specific instance throws, the failure is logged as a warning and the
	 * default-locale collator is used instead.
	 */
	public static Collator getCollator() {
		try {
			return Collator.getInstance(Locale.CHINA);
		} catch (Exception e) {
			LogUploader2.warn(simpleName, e);
			return Collator.getInstance();
		}
	}
	
	  
	  
	
}
