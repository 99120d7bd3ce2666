/*
 * Serves hot-patch downloads with a blocking GET through HttpChannel's shared instance and returns
 * the response bytes. null is passed in place of the headers.
 */
package unnamed;

import com.openim.updatecenter.hotpatch.DataFetcher;

import java.util.Map;

public final class HotpatchDataFetcher implements DataFetcher { // 热更新数据获取
    @Override
    public byte[] fetchData(String url, Map<String, String> headers) {
        return HttpChannel.getInstance().syncGetRequest(url, null);
    }
}
