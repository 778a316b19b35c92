/*
 * Exercises MainActivity's download path: tapping a pack that isn't on disk asks through a dialog,
 * and accepting it fetches every sticker into files/stickers_asset/<id>.
 * MainActivity.count_download counts finished stickers from other threads. The asserts show it
 * back at 0 after a completed download and after a failed one as well. For that reason, tests poll
 * it with real sleeps before idling the looper. tapAndDownload is shared by both tests and returns
 * the tapped row so its enabled state can be checked afterwards.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.DreamCompany.cutebaby.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** A pack not on disk is downloaded from the config's URL before it opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadTest {

    @After
    public void tearDown() {
        Samples.reset();
    }

    /**
     * The row must open the download dialog, and its message is checked before the positive button
     * starts the download. One idle then runs whatever the click posted.
     */
    private static View tapAndDownload(MainActivity main, int row) {
        View card = ((RecyclerView) main.findViewById(R.id.pack_list)).getChildAt(row);
        card.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please click download button, to open this pack", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        return card;
    }

    @Test
    public void downloadFetchesEveryStickerThenTheRowOpensThePack() throws Exception {
        MainActivity main = Samples.startMain("none");
        File pack = new File(main.getFilesDir(), "stickers_asset/1");
        File tray = new File(pack, "try/tray.png");
        BufferedImage[] trayImage = new BufferedImage[1];
        // The tray of pack 1 is written under try/tray.png at start. The poll retries while
        // ImageIO.read returns null or throws, which happens while the file is missing or partly
        // written.
        Samples.idleUntil(() -> {
            try {
                return (trayImage[0] = ImageIO.read(tray)) != null;
            } catch (IOException stillWriting) {
                return false;
            }
        });
        assertEquals(96, trayImage[0].getWidth());
        assertEquals(96, trayImage[0].getHeight());

        View card = tapAndDownload(main, 0);
        // Waits in real time, at most 500 × 10 ms, for all five stickers to be counted. The row's
        // preview is then enabled once the looper runs, and by that point the counter has returned
        // to 0.
        for (int i = 0; i < 500 && MainActivity.count_download < 5; i++) {
            Thread.sleep(10);
        }
        Samples.idleUntil(() -> card.findViewById(R.id.sticker_one_glide).isEnabled());
        assertEquals(0, MainActivity.count_download);
        for (int i = 0; i < 5; i++) {
            assertTrue(new File(pack, "sticker_" + i + ".webp").length() > 0);
        }

        // With the pack now on disk, the same row opens StickerDetailsActivity directly instead of
        // the dialog.
        card.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void aMissingFileTimesOutWithAnErrorAndALateStickerIsNotCounted() throws Exception {
        JSONObject config = Samples.config("none");
        JSONObject data = new JSONObject(config.getString("sticker_cutebaby"));
        JSONArray stickers = data.getJSONArray("sticker_packs").getJSONObject(1).getJSONArray("stickers");
        // In pack 2, sticker 3 points at a file whose delivery is held back by Samples.slow, and
        // sticker 4 at a file that does not exist. That leaves three of the five stickers to
        // finish.
        stickers.getJSONObject(3).put("image_file", "slow.webp");
        stickers.getJSONObject(4).put("image_file", "missing.webp");
        MainActivity main = Samples.startMain(null, config.put("sticker_cutebaby", data.toString()));
        View card = tapAndDownload(main, 1);
        for (int i = 0; i < 500 && MainActivity.count_download < 3; i++) {
            Thread.sleep(10);
        }
        // The missing file makes the download give up with the error toast. The counter is cleared
        // and the row stays disabled.
        Samples.idleUntil(() -> "Download sticker error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MainActivity.count_download);
        assertFalse(card.findViewById(R.id.sticker_one_glide).isEnabled());

        // Joining downloadTasks[1][3] waits for that late task, so the asserts after it see
        // everything it did.
        Samples.slow.release(Integer.MAX_VALUE); // the download and the row's previews
        main.adapter.downloadTasks[1][3].join();
        // The late sticker must neither raise the cleared counter nor be saved, so a retry starts
        // from nothing.
        assertEquals("the next download starts from zero", 0, MainActivity.count_download);
        assertFalse(new File(main.getFilesDir(), "stickers_asset/2/slow.webp").exists());
    }
}
