package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

import localnet.ApplianceCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.QrCodeManagerImpl;
import unnamed.Utils;

/** The binding SDK's rules that the appliance set-up rests on: the codes it takes, the token request's checks. */
@RunWith(RobolectricTestRunner.class)
public class ApplianceCodeTest {
    @Test
    public void theCodeFormsGiveTheHotspotAndSerialNumber() {
        QrCodeManagerImpl codes = new QrCodeManagerImpl();
        assertTrue(codes.checkValid("MIDEA0AC0000000001A1B2"));
        assertEquals("midea_ac_A1B2", codes.getSSID("MIDEA0AC0000000001A1B2"));
        assertEquals("0xac", Utils.getDeviceTypeFromQRCode("MIDEA0AC0000000001A1B2"));
        // an address form must carry its serial number ("cd=") or the info id
        String url = "http://qrcode.example/d?cd=0000AC1234567890ABCDEF&x=123456789012";
        assertEquals(64, url.length());
        assertTrue(codes.checkValid(url));
        assertEquals("0000AC1234567890ABCDEF", Utils.getSNFromQRCode(url));
        assertFalse(codes.checkValid("http://qrcode.example/d?sn=0000AC1234567890ABCDEF&x=123456789012"));
        assertFalse(codes.checkValid("MIDEA-AC-12345"));
        assertFalse(codes.checkValid(""));
    }

    @Test
    public void aTokenNeedsAllCredentialsAndAnAppTheMakerKnows() {
        ReflectionHelpers.setStaticField(BindDeviceManager.class, "instance", null);
        BindDeviceManager.create(RuntimeEnvironment.getApplication());
        BindDeviceManager manager = BindDeviceManager.getInstance();
        ApplianceCloud.start();
        final int[] failed = {0};
        BindCallBack<Bundle> token = new BindCallBack<Bundle>() {
            @Override
            public void onSuccess(Bundle result) {
                failed[0] = -1;
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                failed[0] = errorCode;
            }
        };
        manager.requestToken("key", "", "user-1", "src", token);
        assertEquals(BindErrorCode.REQUEST_TOKEN_PARAMS_INVALID.getErrorCode(), failed[0]);

        failed[0] = 0;
        manager.requestToken("key", "SOME_OTHER_APP", "user-1", "src", token);
        for (int i = 0; i < 100 && failed[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(BindErrorCode.REQUEST_TOKEN_FAILED.getErrorCode(), failed[0]);
    }

    @Test
    public void aResetAfterADeviceCheckLetsTheNextCheckRun() {
        ReflectionHelpers.setStaticField(BindDeviceManager.class, "instance", null);
        BindDeviceManager.create(RuntimeEnvironment.getApplication());
        BindDeviceManager manager = BindDeviceManager.getInstance();
        final boolean[] busy = {false};
        BindCallBack<String> check = new BindCallBack<String>() {
            @Override
            public void onSuccess(String ssid) {
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                busy[0] = errorCode == BindErrorCode.BEING_PROCESS_CHECK_DEVICE.getErrorCode();
            }
        };
        final boolean[] reset = {false};
        manager.checkDevice("MIDEA0AC0000000001A1B2", check);
        manager.reset(new BindCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                reset[0] = true;
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
            }
        });
        for (int i = 0; i < 100 && !reset[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reset[0]);
        // the reset cancelled the first check, so a second one is not refused as busy
        manager.checkDevice("MIDEA0AC0000000001A1B2", check);
        assertFalse(busy[0]);
    }

    @Test
    public void aFrameChangedOnTheWayFailsItsSignature() {
        DataMessageAppliances m = new DataMessageAppliances((byte) 0xAC, "112233445566", (short) 0x8068);
        m.mDataBody = new DataBodyBytesAppliances(new byte[] {0, 0});
        byte[] frame = Utils.parcel(m, true);
        assertEquals((short) 0x8068, Utils.parse(frame.clone()).mMessageType);
        // one bit of the message type flipped: the signature no longer matches
        frame[7] ^= 1;
        assertNull(Utils.parse(frame));
    }
}
