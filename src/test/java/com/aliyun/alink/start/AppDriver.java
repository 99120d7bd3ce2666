package com.aliyun.alink.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Runs the app under Robolectric as a phone would: it starts activities that the app asks for
 * (explicit, by action or by URL, through the manifest), keeps a back stack, lets time pass, and
 * reads, taps and types on the screen on top (a showing dialog, else the top activity).
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who has accepted the agreement: the app's SDKs are set up, as accepting it does. */
    public AppDriver agreed() {
        app().getSharedPreferences("KEY_SHARE_FILENAME", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", false).commit();
        ((com.aliyun.alink.AlinkApplication) app()).initAllSDK();
        return this;
    }

    /** A user signed in on the login page that the app opens when it needs one (the account is made first). */
    public AppDriver signIn(String name) {
        // the account keeps its user id (and state); the password is set for this run
        String userId = mtopsdk.mtop.intf.SignInServer.get().addAccount(name, "secret-" + name);
        agreed();
        com.aliyun.alink.business.login.LoginBusiness.showLogin();
        settle();
        if (find("accountCompleteTextView") == null && find("switchLogin") != null) {
            // the page offers the account signed in last: another one is chosen
            tap("switchLogin");
            until(() -> find("accountCompleteTextView") != null);
        }
        type("accountCompleteTextView", name);
        type("content", "secret-" + name);
        // this account's session, not one an earlier test left behind
        tap("loginButton").until(() -> userId.equals(mtopsdk.mtop.intf.Mtop.instance(null).getUserId()));
        if (null != dialog()) {
            // the login page's progress dialog, left behind when the page closes
            dialog().dismiss();
        }
        return this;
    }

    private String homeSsid;
    private String homePassword = "";
    private final List<localnet.SmartLinkDevice> devices = new ArrayList<>();
    private final List<localnet.SmartLinkModule> modules = new ArrayList<>();

    /** The phone joins the home Wi-Fi network {@code ssid}, whose password is {@code password}. */
    public AppDriver wifi(String ssid, String password) {
        homePassword = password;
        return wifi(ssid);
    }

    /** A device of {@code model} is switched on in set-up mode, near the phone and its home network. */
    public AppDriver device(String model) {
        try {
            devices.add(new localnet.SmartLinkDevice(model, String.format("AA:BB:CC:00:10:%02X", devices.size() + 1),
                    homeSsid, homePassword).start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** A Wi-Fi module of {@code model} is switched on in smart-link set-up mode (it knows the home network's password). */
    public AppDriver module(String model) {
        try {
            modules.add(new localnet.SmartLinkModule(String.format("ACCF23%06X", modules.size() + 1), model, homePassword).start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Another maker's appliance, the code {@code code} printed on it, is switched on in set-up mode: its hotspot is in the phone's reach, as is the home network. */
    public AppDriver appliance(String code) {
        try {
            PhoneHotspot.networks.put(homeSsid, new String[] {"02:00:00:00:00:01", homePassword});
            PhoneHotspot.appliances.add(new localnet.ApplianceDevice(code, homeSsid, homePassword).start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    public List<localnet.ApplianceDevice> appliances() {
        return PhoneHotspot.appliances;
    }

    /** The user switches the phone's Wi-Fi hotspot on, in the phone's settings. */
    public AppDriver hotspot() {
        PhoneHotspot.on = true;
        app().sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        return settle();
    }

    private final List<localnet.PhoneApDevice> apDevices = new ArrayList<>();
    /** Devices switched on in this run: each has its own serial number. */
    private static int apDevicesOn;

    {
        PhoneHotspot.on = false;
        for (localnet.ApplianceDevice a : PhoneHotspot.appliances) {
            a.stop();
        }
        PhoneHotspot.appliances.clear();
        PhoneHotspot.networks.clear();
        // the phone has a back camera
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        PhoneCamera.opened = null;
    }

    /**
     * The camera looks at a QR code of {@code text} (13 digits: an EAN-13 bar code): the preview's surfaces are made, as the screen
     * makes them, and once the app's camera is open its preview frame (NV21, the code in the middle
     * square) goes to the app's preview callback.
     */
    public AppDriver camera(String text) {
        cameraOn();
        android.hardware.Camera.Size size = PhoneCamera.opened.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        int side = Math.min(w, h) / 8 * 8;
        int left = Math.abs(w - h) / 2;
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode(text,
                    text.matches("\\d{13}") ? com.google.zxing.BarcodeFormat.EAN_13 : com.google.zxing.BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        frame[y * w + left + x] = 0;
                    }
                }
            }
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalArgumentException(e);
        }
        Activity scanning = activity();
        for (int i = 0; i < 20 && !scanning.isFinishing(); i++) {
            shadowOf(PhoneCamera.opened).invokePreviewCallback(frame);
            waitFor(250);
        }
        return settle();
    }

    /** The preview's surfaces are made; waits until the app's camera shows its preview. */
    private void cameraOn() {
        for (View v : views(activity().getWindow().getDecorView())) {
            if (v instanceof android.view.SurfaceView) {
                org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                        ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder();
                for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                    c.surfaceCreated(holder);
                }
            }
        }
        until(() -> null != PhoneCamera.opened && shadowOf(PhoneCamera.opened).isPreviewing());
    }

    /** The camera looks at the poster {@code name} (the picture {@code posters/NAME.jpg}): a picture it takes is that poster. */
    public AppDriver poster(String name) {
        try (java.io.InputStream in = AppDriver.class.getResourceAsStream("/posters/" + name + ".jpg")) {
            PhoneCamera.picture = in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new IllegalArgumentException("no poster " + name, e);
        }
        cameraOn();
        return this;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) {
                    all.add(g.getChildAt(c));
                }
            }
        }
        return all;
    }

    /** A device of {@code model} in phone-hotspot set-up mode is switched on and joins the hotspot. */
    public AppDriver apDevice(String model) {
        try {
            apDevices.add(new localnet.PhoneApDevice(model, String.format("SN-AP-%04d", ++apDevicesOn),
                    homeSsid, homePassword).start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    public List<localnet.PhoneApDevice> apDevices() {
        return apDevices;
    }

    public List<localnet.SmartLinkModule> modules() {
        return modules;
    }

    public List<localnet.SmartLinkDevice> devices() {
        return devices;
    }

    /** The phone joins the Wi-Fi network {@code ssid} (its connection and Wi-Fi state, as the platform reports them). */
    public AppDriver wifi(String ssid) {
        homeSsid = ssid;
        PhoneHotspot.join(ssid, "02:00:00:00:00:01");
        return settle();
    }

    private final List<localnet.BleRobot> robots = new ArrayList<>();

    /** A Bluetooth LE robot at {@code address} (model BRAAVA-240, firmware 1.0.0) is switched on near the phone; Bluetooth is on. */
    public AppDriver robot(String address) {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        robots.add(new localnet.BleRobot(address, "BRAAVA-240", "1.0.0"));
        return settle();
    }

    /** The phone's Bluetooth LE switched on, or off by the user (the platform tells the apps). */
    public AppDriver bluetooth(boolean on) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE,
                        on ? android.bluetooth.BluetoothAdapter.STATE_ON : android.bluetooth.BluetoothAdapter.STATE_OFF));
        return settle();
    }

    public List<localnet.BleRobot> robots() {
        return robots;
    }

    /** While the phone scans, each robot near it advertises; a connection to one reaches its services. */
    private void advertise() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        for (android.bluetooth.BluetoothAdapter.LeScanCallback scan : robots.isEmpty() ? new ArrayList<android.bluetooth.BluetoothAdapter.LeScanCallback>()
                : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            for (localnet.BleRobot robot : robots) {
                android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(robot.address);
                shadowOf(device).setName(localnet.BleRobot.NAME);
                shadowOf(device).setGattConnectionInterceptor(gatt -> {
                    org.robolectric.shadows.ShadowBluetoothGatt link = shadowOf(gatt);
                    robot.services().forEach(link::addDiscoverableService);
                    link.setGattCallback(robot.connection(link.getGattCallback()));
                    robot.accept(gatt);
                });
                scan.onLeScan(device, -60, robot.advertisement());
            }
        }
    }

    /** Starts the launcher activity, or the activity that {@code intent} resolves to. */
    public AppDriver start(Intent intent) {
        if (null == intent) {
            intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        }
        launch(intent);
        settle();
        return this;
    }

    /** An intent from a spec: {@code activity=CLASS}, {@code action=ACTION} or {@code url=URL}, then {@code ,key=value} extras ({@code key=[a|b]}: a list of strings; {@code \,} is a comma in a value). */
    public static Intent intentFrom(String spec) {
        if (null == spec || spec.trim().isEmpty()) {
            return null;
        }
        Intent intent = new Intent();
        for (String part : spec.split("(?<!\\\\),")) {
            int eq = part.indexOf('=');
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim().replace("\\,", ",");
            if ("activity".equals(key)) {
                intent.setClassName(RuntimeEnvironment.getApplication(), value);
            } else if ("action".equals(key)) {
                intent.setAction(value);
            } else if ("url".equals(key)) {
                if (null == intent.getAction()) {
                    intent.setAction(Intent.ACTION_VIEW);
                }
                intent.setData(Uri.parse(value));
            } else if (value.startsWith("[") && value.endsWith("]")) {
                // a list of strings: [a|b]
                intent.putStringArrayListExtra(key, new ArrayList<>(java.util.Arrays.asList(value.substring(1, value.length() - 1).split("\\|"))));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private void launch(Intent intent) {
        String cls = null;
        if (null != intent.getComponent()) {
            cls = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (null != info && null != info.activityInfo) {
                cls = info.activityInfo.name;
                intent.setComponent(new ComponentName(info.activityInfo.packageName, cls));
            }
        }
        if (null == cls) {
            System.out.println("[start] no activity for " + intent);
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
            ActivityController<? extends Activity> top = stack.peek();
            if (null != top && !top.get().isFinishing()) {
                top.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // A phone holds an activity in the orientation its manifest entry asks for; Robolectric does not.
            try {
                int orientation = app().getPackageManager().getActivityInfo(new ComponentName(app(), cls), 0).screenOrientation;
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    controller.get().setRequestedOrientation(orientation);
                }
                // and the phone is turned to it before the page is made, as it opens in it
                turnPhone(landscape(orientation));
                madeIn.put(controller, app().getResources().getConfiguration().orientation);
            } catch (PackageManager.NameNotFoundException e) {
                System.out.println("[start] not in the manifest: " + cls);
            }
            stack.push(controller);
            // The cloud answers after the page is up, as a network round trip takes longer than
            // the first frame: calls sent while the activity starts wait until it is shown.
            java.util.concurrent.CountDownLatch shown = new java.util.concurrent.CountDownLatch(1);
            mtopsdk.mtop.intf.LocalCloud.get().submit(() -> {
                try {
                    shown.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            try {
                controller.setup();
            } finally {
                shown.countDown();
            }
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no class " + cls);
        }
    }

    /** Lets {@code millis} of app time pass in steps, starting what the app asked for and dropping what finished. */
    public AppDriver settle(long millis) {
        for (long t = 0; t <= millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            advertise();
            Intent next;
            // Robolectric hands the started activities back last first: launch them in the order the app started them
            java.util.Deque<Object[]> started = new java.util.ArrayDeque<>();
            while (null != (next = shadowOf(app()).getNextStartedActivity())) {
                ActivityController<? extends Activity> caller = stack.peek();
                started.push(new Object[] {next, caller, null == caller ? null : shadowOf(caller.get()).getNextStartedActivityForResult()});
            }
            for (Object[] start : started) {
                next = (Intent) start[0];
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> caller = (ActivityController<? extends Activity>) start[1];
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        (org.robolectric.shadows.ShadowActivity.IntentForResult) start[2];
                launch(next);
                if (null != forResult && forResult.requestCode >= 0 && forResult.intent.filterEquals(next) && stack.peek() != caller) {
                    callers.put(stack.peek().get(), new Object[] {caller.get(), forResult.intent});
                }
            }
            while (null != (next = shadowOf(app()).getNextStartedService())) {
                startService(next);
            }
            popFinished();
            turn();
            try {
                Thread.sleep(5);
                // the calls sent so far are answered (each a network round trip after it was sent) before app time goes on
                mtopsdk.mtop.intf.LocalCloud.get().submit(() -> { }).get(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
                // a call still on its way: the next round sees its answer
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private int serviceStarts;

    /** A service the app started, as the phone runs it: created once (as the manifest names it), then given each start. */
    private void startService(Intent intent) {
        android.app.Service service = PhoneServices.run(intent);
        if (null != service) {
            service.onStartCommand(intent, 0, ++serviceStarts);
        }
    }

    /** Lets {@code millis} pass in app time and in real time alike (for what talks over the network). */
    public AppDriver waitFor(long millis) {
        for (long t = 0; t < millis; t += 250) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle(250);
        }
        return this;
    }

    /** Lets the app run, in app time and real time (the cloud answers on its own thread), until the condition holds. */
    public AppDriver until(java.util.function.BooleanSupplier condition) {
        // at least 100 rounds and 30 s of real time: the app's threads lag on a loaded machine
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; (i < 100 || System.currentTimeMillis() < end) && !condition.getAsBoolean(); i++) {
            settle(250);
            try {
                // real time for the app's worker threads and the stand-ins, which lag on a loaded machine
                Thread.sleep(150);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    public AppDriver settle() {
        return settle(3000);
    }

    /** Activity started for a result -> {the activity that asked, the intent it started}. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();

    private void popFinished() {
        boolean popped = false;
        while (!stack.isEmpty() && (stack.peek().get().isFinishing() || stack.peek().get().isDestroyed())) {
            ActivityController<? extends Activity> done = stack.pop();
            madeIn.remove(done);
            if (!done.get().isDestroyed()) {
                done.pause().stop().destroy();
            }
            // as a phone does, the activity (or its fragment) that asked for a result gets it before it shows again
            Object[] caller = callers.remove(done.get());
            if (null != caller && !((Activity) caller[0]).isDestroyed()) {
                shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            popped = true;
        }
        if (popped && !stack.isEmpty()) {
            turn();
            stack.peek().resume();
        }
    }

    private static boolean landscape(int asked) {
        return asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    /** The phone lies on its side (landscape) or is held upright. */
    private void turnPhone(boolean land) {
        int want = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (app().getResources().getConfiguration().orientation != want) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        }
    }

    /** The orientation each page was last shown in. */
    private final java.util.Map<ActivityController<? extends Activity>, Integer> madeIn = new java.util.HashMap<>();

    /**
     * As a phone does, the screen turns to the orientation the top page asks for (held upright when it asks for none),
     * and the page hears the new configuration: its onConfigurationChanged when its manifest entry's configChanges
     * take the change, else it is made again (its state saved and given back).
     */
    private void turn() {
        ActivityController<? extends Activity> top = stack.peek();
        if (null == top || top.get().isFinishing() || top.get().isDestroyed()) {
            return;
        }
        turnPhone(landscape(top.get().getRequestedOrientation()));
        Configuration phone = app().getResources().getConfiguration();
        Integer was = madeIn.put(top, phone.orientation);
        if (null == was || was == phone.orientation) {
            return;
        }
        Activity before = top.get();
        top.configurationChange(new Configuration(phone));
        if (top.get() != before) {
            // made again: its window is shown (Robolectric's recreate leaves it unattached)
            if (!top.get().getWindow().getDecorView().isAttachedToWindow()) {
                top.visible();
            }
            // the orientation asked for stays the page's (a phone keeps it with the page), unless it asks anew
            if (top.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                top.get().setRequestedOrientation(before.getRequestedOrientation());
            }
            // and a result it waits for, or gives, is the new page's
            Object[] asked = callers.remove(before);
            if (null != asked) {
                callers.put(top.get(), asked);
            }
            for (Object[] caller : callers.values()) {
                if (caller[0] == before) {
                    caller[0] = top.get();
                }
            }
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The dialog on top: the last shown that still shows (one shown after it may have closed), over the top page if a page owns it (a page's dialog hides under the page opened over it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == activity())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The root of what is on top: a showing dialog's window, else the top activity's. */
    public View screen() {
        Dialog dialog = dialog();
        if (null != dialog) {
            return dialog.getWindow().getDecorView();
        }
        return null == activity() ? null : activity().getWindow().getDecorView();
    }

    /** The visible view with this id name, or whose text is {@code name}; of several, the first on the screen. */
    public View find(String name) {
        List<View> views = new ArrayList<>();
        collect(screen(), views);
        for (View w : ownWindows()) {
            collect(w, views);
        }
        List<View> named = new ArrayList<>();
        for (View v : views) {
            if (name.equals(idName(v))) {
                named.add(v);
            }
        }
        for (View v : views) {
            if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
                named.add(v);
            }
        }
        for (View v : named) {
            if (shown(v)) {
                return v;
            }
        }
        return named.isEmpty() ? null : named.get(0);
    }

    /** Whether a view of that name shows under the window on top: in a dialog under it, or on the page under a dialog. */
    private boolean under(String name) {
        List<View> views = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d != dialog()) {
                collect(d.getWindow().getDecorView(), views);
            }
        }
        if (null != dialog() && null != activity()) {
            collect(activity().getWindow().getDecorView(), views);
        }
        for (View v : views) {
            if (name.equals(idName(v)) || (v instanceof TextView && name.contentEquals(((TextView) v).getText()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the dialog on top asks the user: it shows a button. */
    private boolean asking() {
        List<View> views = new ArrayList<>();
        collect(null == dialog() ? null : dialog().getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof android.widget.Button && shown(v)) {
                return true;
            }
        }
        return false;
    }

    /** Whether some of the view is on the screen (not clipped away by its parents, the window or a size of 0). */
    private static boolean shown(View v) {
        return v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * The view of that name as a finger reaches it: its lists and scroll views scrolled to it; null (and a line
     * said) when even so it is not on the screen, where a finger can't reach it.
     */
    private View reachable(String name) {
        // under a dialog that asks the user (it stays until answered, by a finger on it) nothing is waited for
        View v = null == find(name) && under(name) && asking() ? null : reach(name);
        if (null == v && under(name)) {
            // a window over it (a dialog come since) takes the finger: the user taps what is on top
            System.out.println("[start] '" + name + "' is under another window: a finger can't reach it");
            return null;
        }
        if (null == v) {
            throw new IllegalArgumentException("no view '" + name + "' on " + title());
        }
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!shown(v)) {
            // a view just shown (after a cloud answer) is laid out in the next frame, then scrolled to
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!shown(v)) {
            System.out.println("[start] '" + name + "' is not on the screen: a finger can't reach it");
            return null;
        }
        return v;
    }

    /** The view of that name, scrolled to as a user scrolls a list to reach a row further down; null when none comes. */
    private View reach(String name) {
        View v = find(name);
        if (null == v) {
            // as a user scrolls a list to reach a row or footer further down
            List<View> views = new ArrayList<>();
            collect(screen(), views);
            for (View list : views) {
                if (list instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) list).setSelection(((android.widget.AbsListView) list).getCount() - 1);
                } else if (list instanceof android.support.v7.widget.RecyclerView
                        && ((android.support.v7.widget.RecyclerView) list).getAdapter() != null) {
                    android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
                    for (int i = 0; i < recycler.getAdapter().getItemCount() && null == find(name); i++) {
                        recycler.scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
            }
            // what the app shows after a cloud answer (on its own thread, slow on a loaded machine) is waited for
            until(() -> null != find(name));
            v = find(name);
            if (null == v) {
                // the page may still wait for the cloud, whose answer lags on a loaded machine
                until(() -> null != find(name));
                v = find(name);
            }
        }
        return v;
    }

    public AppDriver tap(String name) {
        View v = reachable(name);
        if (null == v) {
            return settle();
        }
        // A tap lands on the view or on the nearest clickable view around it; on a list's row that
        // is not clickable itself, it is the list's item click, or its switch's where the row takes no
        // item click (as on a phone, a row with a focusable child).
        while (!v.isClickable() && v.getParent() instanceof View) {
            View toggle = v.getParent() instanceof android.widget.AdapterView && v.hasExplicitFocusable() ? toggle(v) : null;
            if (null != toggle) {
                v = toggle;
                break;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.support.v7.widget.RecyclerView && v.getWidth() > 0) {
            // a recycler list's row: the finger goes down and up on it, so the list's own touch listeners hear it too
            View list = (View) v.getParent();
            float x = v.getLeft() + v.getWidth() / 2f;
            float y = v.getTop() + v.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            return settle();
        }
        // a finger on a view that is not enabled does nothing
        if (v.isEnabled()) {
            v.performClick();
        }
        return settle();
    }

    /** A list row's switch: the first switch or check box on the screen in it; null when none. */
    private static View toggle(View row) {
        List<View> views = new ArrayList<>();
        collect(row, views);
        for (View w : views) {
            if (w instanceof android.widget.CompoundButton && shown(w)) {
                return w;
            }
        }
        return null;
    }

    /** A long press on the view (or the nearest one around it that takes long presses; a recycler list's row, a finger held on it). */
    public AppDriver hold(String name) {
        View v = reachable(name);
        if (null == v) {
            return settle();
        }
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView
                    && ((android.widget.AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                // a list's row: the list's item long click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView && v.getWidth() > 0) {
                // a recycler list's row: the finger goes down on it, stays past the long-press timeout and comes up,
                // so the list's own touch listeners (a gesture detector) hear the long press too
                android.view.MotionEvent down = android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(),
                        android.view.MotionEvent.ACTION_DOWN, v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f, 0);
                ((View) v.getParent()).dispatchTouchEvent(down);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                        android.view.ViewConfiguration.getTapTimeout() + android.view.ViewConfiguration.getLongPressTimeout() + 100));
                ((View) v.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(down.getDownTime(), android.os.SystemClock.uptimeMillis(),
                        android.view.MotionEvent.ACTION_UP, down.getX(), down.getY(), 0));
                return settle();
            }
            v = (View) v.getParent();
        }
        v.performLongClick();
        return settle();
    }

    public AppDriver type(String name, String text) {
        View v = reachable(name);
        if (null == v) {
            return settle();
        }
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("no text field '" + name + "' on " + title());
        }
        ((EditText) v).setText(text);
        return settle();
    }

    /** The user presses the keyboard's action key (search, go, done ...) in the text field; in a field of several lines, its enter key. */
    public AppDriver enter(String name) {
        View v = find(name);
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("no text field '" + name + "' on " + title());
        }
        if ((((EditText) v).getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            // a field of several lines has no action: the keyboard's enter key is the key itself
            v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
            return settle();
        }
        int action = ((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((EditText) v).onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        return settle();
    }

    /** The user turns a picker's wheels to VALUE (its setValue, taking text, a whole number or a decimal one; a time picker's HH:MM), or slides a slider to VALUE. */
    public AppDriver pick(String name, String value) {
        View v = reachable(name);
        if (null == v) {
            return settle();
        }
        if (v instanceof android.widget.TimePicker) {
            // its hour and minute turned: its time-changed listener hears each
            String[] time = value.split(":");
            ((android.widget.TimePicker) v).setHour(Integer.parseInt(time[0]));
            ((android.widget.TimePicker) v).setMinute(Integer.parseInt(time[1]));
            return settle();
        }
        if (v instanceof android.widget.AbsSeekBar && v.getWidth() > 0) {
            // a slider: the finger goes down and up at VALUE's point of its track
            android.widget.AbsSeekBar bar = (android.widget.AbsSeekBar) v;
            float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    * Float.parseFloat(value) / bar.getMax();
            long now = android.os.SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            return settle();
        }
        if (v instanceof com.aliyun.alink.auikit.wheelview.lib.WheelView) {
            // a wheel on its own: it stops at the item of that text and settles, as after a turn
            com.aliyun.alink.auikit.wheelview.lib.WheelView wheel = (com.aliyun.alink.auikit.wheelview.lib.WheelView) v;
            for (int i = 0; i < wheel.getItemsCount(); i++) {
                if (value.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                    wheel.setCurrentItem(i);
                    wheel.onItemSelected();
                    return settle();
                }
            }
        }
        for (java.lang.reflect.Method m : v.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!"setValue".equals(m.getName()) || types.length != 1) {
                continue;
            }
            try {
                if (types[0] == String.class) {
                    m.invoke(v, value);
                } else if (types[0] == int.class && !value.contains(".")) {
                    m.invoke(v, Integer.parseInt(value));
                } else if (types[0] == float.class && value.contains(".")) {
                    m.invoke(v, Float.parseFloat(value));
                } else {
                    continue;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // each wheel shown stops there and settles, as after a turn: the picker's listener, and the page's through it, hear it
            for (View wheel : views(v)) {
                if (wheel instanceof com.aliyun.alink.auikit.wheelview.lib.WheelView && wheel.getVisibility() == View.VISIBLE) {
                    ((com.aliyun.alink.auikit.wheelview.lib.WheelView) wheel).onItemSelected();
                }
            }
            return settle();
        }
        throw new IllegalArgumentException("no picker '" + name + "' for " + value + " on " + title());
    }

    /** The phone's GPS fixes its place at LATITUDE,LONGITUDE: the location service hands the fix to those who asked for GPS updates (not twice within the interval each asked for). */
    public AppDriver gps(String latLng) {
        String[] at = latLng.split(",");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0].trim()));
        fix.setLongitude(Double.parseDouble(at[1].trim()));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        return settle();
    }

    /** A finger swipes across the view from its left to its right: down, moves, up, through the window as a touch screen sends them. */
    public AppDriver swipe(String name) {
        View v = reachable(name);
        if (null == v) {
            return settle();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + 20 * i, action, at[0] + v.getWidth() * (0.1f + 0.08f * i), y, 0);
            Dialog dialog = dialog();
            if (null != dialog) {
                dialog.dispatchTouchEvent(event);
            } else {
                activity().dispatchTouchEvent(event);
            }
            event.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = dialog();
        if (null != dialog) {
            dialog.onBackPressed();
        } else if (null != activity()) {
            // as on a phone, the page's fragment back stack is popped first (PhoneBack)
            activity().onBackPressed();
        }
        return settle();
    }

    /** The phone's push service hands the app a message ({@code body}: its JSON), as it broadcasts one to the app's push receiver. */
    public AppDriver push(String body) {
        // the running task a phone reports: the app's, with its top page, or the launcher's
        Activity top = activity();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = null == top ? new ComponentName("com.android.launcher", "com.android.launcher.Launcher") : top.getComponentName();
        shadowOf((android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        app().sendBroadcast(new Intent("com.yunos.cmns.MESSAGE").setClassName(app(), "com.taobao.yunos.CmnsBroadcastReceiver")
                .putExtra("id", Long.toString(System.nanoTime())).putExtra("agooType", "common").putExtra("body", body));
        return settle();
    }

    /** Taps the app's latest notification (once one is shown): starts what it holds. */
    public AppDriver notification() {
        org.robolectric.shadows.ShadowNotificationManager manager = shadowOf((android.app.NotificationManager)
                app().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        until(() -> !manager.getAllNotifications().isEmpty());
        List<android.app.Notification> all = manager.getAllNotifications();
        if (all.isEmpty()) {
            System.out.println("[start] no notification");
            return settle();
        }
        for (Intent intent : shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntents()) {
            launch(intent);
        }
        return settle();
    }

    private PhoneWatch watch;
    private com.aliyun.alink.wear.WearMessageReceiver wearReceiver;

    /** A wearable, connected to the phone (the first time), sends it a message on {@code path}; what the phone answers is printed. */
    public AppDriver wear(String path, String data) {
        if (null == watch) {
            watch = new PhoneWatch();
            unnamed.WearMessageSender.connect(null, watch, "watch-1");
            wearReceiver = new com.aliyun.alink.wear.WearMessageReceiver();
        }
        wearReceiver.onMessageReceived(PhoneWatch.message(path, watch.received.size() + 1, data));
        return settle();
    }

    /** One step: {@code tap:NAME}, {@code hold:NAME} (a long press), {@code swipe:NAME} (across the view), {@code gps:LAT,LNG} (a GPS fix), {@code type:NAME=TEXT}, {@code url:URL} (opened as the app opens URLs), {@code open:URL} (its navigation intent), {@code intent:SPEC} (as --intent, over the pages open),
     * {@code wifi:SSID[=PWD]}, {@code device:MODEL}, {@code module:MODEL}, {@code hotspot}, {@code apdevice:MODEL}, {@code appliance:CODE}, {@code robot:ADDRESS}, {@code js:OBJECT.METHOD=PARAMS}, {@code rn:SCRIPT}, {@code camera:TEXT}, {@code poster:NAME}, {@code allow:PERMISSION}, {@code say:TEXT}, {@code cloud:[NAME:]API=JSON}, {@code wear:PATH=DATA}, {@code push:JSON}, {@code notification}, {@code helper:share}, {@code wait:SECONDS} or {@code back}. */
    public AppDriver step(String step) {
        if ("back".equals(step)) {
            return back();
        } else if (step.startsWith("tap:")) {
            return tap(step.substring(4));
        } else if (step.startsWith("hold:")) {
            return hold(step.substring(5));
        } else if (step.startsWith("swipe:")) {
            return swipe(step.substring(6));
        } else if (step.startsWith("gps:")) {
            return gps(step.substring(4));
        } else if (step.startsWith("wear:")) {
            int eq = step.indexOf('=');
            return wear(step.substring(5, eq < 0 ? step.length() : eq), eq < 0 ? "" : step.substring(eq + 1));
        } else if (step.startsWith("intent:")) {
            // a page that nothing in the app opens, started over the ones open (as --intent starts the first)
            return start(intentFrom(step.substring(7)));
        } else if (step.startsWith("wifi:")) {
            int eq = step.indexOf('=');
            return eq < 0 ? wifi(step.substring(5)) : wifi(step.substring(5, eq), step.substring(eq + 1));
        } else if (step.startsWith("wait:")) {
            return waitFor(Long.parseLong(step.substring(5)) * 1000);
        } else if (step.startsWith("device:")) {
            return device(step.substring(7));
        } else if (step.startsWith("module:")) {
            return module(step.substring(7));
        } else if (step.startsWith("allow:")) {
            // the user has allowed the app the permission in the phone's settings
            shadowOf(app()).grantPermissions(step.substring(6));
            return this;
        } else if (step.startsWith("camera:")) {
            return camera(step.substring(7));
        } else if (step.startsWith("poster:")) {
            return poster(step.substring(7));
        } else if ("hotspot".equals(step)) {
            return hotspot();
        } else if (step.startsWith("appliance:")) {
            return appliance(step.substring(10));
        } else if (step.startsWith("apdevice:")) {
            return apDevice(step.substring(9));
        } else if (step.startsWith("url:")) {
            com.aliyun.alink.page.pageroutor.ARouter.navigate(app(), step.substring(4));
            return settle();
        } else if (step.startsWith("cloud:")) {
            // the signed-in user's data in the cloud changes as this call of its API changes it (a read prints it);
            // cloud:NAME:API=JSON, the data of the account NAME (made as --user makes it)
            int eq = step.indexOf('=');
            if (step.substring(6, eq).contains("://")) {
                // a file the cloud serves at that address (the CDN's configuration files)
                mtopsdk.mtop.intf.LocalCloud.get().putResource(step.substring(6, eq), step.substring(eq + 1));
                return settle();
            }
            String api = step.substring(6, eq);
            int colon = api.indexOf(':');
            String user = colon < 0 ? mtopsdk.mtop.intf.Mtop.instance(null).getUserId() : mtopsdk.mtop.intf.SignInServer.get()
                    .addAccount(api.substring(0, colon), "secret-" + api.substring(0, colon));
            try {
                System.out.println("[cloud] " + mtopsdk.mtop.intf.LocalCloud.get().call(api.substring(colon + 1),
                        new org.json.JSONObject(step.substring(eq + 1)), user));
            } catch (Exception e) {
                throw new IllegalArgumentException(step, e);
            }
            return settle();
        } else if (step.startsWith("push:")) {
            return push(step.substring(5));
        } else if ("notification".equals(step)) {
            return notification();
        } else if (step.startsWith("say:")) {
            // the user speaks: the speech recogniser stand-in hears it on its next recording
            unnamed.SpeechRecognizer.hear(step.substring(4));
            return settle();
        } else if (step.startsWith("helper:")) {
            // the remote helper at the help desk asks to see the screen (half its size, at most 800 pixels a side)
            try {
                com.zalnolio.smartsdk.LocalHelpDesk.get().requestScreen(50, 800);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return settle();
        } else if (step.startsWith("type:")) {
            int eq = step.indexOf('=');
            return type(step.substring(5, eq), step.substring(eq + 1));
        } else if (step.startsWith("enter:")) {
            return enter(step.substring(6));
        } else if (step.startsWith("pick:")) {
            int eq = step.indexOf('=');
            return pick(step.substring(5, eq), step.substring(eq + 1));
        } else if (step.startsWith("bluetooth:")) {
            return bluetooth("on".equals(step.substring(10)));
        } else if (step.startsWith("robot:")) {
            return robot(step.substring(6));
        } else if (step.startsWith("js:")) {
            // the page's script calls the app through the bridge: js:OBJECT.METHOD=PARAMS
            int dot = step.indexOf('.');
            int eq = step.indexOf('=');
            for (View v : views(screen())) {
                if (v instanceof android.taobao.windvane.webview.IWVWebView) {
                    android.taobao.windvane.jsbridge.WVJsBridge.getInstance().callMethod((android.taobao.windvane.webview.IWVWebView) v,
                            step.substring(3, dot), step.substring(dot + 1, eq), step.substring(eq + 1), "start");
                    return settle();
                }
            }
            throw new IllegalStateException("no web page for " + step);
        } else if (step.startsWith("rn:")) {
            // the React Native page's script runs this on its JS side: prints the value it gives
            System.out.println("[rn] " + rn(step.substring(3)));
            return settle();
        } else if (step.startsWith("open:")) {
            // the navigation intent the app's router makes for a URL, started through the manifest
            launch(intentFrom("action=com.aliyun.alink.action.navigation,url=" + step.substring(5)));
            return settle();
        }
        throw new IllegalArgumentException("unknown step " + step);
    }

    /** The first view of the type on the screen shown, or null. */
    public <T extends View> T viewOf(Class<T> type) {
        for (View v : views(screen())) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** Runs a script on the JS side of the React Native page shown, as the page's own script would; its value as JSON text. */
    public String rn(String script) {
        for (View v : views(screen())) {
            if (v instanceof com.facebook.react.ReactRootView && ((com.facebook.react.ReactRootView) v).getReactInstanceManager() != null) {
                try {
                    return ((com.facebook.react.cxxbridge.CatalystInstanceImpl) ((com.facebook.react.ReactRootView) v).getReactInstanceManager()
                            .getCurrentReactContext().getCatalystInstance()).evaluate(script);
                } catch (Exception e) {
                    throw new IllegalStateException(script, e);
                }
            }
        }
        throw new IllegalStateException("no React Native page for " + script);
    }

    /** The windows the app put over the screen itself (a floating view). */
    private List<View> ownWindows() {
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(
                app().getSystemService(android.content.Context.WINDOW_SERVICE));
        List<View> out = new ArrayList<>();
        for (View v : wm.getViews()) {
            if (!v.getClass().getName().endsWith("DecorView")) {
                out.add(v);
            }
        }
        return out;
    }

    public String title() {
        Activity a = activity();
        String name = null == a ? "(no activity)" : a.getClass().getName();
        return null == dialog() ? name : name + " + dialog";
    }

    private android.widget.Toast shownToast;

    /** Each visible view, one a line: id name, class and text, indented by depth; then the app's own windows over the screen; then a new toast's text. */
    public String describe() {
        StringBuilder out = new StringBuilder("screen: " + title() + "\n");
        describe(screen(), 0, out);
        for (View v : ownWindows()) {
            out.append("window: ").append(v.getClass().getSimpleName()).append('\n');
            describe(v, 1, out);
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (null != toast && toast != shownToast) {
            shownToast = toast;
            CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (null == text && null != toast.getView()) {
                // a toast with its own view: the texts it shows
                List<View> views = new ArrayList<>();
                collect(toast.getView(), views);
                StringBuilder texts = new StringBuilder();
                for (View v : views) {
                    if (v instanceof TextView && ((TextView) v).length() > 0) {
                        texts.append(texts.length() > 0 ? " " : "").append(((TextView) v).getText());
                    }
                }
                text = texts;
            }
            out.append("toast: ").append(text).append('\n');
        }
        return out.toString();
    }

    private void describe(View v, int depth, StringBuilder out) {
        if (null == v || v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // a web view's page is not drawn: the address it loaded stands for it
        String url = v instanceof android.webkit.WebView ? ((android.webkit.WebView) v).getUrl() : null;
        if (null != id || (null != text && text.length() > 0) || null != url || !(v instanceof ViewGroup)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(null == id ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (null != text && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (null != url) {
                out.append(' ').append(url);
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static void collect(View v, List<View> out) {
        if (null == v || v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) != 0x7f) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.format("0x%08x", id);
        }
    }

    /** Draws the top activity and, over it, a showing dialog, into a PNG. */
    public File savePng(File file) throws IOException {
        View base = null == activity() ? null : activity().getWindow().getDecorView();
        int w = null != base && base.getWidth() > 0 ? base.getWidth() : 320;
        int h = null != base && base.getHeight() > 0 ? base.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (null != base) {
            base.draw(canvas);
        }
        Dialog dialog = dialog();
        if (null != dialog) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
