package unnamed;

/**
 * Bean that fastjson fills from the flow JSON: "app", the "start" action ids, and "actions", which
 * the manager reads as a JSONArray.
 */
public class ACPConfig {
	private String app;
	private String [] start;
	private Object actions;
	public String getApp() {
		return app;
	}
	public void setApp(String app) {
		this.app = app;
	}
	public String[] getStart() {
		return start;
	}
	public void setStart(String[] start) {
		this.start = start;
	}
	public Object  getActions() {
		return actions;
	}
	public void setActions(Object  actions) {
		this.actions = actions;
	}

}
