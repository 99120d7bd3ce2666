package unnamed;

import java.util.List;

/**
 * One page of a speaker list answer: its rows and where the page starts (from) and how many rows
 * were asked for (size). Filled from JSON by property name.
 */
public abstract class PageData<T extends DougItem> {
    private int from;
    private int size;

    public abstract List<T> getData();

    public int getDataSize() {
        return getData() == null ? 0 : getData().size();
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
