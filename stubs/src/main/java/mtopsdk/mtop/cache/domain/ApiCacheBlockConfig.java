// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.cache.domain;

/** A block of cached APIs as the config center names it: its name, version v and the CDN url of its detail. */
public class ApiCacheBlockConfig {
    public String blockName;
    public long v;
    public String url;
}
