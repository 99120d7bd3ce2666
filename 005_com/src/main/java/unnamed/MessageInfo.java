/*
 * Plain holder of message fields; strings start empty, not null.
 */
package unnamed;

class MessageInfo{
	int kind;
	
	String name = "";

	String value = "";

	String desc = "";

	String extra = "";

	String tag = "";

	int priority = 0;
	
	int count = 0;
	
	String icon = "";
	
	String link = "";
}
