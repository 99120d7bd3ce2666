/*
 * Handles a choice from a message's options menu by comparing the chosen label with localized
 * strings looked up by resource name. It then deletes, resends, copies or re-fetches the message.
 * Matching is by text, so the menu's order does not matter, only that its labels equal these
 * strings. Copying writes text content as is, and for subtypes 1 and 4 it writes a local file path
 * under IMConstants.rootPath instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;

class MsgMenuClickListener implements DialogInterface.OnClickListener {
    final BaseChatPresenter presenter;
    /**
     * Must hold the same labels the menu showed, since which indexes into it.
     */
    final String[] menuItems;
    final YWMessage message;

    MsgMenuClickListener(BaseChatPresenter presenter, String[] menuItems, YWMessage message) {
        this.presenter = presenter;
        this.menuItems = menuItems;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Indices past the end of menuItems fall through with no action.
        if(which<menuItems.length){
        if (presenter.activity
                .getResources()
                .getString(
                        ResourceIdHelper.getIdByName(presenter.activity, "string",
                                "aliwx_del_message")).equals(menuItems[which])) {// 如果选择了删除消息，那就删除消息
            // Deletion goes through the conversation's message loader.
            presenter.conversation.getMessageLoader().deleteMessage(message);
        } else if (presenter.activity
                .getResources()
                .getString(
                        ResourceIdHelper.getIdByName(presenter.activity, "string", "aliwx_re_send"))
                .equals(menuItems[which])) {// 如果选择了重新发送，则重新发送消息
            // Resending is delegated to the presenter.
            presenter.resendMsgInternal(message);
        } else if (presenter.activity
                .getResources()
                .getString(ResourceIdHelper.getIdByName(presenter.activity, "string", "aliwx_copy"))
                .equals(menuItems[which])) {// 复制消息
            ClipboardManager clip = (ClipboardManager) presenter.activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The body's content is what gets copied; an empty or null content copies nothing.
            String content = message.getMessageBody().getContent();
            switch (message.getSubType()) {
                case 1:
                case 4:
                    ((YWImageMessageBody)message.getMessageBody()).getOriContent();
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(content)) {
                // Subtypes other than 1 and 4 copy the raw content; clipboard failures of the two
                // caught kinds are only printed.
                if(message.getSubType() != 1 && message.getSubType() != 4){
                    try{
                        clip.setText(content);
                    }catch (NullPointerException e){
                        //空指针处理
                        e.printStackTrace();
                    }catch(IllegalStateException i){
                        //非法状态 写Log 日志
                        i.printStackTrace();
                    }

                }else if (content.startsWith(IMConstants.rootPath)) {
                    clip.setText(content);
                } else {
                    // Content not already under rootPath becomes rootPath plus the separator plus
                    // the MD5 file name of that content, and this path is copied whether or not
                    // the file exists.
                    String fileName = FileNameUtil.getMD5FileName(content);
                    String path = IMConstants.rootPath + File.separator + fileName;
                    File file = new File(path);
                    if (file.exists()) {
                        clip.setText(path);
                    } else {
                        try{
                            clip.setText(path);
                        }catch (NullPointerException e){
                            //空指针处理
                            e.printStackTrace();
                        }catch(IllegalStateException i){
                            //非法状态 写Log 日志
                            i.printStackTrace();
                        }
                    }
                }
            }
        } else if (presenter.activity
                .getResources()
                .getString(
                        ResourceIdHelper.getIdByName(presenter.activity, "string",
                                "aliwx_receiver_again")).equals(menuItems[which])
                || presenter.activity
                .getResources()
                .getString(
                        ResourceIdHelper.getIdByName(presenter.activity, "string",
                                "aliwx_reload_again")).equals(menuItems[which])) {
            // 对语音或者图片重新接收或者重新发送
            if (message.getSubType() == 1) {
                ((YWImageMessageBody) message.getMessageBody())
                        .setHasDownload(YWMessageType.DownloadState.init);
            } else if (message.getSubType() == 2) {
                ((YWAudioMessageBody) message.getMessageBody())
                        .setHasDownload(YWMessageType.DownloadState.init);
            }
            // Subtype 1 resets the image body and subtype 2 the audio body to init, then the
            // adapter is refreshed with async loading.
            presenter.messageAdapter.notifyDataSetChangedWithAsyncLoad();
        }
    }
    }
}
