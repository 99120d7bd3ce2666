/*
 * Ticket event carrying an int result code, which stays 0 until setResultCode is called.
 */
package unnamed;

public class ResultEvent extends TicketEvent {
	int resultCode;

	public ResultEvent(ImageTicket ticket) {
        super(ticket);
    }

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode){
		this.resultCode = resultCode;
	}
}
