/*
 * Returns "code" when the argument is true, otherwise "retCode".
 */
package unnamed;

public class RetCodeNames {

	public static boolean retCodeEnabled = true;
	
	public static String getRetCodeName(boolean retCodeEnabled) {
		return (retCodeEnabled) ? "code" : "retCode";
	}
	
}
