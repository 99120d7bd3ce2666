package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

/**
 * Base of the speaker's content items (tracks, programmes): the id and name of a speaker list item
 * plus whether the user has it among the favourites. Filled from JSON by property name.
 */
public class DougItem extends TModule {
    private boolean loved;

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }
}
