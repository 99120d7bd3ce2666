/*
 * Encodes the body as a single byte holding the mode field.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetSwitchWifiModeRequest extends DataBodyNetAppliances {
	
	
	private static final long serialVersionUID = -5090621664118908012L;
	
	public byte mode;
	
	
	
	
	@Override
    public byte[] toBytes() {
        return new byte[]{this.mode};
    }
}
