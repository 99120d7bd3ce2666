// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/** Turns a response body ({api, v, ret, data}) into the typed output object. */
public class MtopConvert {
    public static BaseOutDo mtopResponseToOutputDO(MtopResponse response, Class<?> outClass) {
        if (response == null || response.getBytedata() == null || outClass == null) {
            return null;
        }
        try {
            return (BaseOutDo) JSON.parseObject(new String(response.getBytedata(), "UTF-8"), outClass);
        } catch (Exception e) {
            return null;
        }
    }
}
