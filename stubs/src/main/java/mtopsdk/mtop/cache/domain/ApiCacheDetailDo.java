// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.cache.domain;

import java.util.List;

/** A block's detail from the CDN: the block and the APIs (name:version) whose answers it caches. */
public class ApiCacheDetailDo {
    public ApiCacheBlockConfig cacheBlock;
    public List<String> apis;
}
