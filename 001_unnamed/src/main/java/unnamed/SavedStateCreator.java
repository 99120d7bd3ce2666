/*
 * Parcelable creator that rebuilds CirclePageIndicator.SavedState from a parcel with its
 * two-argument constructor, passing null second, and allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mobileim.kit.chat.view.CirclePageIndicator;

public final class SavedStateCreator implements Parcelable.Creator<CirclePageIndicator.SavedState> {
	@Override
	public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
		return new CirclePageIndicator.SavedState(in, null);
	}

	@Override
	public CirclePageIndicator.SavedState[] newArray(int size) {
		return new CirclePageIndicator.SavedState[size];
	}
}
