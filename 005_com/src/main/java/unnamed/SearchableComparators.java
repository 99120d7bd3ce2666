/*
 * Exposes one shared SearchableSortComparator instance as a static constant for sorting
 * ISearchable items.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.contact.ISearchable;

import java.util.Comparator;

public class SearchableComparators {
	public static final Comparator<ISearchable> comparator = new SearchableSortComparator();
}
