// Stand-in for the IM SDK UI kit's message list adapter of the chat page: only what the page's rows and its voice messages use.
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;
import java.util.List;

import unnamed.AudioPlayer2;
import unnamed.ImageDownloadTask;
import unnamed.ProcessUtils;

/**
 * One row a message of a conversation: its author, then a voice message's length or a text's
 * content, and its state (发送中 while it is sent). A voice message's file is fetched from the address
 * it carries when its row is first shown ({@link ImageDownloadTask}, through the account's file
 * manager, into the IM root folder under the address's MD5 name), and the rows are shown again once
 * it came; a received one not yet heard is marked 未听. A tap on a voice row whose file came plays it
 * ({@link AudioPlayer2}) and marks it heard: the row says 播放中 until the file ends; a tap on the
 * playing row stops it.
 */
public class ChattingDetailAdapter extends BaseAdapter implements MediaPlayer.OnCompletionListener {
    private final Context context;
    private final List<? extends YWMessage> messages;
    private AudioPlayer2 audioPlayer;
    private int currentPosition = -1;

    public ChattingDetailAdapter(Context context, List<? extends YWMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final YWMessage message = messages.get(position);
        TextView line = new TextView(context);
        String what = message.getContent();
        String state = message.getHasSend() == YWMessageType.SendState.sending ? " (发送中)" : "";
        if (message.getSubType() == 2) {
            Message audio = (Message) message;
            what = "语音 " + audio.getPlayTime() + "\"";
            loadAudio(audio);
            if (position == currentPosition) {
                state += " (播放中)";
            } else if (audio.getDownloadState() == YWMessageType.DownloadState.success
                    && audio.getHasRead() != YWMessageType.ReadState.read
                    && !TextUtils.equals(message.getAuthorUserId(), WXAPI.getInstance().getLoginUserId())) {
                state += " (未听)";
            }
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(message, v, position);
                }
            });
        }
        line.setText(message.getAuthorUserId() + ": " + what + state);
        return line;
    }

    private void loadAudio(Message audio) {
        String url = audio.getContent();
        if (audio.getDownloadState() == YWMessageType.DownloadState.init && !TextUtils.isEmpty(url)
                && !ImageDownloadTask.isPathInLoading(url)) {
            new ImageDownloadTask(this, audio).execute(url);
        }
    }

    /** Plays a voice message whose file came, or stops it when it is the one playing. */
    public void playAudio(YWMessage message, View view, int position) {
        Message audio = (Message) message;
        if (audio.getDownloadState() != YWMessageType.DownloadState.success) {
            return;
        }
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer2();
            audioPlayer.setOnCompletionListener(this);
        }
        audio.setHasRead(YWMessageType.ReadState.read);
        if (position == currentPosition) {
            audioPlayer.pause();
            currentPosition = -1;
        } else {
            currentPosition = position;
            audioPlayer.play(new File(IMConstants.rootPath, ProcessUtils.getMD5FileName(audio.getContent())).getPath());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentPosition = -1;
        notifyDataSetChanged();
    }

    public void recycle() {
        if (audioPlayer != null) {
            audioPlayer.recycle();
        }
    }
}
