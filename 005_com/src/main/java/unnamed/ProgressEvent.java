/*
 * Ticket event carrying a progress value, fixed at construction and read through getProgress.
 */
package unnamed;

public class ProgressEvent extends TicketEvent {
	private final float progress;

	public ProgressEvent(ImageTicket ticket, float progress){
		super(ticket);
		this.progress = progress;
	}

	public float getProgress(){
		return progress;
	}
}
