package unnamed;

/**
 * Observer of page.livePlayer's picture page; the page keeps a listener of this type that nothing
 * calls, so it has no members.
 */
public class PictureObserver {
    public interface PictureObserverListener {
    }
}
