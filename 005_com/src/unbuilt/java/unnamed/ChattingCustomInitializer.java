/*
 * Registers a helper class with the chatting library so that it customizes the chatting fragment's
 * UI.
 */
package unnamed;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

public class ChattingCustomInitializer {

    public static void initCustom() {
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomHelper.class) ;
    }
}
