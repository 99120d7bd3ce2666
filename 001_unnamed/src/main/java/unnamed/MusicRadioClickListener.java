/*
 * Click handler for a whole radio block: it hands the tapped view's context and its model to the
 * provider's openCollection, which starts the collection screen.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentMusicRadioModel;

class MusicRadioClickListener implements View.OnClickListener {
    final ContentMusicRadioViewProvider provider;
    final ContentMusicRadioModel moudle;

    MusicRadioClickListener(ContentMusicRadioViewProvider provider, ContentMusicRadioModel moudle) {
        this.provider = provider;
        this.moudle = moudle;
    }


    @Override
    public void onClick(View v) {
        provider.openCollection(v.getContext(), moudle);
    }
}
