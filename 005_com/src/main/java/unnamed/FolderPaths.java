/*
 * Builds string paths for an on-disk cache laid out as root/module/version/, with version.zip
 * packages and "i"-prefixed metadata files placed directly in the module folder. The root is the
 * app cache directory plus "ocache". Each method throws RuntimeException on a null folder or an
 * empty name, version or path. Module names have their first "::" turned into ".".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FolderPaths {

    /**
     * 缓存根目录名称
     */
    public static String createRootFolderName(Context context) {

        if (context == null) {
            throw new RuntimeException("Context is null");
        }

        // The result ends in a slash; once wrapped in a File, getAbsolutePath drops it, which is
        // why the builders below add File.separator themselves.
        return context.getCacheDir().getPath() + "/ocache/";
    }

    /**
     * 模块文件夹名称
     */
    public static String createModuleFolderName(File root, String moduleName) {
        if (root == null) {
            throw new RuntimeException("root is null");
        }

        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is invalid");
        }

        // 将模块名中的第一个"::"替换为"."
        moduleName = moduleName.contains("::") ? moduleName.replaceFirst("::", ".") : moduleName;

        return root.getAbsolutePath() + File.separator + moduleName + File.separator;
    }

    /**
     * 版本文件夹名称
     */
    public static String createVersionFolderName(File moduleFolder, String version) {
        if (moduleFolder == null) {
            throw new RuntimeException("moduleFolder is null");
        }

        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }

        // Appends the version and a trailing separator, so the module folder /r/a.b and "1.0.0"
        // give "/r/a.b/1.0.0/".
        return moduleFolder.getAbsolutePath() + File.separator + version + File.separator;
    }

    /** 版本文件夹名称
     */
    public static String createVersionFolderName(File root, String moduleName, String version) {
        if (root == null) {
            throw new RuntimeException("root is null");
        }

        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is invalid");
        }

        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }
        // 将模块名中的第一个"::"替换为"."
        moduleName = moduleName.contains("::") ? moduleName.replaceFirst("::", ".") : moduleName;

        // Gives the same string as passing new File(createModuleFolderName(root, moduleName)) to
        // the two-argument overload, built in one step.
        return root.getAbsolutePath() + File.separator + moduleName + File.separator + version + File.separator;
    }

    /**
     * 包文件名
     */
    public static String createZipFileName(File root, String moduleName, String version) {
        if (root == null) {
            throw new RuntimeException("root is null");
        }

        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is invalid");
        }

        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }
        // 将模块名中的第一个"::"替换为"."
        moduleName = moduleName.contains("::") ? moduleName.replaceFirst("::", ".") : moduleName;

        // The zip sits in the module folder next to the version folder, so root /r, "a::b" and
        // "1.0.0" give "/r/a.b/1.0.0.zip".
        return  root.getAbsolutePath() + File.separator + moduleName + File.separator + version + ".zip";
    }

    public static String createZipFileName(File root, String version) {
        if (root == null) {
            throw new RuntimeException("root is null");
        }

        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }
        // No module name is added here, so the zip goes directly inside the folder passed as root.
        return  root.getAbsolutePath() + File.separator + version + ".zip";
    }


    public static String createMateDataFileName(File moduleFile, String version) {
        if (moduleFile == null) {
            throw new RuntimeException("moduleFile is null");
        }

        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }

        // With the "i" prefix, version "1.0.0" gives moduleFile/i1.0.0, so this file does not
        // share a name with the version folder moduleFile/1.0.0/.
        version = "i" + version;

        return moduleFile.getAbsolutePath() + File.separator+ version;
    }

    /**
     * 文件名
     * 这个是安装后文件（也就是包内文件）的名称，例如让content://1.1.1/index.html
     * 那么在安装后他们的对应关系为
     * <p>
     * http://www.a.com/111/2/2/
     * ==>
     * file:////1/2.0.0/111/2/2/index.html
     * ==>
     * http://www.b.com/3/3/index.html
     * <p>
     * ==>
     * file:///1/2.0.0/111/2/2/3/3/index.html
     */
    public static String createFileName(File versionFolder, String path) {
        if (versionFolder == null) {
            throw new RuntimeException("versionFolder is null");
        }

        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is invalid");
        }

        String folder = versionFolder.getAbsolutePath();

        // One trailing separator is trimmed from the folder and one leading separator from path,
        // so the join uses exactly one: "/r/a.b/1.0.0" and "/index.html" give
        // "/r/a.b/1.0.0/index.html".
        if (folder.endsWith(File.separator)) {
            folder = folder.substring(0, folder.length() - 1);
        }

        if (path.startsWith(File.separator))
            path = path.substring(1);

        return folder + File.separator + path;
    }

}
