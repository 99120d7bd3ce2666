package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.login.YWLoginState;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeMsgRecTypeSetActivity;
import com.aliyun.alink.start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AccountStore;
import unnamed.ConversationManager;
import unnamed.DataBaseUtils;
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

    /** The other member writes to the family group: the conversation it was sent in. */
    private static EServiceConversation otherMemberWrites(YWIMKit phone, String text) {
        ConversationManager conversations = (ConversationManager) phone.getIMCore().getWxAccount().getConversationManager();
        Message message = new Message();
        message.setSubType(0);
        message.setContent(text);
        EServiceConversation tribe = (EServiceConversation) conversations.getConversationCreater().createTribeConversation(7001);
        tribe.sendMessage(message, 10, null);
        return tribe;
    }

    /** Signed in, the speaker's home open. */
    private static AppDriver speakerHome(String account) {
        AppDriver driver = new AppDriver();
        ((com.aliyun.alink.AlinkApplication) driver.app()).initAllSDK();
        driver.signIn(account);
        await(driver, () -> mtopsdk.mtop.intf.Mtop.instance(null).getUserId().equals(LoginBusiness.getAuid()));
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("linearlayout_tomas_home_model_tripe") != null
                && driver.find("linearlayout_tomas_home_model_tripe").getVisibility() == View.VISIBLE);
        return driver;
    }

    /** The server has answered the sender: every phone it pushed the message to has taken it in. */
    private static boolean delivered(EServiceConversation sent) {
        return sent.getMessages().get(sent.getMessages().size() - 1).getHasSend() == YWMessageType.SendState.sended;
    }

    private static void openFamilyGroup(AppDriver driver) {
        driver.tap("linearlayout_tomas_home_model_tripe");
        await(driver, () -> driver.activity() instanceof ChattingActivity && driver.find("录音") != null);
    }

    /** Opens the family group: its conversation on this phone. */
    private static EServiceConversation familyGroup(AppDriver driver) {
        openFamilyGroup(driver);
        return (EServiceConversation) ((ConversationManager) IMLoginManager.getInstance().getIMKit()
                .getIMCore().getWxAccount().getConversationManager()).getConversation("tribe7001");
    }

    private static void closeChat(AppDriver driver) {
        driver.back();
        await(driver, () -> !(driver.activity() instanceof ChattingActivity));
    }

    /** From the open chat: 设置, 消息接收设置, the choice; back on the chat once the channel took it. */
    private static void receiveTribe(AppDriver driver, String layout, String shown) {
        driver.tap("textview_tomas_chatting_settting");
        await(driver, () -> driver.find("relativelayout_tomas_tribe_msg_rec_type_layout") != null);
        driver.tap("relativelayout_tomas_tribe_msg_rec_type_layout");
        await(driver, () -> driver.activity() instanceof TribeMsgRecTypeSetActivity);
        driver.tap(layout);
        await(driver, () -> shown.equals(text(driver, "textview_tomas_tribe_msg_rec_type")));
        driver.back();
        await(driver, () -> driver.activity() instanceof ChattingActivity);
    }

    private static ShadowNotificationManager notifications(AppDriver driver) {
        return shadowOf((NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void messagesWhileTheChatIsClosedAreCountedAndNotifiedAndTheNotificationOpensTheChat() throws Exception {
        AppDriver driver = speakerHome("unread@example.com");
        YWIMKit phone = otherPhone(driver);
        EServiceConversation tribe = familyGroup(driver);
        // the chat is closed: two messages come, are counted, and one notification tells of both
        closeChat(driver);
        ShadowNotificationManager notifications = notifications(driver);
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

    @Test
    public void aTribeReceivedWithoutAlertIsCountedSilentlyABlockedOneNotAtAllUntilItsTipUnblocksItAndSignOutClears() throws Exception {
        AppDriver driver = speakerHome("blocked@example.com");
        YWIMKit phone = otherPhone(driver);
        EServiceConversation tribe = familyGroup(driver);
        ShadowNotificationManager notifications = notifications(driver);
        // a first message, read on the open chat: the app turns a tribe's receive type to 2 with its first
        // message, so the choices below are made after it
        EServiceConversation first = otherMemberWrites(phone, "在吗");
        await(driver, () -> delivered(first) && driver.describe().contains("grandma: 在吗"));
        // received without alert: counted, not notified
        receiveTribe(driver, "relative_tomas_only_receive_layout", "接收不提醒");
        closeChat(driver);
        EServiceConversation whisper = otherMemberWrites(phone, "悄悄话");
        await(driver, () -> delivered(whisper) && tribe.getUnreadCount() == 1);
        assertEquals(0, notifications.size());
        // not received: the chat shows the tip, and the member's messages don't come
        openFamilyGroup(driver);
        receiveTribe(driver, "relative_tomas_not_receive_layout", "不接收");
        closeChat(driver);
        openFamilyGroup(driver);
        String tip = "你屏蔽了本群的消息，点击接收群消息";
        await(driver, () -> driver.describe().contains(tip));
        EServiceConversation sent = otherMemberWrites(phone, "听不见");
        await(driver, () -> delivered(sent));
        driver.settle();
        assertTrue(!driver.describe().contains("听不见"));
        assertEquals(0, tribe.getUnreadCount());
        // the tip asks, then receives the tribe's messages with alerts again
        driver.tap(tip);
        driver.tap("确定");
        await(driver, () -> driver.activity() instanceof ChattingActivity && !driver.describe().contains(tip));
        assertEquals(2, IMLoginManager.getInstance().getIMKit().getTribeService().getTribe(7001).getMsgRecType());
        closeChat(driver);
        otherMemberWrites(phone, "又听见了");
        await(driver, () -> notifications.size() == 1);
        // signing out of the app leaves IM, and its notifications go
        LoginBusiness.logout();
        await(driver, () -> notifications.size() == 0);
    }

    @Test
    public void whatTheFamilyGroupSaidWhileAwayComesFromTheCloudInOrderAndIsStored() throws Exception {
        AppDriver driver = speakerHome("away@example.com");
        YWIMKit phone = otherPhone(driver);
        otherMemberWrites(phone, "先吃吧");
        EServiceConversation sent = otherMemberWrites(phone, "给你留了菜");
        await(driver, () -> delivered(sent));
        // this phone was not in IM: opening the family group fetches the tribe's history
        EServiceConversation tribe = familyGroup(driver);
        await(driver, () -> driver.describe().contains("grandma: 给你留了菜"));
        String shown = driver.describe();
        assertTrue(shown.indexOf("grandma: 先吃吧") < shown.indexOf("grandma: 给你留了菜"));
        assertEquals(0, tribe.getUnreadCount());
        // the app keeps them in its store (a conversation made later starts from it)
        String lid = IMLoginManager.getInstance().getIMKit().getIMCore().getWxAccount().getLid();
        await(driver, () -> stored(lid).contains("给你留了菜") && stored(lid).contains("先吃吧"));
    }

    private static List<String> stored(String lid) {
        List<String> contents = new ArrayList<>();
        try (Cursor c = DataBaseUtils.doContentResolverQueryWrapper(RuntimeEnvironment.getApplication(), Constract.g.a, lid,
                null, "conversationId=?", new String[] {"tribe7001"}, null)) {
            while (c.moveToNext()) {
                contents.add(c.getString(c.getColumnIndex("content")));
            }
        }
        return contents;
    }
}
