/*
 * Parameters for the recent chat log query; each value set here goes only into the HTTP string
 * map, so the TCP JSON holds only what the base class methods put there.
 */
package unnamed;

public class RecentLogParams extends RequestParams2 {
    public void addUids(String uids) {
        params.put("uids", uids);
    }

    public void addCount(int count) {
        params.put("count", Integer.toString(count));
    }

    public void addSite(String site) {
        params.put("site", site);
    }

    @Override
    public void addOpType(String opType) {
        params.put("optype", opType);
    }

    public void addOrder(int order) {
        params.put("order", Integer.toString(order));
    }

    public void addBTime(long beginTime) {
        params.put("btime", Long.toString(beginTime));
    }

    public void addETime(long endTime) {
        params.put("etime", Long.toString(endTime));
    }

}
