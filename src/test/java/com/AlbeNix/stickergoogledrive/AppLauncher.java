package com.AlbeNix.stickergoogledrive;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import model.StickerPack;

/**
 * Starts the app from its launcher activity with the sample config and packs (README: "Start the
 * app"; -Dad.type picks the network), and prints what the main screen lists. Not part of the test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity main = Samples.startMain(System.getProperty("ad.type", "admob"));
        System.out.println("Main screen lists:");
        for (Object item : main.items) {
            System.out.println(item instanceof StickerPack
                    ? "  " + ((StickerPack) item).name + " (" + ((StickerPack) item).stickers.size() + " Stickers)"
                    : "  [native ad: " + item.getClass().getSimpleName() + "]");
        }
        Samples.reset();
    }
}
