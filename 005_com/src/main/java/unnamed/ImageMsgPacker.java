/*
 * Turns one received image message, given as a JSON string, into a MessageItem whose content is a
 * fetch URL for the full image and whose preview URL asks for a thumbnail. unpackData reads the
 * sender, send time, uuid and the file and server fields under msgContent. It then asks an
 * ImageSizeCalculator for a default format and default sizes, and builds both URLs on the
 * HttpChannel tribe media domain. getMsgItem hands back the result; packData produces nothing, so
 * the class serves only the receive path.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.service.IImageMsgPacker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMsgPacker implements JsonPacker {
	private IImageMsgPacker imageMsgPacker;
	private MessageItem msgItem;
	private long tribeId;
	private String userId;
	/**
	 * The sender id is kept as userId and goes URL-encoded into the uid parameter of both URLs;
	 * tribeId becomes the tid parameter.
	 */
	public ImageMsgPacker(IImageMsgPacker imageMsgPacker,String fromId,long tribeId){
		this.userId=fromId;
		this.tribeId=tribeId;
		//传入的packer未使用
		this.imageMsgPacker = new ImageSizeCalculator(IMChannel.getApplication());
	}
	/**
	 * 发送图片消息协议
	 */
	@Override
	public String packData() {
		return null;
	}
	/**
	 * 解析图片消息协议
	 */
	@Override
	public int unpackData(String data) {
		// Always returns 0. fileextend, filehash, filelen, ftsip, ftsport and ssession are all
		// required, and a JSON or encoding error is only logged, leaving msgItem as it was before
		// the call.
		try {
			JSONObject s = new JSONObject(data);
			String fromId = s.getString("fromId");
			int time=s.getInt("msgSendTime");

			String fileExtend = "";//文件扩展名 如：.png
			String fileName = "";
			String fetchUrl = "";
			int length = 0;
			int width=0;
			int height=0;
			long uuid = s.getLong("uuid");
			// When uuid is 0, a locally generated id from ProcessUtils is used instead.
			if (uuid == 0) {
				uuid = ProcessUtils.getUUID();
			}
			int tribeType = s.optInt("tribeType");
			JSONObject msgInfo = s.getJSONObject("msgContent");

			fileExtend = msgInfo.getString("fileextend");
			fileName = msgInfo.getString("filehash") + fileExtend;

			length = msgInfo.getInt("filelen");

			String ftsIp = msgInfo.getString("ftsip");
			int ftsPort=msgInfo.getInt("ftsport");
			String ssession=msgInfo.getString("ssession");
			
			fetchUrl=HttpChannel.getTribeMediaDomain()+"fetch?";
			ImageSizeCalculator imageSizeCalculator = new ImageSizeCalculator(IMChannel.getApplication());
			String format=imageSizeCalculator.getDefaultImageFormat();
			Rect imageSize = imageSizeCalculator.getOriImageSize();
			int oriWidth=imageSize.width();
			int oriHeight=imageSize.height();
			// Width and height sent with the message override the calculator's default size, and
			// either can be overridden alone.
			if(msgInfo.has("width")){
				width=msgInfo.getInt("width");
				oriWidth=width;
			}
			if(msgInfo.has("height")){
				height=msgInfo.getInt("height");
				oriHeight=height;
			}
			
			String fetchFormat;
			// The extension picks the formats. Empty keeps the default for both URLs; ".gif" asks
			// for gif on the full image only, so the preview keeps the default; any other
			// extension, say ".png", sets both to "png".
			if(TextUtils.isEmpty(fileExtend)){
				fetchFormat=format;
			}else{
				if(".gif".equals(fileExtend)){
					//预览图仍使用默认格式
					fetchFormat=fileExtend.substring(1, fileExtend.length());
				}else{
					format=fileExtend.substring(1, fileExtend.length());
					fetchFormat=format;
				}
			}
			//原图大小计算
			imageSize.left=0;
			imageSize.right=oriWidth;
			imageSize.top=0;
			imageSize.bottom=oriHeight;
			// The rectangle now spans 0,0 to the original size, and getPreImageSize derives from
			// it the preview dimensions used for both width/height and thumb_width/thumb_height.
			Rect imageSizePre = imageSizeCalculator.getPreImageSize(imageSize);
			StringBuilder sbUrl = new StringBuilder(128);
			// Full-image URL: thumbnail=0 with the original size. The preview URL below differs
			// only in thumbnail=2, the preview size and a format that stays the default for gif.
			sbUrl.append(fetchUrl).append("uid=").append(URLEncoder.encode(userId,"UTF-8")).append("&tid=").append(tribeId).append("&ftsip=").append(ftsIp).append("&ftsport=").
			append(ftsPort).append("&ssession=").append(ssession).append("&filesize=").append(length).append("&filename=")
			.append(fileName).append("&thumbnail=0&width=").append(oriWidth).append("&height=").append(oriHeight).append("&format=").append(fetchFormat);
			StringBuilder sbUrlPre = new StringBuilder();
			sbUrlPre.append(fetchUrl).append("uid=").append(URLEncoder.encode(userId,"UTF-8")).append("&tid=").append(tribeId).append("&ftsip=").append(ftsIp).append("&ftsport=").append(ftsPort).append("&ssession=")
			.append(ssession).append("&filesize=").append(length).append("&filename=").append(fileName).append("&thumbnail=2").append("&width=").append(imageSizePre.width()).append("&height=").append(imageSizePre.height()).
			append("&format=").append(format).append("&thumb_width=").append(imageSizePre.width()).append("&thumb_height=").append(imageSizePre.height());

			msgItem=new MessageItem();
			msgItem.setAuthorId(fromId);
			msgItem.setTime(time);
			// setMsgId receives the uuid value as read or generated, before the increment.
			msgItem.setMsgId(uuid++);
			msgItem.setFileSize(length);
			msgItem.setMd5(fileName);
			msgItem.setSubType(7);
			msgItem.setWidth(oriWidth);
			msgItem.setHeight(oriHeight);
			msgItem.setContent(sbUrl.toString());
			msgItem.setPreviewUrl(sbUrlPre.toString());
			msgItem.setTribeType(tribeType);
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		} catch (UnsupportedEncodingException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		return 0;
	}
	public MessageItem getMsgItem(){
		return msgItem;
	}
	

}
