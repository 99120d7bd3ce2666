/*
 * Builds path strings for a cache laid out as root/module/version. A version's zip and metadata
 * files sit in the module folder beside the version folder. Each method throws RuntimeException on
 * a null folder or an empty name, and none creates files. In module names, the first "::" is
 * turned into a dot before use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CachePaths {

    public static String createRootFolderName(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }

        //  /data/data/xxxxxxx/cache/
        File root = context.getCacheDir();

        // The result ends with a slash, e.g. a cache dir of /x/cache gives /x/cache/ocache/.
        return root.getPath() + "/ocache/";
    }

    /**
     * 返回模块目录路径
     */
    public static String createModuleFolderName(File root, String moduleName) {
        if (root == null) {
            throw new RuntimeException("root is null");
        }
        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is invalid");
        }

        // Only the first "::" is replaced, so "a::b::c" becomes "a.b::c". When there is no "::",
        // the check below keeps the name unchanged, which is the same string replaceFirst returns.
        String module = moduleName.replaceFirst("::",".");
        if(!moduleName.contains("::")){//如果moduleName不含::就不用修改了
            module = moduleName;
        }

        // Example: root /c with module a::b gives /c/a.b/, ending with a separator.
        return root.getAbsolutePath() + File.separator + module + File.separator;
    }

    /**
     * 返回版本目录路径
     */
    public static String createVersionFolderName(File moduleFolder, String version) {
        if (moduleFolder == null) {
            throw new RuntimeException("moduleFolder is null");
        }
        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }

        // The module name is not converted here, so moduleFolder must already be the resolved
        // module folder.
        return moduleFolder.getAbsolutePath() + File.separator + version + File.separator;
    }

    /**
     * 返回版本目录路径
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

        // Same "::" rewrite as createModuleFolderName, so both overloads reach the same folder for
        // the same name.
        String module = moduleName.replaceFirst("::",".");
        if(!moduleName.contains("::")){//如果moduleName不含::就不用修改了
            module = moduleName;
        }

        return root.getAbsolutePath() + File.separator + module + File.separator
                + version + File.separator;
    }


    /**
     * zip 文件位置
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
        String module = moduleName.replaceFirst("::",".");
        if(!moduleName.contains("::")){//如果moduleName不含::就不用修改了
            module = moduleName;
        }
        // The zip sits beside the version folder: root /c, module m and version 1.0 give
        // /c/m/1.0.zip.
        return root.getAbsolutePath() + File.separator + module + File.separator + version + ".zip";
    }

    public static String createZipFileName(File moduleFolder, String version) {
        if (moduleFolder == null) {
            throw new RuntimeException("root is null");
        }
        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }
        // Same layout as the three-argument overload, but it starts from a module folder that is
        // already resolved.
        return moduleFolder.getAbsolutePath() + File.separator + version + ".zip";
    }

    /**
     * Meta 文件位置
     */
    public static String createMateDataFileName(File moduleFolder, String version) {
        if (moduleFolder == null) {
            throw new RuntimeException("moduleFile is null");
        }
        if (TextUtils.isEmpty(version)) {
            throw new RuntimeException("version is invalid");
        }
        // The metadata file is the version prefixed with "i" and has no extension, e.g. /c/m/i1.0.
        return moduleFolder.getAbsolutePath() + File.separator + "i" + version;
    }


    /**
     * 返回绝对路径名
     */
    public static String createFileName(File versionFolder, String path) {
        if (versionFolder == null) {
            throw new RuntimeException("versionFolder is null");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is invalid");
        }

        String fName;
        String folder = versionFolder.getAbsolutePath();
        // Trims at most one trailing separator from the folder and one leading separator from
        // path, so the join has one separator between them: folder /v/ and path /a.js give
        // /v/a.js.
        if (folder.endsWith(File.separator)) {
            folder = folder.substring(0, folder.length() - 1);
        }
        if (path.startsWith(File.separator)) {
            path = path.substring(1);
        }
        fName = folder + File.separator + path;

        return fName;
    }

}
