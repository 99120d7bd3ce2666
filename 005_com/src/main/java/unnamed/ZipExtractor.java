package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {
    /**
     * Returns true only if every entry was processed. Any IOException gives false, and some files
     * may already have been written.
     */
    public boolean unzip(File zipFile,File destFolder){
        boolean isSucceed = false;
        try {
            isSucceed = extractEntries(zipFile,destFolder);
        }catch (IOException e){
            e.printStackTrace();
            isSucceed = false;
        }
        return isSucceed;
    }

    private boolean extractEntries(File zipFile, File destFolder) throws IOException{

        int BUFFER = 1024;

        String strEntry; // 保存每个zip的条目名称
        BufferedOutputStream dest = null;// 缓冲输出流

        String outFolder = destFolder.getPath() + File.separator;

        ZipFile zipfile = new ZipFile(zipFile.getPath());
        try {

        Enumeration zipEntries = zipfile.entries();

        while (zipEntries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) zipEntries.nextElement();

            strEntry = entry.getName();

            // 如果zip文件里面有 ..跳级目录的有可能成为漏洞，所以要先检测文件路径，如果检测出现跳级目录，拒绝解压缩
            if (!TextUtils.isEmpty(strEntry) && strEntry.contains("..")) {
                continue;
            }

            if (entry.isDirectory()) {// 如果是文件夹的情况下
                File newFolders = new File(outFolder + strEntry);
                newFolders.mkdirs();// 创建文件夹
            } else {
                BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                try {
                int count;
                byte data[] = new byte[BUFFER];
                File newFile = new File(outFolder + strEntry);
                File fileParentDir = newFile.getParentFile();
                // Parent folders are created here because the archive may list a file without
                // listing its directory entry first.
                if (null != fileParentDir && !fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(newFile);
                dest = new BufferedOutputStream(fos, BUFFER);
                try {

                while ((count = inputStream.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                // 缓冲写入文件
                dest.flush();
                } finally {
                    dest.close();
                }
                } finally {
                    inputStream.close();// 关闭流
                }
            }
        }
        } finally {
            zipfile.close();
        }
        // Skipped entries still count as success.
        return true;
    }
}
