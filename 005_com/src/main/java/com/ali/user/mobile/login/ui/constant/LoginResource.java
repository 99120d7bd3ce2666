package com.ali.user.mobile.login.ui.constant;

/**
 * <p>
 * 登录用到的所有资源的id.
 */
public class LoginResource {
    //----------------对应布局文件中的控件ID
    public static final String VIEW_CONTAINERS = "viewContainers";
    // titleBar, 登陆界面top
    public static final String TITLE_BAR = "titlebar";
    // 注册
    public static final String LINK_REGISTER = "linkRegister";
    // 登录前置入口Layout
    public static final String KEY_GUIDE_FRAGMENT_LAYOUT = "key_fragment_guide";
    // 通用账号登录入口Layout
    public static final String KEY_ACCOUNT_FRAGMENT_LAYOUT = "key_fragment_account";
    // 淘宝账号登录入口Layout
    public static final String KEY_TAOBAO_FRAGMENT_LAYOUT = "key_fragment_taobao";
    // 支付宝登录入口Layout
    public static final String KEY_ALIPAY_FRAGMENT_LAYOUT = "key_fragment_alipay";
    // 绑定账号登录入口Layout
    public static final String KEY_BIND_FRAGMENT_LAYOUT = "key_fragment_bind";
    // 输入框是否需要立即唤起输入面板的标记
    public static final String IS_NEED_INPUTMETHODPANNEL_AT_THE_BEGINNING = "isNeedInputMethodPannel";

    //----------------对应布局文件中的控件ID
    //  登录框View, 包含 头像，账号输入，密码输入，立即登录按钮等
    public static final String ACCOUNT_VIEW = "accountView";
    // 显示淘宝头像
    public static final String HEAD_IMAGE = "headImage";
    // 淘宝icon
    public static final String TAOBAO_LOGO = "alimember_tblogo";
    // 查找密码
    public static final String LINK_FIND_PWD = "linkFindPwd";
    // 登陆界面容器
    public static final String SCROLLER_HIGHT = "scrollerHight";
    // Logo 图标 同头像
    public static final String ACCOUNT_HEADIMAGE = "alimember_account_headimage";
    // 账号输入框
    public static final String ACCOUNT_INPUT = "accountInput";
    // 密码输入框,包含 明文显示
    public static final String PASSWORD_INPUT = "passwordInput";
    // 短信登陆
    public static final String CHECKCODE_GETTER = "checkCodeGetter";
    // 立即登录
    public static final String LOGIN_BUTTON = "loginButton";
    // 绑定帐号（加载布局）
    public static final String ALIMEMBER_BIND = "alimember_bind";
    // 提示（绑定淘宝提示）
    public static final String TAOBAO_TIPS = "alimember_tips";
    // 马上绑定
    public static final String BIND_BUTTON = "bindButton";
}
