package app.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Remembers how far each download in a folder got (in a properties file there), so an interrupted
 * download can resume while the file's modification time still matches.
 */
public class DownloadCache {

    /**
     * A dot file in the download folder itself, so each folder has its own cache.
     */
    private static final String FILE_NAME = ".download_cache";

    private final File store;
    private final Properties entries = new Properties();

    /**
     * A missing cache file starts empty; a file that cannot be read throws.
     */
    public DownloadCache(String dirPath) throws IOException {
        store = new File(dirPath, FILE_NAME);
        if (store.exists()) {
            try (InputStream in = new FileInputStream(store)) {
                entries.load(in);
            }
        }
    }

    /** The bytes already written to the file, or 0 if there is no matching entry. */
    public long getDownloadedLength(String filePath, long lastModified) {
        String value = entries.getProperty(filePath);
        if (value == null) {
            return 0;
        }
        // An entry has the form "downloaded,total,lastModified", for example "5120,20480,1234".
        String[] parts = value.split(",");
        // A changed modification time means the partial file changed, so the download restarts
        // from 0. A part that is not a number throws NumberFormatException.
        if (parts.length != 3 || Long.parseLong(parts[2]) != lastModified) {
            return 0;
        }
        return Long.parseLong(parts[0]);
    }

    /**
     * The whole properties file is rewritten on every call.
     */
    public void save(String filePath, long downloaded, long total, long lastModified) {
        entries.setProperty(filePath, downloaded + "," + total + "," + lastModified);
        write();
    }

    public void remove(String filePath) {
        if (entries.remove(filePath) != null) {
            write();
        }
    }

    /**
     * A write failure is only logged, and the entries in memory stay updated.
     */
    private void write() {
        try (OutputStream out = new FileOutputStream(store)) {
            entries.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
