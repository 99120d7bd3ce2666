/*
 * Runnable that checks whether the sum of the VM allocation and the native heap size has reached
 * the value returned by MemoryManager.a for the given manager. If it has, it reports the numbers
 * through UtTracker, forces a garbage collection and measures again. Only if the second
 * measurement is still at or above that value does it report again and call MemoryManager.b on the
 * manager.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.utility.MemoryManager;

import java.util.HashMap;
import java.util.Map;

public class MemoryCheckTask implements Runnable {
	final MemoryManager memoryManager;

	public MemoryCheckTask(MemoryManager mm) {
		memoryManager = mm;
	}

	@Override
	public void run() {

		memoryManager.init();

		long vmAllocSize = MemoryManager.getVMAlloc();
		long nativeHeapSize = MemoryManager.getNativeHeapSize();
		// The two sizes are summed before the comparison; for example, 60 and 50 give 110, which
		// passes a check against 100 but not against 120.
		long currentvm = vmAllocSize + nativeHeapSize;

		if (currentvm >= MemoryManager.a(memoryManager)) {

			if (IMChannel.a_3) {
				Logger3.w(MemoryManager.a(),String.format(
						"memory is over threshold! currentvm is %d,currentNative is %d, threshold is %d",
						vmAllocSize,nativeHeapSize,MemoryManager.a(memoryManager)));
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put(String.valueOf(24211), "memoryCheck");
			map.put("currentVmAllocSize", String.valueOf(vmAllocSize));
			map.put("nativeHeapSize", String.valueOf(nativeHeapSize));
			map.put("mThresholdMemory", String.valueOf(MemoryManager.a(memoryManager)));

			UtTracker.commitUTEvent(24211,
					"memoryCheck", map);

			// The first event is committed before the collection, so a report is sent even when
			// the collection brings memory back under the value.
			System.gc();

			// 再检查一次，gc之后，要是内存还是超过阈值，就需要做一些操作

			long vmAllocSize2 = MemoryManager.getVMAlloc();
			long nativeHeapSize2 = MemoryManager.getNativeHeapSize();
			long currentvm2 = vmAllocSize2 + nativeHeapSize2;
			if (currentvm2 >= MemoryManager.a(memoryManager)) {
				if (IMChannel.a_3) {
					Logger3.w(MemoryManager.a(),
							String.format(
									"After gc , memory is still over threshold! current is %d,currentNative is %d, threshold is %d",
									vmAllocSize2, nativeHeapSize2,
									MemoryManager.a(memoryManager)));
				}

				Map<String, String> map2 = new HashMap<String, String>();
				map2.put(String.valueOf(24211),
						"memoryCheck");
				map2.put("currentVmAllocSize", String.valueOf(vmAllocSize2));
				map2.put("nativeHeapSize", String.valueOf(nativeHeapSize2));
				map2.put("mThresholdMemory",
						String.valueOf(MemoryManager.a(memoryManager)));

				UtTracker.commitUTEvent(24211,
						"memoryCheck", map2);

				MemoryManager.b(memoryManager);

			}

		}
	}
}
