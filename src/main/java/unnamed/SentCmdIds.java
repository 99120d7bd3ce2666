package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/** The ids of the commands the socket channel has sent, newest last, up to a fixed number. */
public class SentCmdIds {
    private static final int MAX_IDS = 100;
    private static final Deque<Integer> ids = new ArrayDeque<Integer>();

    public static synchronized void add(int cmdId) {
        if (ids.size() >= MAX_IDS) {
            ids.removeFirst();
        }
        ids.addLast(cmdId);
    }
}
