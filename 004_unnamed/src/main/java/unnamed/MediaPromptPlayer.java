/*
 * Plays short raw-resource prompt sounds for begin, over and error cues, one at a time. Each play
 * method first releases all three players, then creates a new MediaPlayer for the chosen resource.
 * It attaches the caller's completion listener plus a prepared listener that starts that same
 * player, and then starts the player. If the resource cannot be loaded, the caller's listener is
 * called directly with null. The fields are package-visible because the prepared listeners start
 * them through this object.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.framework.AApplication;

public class MediaPromptPlayer {
    MediaPlayer beginPlayer;
    MediaPlayer overPlayer;
    MediaPlayer errorPlayer;

    public void playBegin(MediaPlayer.OnCompletionListener onComplete){
        // Releasing first stops any prompt still playing, so prompts do not overlap; it also means
        // a new player is created on every call.
        release();
        if(null == beginPlayer){
            beginPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources()
                    .getIdentifier("asrstart", "raw",
                            AApplication.getInstance().getPackageName()));
        }
        // MediaPlayer.create returns an already prepared player, or null when the resource is
        // missing or cannot be opened. Null still reaches the caller's completion listener, so the
        // caller's follow-up step runs.
        if(null != beginPlayer) {
            beginPlayer.setOnCompletionListener(onComplete);
            beginPlayer.setOnPreparedListener(new BeginPreparedListener(this));
            beginPlayer.start();
        }else{
            onComplete.onCompletion(beginPlayer);
        }
    }

    public void playOver(MediaPlayer.OnCompletionListener onComplete){
        release();
        if(null == overPlayer){
            overPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources()
                    .getIdentifier("asrstop", "raw",
                            AApplication.getInstance().getPackageName()));
        }
        if(null != overPlayer) {
            overPlayer.setOnCompletionListener(onComplete);
            overPlayer.setOnPreparedListener(new OverPreparedListener(this));
            overPlayer.start();
        }else{
            onComplete.onCompletion(overPlayer);
        }
    }

    public void playError(MediaPlayer.OnCompletionListener onComplete, int errorCode){
        release();
        if(null == errorPlayer){
            // Codes not listed below keep this default file name; for example, code 107 plays the
            // same sound as code 102.
            String fileName = "music_no_data";
            switch (errorCode){
                case 101:
                    fileName = "music_not_found";
                    break;
                case 102:
                    fileName = "music_no_data";
                    break;
                case 103:
                    fileName = "server_timeout";
                    break;
                case 104:
                    fileName = "network_weak";
                    break;
                case 105:
                    fileName = "network_retry";
                    break;
                case 106:
                    fileName = "record_error";
                    break;
            }
            errorPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources()
                    .getIdentifier(fileName, "raw",
                            AApplication.getInstance().getPackageName()));
        }
        if(null != errorPlayer) {
            errorPlayer.setOnCompletionListener(onComplete);
            errorPlayer.setOnPreparedListener(new ErrorPreparedListener(this));
            errorPlayer.start();
        }else{
            onComplete.onCompletion(errorPlayer);
        }
    }

    /**
     * Listeners are removed before release so that no callback reaches a caller after its prompt
     * was cut off. Each field is set to null so the play methods build a new player.
     */
    public void release(){
        if(null != beginPlayer){
            beginPlayer.setOnPreparedListener(null);
            beginPlayer.setOnCompletionListener(null);
            beginPlayer.release();
            beginPlayer = null;
        }
        if(null != overPlayer){
            overPlayer.setOnPreparedListener(null);
            overPlayer.setOnCompletionListener(null);
            overPlayer.release();
            overPlayer = null;
        }
        if(null != errorPlayer){
            errorPlayer.setOnPreparedListener(null);
            errorPlayer.setOnCompletionListener(null);
            errorPlayer.release();
            errorPlayer = null;
        }
    }
}
