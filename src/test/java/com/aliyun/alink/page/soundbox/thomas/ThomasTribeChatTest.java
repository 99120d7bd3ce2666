package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.mobileim.login.YWLoginState;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeMsgRecTypeSetActivity;
import com.aliyun.alink.start.AppDriver;
import com.aliyun.alink.start.PhoneSpeaker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.AccountStore;
import unnamed.ConversationManager;
import unnamed.DataBaseUtils;
import unnamed.EServiceConversation;
import unnamed.ImSdkFacade;
import unnamed.LoginParam2;
import unnamed.ProcessUtils;
import unnamed.IMLoginManager;
import unnamed.IMLoginAccount;

/** The family group (家庭群) of the speaker's home: the IM login with the account's auid, then the tribe's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasTribeChatTest {

    /** Signed in on the login page only: the app asks the cloud for the account's auid itself. */
    private static AppDriver signedInWithAuid(String account) {
        AppDriver driver = new AppDriver();
        ((com.aliyun.alink.AlinkApplication) driver.app()).initAllSDK();
        return signedInWithAuid(driver, account);
    }

    private static AppDriver signedInWithAuid(AppDriver driver, String account) {
        driver.signIn(account);
        // the auid the app fetched for this account (another test's may still be held)
        await(driver, () -> mtopsdk.mtop.intf.Mtop.instance(null).getUserId().equals(LoginBusiness.getAuid()));
        return driver;
    }

    /** The speaker's home, then its family group: the chat page of the home's tribe, once IM is in. */
    private static void openFamilyGroup(AppDriver driver) {
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("linearlayout_tomas_home_model_tripe") != null
                && driver.find("linearlayout_tomas_home_model_tripe").getVisibility() == View.VISIBLE);
        driver.tap("linearlayout_tomas_home_model_tripe");
        // the chat page's own 录音 (the speaker's home has one too)
        await(driver, () -> driver.activity() instanceof ChattingActivity && driver.find("录音") != null);
    }

    /** Records on the open chat page and sends: listed at once, and as sent once the channel took it. */
    private static void sendVoice(AppDriver driver, String auid) {
        driver.tap("录音");
        await(driver, () -> driver.find("发送") != null);
        driver.tap("发送");
        await(driver, () -> driver.describe().contains(auid + ": 语音 ") && !driver.describe().contains("发送中"));
    }

    @Test
    public void familyGroupLogsInToImAndOpensTheTribeChat() throws Exception {
        AppDriver driver = signedInWithAuid("family@example.com");
        assertEquals(mtopsdk.mtop.intf.Mtop.instance(null).getUserId(), LoginBusiness.getAuid());
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("linearlayout_tomas_home_model_tripe") != null
                && driver.find("linearlayout_tomas_home_model_tripe").getVisibility() == View.VISIBLE);
        driver.tap("linearlayout_tomas_home_model_tripe");
        await(driver, () -> IMLoginManager.getInstance().getIMKit() != null
                && IMLoginManager.getInstance().getIMKit().getIMCore().getLoginState() == YWLoginState.success);
        IMLoginAccount core = IMLoginManager.getInstance().getIMKit().getIMCore();
        assertEquals(YWLoginState.success, core.getLoginState());
        String auid = LoginBusiness.getAuid();
        // the long id is the 8-character prefix the IM server gave the app key, then the auid
        String longId = core.getLongLoginUserId();
        assertEquals(AccountStore.getPrefix("YOUR_OPENIM_APP_KEY") + auid, longId);
        assertEquals(8 + auid.length(), longId.length());
        // the tribe's chat page, with the title bar the app's chat customisation makes
        await(driver, () -> driver.find("textview_tomas_chatting_title") != null);
        assertEquals(ChattingActivity.class, driver.activity().getClass());
        assertEquals("相亲相爱一家人", text(driver, "textview_tomas_chatting_title"));
        // its settings open the tribe's info page for the tribe the chat is of
        driver.tap("textview_tomas_chatting_settting");
        await(driver, () -> "群号 7001".equals(text(driver, "textview_tomas_tribe_id")));
        assertEquals(TribeInfoActivity.class, driver.activity().getClass());
        assertEquals("群号 7001", text(driver, "textview_tomas_tribe_id"));
        // no message of the tribe came yet: the tribe server's info makes this account a plain member
        await(driver, () -> "群成员列表".equals(text(driver, "textview_tomas_manage_tribe_members")));
        assertEquals("接收并提醒", text(driver, "textview_tomas_tribe_msg_rec_type"));
        driver.tap("relativelayout_tomas_tribe_msg_rec_type_layout");
        await(driver, () -> driver.activity() instanceof TribeMsgRecTypeSetActivity);
        driver.tap("relative_tomas_not_receive_layout");
        await(driver, () -> "不接收".equals(text(driver, "textview_tomas_tribe_msg_rec_type")));
        assertEquals(0, IMLoginManager.getInstance().getIMKit().getTribeService().getTribe(7001).getMsgRecType());
        // its members are the accounts of the speaker: the web page of the speaker's account list
        driver.tap("relative_tomas_manage_tribe_members_layout");
        await(driver, () -> driver.activity() instanceof com.aliyun.alink.page.web.internal.AlinkWebActivity);
        assertEquals("https://h5.example/aic/h5/release/accountList/app.html?uuid=THOMAS-1",
                String.valueOf(driver.activity().getIntent().getData()));
    }

    @Test
    public void voiceRecordedOnTheTribeChatIsSentToTheTribeAndListed() throws Exception {
        AppDriver driver = signedInWithAuid("voice@example.com");
        openFamilyGroup(driver);
        String auid = LoginBusiness.getAuid();
        int kept = InetIO.getInstance().getTribeMessages(7001).size();
        sendVoice(driver, auid);
        // the channel keeps it for the tribe, sent by this member, as a voice message with its length
        JSONObject sent = InetIO.getInstance().getTribeMessages(7001).get(kept);
        assertEquals(2, sent.getInt("msgType"));
        assertTrue(sent.getString("fromId").endsWith(auid));
        assertTrue(new JSONObject(sent.getString("msgContent")).getInt("duration") >= 1);
    }


    @Test
    public void aSecondMemberReadsTheTribeBackHearsTheFirstAndSetsHowTheTribeIsReceived() throws Exception {
        // this phone's storage card is in: the IM library keeps the files of messages on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver driver = signedInWithAuid("mum@example.com");
        openFamilyGroup(driver);
        String first = LoginBusiness.getAuid();
        IMLoginAccount firstIm = IMLoginManager.getInstance().getIMKit().getIMCore();
        sendVoice(driver, first);
        // signing out of the app logs its IM account out too
        LoginBusiness.logout();
        await(driver, () -> firstIm.getLoginState() == YWLoginState.idle);
        // the second member opens the family group and reads the first one's voice message
        signedInWithAuid(driver, "dad@example.com");
        String second = LoginBusiness.getAuid();
        openFamilyGroup(driver);
        await(driver, () -> IMLoginManager.getInstance().getIMKit().getIMCore().getLoginState() == YWLoginState.success);
        assertEquals(AccountStore.getPrefix("YOUR_OPENIM_APP_KEY") + second,
                IMLoginManager.getInstance().getIMKit().getIMCore().getLongLoginUserId());
        await(driver, () -> driver.describe().contains(first + ": 语音 "));
        // the first one's voice file went to the IM file server and the message carries its address: the second one's
        // chat fetches it (marked as not heard yet) and plays it when tapped, to its end; it is then heard
        JSONObject voice = null;
        for (JSONObject kept : InetIO.getInstance().getTribeMessages(7001)) {
            if (kept.getInt("msgType") == 2 && kept.getString("fromId").endsWith(first)) {
                voice = new JSONObject(kept.getString("msgContent"));
            }
        }
        String url = voice.getString("url");
        assertTrue(url, url.startsWith("https://interface.im.shopnet.example/files/"));
        String row = AccountStore.getPrefix("YOUR_OPENIM_APP_KEY") + first + ": 语音 " + voice.getInt("duration") + "\"";
        await(driver, () -> driver.find(row + " (未听)") != null);
        File fetched = new File(IMConstants.rootPath, ProcessUtils.getMD5FileName(url));
        assertEquals(voice.getInt("fileSize"), fetched.length());
        driver.tap(row + " (未听)");
        await(driver, () -> driver.find(row) != null);
        assertNotNull(driver.find(row));
        assertEquals(fetched.getPath(), PhoneSpeaker.played().get(PhoneSpeaker.played().size() - 1));
        // the first member, on another phone, writes to the tribe while the second one's chat is open
        YWIMKit phone = ImSdkFacade.getIMKitInstance(first, "YOUR_OPENIM_APP_KEY");
        phone.getLoginService().login(LoginParam2.createLoginParam(first, "another phone"), null);
        await(driver, () -> phone.getIMCore().getLoginState() == YWLoginState.success);
        ConversationManager conversations = (ConversationManager) phone.getIMCore().getWxAccount().getConversationManager();
        Message text = new Message();
        text.setSubType(0);
        text.setContent("晚饭好了");
        ((EServiceConversation) conversations.getConversationCreater().createTribeConversation(7001)).sendMessage(text, 10, null);
        await(driver, () -> driver.describe().contains(first + ": 晚饭好了"));
        assertTrue(driver.activity() instanceof ChattingActivity);
        // the tribe's info page shows how its messages are received; a new setting goes to the channel and shows
        driver.tap("textview_tomas_chatting_settting");
        await(driver, () -> "接收并提醒".equals(text(driver, "textview_tomas_tribe_msg_rec_type")));
        driver.tap("relativelayout_tomas_tribe_msg_rec_type_layout");
        await(driver, () -> driver.activity() instanceof TribeMsgRecTypeSetActivity);
        driver.tap("relative_tomas_only_receive_layout");
        await(driver, () -> "接收不提醒".equals(text(driver, "textview_tomas_tribe_msg_rec_type")));
        assertEquals(1, IMLoginManager.getInstance().getIMKit().getTribeService().getTribe(7001).getMsgRecType());
    }

    @Test
    public void textTypedOnTheTribeChatIsSentToTheTribeAndReachesAnotherMember() throws Exception {
        AppDriver driver = signedInWithAuid("text@example.com");
        openFamilyGroup(driver);
        String auid = LoginBusiness.getAuid();
        // another member has the tribe's conversation open on her phone
        YWIMKit phone = ImSdkFacade.getIMKitInstance("grandma", "YOUR_OPENIM_APP_KEY");
        phone.getLoginService().login(LoginParam2.createLoginParam("grandma", "her phone"), null);
        await(driver, () -> phone.getIMCore().getLoginState() == YWLoginState.success);
        EServiceConversation hers = (EServiceConversation) ((ConversationManager) phone.getIMCore().getWxAccount()
                .getConversationManager()).getConversationCreater().createTribeConversation(7001);
        int kept = InetIO.getInstance().getTribeMessages(7001).size();
        // an empty field has no send button; a typed text brings it
        assertNull(driver.find("chat_send"));
        driver.type("chat_inputtext", "我到家了");
        driver.tap("chat_send");
        await(driver, () -> driver.describe().contains(auid + ": 我到家了") && !driver.describe().contains("发送中"));
        assertEquals("", text(driver, "chat_inputtext"));
        assertNull(driver.find("chat_send"));
        JSONObject sent = InetIO.getInstance().getTribeMessages(7001).get(kept);
        assertEquals(0, sent.getInt("msgType"));
        assertEquals("我到家了", sent.getString("msgContent"));
        assertTrue(sent.getString("fromId").endsWith(auid));
        await(driver, () -> hers.getMessages().stream().anyMatch(m -> "我到家了".equals(m.getContent())));
        // Ctrl+Enter in the field sends too
        EditText field = (EditText) driver.find("chat_inputtext");
        field.setText("开门");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(driver, () -> hers.getMessages().stream().anyMatch(m -> "开门".equals(m.getContent()))
                && driver.describe().contains(auid + ": 开门") && !driver.describe().contains("发送中"));
        // a key between Ctrl and Enter makes Enter a plain key: nothing is sent, the field keeps its text
        field.setText("好");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(field.getText().toString().contains("好"));
    }

    @Test
    public void theFamilyGroupOpensAndSendsWhileMessagesAreBeingStored() throws Exception {
        AppDriver driver = signedInWithAuid("supper@example.com");
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("linearlayout_tomas_home_model_tripe") != null
                && driver.find("linearlayout_tomas_home_model_tripe").getVisibility() == View.VISIBLE);
        // the tribe's @-messages are being stored, a page at a time on the app's database thread, as the family group
        // opens (its IM login and its chat make their tables then)
        for (int page = 0; page < 100; page++) {
            ContentValues[] ats = new ContentValues[100];
            for (int i = 0; i < ats.length; i++) {
                ats[i] = new ContentValues();
                ats[i].put("msgId", page * 100 + i + 1);
                ats[i].put("conversationId", "tribe7001");
                ats[i].put("content", "@妈妈 " + i);
            }
            DataBaseUtils.insertValue(driver.app(), Constract.a.a, "supper", ats);
        }
        Thread watchdog = watchdog();
        try {
            driver.tap("linearlayout_tomas_home_model_tripe");
            await(driver, () -> driver.activity() instanceof ChattingActivity && driver.find("录音") != null);
            String auid = LoginBusiness.getAuid();
            driver.type("chat_inputtext", "晚饭好了");
            driver.tap("chat_send");
            await(driver, () -> driver.describe().contains(auid + ": 晚饭好了") && !driver.describe().contains("发送中"));
            assertTrue(driver.describe().contains(auid + ": 晚饭好了"));
            // and all were stored
            await(driver, () -> storedAts("supper") == 10000);
        } finally {
            // a test that ends early leaves no watchdog to close a later test's databases
            watchdog.interrupt();
        }
        assertEquals(10000, storedAts("supper"));
    }

    private static int storedAts(String account) {
        try (Cursor c = DataBaseUtils.doContentResolverQueryWrapper(RuntimeEnvironment.getApplication(), Constract.a.a,
                account, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /**
     * Bounds a test whose threads could wait on each other for the IM store: after 90 seconds it prints the stacks
     * that run through the store and closes the app's databases, so that a thread waiting for one fails instead of
     * hanging the run.
     */
    private static Thread watchdog() {
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(90_000);
            } catch (InterruptedException e) {
                return;
            }
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                String stack = Arrays.stream(e.getValue()).limit(12).map(String::valueOf).collect(Collectors.joining("\n  at "));
                if (stack.contains("WXProvider")) {
                    System.err.println(e.getKey().getName() + " " + e.getKey().getState() + "\n  at " + stack);
                }
            }
            List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
            open.forEach(SQLiteDatabase::close);
        }, "watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
        return watchdog;
    }
}
