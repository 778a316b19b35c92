package download;

import android.content.Context;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import ads.cache.AdCache;
import model.Sticker;

/**
 * Downloads one sticker of a pack, from AdCache.downloadUrl + identifier + "/" + file name into
 * MainActivity.stickersDirectory/identifier/, and counts it in MainActivity.count_download.
 */
public class StickerDownloadTask extends Thread {

    public final String identifier;
    public final List<Sticker> stickers;
    public final int index;

    public StickerDownloadTask(Context context, String identifier, List<Sticker> stickers, int index) {
        this.identifier = identifier;
        this.stickers = stickers;
        this.index = index;
    }

    @Override
    public void run() {
        String fileName = stickers.get(index).imageFileName;
        File directory = new File(MainActivity.stickersDirectory, identifier);
        directory.mkdirs();
        File file = new File(directory, fileName);
        try (InputStream in = new URL(AdCache.downloadUrl + identifier + "/" + fileName).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A half-written file would mark the pack as downloaded, so it goes.
            file.delete();
            MainActivity.downloadStatus = "failed " + fileName + " : " + e;
            return;
        }
        // Several tasks finish at once: the count is raised under one lock. A task the timeout
        // has stopped counts nothing and leaves no file.
        synchronized (MainActivity.class) {
            if (isInterrupted()) {
                file.delete();
                return;
            }
            MainActivity.count_download++;
            MainActivity.downloadStatus = "downloaded " + fileName;
        }
    }
}
