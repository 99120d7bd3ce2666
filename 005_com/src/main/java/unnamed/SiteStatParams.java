/*
 * Builds site stat parameters: uids, count, site, operation type, order, and a begin and end time.
 * Every setter writes only the string map params, so nothing reaches the JSON body. Numbers are
 * converted with Integer.toString or Long.toString.
 */
package unnamed;

import com.pnf.dex2jar0;

public class SiteStatParams extends BaseCloudRequest {

	public void addUids(String uids) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("uids", uids);
	}

	public void addCount(int count) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("count", Integer.toString(count));
	}

	public void addSite(String site) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("site", site);
	}

	@Override
	public void addOpType(String optype) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("optype", optype);
	}

	public void addOrder(int order) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		params.put("order", Integer.toString(order));
	}

	/**
	 * 起始时间
	 */
	public void addBTime(long btime) {
		params.put("btime", Long.toString(btime));
	}

	/**
	 * 截止时间
	 */
	public void addETime(long etime) {
		params.put("etime", Long.toString(etime));
	}
}
