// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.scan.model;

import com.ali.user.mobile.rpc.RpcResponse;

/** The service's answer to a scanned login QR code. */
public class CommonScanResponse extends RpcResponse<CommonScanResult> {
}
