package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;
import android.util.Xml;

import com.alipay.mobilesecuritysdk.constant.AppinfoNameEnum;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Brings the security SDK's list of installed apps up to date after one package was added or
 * removed: the list ({@code apps.xml} in the app's files, one {@code appitem} per app with its
 * package name and the hash of its signing key) keeps the package while it is installed.
 */
public class PackageChangeTask extends Thread {
    private final Context context;
    private final String packageName;

    public PackageChangeTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static File appsFile(Context context) {
        return new File(context.getFilesDir(), AppinfoNameEnum.START_TAG.getValue() + ".xml");
    }

    @Override
    public void run() {
        synchronized (PackageChangeTask.class) {
            try {
                File file = appsFile(context);
                Map<String, String> apps = read(file);
                String hash = publicKeyHash();
                if (hash == null) {
                    apps.remove(packageName);
                } else {
                    apps.put(packageName, hash);
                }
                write(file, apps);
            } catch (Exception e) {
                Log.d("PackageChangeTask", "apps list not updated: " + e);
            }
        }
    }

    /** The hash of the package's signing key, "" when it has none; null when it is not installed. */
    private String publicKeyHash() throws Exception {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, String> read(File file) throws Exception {
        Map<String, String> apps = new TreeMap<>();
        if (!file.exists()) {
            return apps;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && AppinfoNameEnum.APP_ITEM.getValue().equals(parser.getName())) {
                    apps.put(parser.getAttributeValue(null, AppinfoNameEnum.PKG_NAME.getValue()),
                            parser.getAttributeValue(null, AppinfoNameEnum.PUB_KEY_HASH.getValue()));
                }
            }
        }
        return apps;
    }

    private static void write(File file, Map<String, String> apps) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, AppinfoNameEnum.START_TAG.getValue());
            for (Map.Entry<String, String> app : apps.entrySet()) {
                xml.startTag(null, AppinfoNameEnum.APP_ITEM.getValue());
                xml.attribute(null, AppinfoNameEnum.PKG_NAME.getValue(), app.getKey());
                xml.attribute(null, AppinfoNameEnum.PUB_KEY_HASH.getValue(), app.getValue());
                xml.endTag(null, AppinfoNameEnum.APP_ITEM.getValue());
            }
            xml.endTag(null, AppinfoNameEnum.START_TAG.getValue());
            xml.endDocument();
        }
    }
}
