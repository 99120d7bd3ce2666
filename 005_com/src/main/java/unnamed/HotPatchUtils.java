/*
 * Checks hot-patch APK files and returns details about them. isSupportPatch gates patching on a
 * preference flag and on device support. isValidPatch accepts a file only if it exists, its MD5
 * hex equals the expected value, and one certificate public key on its classes.dex entry equals a
 * fixed trusted key in hex. getHotPatchCode reads the version code from the patch file. A lazily
 * cached Application, obtained by reflection, serves getVersionName.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class HotPatchUtils {
    private static Application application = null;
    /**
     * The method is synchronized so that concurrent first calls resolve the Application only once.
     * If reflection fails, the field stays null, so the next call tries again.
     */
    public synchronized static Application getApplication() {
        if (application == null) {
            application = getApplicationByReflection();
        }
        return application;
    }
    private static Application getApplicationByReflection() {
        Application application = null;
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            Field f = activityThread.getDeclaredField("mInitialApplication");
            f.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. Any failure
            // is printed and null is returned.
            application = (Application) f.get(currentActivityThread.invoke(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }


    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Expects at least 16 bytes and writes two lowercase hex chars per byte. For example, byte
     * 0xAB promotes to 0xFFFFFFAB; the unsigned shift and mask give 0xA, then the low mask gives
     * 0xB, so the pair is "ab".
     */
    private static final String md5ToHex(byte[] digest){
        char[] str = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5
            byte byte0 = digest[i]; // 的每一个字节
            // 转换成 16
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf]; // 进制的字符的转换
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }

        return new String(str);
    }
    /**
     * Returns null for a null path or on any exception, including a missing file or an interrupted
     * sleep.
     */
    private static final String fileMd5(String path) {
        String md5 = null;
        if (path != null) {
            MessageDigest digest = null;
            FileInputStream in = null;
            ByteBuffer byteBuffer = null;
            FileChannel channel = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(path);
                channel = in.getChannel();
                byteBuffer = ByteBuffer.allocate(1024);
                int len;
                // Reads in 1024-byte chunks. Only the first len bytes of the array are fresh, so
                // only those are hashed.
                while ((len = channel.read(byteBuffer)) != -1) {
                    digest.update(byteBuffer.array(), 0, len);
                    // Moving the position back to 0 lets the next read overwrite the buffer from
                    // the start instead of filling the space that remains.
                    byteBuffer.position(0);
                    Thread.sleep(1);
                }
                byte[] digest2 = digest.digest();
                md5 = md5ToHex(digest2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return md5;
    }

    private static boolean isHotPatchEnabled(Application application) {
        // If the flag was never stored, it defaults to true, so patching is enabled until someone
        // sets it to false.
        boolean isEnable = PreferenceManager.getDefaultSharedPreferences(application).getBoolean("is_enable_hotpatch",true);
        return isEnable;
    }

    /**
     * 校验补丁是否可用的接口
     * @param application
     */
    public static boolean isSupportPatch(Application application) {
        return isHotPatchEnabled(application) && DeviceSupport.isDeviceSupport(application);
    }

    public static boolean isValidPatch(Context context, String filePath,
                                        String preDM5) {
        boolean isValid = false;
        // Conditions are checked in order and stop at the first false one. The file is hashed only
        // if it exists, and its signature is read only after the MD5 matches.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            String fileDM5= HotPatchUtils.fileMd5(filePath);
            Log.i("UpdateCenterUtils", "fileMd5:" + fileDM5 + "---expectDM5:" + preDM5);
            // The comparison is case-sensitive, and fileMd5 produces lowercase hex, so preDM5 must
            // be lowercase to match.
            if (!TextUtils.isEmpty(preDM5)
                    && !TextUtils.isEmpty(fileDM5) && preDM5.equals(fileDM5)
                    && isCompatibleWithApk(context,filePath)
                    && verifySignature(context,filePath)
                    ) {
                isValid = true;
            }
        }
        return isValid;
    }
    /**
     * Copies the package name, version code, version name and meta-data from ApkMetaInfo into a
     * new PackageInfo. It returns null if parsing throws.
     */
    private static final PackageInfo parseApkPackageInfo(Context context, String path) {
        PackageInfo pi = null;
        try {
            ApkMetaInfo metaInfo = ApkMetaInfo.parse(new File(path));
            pi = new PackageInfo();
            pi.packageName = metaInfo.packageName;
            pi.versionCode = metaInfo.versionCode;
            pi.versionName = metaInfo.versionName;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.metaData= metaInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
            pi = null;
        }
        return pi;
    }

    /**
     * 校验apk文件中的签名公钥是否为信任的公钥
     */
    private static boolean verifySignature(Context context, String apkPath) {

        // 从当前待验证的apk文件中取签名数据
        String[] signatures = getApkSignatures(apkPath);
        // 信任的公钥
        String noPermit = getTrustedPublicKey(context);
        // 信任公钥为空 或 待验证包的签名公钥为空
        if (null == noPermit || null == signatures) {
            // A null signature array comes from a missing classes.dex entry, an unsigned entry, or
            // a read error.
            return false;
        }
        // One matching certificate is enough. The comparison ignores case, so an uppercase hex key
        // also matches.
        for (String sig : signatures) {
            if (null != sig && noPermit.equalsIgnoreCase(sig)) {
                Log.i("UpdateCenterUtils", "apkPath:" + apkPath + "签名验证通过");
                return true;
            }
        }

        return false;
    }

    private static PackageInfo getPackageInfo2(Context context, String apkPath) {
        PackageInfo pInfo = parseApkPackageInfo(context, apkPath);
        return pInfo;
    }

    /**
     * 信任的公钥（十六进制）
     */
    private static String getTrustedPublicKey(Context context) {
        return "30819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001";
    }

    /**
     * 补丁兼容性校验，始终通过
     */
    private static boolean isCompatibleWithApk(Context context, String apkPath) {
        return true;
    }

    public static int getHotPatchCode(Application application, String path) {
        // Returns 1 when the path is empty or the file cannot be parsed. Otherwise the file is
        // parsed a second time to read versionCode.
        if (TextUtils.isEmpty(path) || getPackageInfo2(application, path) == null) {
            return 1;
        }
        return getPackageInfo2(application, path).versionCode;
    }

    private final static String[] getApkSignatures(String apkPath) {
        String[] signatures = null;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkPath);
            // Only the classes.dex entry is checked, so the certificates that signed that entry
            // stand for the whole APK.
            JarEntry je = jarFile.getJarEntry("classes.dex");
            if (null != je) {
                // A 4096-byte scratch buffer is used only to drain the entry in readCertificates.
                // Its contents are thrown away.
                byte[] readBuffer = new byte[0x1000];
                Certificate[] certs = readCertificates(jarFile, je, readBuffer);
                if (null != certs) {
                    signatures = new String[certs.length];
                    for (int i = 0; i < certs.length; i++) {
                        signatures[i] = publicKeyToHex(certs[i].getPublicKey()
                                .getEncoded());
                    }
                }
            }
        } catch (IOException e) {
            Log.e("Hotpatch", "Exception reading public key from apk file "
                    + apkPath, e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return signatures;
    }

    /**
     * 读取jar包的证书
     */
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry je,
                                                  byte[] readBuffer) {
        Certificate[] certs = null;
        try {
            InputStream is = new BufferedInputStream(
                    jarFile.getInputStream(je));
            // JarEntry.getCertificates returns certificates only after the entry's data has been
            // read to the end, so the stream is drained first.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            certs = (null != je) ? je.getCertificates() : null;
        } catch (IOException e) {
            Log.e("Hotpatch",
                    "Exception reading " + je.getName() + " in "
                            + jarFile.getName(), e);
        } catch (RuntimeException e) {
            Log.e("Hotpatch",
                    "Exception reading " + je.getName() + " in "
                            + jarFile.getName(), e);
        }
        return certs;
    }

    /**
     * 将PublicKey转换为十六进制字符串
     */
    private static final String publicKeyToHex(byte[] rawKey) {
        StringBuilder hex = new StringBuilder();
        // A null or empty key gives null, which makes verifySignature skip that certificate.
        if ((null != rawKey) && (rawKey.length > 0x00)) {
            int n = 0x00;
            for (int i = 0x00; i < rawKey.length; i++) {
                // The mask makes negative bytes unsigned. For example, -1 becomes 255, which is
                // "ff".
                n = rawKey[i] & 0xFF;
                final String s = Integer.toHexString(n);
                // toHexString drops leading zeros, so single-digit values get a "0" in front. For
                // example, 0x0A becomes "a" and is written as "0a", which keeps two chars per
                // byte.
                if (s.length() < 0x02)
                    hex.append(0x00);
                hex.append(s);
            }
            return hex.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string on any failure, including a null Application from the reflection
     * lookup.
     */
    public static final String getVersionName() {
        String versionName = "";
        try {
            versionName = getApplication()
                    .getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
