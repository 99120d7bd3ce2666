/*
 * Describes one cached bundle, either a plugin or an SDK package, built from a config entry or
 * restored from a JSON metadata file, and finds its files on disk under a root directory.
 * findEntity looks for a version folder, kept only when ready is set, and a zip file, kept only
 * when no folder was adopted and the hash check passes. It wraps each in OCacheFolderEntity or
 * OCacheZipEntity. saveMetaData and restoreMetaData round-trip the public fields through fastjson,
 * and onDestroy removes both entities and the metadata file.
 */
package com.aliyun.alink.business.acache.ocache.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.CachePaths;
import unnamed.FileHash;
import unnamed.FileUtils;

public class BundleEntry {

    static final String TAG = "BundleEntry";

    /**
     * Common view of a cached artifact: get(name) opens a file inside it, getFilePath(name) gives
     * that file's path, get() returns the backing file or directory, and delete removes it from
     * disk.
     */
    public static abstract class OCacheEntity {
        public abstract InputStream get(String name);

        public abstract String getFilePath(String name);

        public abstract File get();

        /**
         * Yields the literal text "null" rather than a null reference, so the result can be
         * concatenated into log lines directly.
         */
        String dump() {
            return get() == null ? "null" : get().getPath();
        }

        public abstract void delete();
    }

    public static class OCacheZipEntity extends OCacheEntity {
        private File zipFile;

        public OCacheZipEntity(File file) {
            // Only an existing file whose name ends in ".zip" is accepted; anything else leaves
            // zipFile null, so get() returns null and dump() reports "null".
            if (file == null || !file.exists() || !file.getName().endsWith(".zip")) {
                Log.e("ZipEntity", "file is not exist");
            } else {
                zipFile = file;
            }
        }

        @Override
        public InputStream get(String path) {
            // Returns null for every name; no single file is read from the archive.
            return null;
        }

        @Override
        public String getFilePath(String name) {
            return null;
        }

        @Override
        public File get() {
            return zipFile;
        }

        /**
         * The reference is cleared after deletion, so a later get() or dump() sees no file.
         */
        public void delete() {
            new FileUtils().delete(zipFile);
            zipFile = null;
        }
    }

    public static class OCacheFolderEntity extends OCacheEntity {
        private File folder;

        /**
         * Unlike the zip entity, the folder is kept even when missing; getFile re-checks existence
         * on every lookup instead.
         */
        public OCacheFolderEntity(File file) {
            if (file == null || !file.exists()) {
                Log.e("ZipEntity", "file is not exist");
            }
            folder = file;
        }

        @Override
        public InputStream get(String path) {
            // Returns null when the name does not resolve or the file cannot be opened; the caller
            // owns the returned stream and must close it.
            File file = getFile(path);
            if (file != null) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public String getFilePath(String name) {
            File file = getFile(name);
            // An unresolved name yields an empty string, not null.
            return file != null ? file.getAbsolutePath() : "";
        }

        /**
         * Builds the path with CachePaths.createFileName, then requires its canonical form to
         * start with the folder's canonical path plus a separator. This rejects names such as
         * "../x" that resolve outside, rejects the folder itself, and stops a folder "/a/v1" from
         * matching a sibling "/a/v10". The target must also be a readable, non-empty regular file.
         * Any exception, for example from getCanonicalPath, yields null.
         */
        private File getFile(String path) {
            File file = null;
            if (folder != null && folder.exists() && folder.isDirectory() && folder.canRead()) {
                try {
                    file = new File(CachePaths.createFileName(folder, path));
                    if (file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)
                            && file.exists() && file.isFile() && file.canRead() && file.length() > 0) {
                        return file;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public File get() {
            return folder;
        }
        /**
         * The folder reference is not cleared here, so get() still returns the now-deleted path.
         */
        public void delete(){
            if(folder != null && folder.exists()){
                new FileUtils().delete(folder);
            }
        }
    }

    /**
     * When true, findEntity adopts the version folder; when false, it deletes that folder. The
     * value is also restored from metadata.
     */
    public boolean ready;

    /**
     * 插件Id
     */
    public String name;
    /**
     * 版本
     */
    public String version;

    /**
     * 支持的sdk版本
     */
    public String sdkVer;

    /**
     * runtime的类型
     */
    public String runtime;

    /**
     * 插件URL的前缀
     */
    public String urlPrefix;

    /**
     * 文件的url
     */
    public String url;

    /**
     * 插件下载的压缩包URL
     */
    public String zipUrl;

    /**
     * 压缩包文件的MD5
     */
    public String md5;
    /**
     * 压缩包文件的sha256
     */
    public String sha256;

    /**
     * 插件配置ID。
     */
    public String confId;

    /**
     * 是否为升级强校验
     */
    public int isRequiredNew;

    public BundleEntry() {
    }

    /**
     * True only after findEntity has adopted a version folder; a valid zip alone does not count.
     */
    public boolean available() {
        return folderEntity != null;
    }

    public OCacheEntity zipEntity;
    /**
     * Volatile, so a folder entity assigned on one thread is visible to threads later calling
     * available().
     */
    public volatile OCacheEntity folderEntity;
    public long expiredTimeStamp;//过期时间戳
    public boolean expired;

    public String base;

    /**
     * Copies every descriptive field from a plugin config; ready, base and the entities keep their
     * defaults.
     */
    public BundleEntry(BundleConfigV2.Plugin plugin) {
        runtime = plugin.runtime;
        name = plugin.id;
        version = plugin.ver;
        sdkVer = plugin.sdkVer;
        urlPrefix = plugin.pkg.urlPrefix;
        zipUrl = plugin.pkg.zipUrl;
        md5 = plugin.pkg.md5;
        sha256 = plugin.pkg.sha256;
        confId = plugin.confId;
        url = plugin.pkg.url;
        isRequiredNew = plugin.isRequiredNew;
    }

    /**
     * SDK entries carry base but no sdkVer, confId or isRequiredNew, so those stay null or zero.
     */
    public BundleEntry(BundleConfigV2.SDK sdk) {
        runtime = sdk.runtime;
        name = sdk.id;
        version = sdk.ver;
        urlPrefix = sdk.pkg.urlPrefix;
        zipUrl = sdk.pkg.zipUrl;
        md5 = sdk.pkg.md5;
        sha256 = sdk.pkg.sha256;
        url = sdk.pkg.url;
        base = sdk.base;
    }

    /**
     * The older package format supplies only these fields; runtime, sha256, url and confId stay
     * null.
     */
    public BundleEntry(BundleConfigV1.Package pkg) {
        name = pkg.name;
        version = pkg.version;
        zipUrl = pkg.zip;
        urlPrefix = pkg.urlPrefix;
        md5 = pkg.md5;
        isRequiredNew = pkg.isRequiredNew;
    }

    /**
     * The file name comes from dir and version, so version must be set before saving; the whole
     * object is serialized, including ready.
     */
    public void saveMetaData(File dir) {
        File metaData = new File(CachePaths.createMateDataFileName(dir, version));
        String data = JSON.toJSONString(this);
        new FileUtils().saveFile(metaData, data);
    }
    /**
     * Accepts only a readable, non-empty regular file whose name starts with "i". The parsed
     * record is rejected unless name, version and urlPrefix are all non-empty. On success only the
     * listed descriptive fields and ready are copied into this object; the entities and the expiry
     * fields are left alone.
     */
    public boolean restoreMetaData(File file){
        boolean ret=false;
        if(file.isFile() && file.getName().startsWith("i") && file.canRead()
                && file.length()!=0)
        {
            FileUtils fileUtils=new FileUtils();
            String str = fileUtils.readFile(file);
            if(TextUtils.isEmpty(str)){
                ret=false;
            }else {
                try {
                    final BundleEntry obj = JSON.parseObject(str, BundleEntry.class);
                    if(TextUtils.isEmpty(obj.name)){
                        return false;
                    }
                    if(TextUtils.isEmpty(obj.version)){
                        return false;
                    }
                    if(TextUtils.isEmpty(obj.urlPrefix)){
                        return false;
                    }
                    this.runtime =obj.runtime;
                    this.name =obj.name;
                    this.version =obj.version;
                    this.sdkVer =obj.sdkVer;
                    this.urlPrefix =obj.urlPrefix;
                    this.zipUrl =obj.zipUrl;
                    this.md5 =obj.md5;
                    this.sha256 =obj.sha256;
                    this.confId =obj.confId;
                    this.isRequiredNew =obj.isRequiredNew;
                    this.ready = obj.ready;
                    this.base = obj.base;
                    this.url = obj.url;
                    ret=true;
                }
                catch(Exception e) {
                    e.printStackTrace();
                    ret=false;
                }
                catch(Error e){
                    e.printStackTrace();
                    ret=false;
                }
            }
        }
        return ret;
    }
    /**
     * The file name is rebuilt from the current version, so calling this after version changes
     * targets a different file.
     */
    void deleteMateData(File dir){
        File metaData = new File(CachePaths.createMateDataFileName(dir, version));
        try {
            metaData.delete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when rootDir is missing. Example: with ready true and both the folder and the
     * zip present, the folder is adopted and the zip deleted. With ready false and a zip that
     * passes FileHash.valid, the folder is deleted and the zip becomes zipEntity. A zip that fails
     * the check is deleted.
     */
    public void findEntity(File rootDir) {

        if (rootDir == null || !rootDir.exists()) {
            return;
        }
        if (ready) {
            File versionFolder = new File(CachePaths.createVersionFolderName(rootDir, version));
            if (versionFolder.exists() && versionFolder.isDirectory()) {
                folderEntity = new OCacheFolderEntity(versionFolder);
            }
        } else {

            File versionFolder = new File(CachePaths.createVersionFolderName(rootDir, version));
            if (versionFolder.exists()) {
                new FileUtils().delete(versionFolder);
                Log.d(TAG, "delete unready folder: " + versionFolder.getPath());
            }
        }
        File zipFile = new File(CachePaths.createZipFileName(rootDir, version));
        if (zipFile.exists()) {
            // A zip is redundant once a folder entity exists, including one set by an earlier
            // call.
            if (folderEntity != null) {
                new FileUtils().delete(zipFile);
            } else {
                FileHash hash = new FileHash();
                if (!hash.valid(zipFile, this)) {
                    new FileUtils().delete(zipFile);
                } else {
                    zipEntity = new OCacheZipEntity(zipFile);
                }
            }
        }
    }

    public String getZipFile() {
        return zipEntity == null ? "null" : zipEntity.dump();
    }

    public String getFolderFile() {
        return folderEntity == null ? "null" : folderEntity.dump();
    }

    /**
     * file is the directory passed to deleteMateData, so it must be the same dir used in
     * saveMetaData.
     */
    public void onDestroy(File file){
        if(zipEntity !=null){
            zipEntity.delete();
        }
        if(folderEntity !=null){
            folderEntity.delete();
        }
        deleteMateData(file);
    }
}
