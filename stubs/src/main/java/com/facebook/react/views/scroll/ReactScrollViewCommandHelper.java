// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.scroll;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.PixelUtil;

import java.util.HashMap;
import java.util.Map;

/** The scrollTo and scrollToEnd commands of scrolling views. */
public class ReactScrollViewCommandHelper {
    public static final int COMMAND_SCROLL_TO = 1;
    public static final int COMMAND_SCROLL_TO_END = 2;

    public interface ScrollCommandHandler<T> {
        void scrollTo(T scrollView, ScrollToCommandData data);

        void scrollToEnd(T scrollView, ScrollToEndCommandData data);
    }

    public static class ScrollToCommandData {
        public final int mDestX;
        public final int mDestY;
        public final boolean mAnimated;

        ScrollToCommandData(int destX, int destY, boolean animated) {
            mDestX = destX;
            mDestY = destY;
            mAnimated = animated;
        }
    }

    public static class ScrollToEndCommandData {
        public final boolean mAnimated;

        ScrollToEndCommandData(boolean animated) {
            mAnimated = animated;
        }
    }

    public static Map<String, Integer> getCommandsMap() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("scrollTo", COMMAND_SCROLL_TO);
        map.put("scrollToEnd", COMMAND_SCROLL_TO_END);
        return map;
    }

    /** args of scrollTo: x, y (dp), animated; of scrollToEnd: animated. */
    public static <T> void receiveCommand(ScrollCommandHandler<T> viewManager, T scrollView, int commandType, ReadableArray args) {
        switch (commandType) {
            case COMMAND_SCROLL_TO:
                viewManager.scrollTo(scrollView, new ScrollToCommandData(
                        Math.round(PixelUtil.toPixelFromDIP(args.getDouble(0))),
                        Math.round(PixelUtil.toPixelFromDIP(args.getDouble(1))),
                        args.getBoolean(2)));
                return;
            case COMMAND_SCROLL_TO_END:
                viewManager.scrollToEnd(scrollView, new ScrollToEndCommandData(args.getBoolean(0)));
                return;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandType, viewManager.getClass().getSimpleName()));
        }
    }
}
