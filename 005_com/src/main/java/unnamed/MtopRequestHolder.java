/*
 * Pairs a request object with the parameters to send with it.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * (Internal) 存放请求及其参数
 */
public class MtopRequestHolder {
    public IMTopRequest request;
    public Object params;
}
