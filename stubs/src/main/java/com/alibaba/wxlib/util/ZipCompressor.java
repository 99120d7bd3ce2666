// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zips files or directories into one archive; null paths are skipped. */
public class ZipCompressor {
    private final File zipFile;

    public ZipCompressor(String zipPath) {
        this.zipFile = new File(zipPath);
    }

    public void compress(String... paths) {
        if (zipFile.getParentFile() != null) zipFile.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String p : paths) {
                if (p == null) continue;
                File f = new File(p);
                if (f.exists()) add(out, f, "");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void add(ZipOutputStream out, File f, String base) throws IOException {
        if (f.isDirectory()) {
            File[] kids = f.listFiles();
            if (kids != null) for (File k : kids) add(out, k, base + f.getName() + "/");
            return;
        }
        out.putNextEntry(new ZipEntry(base + f.getName()));
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        out.closeEntry();
    }
}
