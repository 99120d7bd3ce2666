package com.aliyun.alink.page.soundbox.thomas.search.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

/**
 * A kind of search (music, broadcast, audio programmes) offered on the search page; the ids follow
 * the item types of the speaker's content (1 music, 2 audio, 3 broadcast).
 */
public class SearchType extends TModule {
    public static final int ID_MUSIC = 1;
    public static final int ID_AUDIO = 2;
    public static final int ID_BROADCAST = 3;

    private boolean selected;

    public SearchType(long id, String name) {
        setId(id);
        setName(name);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
