package unnamed;

import java.util.List;

/**
 * A model that holds a list of models (one page, or a configuration with its main list); each
 * subclass hands its list out through getData.
 */
public abstract class BaseListModel extends BaseModel {

    public abstract List<?> getData();

    public int getDataSize() {
        return getData() == null ? 0 : getData().size();
    }
}
