package unnamed;

import com.aliyun.alink.page.health.models.BaseItem;

/** One row of a health spec's history list (the page shows placeholder rows: no fields are read yet). */
public class HistoryDataItem extends BaseItem {
}
