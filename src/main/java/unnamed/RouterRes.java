package unnamed;

/**
 * R-like class that 008's router listeners read: their strings ({@code Id}) and view ids
 * ({@code Ids}) under the names they give them, each the resource that the router pages show or
 * look up for the same thing.
 */
public class RouterRes {

    public static class Id {
        public static final int waitingTip = R.string.router_setting_doing;
        public static final int iconChecked = R.string.router_iconfont_select;
        public static final int nickLengthTip = R.string.router_edit_nick_tip;
        public static final int currentPasswordLengthTip = R.string.router_setting_admin_complete_old;
        public static final int adminPasswordFormatTip = R.string.router_setting_admin_complete_new;
        public static final int passwordMismatchTip = R.string.router_setting_admin_complete_comfirm;
        public static final int requestTimeoutTip = R.string.router_setting_failed;
        public static final int removingTip = R.string.router_deleting;
        public static final int wifiNameLengthTip = R.string.router_setting_wifi_password_complete_name;
        public static final int wifiPasswordFormatTip = R.string.router_setting_wifi_password_complete_password;
    }

    public static class Ids {
        public static final int speedTypeChat = R.id.router_limit_speed_qq_layout;
        public static final int speedTypePage = R.id.router_limit_speed_page_layout;
        public static final int speedTypeGame = R.id.router_limit_speed_game_layout;
        public static final int speedTypeVideo = R.id.router_limit_speed_video_layout;
        public static final int currentPasswordClear = R.id.router_setting_admin_old_clear;
        public static final int currentPasswordEye = R.id.router_setting_admin_old_change;
        public static final int newPasswordClear = R.id.router_setting_admin_new_clear;
        public static final int newPasswordEye = R.id.router_setting_admin_new_change;
        public static final int confirmPasswordClear = R.id.router_setting_admin_comfirm_clear;
        public static final int confirmPasswordEye = R.id.router_setting_admin_comfirm_change;
        public static final int wifiNameClear = R.id.router_setting_wifi_password_name_clear;
        public static final int wifiPasswordClear = R.id.router_setting_wifi_password_password_clear;
        public static final int wifiPasswordEye = R.id.router_setting_wifi_password_password_change;
        public static final int wifiPassword24gItem = R.id.router_setting_wifi_24g_password_layout;
        public static final int wifiPassword5gItem = R.id.router_setting_wifi_5g_password_layout;
        public static final int wifiWeb24gItem = R.id.router_setting_wifi_24g_strength_layout;
        public static final int wifiWeb5gItem = R.id.router_setting_wifi_5g_strength_layout;
        public static final int historyToday = R.id.button_router_network_history_today;
        public static final int historyYesterday = R.id.button_router_network_history_7day;
    }
}
