/*
 * Extends the default device card with up to five command buttons. update first lets the parent
 * fill the name, panel texts and image and set the data field, then walks slots one to five,
 * pairing slot i with the i-th entry of the command list. Slots with a command get its title, icon
 * URL, enabled state and a listener that posts a command-clicked event for that command on this
 * holder's channel; surplus slots are hidden.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;

import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.view.CMDButtonView;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;

import unnamed.ClickEventListener;
import unnamed.R;

public class DeviceWithCmdViewHolder extends DeviceDefaultViewHolder {

    /**
     * Button fields for slots one to five; setCmdView maps slot numbers to them, so adding a sixth
     * button needs a new field, a new case there and a larger maxCmdSize.
     */
    private CMDButtonView cmd1View;
    private CMDButtonView cmd2View;
    private CMDButtonView cmd3View;
    private CMDButtonView cmd4View;
    private CMDButtonView cmd5View;

    public DeviceWithCmdViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
        cmd1View = (CMDButtonView) itemView.findViewById(R.id.home3_device_listitem_cmdbt1);
        cmd2View = (CMDButtonView) itemView.findViewById(R.id.home3_device_listitem_cmdbt2);
        cmd3View = (CMDButtonView) itemView.findViewById(R.id.home3_device_listitem_cmdbt3);
        cmd4View = (CMDButtonView) itemView.findViewById(R.id.home3_device_listitem_cmdbt4);
        cmd5View = (CMDButtonView) itemView.findViewById(R.id.home3_device_listitem_cmdbt5);

        // The holder itself is only the initial listener; each setCmdView call replaces it with a
        // per-command listener, or clears it when the slot has no command.
        cmd1View.setOnClickListener(this);
        cmd2View.setOnClickListener(this);
        cmd3View.setOnClickListener(this);
        cmd4View.setOnClickListener(this);
        cmd5View.setOnClickListener(this);
    }

    @Override
    public void update(IViewData viewData, int position) {
        super.update(viewData, position);

        int maxCmdSize = 5;

        // Relies on super.update having set data; when the command list is null or empty the loop
        // never runs and the buttons keep whatever state they were last given.
        if (data.data != null && data.data.cmd != null && (data.data.cmd.size() > 0)) {

            int size = data.data.cmd.size();

            String cmdTitle1 = null;

            String cmdImage1 = null;

            String cmdStatus1 = null;

            DeviceViewData.CmdData cmdData = null;

            // Example: with three commands, slots 1 to 3 show commands 0 to 2, and slots 4 and 5
            // get null data, so they are set GONE with no listener; commands past the fifth are
            // never shown.
            for (int i = 0; i < maxCmdSize; i++) {

                if (i < size) {
                    cmdData = data.data.cmd.get(i);

                    cmdTitle1 = cmdData.vTitle;
                    cmdImage1 = cmdData.vContent;
                    cmdStatus1 = cmdData.vStatus;
                } else {
                    cmdData = null;
                    cmdTitle1 = null;
                    cmdImage1 = null;
                    cmdStatus1 = null;
                }

                // Slot one gets no divider because i is 0; a status counts as enabled only when it
                // equals "enable" ignoring case, so null or any other value disables the button.
                setCmdView(i + 1, cmdData != null, i != 0, cmdTitle1, cmdImage1, "enable".equalsIgnoreCase(cmdStatus1), cmdData);
            }
        }
    }

    /**
     * An index outside one to five selects no button, and the call then does nothing.
     */
    private void setCmdView(int index, boolean visible, boolean showDivision, String title, String imageUrl, boolean enable, final DeviceViewData.CmdData data) {

        CMDButtonView cmdButtonView;

        switch (index) {
            case 1:
                cmdButtonView = cmd1View;
                break;
            case 2:
                cmdButtonView = cmd2View;
                break;
            case 3:
                cmdButtonView = cmd3View;
                break;
            case 4:
                cmdButtonView = cmd4View;
                break;
            case 5:
                cmdButtonView = cmd5View;
                break;
            default:
                cmdButtonView = null;
                break;
        }

        if (cmdButtonView != null) {
            cmdButtonView.setVisibility(visible ? View.VISIBLE : View.GONE);
            cmdButtonView.showDivision(showDivision);
            cmdButtonView.setTitle(title);
            cmdButtonView.setIcon(imageUrl);
            cmdButtonView.setEnabled(enable);
            cmdButtonView.setClickable(enable);
            cmdButtonView.setOnClickListener(data != null ? new ClickEventListener(channelId, new DeviceCmdViewClickedEvent(data)) : null);
            // The enabled flag also drives the ripple, so enabled state, clickability and ripple
            // all follow the command's status on every bind.
            cmdButtonView.setRippleble(enable);
        }
    }
}
