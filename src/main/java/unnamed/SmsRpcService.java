package unnamed;

import com.ali.user.mobile.rpc.OperationType;
import com.alipay.aliusergw.biz.shared.processer.sms.SendSmsGwReq;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;
import com.alipay.aliusergw.biz.shared.processer.sms.VerifySmsGwReq;

/** The RPC gateway's SMS operations (what ClientSMSServiceImpl's proxy calls). */
public interface SmsRpcService {
    @OperationType("ali.user.gw.sms.send")
    SmsGwRes sendSms(SendSmsGwReq request);

    @OperationType("ali.user.gw.sms.verify")
    SmsGwRes verifySms(VerifySmsGwReq request);
}
