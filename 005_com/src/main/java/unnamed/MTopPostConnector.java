/*
 * Parser for the blocking POST in MTopApiHelper, which passes it as the ConnectorHelper to
 * syncConnect. It exposes the endpoint through getApiUrl, and syncPaser decodes the response bytes
 * as UTF-8, checks the response envelope and turns its data part into an object of clazz, or of
 * typeReference when clazz is null.
 */
package unnamed;

import android.taobao.apirequest.ApiResponse;
import android.taobao.apirequest.ConnectorHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;

import java.io.UnsupportedEncodingException;

public class MTopPostConnector<T> implements ConnectorHelper {

    String apiUrl;
    Class<T> clazz;
    TypeReference<?> typeReference;


    public MTopPostConnector(String apiUrl,Class<T> clazz,TypeReference<?> typeReference){
        this.apiUrl = apiUrl;
        this.clazz = clazz;
        this.typeReference = typeReference;
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public T syncPaser(byte[] data) {
        String content = null;
        T result = null;

        // Null or empty data counts as no response and throws with code
        // KAKALIB_SERVER_RESULT_NOTHING instead of returning null.
        if (data != null && data.length > 0) {
            try {
                content = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            ApiResponse apiResponse = new ApiResponse();
            apiResponse.parseResult(content);

            // A failed envelope throws with the server's errCode and errInfo instead of returning
            // a value.
            if (apiResponse.success == false) {
                throw new KakaLibMTopRequestException(apiResponse.errCode, apiResponse.errInfo);
            }else{
                // On success the whole decoded response is written to the debug log.
                HuoYanLog.Logd("MopPostConnector", "response:" + content);


                    String jsonString = apiResponse.data.toString();
                    // Empty data or an empty object "{}" yields null with no parse attempt; clazz
                    // is used before typeReference, and when both are null the result also stays
                    // null.
                    if (!TextUtils.isEmpty(jsonString) && !"{}".equalsIgnoreCase(jsonString)) {
                        if(clazz!=null) {
                            result = JSON.parseObject(jsonString, clazz);
                        }else if(typeReference!=null){
                            result = (T) JSON.parseObject(jsonString, typeReference);
                        }
                    }
            }
        } else {
            throw new KakaLibMTopRequestException("KAKALIB_SERVER_RESULT_NOTHING", "网络问题，未收到响应");
        }

        return result;
    }
}
