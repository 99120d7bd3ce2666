/*
 * Binds ChattingUICustomHelper as the advice for the chatting-fragment UI pointcut, so chat
 * screens use that helper for their UI customization.
 */
package unnamed;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

/**
 * 此类需要在YWIMCore初始化之前进行bind
 */
public class ChattingCustomInitializer {

    public static void initCustom(){
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomHelper.class);
    }

}
