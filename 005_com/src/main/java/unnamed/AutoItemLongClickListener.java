package unnamed;

import com.aliyun.alink.auto.adapter.AutoAdapter;
import com.aliyun.alink.auto.data.action.AutoActionDeviceData;
import com.aliyun.alink.auto.data.action.AutoConditionData;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.fragment.BaseAutoFragment;

import java.util.List;

public class AutoItemLongClickListener implements AutoAdapter.OnItemLongClickListener {
	BaseAutoFragment fragment;

	private AutoItemLongClickListener(BaseAutoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemLongClick(int position) {
		// The position is used directly as a list index, so a stale position can throw or select a
		// different item.
		List list = fragment.getList();
		if (list.get(position) instanceof BaseTrigger) {
			fragment.onAutoTriggerClick((BaseTrigger) list.get(position), true);
		} else if (list.get(position) instanceof AutoConditionData) {
			fragment.onAutoConditionClick((AutoConditionData) list.get(position), true);
		} else if (list.get(position) instanceof AutoActionDeviceData) {
			fragment.onAutoDetailClick((AutoActionDeviceData) list.get(position), true);
		}
	}

	public static AutoItemLongClickListener Builder(BaseAutoFragment fragment) {
		return new AutoItemLongClickListener(fragment);
	}
}
