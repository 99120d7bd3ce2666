/*
 * Tracks one cached package: its config fields, an optional downloaded zip and an optional
 * unpacked folder, both kept in a per-package cache directory as version.zip and version.
 * saveMetaData writes the entry as JSON to a file named "i" plus the version. restoreMetaData
 * reads that file back. findEntity then maps the files on disk to entities, using the version and
 * ready values that the constructor or restoreMetaData filled in. The ready flag decides whether
 * the version folder is adopted or deleted, and a zip is kept only while no folder was adopted and
 * its md5 check passes. onDestroy removes both entities' files and the metadata file.
 */
package com.aliyun.alink.business.acache.ocache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ClassRefAnchor;
import unnamed.FileUtil;
import unnamed.SignatureHasher;

public class OCacheEntry {
    static final String TAG = "OCacheEntry";

    public int id;
    public String name;
    public String zip;
    public String version;
    public String md5;
    public String urlPrefix;
    public int isRequiredNew;
    /**
     * Volatile so a folder set on one thread is seen by available() on another; non-null means the
     * unpacked package can be served.
     */
    public volatile Entity folderEntity;
    /**
     * Set true by OCacheUpdater.unzipAll just before saveMetaData, so the saved file records it;
     * findEntity adopts the version folder only when this is true and deletes it otherwise.
     */
    public boolean ready;
    public boolean expired;
    public long expiredTimeStamp;
    /**
     * Set by findEntity or OCacheUpdater.downloadZip and cleared again once the zip has been
     * unpacked or has failed its md5 check.
     */
    Entity zipEntity;

    public String getZipFile() {
        // Returns the literal text "null", not a null reference, when no zip is held, so the
        // result can be concatenated into logs.
        return zipEntity == null ? "null" : zipEntity.getPath();
    }

    public String getFolderFile() {
        return folderEntity == null ? "null" : folderEntity.getPath();
    }

    public OCacheEntry() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public OCacheEntry(OCacheConfig.Package p) {
        this.id = p.id;
        this.name = p.name;
        this.zip = p.zip;
        this.version = p.version;
        this.md5 = p.md5;
        this.urlPrefix = p.urlPrefix;
        this.isRequiredNew = p.isRequiredNew;
    }

    public boolean available() {
        return folderEntity != null;
    }

    /**
     * Compares canonical paths with a trailing separator added to the base, so with base "/c/pkg"
     * the file "/c/pkg/1.0" passes but "/c/pkg1/1.0" and "/c/pkg" itself do not; "/c/pkg/../x"
     * canonicalizes to "/c/x" and fails. Any IOException counts as outside.
     */
    private static boolean isWithin(File base, File f) {
        try {
            String basePath = base.getCanonicalPath();
            String path = f.getCanonicalPath();
            return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    public void saveMetaData(File cache) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // For version "1.2" the file is cache/i1.2; a version that escapes the directory, such as
        // "../x", makes the method return without writing anything.
        File f = new File(cache.getPath() + "/" + "i" + version);
        if (!isWithin(cache, f)) {
            return;
        }
        String json = JSON.toJSONString(this);
        new FileUtil().saveFile(f, json);
    }

    /**
     * Here cache is the metadata file itself, not the directory. It returns false unless that is a
     * readable, non-empty regular file whose name starts with "i" and whose JSON parses. Only the
     * config fields and ready are copied; folderEntity, zipEntity, expired and expiredTimeStamp
     * keep their current values.
     */
    public boolean restoreMetaData(File cache) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean success = false;
        if(cache.isFile() && cache.getName().startsWith("i") && cache.canRead() && cache.length() != 0) {
            FileUtil fileUtil = new FileUtil();
            String json = fileUtil.readFile(cache);
            if(!TextUtils.isEmpty(json)) {
                try {
                    OCacheEntry e = JSON.parseObject(json, OCacheEntry.class);
                    this.id = e.id;
                    this.name = e.name;
                    this.zip = e.zip;
                    this.version = e.version;
                    this.md5 = e.md5;
                    this.urlPrefix = e.urlPrefix;
                    this.isRequiredNew = e.isRequiredNew;
                    this.ready = e.ready;
                    return true;
                } catch (Exception ex) {
                    // Parse failures, including Errors, are printed and leave this entry
                    // unchanged, so the caller sees false.
                    ex.printStackTrace();
                } catch (Error err) {
                    err.printStackTrace();
                }
            }

            return success;
        } else {
            return false;
        }
    }

    void deleteMateData(File cache) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Same path rule as saveMetaData, so this removes exactly the file that call wrote; the
        // result of delete is ignored.
        File f = new File(cache.getPath() + "/" + "i" + this.version);
        if (!isWithin(cache, f)) {
            return;
        }

        try {
            f.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Does nothing when cache is null or missing. The folder must be cache/version and the zip
     * cache/version.zip, the same layout OCacheUpdater creates under cacheDir/name.
     */
    public void findEntity(File cache) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(cache != null && cache.exists()) {
            File delegate;
            if(this.ready) {
                delegate = new File(cache.getPath() + File.separator + this.version + File.separator);
                if(isWithin(cache, delegate) && delegate.exists() && delegate.isDirectory()) {
                    this.folderEntity = new FolderEntity(delegate);
                }
            } else {
                // A folder whose metadata is not ready is deleted, so a partly unpacked package is
                // never served.
                delegate = new File(cache.getPath() + File.separator + this.version + File.separator);
                if(isWithin(cache, delegate) && delegate.exists()) {
                    (new FileUtil()).delete(delegate);
                    ALog.d("OCacheEntry", "delete unready folder: " + delegate.getPath());
                }
            }

            // Once a folder was adopted the zip is redundant and deleted; otherwise it is kept
            // only if its md5 matches, which lets OCacheUpdater.isZipValid skip downloading it
            // again.
            delegate = new File(cache.getPath() + File.separator + this.version + ".zip");
            if(isWithin(cache, delegate) && delegate.exists()) {
                if(this.folderEntity != null) {
                    (new FileUtil()).delete(delegate);
                } else if(!(new SignatureHasher()).valid(delegate, this.md5)) {
                    (new FileUtil()).delete(delegate);
                } else {
                    this.zipEntity = new ZipEntity(delegate);
                }
            }
        }

    }

    /**
     * Releasing entities deletes their files on disk, and the metadata file is removed last, so
     * nothing of this version remains in cache.
     */
    public void onDestroy(File cache) {
        if(this.zipEntity != null) {
            this.zipEntity.release();
        }

        if(this.folderEntity != null) {
            this.folderEntity.release();
        }

        this.deleteMateData(cache);
    }

    /**
     * Common view of a package on disk; only FolderEntity can serve file content, while ZipEntity
     * just holds the archive until it is unpacked.
     */
    public abstract static class Entity {
        abstract File get();

        abstract void release();

        abstract InputStream openStream(String relativePath);

        abstract String resolvePath(String relativePath);

        String getPath() {
            // Like getZipFile, returns the text "null" when no file is held.
            return this.get() == null ? "" + "null" : this.get().getPath();
        }

        Entity() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }

    public static class FolderEntity extends Entity {
        private File folder;

        FolderEntity(File folder) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            // A missing folder is only logged; the reference is still kept, and every later method
            // checks exists() before using it.
            if(folder == null || !folder.exists()) {
                ALog.e("ZipEntity", "file is not exist");
            }

            this.folder = folder;
        }

        public File get() {
            return this.folder;
        }

        /**
         * Removes the folder through FileUtil.delete; the field keeps pointing at the removed
         * path.
         */
        void release() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            if(this.folder != null && this.folder.exists()) {
                FileUtil fileUtil = new FileUtil();
                fileUtil.delete(this.folder);
            }

        }

        /**
         * Returns null when the path does not resolve or the file cannot be opened; the caller
         * must close the returned stream.
         */
        InputStream openStream(String relativePath) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            File file = this.resolveFile(relativePath);
            if(file != null) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }

        String resolvePath(String relativePath) {
            File file = this.resolveFile(relativePath);
            // Yields an empty string rather than null for an unresolvable path, unlike
            // ZipEntity.resolvePath.
            return file != null ? file.getAbsolutePath() : "";
        }

        /**
         * For "js/app.js" this returns folder/js/app.js only if it is a readable regular file
         * longer than zero bytes; "../i1.0" resolves outside the folder and returns null, as does
         * an empty file.
         */
        private File resolveFile(String relativePath) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            File file = null;
            if(this.folder != null && this.folder.exists() && this.folder.isDirectory() && this.folder.canRead()) {
                try {
                    file = new File(this.folder.getPath() + File.separator + relativePath);
                    if(isWithin(this.folder, file) && file.exists() && file.isFile() && file.canRead() && file.length() > 0L) {
                        return file;
                    }

                    file = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    file = null;
                }
            }

            return file;
        }
    }

    static class ZipEntity extends Entity {
        private File file;

        ZipEntity(File file) {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
            // Only an existing file ending in ".zip" is accepted; otherwise file stays null and
            // get() returns null.
            if(file != null && file.exists() && file.getName().endsWith(".zip")) {
                this.file = file;
            } else {
                ALog.e("ZipEntity", "file is not exist");
            }
        }

        public File get() {
            return this.file;
        }

        void release() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            FileUtil fileUtil = new FileUtil();
            fileUtil.delete(this.file);
            // Nulling the field leaves get() returning null, so isZipValid and verifyZip treat the
            // entry as having no zip.
            this.file = null;
        }

        InputStream openStream(String relativePath) {
            // A zip cannot serve content before unpacking, so both lookups return null.
            return null;
        }

        String resolvePath(String relativePath) {
            return null;
        }
    }
}
