/*
 * Measures wall-clock milliseconds from begin to end and logs them with a label marked tcp or
 * http, for example "sync use tcp time cost(ms):120".
 */
package unnamed;

public class TimeCostLogger {
	
	private long startTime;
	private String label;
	
	public TimeCostLogger(String label , boolean isTcpUsable){
		this.label = label;
		if(isTcpUsable){
			this.label = this.label + " use tcp";
		}else{
			this.label = this.label + " use http";
		}
	}
	
	public void begin(){
		startTime = System.currentTimeMillis();
	}
	
	public long end(){
		long endTime = System.currentTimeMillis();
		long timeCost = endTime - startTime;
		LogUploader2.i("CloudPref", label + " time cost(ms):" + timeCost);
		return timeCost;
	}

}
