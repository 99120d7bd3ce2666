package unnamed;

/**
 * Base of the events posted on the app's event bus; subclasses carry the data.
 */
public class BaseEvent {
}
