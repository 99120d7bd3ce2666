/*
 * Cache weigher that counts values and ignores their content: each weigh adds one and each
 * unweight removes one. The cache counts as overweight once the count exceeds maxWeight; for
 * example, with maxWeight 2 the third weighed value makes it overweight.
 */
package unnamed;

import com.alibaba.wsf.client.android.cache.ICacheWeigher;

import java.util.concurrent.atomic.AtomicInteger;

public class CountingWeigher implements ICacheWeigher {
    private final AtomicInteger count = new AtomicInteger(0);
    private final int maxWeight;

    public CountingWeigher(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void weigh(Object value) {
        count.incrementAndGet();
    }

    public boolean isOverweight() {
        return count.get() > maxWeight;
    }

    public void unweight(Object value) {
        count.decrementAndGet();
    }
}
