/*
 * Ticket event that adds nothing to TicketEvent beyond a ticket-only constructor.
 */
package unnamed;

public class CompleteEvent extends TicketEvent {
	public CompleteEvent(ImageTicket ticket) {
        super(ticket);
    }
}
