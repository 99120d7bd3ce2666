/*
 * Rebuilds a Channel from a Parcel by reading its fields in a fixed order: id, type, sequence
 * number, logo, name, a three-entry boolean array, then the item id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;

/**
 *
 * 创建频道模型的创建器
 */
public final class ChannelCreator
        implements Parcelable.Creator {

    @Override
    public Channel createFromParcel(Parcel source) {
        Channel channelModel = new Channel();
        channelModel.setId(source.readLong());
        channelModel.setType(source.readInt());
        channelModel.setSeqNum(source.readInt());
        channelModel.setLogo(source.readString());
        channelModel.setName(source.readString());
        // read booleans
        boolean[] booleans = new boolean[3];
        // readBooleanArray fails when the stored array length is not 3. This read order must stay
        // in step with the order the Channel is written, or every later field comes out shifted.
        source.readBooleanArray(booleans);
        channelModel.supportCache = booleans[0];
        channelModel.detailEditable = booleans[1];
        channelModel.removable = booleans[2];
        channelModel.itemId = source.readLong();

        return channelModel;
    }

    @Override
    public Channel[] newArray(int size) {
        return new Channel[size];
    }
}
