/*
 * Event that carries a hybrid-container notification code plus an optional url and WebInfo, with a
 * static builder for each code. It also defines three nested Parcelable types: WebInfo holds a
 * url, a tag and an optional NavigationBarConfig, and that config holds top-bar flags, a title, a
 * style and a list of NavigationBarMenu entries. Each type writes its fields in a fixed order, and
 * its CREATOR reads them back in that same order. Any field change must therefore be made in
 * writeToParcel and createFromParcel together.
 */
package com.aliyun.alink.page.web.internal.events;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.auikit.atopbar.ATopBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEvent;

public class HybridNotificationEvent extends BaseEvent {

    static public int NOTIFICATION_HIDE = 1; //隐藏Hybrid

    static public int NOTIFICATION_SHOW = 2; //显示Hybrid

    static public int NOTIFICATION_BACK_PRESSED = 3; //手机返回键被按

    static public int NOTIFICATION_REUSE = 4; //重用该Hybrid

    static public int NOTIFICATION_RESTORE_PREV_URL = 5; //恢复上一个被覆盖的URL

    static public int NOTIFICATION_BACK_TO_FRONT = 11; //退回前台

    /**
     * One of the NOTIFICATION_ values; the codes jump from 5 to 11. A new event reads 0 until a
     * builder sets it.
     */
    public int notification;

    public WebInfo info;

    public String url;

    public static HybridNotificationEvent buildHideNotification() {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_HIDE;
        return event;
    }

    public static HybridNotificationEvent buildShowNotification() {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_SHOW;
        return event;
    }

    public static HybridNotificationEvent buildBackToFrontNotification() {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_BACK_TO_FRONT;
        return event;
    }

    public static HybridNotificationEvent buildBackPressedNotification() {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_BACK_PRESSED;
        return event;
    }

    /**
     * Sets both url and info. The restore builder below sets only info and leaves url null.
     */
    public static HybridNotificationEvent buildReuseUrlNotification(String url, WebInfo info) {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_REUSE;
        event.url = url;
        event.info = info;
        return event;
    }

    public static HybridNotificationEvent buildRestorePrevUrlNotification(WebInfo info) {
        HybridNotificationEvent event = new HybridNotificationEvent();
        event.notification = NOTIFICATION_RESTORE_PREV_URL;
        event.info = info;
        return event;
    }

    /**
     * Parcelable description of one top-bar menu item: its ATopBar type and location, label, id,
     * normal and selected icons, and description.
     */
    public static class NavigationBarMenu implements Parcelable {

        public ATopBar.Type type;
        public ATopBar.Location location;
        public String label;
        public int id;
        public Bitmap icon;
        public Bitmap selectedIcon;
        public CharSequence description;

        @Override
        public int describeContents() {
            return 0;
        }

        public NavigationBarMenu() {

        }

        /**
         * Enums are written by their toString() names and rebuilt with valueOf, so the two must
         * agree. Location is written before type and read back in that order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(location.toString());
            out.writeString(type.toString());
            out.writeString(label);
            out.writeInt(id);
            out.writeParcelable(icon, flags);
            out.writeParcelable(selectedIcon, flags);
            out.writeString(description.toString());
        }

        public static final Creator<NavigationBarMenu> CREATOR = new Creator<NavigationBarMenu>() {
            @Override
            public NavigationBarMenu createFromParcel(Parcel in) {
                NavigationBarMenu navigationBarMenu = new NavigationBarMenu();
                navigationBarMenu.location = ATopBar.Location.valueOf(in.readString());
                navigationBarMenu.type = ATopBar.Type.valueOf(in.readString());
                navigationBarMenu.label = in.readString();
                navigationBarMenu.id = in.readInt();
                navigationBarMenu.icon = in.readParcelable(Bitmap.class.getClassLoader());
                navigationBarMenu.selectedIcon =
                        in.readParcelable(Bitmap.class.getClassLoader());
                // The description comes back as a plain String even though it went out as a
                // CharSequence, so any text styling does not survive the parcel.
                navigationBarMenu.description = in.readString();
                return navigationBarMenu;
            }

            @Override
            public NavigationBarMenu[] newArray(int size) {
                return new NavigationBarMenu[size];
            }
        };
    }

    /**
     * Parcelable top-bar settings; menus starts as an empty list rather than null, so entries can
     * be added directly.
     */
    public static class NavigationBarConfig implements Parcelable {
        public boolean visible;
        public boolean translucent;
        public boolean showShadow;
        public String backUrl;
        public CharSequence title;
        public List<NavigationBarMenu> menus = new ArrayList<>();
        public int style;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the title, then the three flags as one boolean array, then the menus, then the
         * style. A null title is written as an empty string, so it reads back as "" rather than
         * null.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(title == null ? "" : title.toString());
            out.writeBooleanArray(new boolean[]{visible, translucent, showShadow});
            out.writeTypedList(menus);
            out.writeInt(style);
        }

        public static final Creator<NavigationBarConfig> CREATOR = new Creator<NavigationBarConfig>() {
            @Override
            public NavigationBarConfig createFromParcel(Parcel in) {
                NavigationBarConfig navigationBarConfig = new NavigationBarConfig();
                navigationBarConfig.title = in.readString();
                // The length must match the three-element array written by writeToParcel; the
                // flags come back in the order visible, translucent, showShadow.
                boolean[] flags = new boolean[3];
                in.readBooleanArray(flags);
                navigationBarConfig.visible = flags[0];
                navigationBarConfig.translucent = flags[1];
                navigationBarConfig.showShadow = flags[2];
                // readTypedList fills the list it is given, so a fresh list is supplied before
                // reading.
                navigationBarConfig.menus = new ArrayList<>();
                in.readTypedList(navigationBarConfig.menus, NavigationBarMenu.CREATOR);
                navigationBarConfig.style = in.readInt();
                return navigationBarConfig;
            }

            @Override
            public NavigationBarConfig[] newArray(int size) {
                return new NavigationBarConfig[size];
            }
        };
    }

    /**
     * Parcelable record for one web page: url, tag and an optional top-bar config.
     */
    public static class WebInfo implements Parcelable {

        /**
         * tag starts equal to url; e.g. new WebInfo("a") has url and tag both "a" until tag is
         * reassigned.
         */
        public WebInfo(String url) {
            this.url = url;
            this.tag = url;
        }

        public String url;

        public String tag;

        public NavigationBarConfig navigationBarConfig;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(tag);
            // writeParcelable/readParcelable accept a null config, so a page without one
            // round-trips as null.
            dest.writeParcelable(navigationBarConfig, flags);
        }

        public static final Creator<WebInfo> CREATOR = new Creator<WebInfo>() {
            @Override
            public WebInfo createFromParcel(Parcel in) {
                // The tag read next replaces the constructor's url-derived default, so a tag that
                // differed from url survives the round trip.
                String url = in.readString();
                WebInfo webInfo = new WebInfo(url);
                webInfo.tag = in.readString();
                webInfo.navigationBarConfig =
                        in.readParcelable(NavigationBarConfig.class.getClassLoader());
                return webInfo;
            }

            @Override
            public WebInfo[] newArray(int size) {
                return new WebInfo[size];
            }
        };
    }
}
