package com.brinoro.implement.connection;

import android.support.annotation.NonNull;

import com.brinoro.implement.action.IActionRequest;
import com.brinoro.implement.session.IUploaderSession;

import unnamed.ClassRefAnchor;

/**
 * Manage {@link IUploaderConnection} with specific {@link IUploaderSession}. Make connection binding between session
 * and action, traversal and setup connection to action if session's previous bound still available, attach action to session if it's available to traversal and setup.
 */
public interface IConnectionRecycler {

    /**
     * Always String.class. A session can have several actions, and each action is tied to a
     * connection through this recycler.
     */
    Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Register session to get attached uploader connection is client side are allowed to create connection to
     * server.
     *
     * @param session
     *         Register session.
     * @param action
     *         Register action
     * @return Successful or failed.
     */
    boolean register(@NonNull IUploaderSession session, @NonNull IActionRequest action, @NonNull IRecyclerListener l);

    /**
     * Swaps oldAction for newAction under the same session and reports the result through l. The
     * trigger flag is passed on to the implementation, and its effect is decided there.
     */
    boolean replace(@NonNull IUploaderSession session, @NonNull IActionRequest oldAction, @NonNull IActionRequest newAction, @NonNull IRecyclerListener l, boolean trigger);

    /**
     * Removes a single action from the session. The destroy flag is handed to the implementation.
     */
    boolean unregister(@NonNull IUploaderSession session, @NonNull IActionRequest action, boolean destroy);

    /**
     * Unregister session to stop lifelong listening to its changes if you do not need any more.
     *
     * @param session
     *         Unregister session.
     * @return Successful or failed.
     */
    boolean unregister(@NonNull IUploaderSession session);
}
