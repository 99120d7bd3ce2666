/*
 * Builds requests to the API endpoint at SdkConfig.getMTOP_HOST() and turns the replies into Java
 * objects. getCommonApiRequest sets up each TaoApiRequest with the API name, the version, device
 * parameters and a gps value; the caller's params are added next, and the request is sent as a GET
 * URL (requestMTopApi), an async form POST (postMTopApi) or a blocking POST (syncPostMTopApi).
 * Async replies pass through MTopDataListener to an HttpLoadingCallback and blocking ones through
 * MTopPostConnector; both parse the data part with fastjson into a Class or a TypeReference.
 * CardDeserializer, registered once in the static block, maps BaseCard JSON to a subclass chosen
 * by cardNo.
 */
package unnamed;

import android.content.Context;
import android.taobao.apirequest.ApiID;
import android.taobao.apirequest.ApiProperty;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.ApiResponse;
import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.AsyncDataListener;
import android.taobao.apirequest.TaoApiRequest;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.cyrarex.kakalib.api.KakaLibMTopRequestException;
import com.cyrarex.kakalib.api.beans.BaseCard;
import com.cyrarex.kakalib.api.beans.CommentCard;
import com.cyrarex.kakalib.api.beans.ExtensionCard;
import com.cyrarex.kakalib.api.beans.PriceCard;
import com.cyrarex.kakalib.api.beans.ProductCard;
import com.cyrarex.kakalib.api.beans.PropertyCard;
import com.cyrarex.kakalib.api.beans.TaoItemCard;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MTopApiHelper {

    /**
     * Bare endpoint used as the target of both POST variants; the query string travels in the
     * body.
     */
    private static final String apiUrl;

    /**
     * Same endpoint with a trailing '?', used as the base from which TaoApiRequest builds a full
     * query URL.
     */
    public static final String apiQueryUrl;

    static {
        // Registers CardDeserializer on fastjson's global ParserConfig, so every BaseCard parsed
        // anywhere in the process goes through it; a NoClassDefFoundError is swallowed so this
        // class still loads when fastjson classes are absent at runtime.
        try {
            ParserConfig.getGlobalInstance().putDeserializer(BaseCard.class,new CardDeserializer());
        } catch (NoClassDefFoundError e) {
            //ignored
        }
        apiQueryUrl = SdkConfig.getMTOP_HOST()+"/rest/api3.do?";
        apiUrl = SdkConfig.getMTOP_HOST()+"/rest/api3.do";
    }


    public static <T> ApiID requestMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param, HttpLoadingCallback<T> listener, Class<T> clazz) {
       return requestMTopApi(context, apiName, apiVersion, param,null, listener, clazz);
    }


    /**
     * Passes a null Class, so MTopDataListener parses with referenceType alone; the Class
     * overloads pass a null TypeReference instead.
     */
    public static <T> ApiID requestMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param, HttpLoadingCallback<T> listener, TypeReference<?> referenceType) {
        return requestMTopApi(context, apiName, apiVersion, param, null, listener, null, referenceType);
    }


    public static <T> ApiID requestMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param,HashMap<String,String> headers, HttpLoadingCallback<T> listener, Class<T> clz) {
       return requestMTopApi(context, apiName, apiVersion, param, headers, listener, clz,null);
    }

    /**
     * Full GET variant that the other requestMTopApi overloads delegate to: the listener object is
     * created before the request, the caller's params are added as data params, and the URL is
     * built from apiQueryUrl.
     */
    public static <T> ApiID requestMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param,HashMap<String,String> headers, HttpLoadingCallback<T> listener, Class<T> clz, TypeReference<?> referenceType) {
        MTopDataListener dataListener = new MTopDataListener<T>(apiName, listener,clz,referenceType);
        TaoApiRequest apiRequest = getCommonApiRequest(context, apiName, apiVersion);
        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                apiRequest.addDataParam(entry.getKey(), entry.getValue());
            }
        }
        String url = generalRequestUrl(apiRequest);
        // onHttpLoadingStarted fires before the request is handed off, so the caller sees it ahead
        // of any result or failure callback.
        if (listener != null) {
            listener.onHttpLoadingStarted();
        }
        return ApiRequestMgr.getInstance().asyncConnect(url,dataListener);
    }

    public static <T> ApiID postMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param, HttpLoadingCallback<T> listener, Class<T> clazz) {
        return postMTopApi(context, apiName, apiVersion, param,null, listener, clazz,null);
    }

    /**
     * Async POST: the request is built as on the GET path, but its query part becomes a
     * form-encoded UTF-8 body sent to apiUrl.
     */
    public static <T> ApiID postMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param,HashMap<String,String> header, HttpLoadingCallback<T> listener, Class<T> clazz, TypeReference<?> referenceType) {
        ApiID apiID = null;

        MTopDataListener dataListener = new MTopDataListener<T>(apiName, listener,clazz,referenceType);

        TaoApiRequest apiRequest = getCommonApiRequest(context, apiName, apiVersion);
        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                apiRequest.addDataParam(entry.getKey(), entry.getValue());
            }
        }

        ApiProperty property = new ApiProperty();
        byte[] postData = queryBytes(apiRequest, apiQueryUrl);

        // A body of one byte or less sends nothing: the method returns null and the listener gets
        // no callback at all, not even onHttpLoadingStarted.
        if (postData != null && postData.length > 1) {
            property.setPost(true);
            property.setPostData(postData);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            property.setConnectionHeader(headers);

            if (listener != null) {
                listener.onHttpLoadingStarted();
            }
            HuoYanLog.Logd("_p", "sync req start...");
            // Returns the ApiID from asyncConnect; results reach the caller later through
            // dataListener.
            apiID = ApiRequestMgr.getInstance().asyncConnect(apiUrl, dataListener, property);

        }

        return apiID;
    }

    public static <T> T syncPostMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param, Class<T> clazz){
        return syncPostMTopApi(context,apiName,apiVersion,param,clazz,null);
    }

    /**
     * Blocking POST: the body is built as in postMTopApi, but the response is parsed by
     * MTopPostConnector and returned directly. Returns null when the body is one byte or less, or
     * when the connector yields no object.
     */
    public static <T> T syncPostMTopApi(Context context, String apiName, String apiVersion, HashMap<String, String> param, Class<T> clazz,TypeReference<?> referenceType) {
        T t = null;
        TaoApiRequest apiRequest = getCommonApiRequest(context, apiName, apiVersion);
        if (param != null && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                apiRequest.addDataParam(entry.getKey(), entry.getValue());
            }
        }

        ApiProperty property = new ApiProperty();
        byte[] postData = queryBytes(apiRequest, apiQueryUrl);

        if (postData != null && postData.length > 1) {
            property.setPost(true);
            property.setPostData(postData);
            // One retry is set only on this blocking path; the async POST keeps whatever
            // ApiProperty has by default.
            property.setRetryTimes(1);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            property.setConnectionHeader(headers);

            // The connector parses with clazz when it is set and with referenceType otherwise; the
            // cast assumes syncConnect returns that parsed object.
            MTopPostConnector<T> connector = new MTopPostConnector<>(apiUrl, clazz,referenceType);
            T tmp = (T)ApiRequestMgr.getInstance().syncConnect(connector,property);
            t = tmp;
        }

        return t;
    }


    /**
     * Builds the full URL from the given base and keeps only the part after the first '?', as
     * UTF-8 bytes. Example: a generated ".../api3.do?api=x&v=1" yields the bytes of "api=x&v=1".
     */
    private static byte[] queryBytes(TaoApiRequest apiRequest, String url) {
        String finalUrl = apiRequest.generalRequestUrl(url);
        // With no '?', indexOf returns -1, so substring(0) keeps the whole URL.
        String parms = finalUrl.substring(finalUrl.indexOf("?") + 1);
        byte[] postData = null;
        try {
            // Every Java platform must support UTF-8, so the catch below is not reached in
            // practice and postData gets set.
            postData = parms.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return postData;
    }


    public static String generalRequestUrl(TaoApiRequest apiRequest) {
        return apiRequest.generalRequestUrl(apiQueryUrl);
    }

    /**
     * Shared setup for every request: adds api and v as request params, the device identifiers
     * when a Context is given, and a gps data param.
     */
    public static TaoApiRequest getCommonApiRequest(Context context, String apiName, String apiVersion) {
        // Sets timeouts on the shared ApiRequestMgr singleton on every call, so they apply to all
        // requests it sends and not just to this one.
        ApiRequestMgr.getInstance().setTimeout(5 * 1000, 1000, 10 * 1000);

        TaoApiRequest apiRequest = new TaoApiRequest();
        apiRequest.addParams("api", apiName);
        apiRequest.addParams("v", apiVersion);

        // A null Context only leaves out imei and imsi; the request is still built.
        if (context != null) {
            apiRequest.addParams("imei", ApiRequester.getBase64Encrypt(DeviceInfo7.getIMEI(context)));
            apiRequest.addParams("imsi", ApiRequester.getBase64Encrypt(DeviceInfo7.getIMSI(context)));
        }

        String location = ApiRequester.getLoactionGpsString();
        // An empty location becomes "0,0", so the gps data param is always present.
        if (!TextUtils.isEmpty(location)) {
            apiRequest.addDataParam("gps", location);
        }else{
            apiRequest.addDataParam("gps", "0,0");
        }

        return apiRequest;
    }


    /**
     * Adapts ApiRequestMgr's async callbacks to HttpLoadingCallback: progress is forwarded
     * unchanged, and arriving data is decoded, checked and parsed before onHttpLoadingEnded or
     * onHttpLoadingFailed is called, provided a listener is set.
     */
    static class MTopDataListener<T> implements AsyncDataListener {
        private HttpLoadingCallback<T> listener;
        private Class<T> clazz;
        private String apiName;
        private TypeReference<?> typeReference;

        public MTopDataListener(String apiName, HttpLoadingCallback<T> listener, Class<T> clazz,TypeReference<?> typeReference) {
            this.apiName = apiName;
            this.listener = listener;
            this.clazz = clazz;
            this.typeReference = typeReference;
        }

        @Override
        public void onProgress(String message, int current, int total) {
            if (listener != null) {
                listener.onProgress(message, current, total);
            }
        }

        @Override
        public void onDataArrive(ApiResult apiResult) {
            // Decodes the body as UTF-8 and parses the envelope; a null byte array or another
            // runtime failure here falls to the catch below and reaches onHttpLoadingFailed.
            try {
                String content = new String(apiResult.bytedata, "UTF-8");

                ApiResponse apiResponse = new ApiResponse();
                apiResponse.parseResult(content);

                // A server-side failure becomes a KakaLibMTopRequestException that carries the
                // envelope's errCode and errInfo.
                if (apiResponse.success == false) {
                    throw new KakaLibMTopRequestException(apiResponse.errCode, apiResponse.errInfo);
                }

                String jsonString = apiResponse.data.toString();
                // Stays true unless fastjson lacks a method or class at runtime; it separates a
                // null result caused by that kind of failure from a null that the parser really
                // returned.
                boolean jfoolJsonParseOk = true;
                T result = null;
                try {
                    // clazz takes precedence; when both clazz and typeReference are null, nothing
                    // is parsed and result stays null.
                    if (clazz!=null) {
                        result = JSON.parseObject(jsonString, clazz);
                    }else if(typeReference!=null){
                        result = (T) JSON.parseObject(jsonString, typeReference);
                    }
                } catch(NoSuchMethodError error){
                    // fastjson method missing at runtime
                    jfoolJsonParseOk = false;
                }  catch (NoClassDefFoundError error) {
                    // fastjson class missing at runtime
                     jfoolJsonParseOk = false;
                }

                if(listener != null){
                    // A null result from a working parser is a failure ("error", "resultNull");
                    // when fastjson itself was unavailable, onHttpLoadingEnded still runs, with a
                    // null result and the raw jsonString so the caller can parse it.
                    if(result == null && jfoolJsonParseOk) {
                        listener.onHttpLoadingFailed(new KakaLibMTopRequestException("error","resultNull"));
                    }else{
                        listener.onHttpLoadingEnded(result, jsonString);
                    }

                }
            } catch (Exception e) {
                // Any Exception from decoding, from parsing or from the listener's own
                // onHttpLoadingEnded lands here and is passed to onHttpLoadingFailed.
                HuoYanLog.Logd("KakaLibMTopParserHelper", apiName + "apiDataparseError" + e.getLocalizedMessage());
                if (listener != null) {
                    listener.onHttpLoadingFailed(e);
                }
            }
        }

    }


    /**
     * Custom fastjson deserializer for BaseCard: it reads the whole object and then converts it to
     * the subclass chosen by its integer cardNo.
     */
    public static class CardDeserializer implements ObjectDeserializer {

        @SuppressWarnings("unchecked")
        @Override
        public BaseCard deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
            JSONObject obj = parser.parseObject();
            BaseCard bean;
            // Example: {"cardNo":7,...} becomes a PriceCard, and an unlisted value such as 3 falls
            // to default and stays a plain BaseCard. A missing cardNo makes getInteger return
            // null, and unboxing that in the switch throws NullPointerException.
            switch (obj.getInteger("cardNo")) {
                case 1: //productInfo
                    bean = JSON.toJavaObject(obj, ProductCard.class);
                    break;
                case 2: //comment
                    bean = JSON.toJavaObject(obj, CommentCard.class);
                    break;
                // Four card numbers share the PriceCard mapping.
                case 4:
                case 7:
                case 8:
                case 9:
                    bean = JSON.toJavaObject(obj, PriceCard.class);
                    break;
                case 6: //propertyCard
                    bean = JSON.toJavaObject(obj, PropertyCard.class);
                    break;
                case 11: //淘宝店铺商品卡片
                    bean = JSON.toJavaObject(obj, TaoItemCard.class);
                    break;
                case 41: //etao的扩展服务
                    bean = JSON.toJavaObject(obj, ExtensionCard.class);
                    break;
                default:
                    bean = JSON.toJavaObject(obj, BaseCard.class);
                    break;
            }
            return bean;
        }


        @Override
        public int getFastMatchToken() {
            return 12;
        }
    }

}
