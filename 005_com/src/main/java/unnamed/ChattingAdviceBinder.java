/*
 * Registers the chat UI customisation helper against the chatting fragment's UI pointcut;
 * initYWSDK calls this before initSDK.
 */
package unnamed;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

/**
 * 定制化实现聊天页面的一些配置
 *
 */
public class ChattingAdviceBinder {
    public static void initCustom() {
        /**
         * 定制化实现聊天页面的ui部分的一些方法
         */
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomHelper.class);
    }
}
