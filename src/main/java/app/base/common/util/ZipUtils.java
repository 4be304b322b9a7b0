/*
 * Unpacks a zip archive into a destination folder and streams every entry through one shared 8 KB
 * buffer. Each entry name is resolved to a canonical path, which must equal the destination or lie
 * beneath it. Otherwise an IOException stops the whole run, and entries written before it stay on
 * disk. Directory entries only create folders; file entries create their parent folders and
 * overwrite any existing file.
 */
package app.base.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtils {

    /** Extracts every entry of the archive under destDir, creating folders as needed. */
    public static void unzip(File zipFile, String destDir) throws IOException {
        File root = new File(destDir);
        if (!root.exists()) {
            root.mkdirs();
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so a name like "a/../../x"
                // resolves outside root and fails the check below.
                String rootPath = root.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // The appended separator keeps a sibling such as "/out2" from passing as a child
                // of "/out". The equals branch admits an entry like "./" that resolves to the root
                // itself.
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An archive may list a file without an earlier entry for its folder, so the
                // parents are created here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the archive, so the
                    // next getNextEntry carries on with the following entry.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
