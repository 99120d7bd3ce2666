package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.login.YWLoginState;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AccountStore;
import unnamed.ConversationManager;
import unnamed.EServiceConversation;
import unnamed.IMLoginManager;
import unnamed.ImSdkFacade;
import unnamed.LoginParam2;

/** The family group's messages that come while its chat is closed: counted unread and notified. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasTribeUnreadTest {

    /** Another member, on another phone (signed in to IM before this phone's, which stays the current). */
    private static YWIMKit otherPhone(AppDriver driver) {
        YWIMKit phone = ImSdkFacade.getIMKitInstance("grandma", "YOUR_OPENIM_APP_KEY");
        phone.getLoginService().login(LoginParam2.createLoginParam("grandma", "another phone"), null);
        await(driver, () -> phone.getIMCore().getLoginState() == YWLoginState.success);
        return phone;
    }

    /** The other member writes to the family group. */
    private static void otherMemberWrites(YWIMKit phone, String text) {
        ConversationManager conversations = (ConversationManager) phone.getIMCore().getWxAccount().getConversationManager();
        Message message = new Message();
        message.setSubType(0);
        message.setContent(text);
        ((EServiceConversation) conversations.getConversationCreater().createTribeConversation(7001)).sendMessage(message, 10, null);
    }

    @Test
    public void messagesWhileTheChatIsClosedAreCountedAndNotifiedAndTheNotificationOpensTheChat() throws Exception {
        AppDriver driver = new AppDriver();
        ((com.aliyun.alink.AlinkApplication) driver.app()).initAllSDK();
        driver.signIn("unread@example.com");
        await(driver, () -> mtopsdk.mtop.intf.Mtop.instance(null).getUserId().equals(LoginBusiness.getAuid()));
        YWIMKit phone = otherPhone(driver);
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("linearlayout_tomas_home_model_tripe") != null
                && driver.find("linearlayout_tomas_home_model_tripe").getVisibility() == View.VISIBLE);
        driver.tap("linearlayout_tomas_home_model_tripe");
        await(driver, () -> driver.activity() instanceof ChattingActivity && driver.find("录音") != null);
        EServiceConversation tribe = (EServiceConversation) ((ConversationManager) IMLoginManager.getInstance().getIMKit()
                .getIMCore().getWxAccount().getConversationManager()).getConversation("tribe7001");
        // the chat is closed: two messages come, are counted, and one notification tells of both
        driver.back();
        await(driver, () -> !(driver.activity() instanceof ChattingActivity));
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                driver.app().getSystemService(Context.NOTIFICATION_SERVICE));
        String grandma = AccountStore.getPrefix("YOUR_OPENIM_APP_KEY") + "grandma";
        otherMemberWrites(phone, "晚饭好了");
        await(driver, () -> notifications.size() == 1);
        Notification first = notifications.getAllNotifications().get(0);
        assertEquals(grandma + ": 晚饭好了", String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TEXT)));
        otherMemberWrites(phone, "快下来吃");
        await(driver, () -> String.valueOf(notifications.getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TEXT)).equals("[2条]" + grandma + ": 快下来吃"));
        assertEquals(1, notifications.size());
        assertEquals(2, tribe.getUnreadCount());
        assertEquals(tribe.getConversationName(), String.valueOf(notifications.getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TITLE)));
        // its tap opens the family group's chat, with both messages: they are read, and the notification goes
        driver.notification();
        await(driver, () -> driver.activity() instanceof ChattingActivity && driver.describe().contains("grandma: 快下来吃"));
        assertTrue(driver.describe().contains("grandma: 晚饭好了"));
        await(driver, () -> tribe.getUnreadCount() == 0 && notifications.size() == 0);
        // a message to the chat on screen is read there, and not notified
        otherMemberWrites(phone, "来了");
        await(driver, () -> driver.describe().contains("grandma: 来了"));
        assertEquals(0, tribe.getUnreadCount());
        assertEquals(0, notifications.size());
    }
}
