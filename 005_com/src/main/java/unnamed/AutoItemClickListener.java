/*
 * Translates a tap on an automation list row into the fragment callback that matches the row's
 * data type. The fragment's list is read at click time, so the position must be a valid index into
 * that current list. Rows are tested in order for BaseTrigger, AutoConditionData and
 * AutoActionDeviceData; any other type is ignored. Instances are created only through the static
 * Builder method.
 */
package unnamed;

import com.aliyun.alink.auto.adapter.AutoAdapter;
import com.aliyun.alink.auto.data.action.AutoActionDeviceData;
import com.aliyun.alink.auto.data.action.AutoConditionData;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;

import java.util.List;

public class AutoItemClickListener implements AutoAdapter.OnItemClickListener{
	BaseAutoFragment fragment;
	
	private AutoItemClickListener(BaseAutoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		// An out-of-range position throws from list.get; no bounds check is made here.
		List list = fragment.getList();
		if (list.get(position) instanceof BaseTrigger) {
			fragment.onAutoTriggerClick((BaseTrigger) list.get(position));
		} else if (list.get(position) instanceof AutoConditionData) {			
			fragment.onAutoConditionClick((AutoConditionData) list.get(position));
		} else if (list.get(position) instanceof AutoActionDeviceData) {
			fragment.onAutoDetailClick((AutoActionDeviceData) list.get(position));
		}
	}	
	
	public static AutoItemClickListener Builder(BaseAutoFragment fragment){
		return new AutoItemClickListener(fragment);
	}
}
