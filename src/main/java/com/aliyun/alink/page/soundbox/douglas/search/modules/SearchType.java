package com.aliyun.alink.page.soundbox.douglas.search.modules;

/**
 * One kind of search result (music, broadcast, audio) offered on the search page, and whether it
 * is the one chosen.
 */
public class SearchType {
    public static final int ID_MUSIC = 1;
    public static final int ID_BROADCAST = 2;
    public static final int ID_AUDIO = 3;

    private final int id;
    private final String name;
    private boolean selected;

    public SearchType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
