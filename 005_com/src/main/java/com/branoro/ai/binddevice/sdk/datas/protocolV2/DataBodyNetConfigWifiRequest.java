/*
 * Builds the Wi-Fi configuration body: three header bytes (encryptMode, ssidLenght,
 * passwordLenght), then the SSID bytes, then the password bytes. Both strings are encoded in the
 * platform default charset.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

public class DataBodyNetConfigWifiRequest extends DataBodyNetAppliances {
	private static final long serialVersionUID = 9093608843078197523L;
	public byte encryptMode;
	public byte ssidLenght;
	public byte passwordLenght;
	public String ssidContent;
	public String passwordContent;

	
	@Override
	public byte[] toBytes() {
		 byte[] ssidBuffer;
		 byte[] passwordBuffer;
		 byte[] outBuffer = null;
		 int offSet = 0;
		 // Both strings must be set, or toBytes returns null. The two length bytes are written
		 // exactly as stored and are not computed from the strings, so the caller must set them to
		 // match. Example: SSID "ab" and password "xyz" give 8 bytes, with the password starting
		 // at offset 3 + 2 = 5.
		 if (this.ssidContent != null && this.passwordContent != null) {
		     ssidBuffer = this.ssidContent.getBytes();
		     passwordBuffer = this.passwordContent.getBytes();
		     outBuffer = new byte[((ssidBuffer.length + 3) + passwordBuffer.length)];
		     outBuffer[0] = this.encryptMode;
		     offSet++;
		     outBuffer[offSet] = this.ssidLenght;
		     offSet++;
		     outBuffer[offSet] = this.passwordLenght;
		     System.arraycopy(ssidBuffer, 0, outBuffer, 3, ssidBuffer.length);
		     System.arraycopy(passwordBuffer, 0, outBuffer, ssidBuffer.length + 2 + 1, passwordBuffer.length);
		 }
		 return outBuffer;
	}
	
	@Override
	public String toString() {
		StringBuffer sBuffer  = new StringBuffer();
		sBuffer.append("DataBodyNetConfigWifiRequest<")
				.append("ssidContent").append(":").append(ssidContent)
				.append("passwordContent").append(":").append(passwordContent)
				.append(super.toString())
				.append(">");
		return sBuffer.toString();
	}
	

}
