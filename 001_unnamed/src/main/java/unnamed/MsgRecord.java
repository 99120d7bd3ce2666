/*
 * Mutable record whose constructor sets every String field to empty rather than null and count and
 * state to zero.
 */
package unnamed;

class MsgRecord {
    int kind;
    String title;
    String content;
    String sender;
    String receiver;
    String extra;
    int count;
    int state;
	String tag;
	String note;
	MsgRecord() {
        title = "";
        content = "";
        sender = "";
        receiver = "";
        extra = "";
        count = 0;
        state = 0;
        tag = "";
        note = "";
	}
}
