package unnamed;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {

	//Values
	private int minValue;
	private int maxValue;

	/**
	 * Default constructor
	 */
	public NumericWheelAdapter() {
		// Defaults to the range 0..9, which is 10 items.
		this(0, 9);
	}

	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}
	
	@Override
	public Object getItem(int index) {
		// An out-of-range index returns 0 instead of throwing.
		if (index >= 0 && index < getItemsCount()) {
			return minValue + index;
		}
		return 0;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
	
	@Override
	public int indexOf(Object o) {
		if(o != null && o.toString().trim().length() > 0){
			// Maps a value back to its offset: with min 1, value 5 gives index 4. Null or blank
			// input gives 0.
			return ((Integer)o) - minValue;
		}
		return 0;
	}
}
