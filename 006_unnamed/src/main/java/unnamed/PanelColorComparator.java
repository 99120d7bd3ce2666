/*
 * Sorts panel colours by ascending level, using the level difference cast to int as the result.
 */
package unnamed;

import com.aliyun.alink.page.health.main.configures.HPanelColor;

import java.util.Comparator;

/**
 * comparator 根据等级顺序升序
 */
final class PanelColorComparator implements Comparator<HPanelColor> {
    @Override
    public int compare(HPanelColor cfg1, HPanelColor cfg2) {
        return (int) (cfg1.level - cfg2.level);
    }
}
