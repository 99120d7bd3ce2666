/*
 * Base event that pairs an ImageTicket with an optional URL. The one-argument constructor leaves
 * url null until setUrl is called, and both fields can be replaced.
 */
package unnamed;

public class TicketEvent {
	protected ImageTicket ticket;
	String url;

	public TicketEvent(ImageTicket ticket) {
		this.ticket = ticket;
	}

	public TicketEvent(String url, ImageTicket ticket) {
		this.url = url;
		this.ticket = ticket;
	}

	public ImageTicket getTicket() {
		return ticket;
	}

	public void setTicket(ImageTicket ticket) {
		this.ticket = ticket;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
