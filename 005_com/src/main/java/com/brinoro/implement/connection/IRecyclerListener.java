package com.brinoro.implement.connection;

import com.brinoro.implement.action.IActionRequest;
import com.brinoro.implement.session.IUploaderSession;

import unnamed.ClassRefAnchor;

/**
 * Callback used by IConnectionRecycler once a connection can be handed to an action.
 */
public interface IRecyclerListener {

    /**
     * Always String.class.
     */
    Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * @param session
     *         Under which session action will be available.
     * @param request
     *         Which action are bound to the connection
     * @param connection
     *         Need to be bound to action.
     */
    void onAvailable(IUploaderSession session, IActionRequest request, IUploaderConnection connection);
}
