/*
 * Sorts LevelConfig entries by ascending level, using the level difference cast to int as the
 * sign.
 */
package unnamed;

import com.aliyun.alink.page.health.models.HealthSpec;

import java.util.Comparator;

/**
 * comparator 根据等级顺序升序
 */
final class LevelConfigComparator implements Comparator<HealthSpec.LevelConfig> {
    @Override
    public int compare(HealthSpec.LevelConfig cfg1, HealthSpec.LevelConfig cfg2) {
        return (int) (cfg1.level - cfg2.level);
    }
}
