// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** Short cuts of the built-in animated pictures and the asset paths they stand for (same order). */
public interface IGifMessage {
    String[] GIF_SHORT_CUTS = {"/:gif01", "/:gif02", "/:gif03", "/:gif04", "/:gif05", "/:gif06", "/:gif07", "/:gif08"};
    String[] GIF_SHORT_CUTS_DAILY = {"/:gifd01", "/:gifd02", "/:gifd03", "/:gifd04", "/:gifd05", "/:gifd06", "/:gifd07", "/:gifd08"};
    String[] NEW_GIF_PATHS = {"gif/01.gif", "gif/02.gif", "gif/03.gif", "gif/04.gif", "gif/05.gif", "gif/06.gif", "gif/07.gif", "gif/08.gif"};
}
