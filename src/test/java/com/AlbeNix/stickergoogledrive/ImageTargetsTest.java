/*
 * Checks the Glide targets in image.targets against an 8×8 opaque red PNG that writePng saves to
 * the cache directory before each test. The two ImageView targets must place the decoded image in
 * their views. An anonymous BaseTarget must report Glide's SIZE_ORIGINAL and keep the request
 * Glide assigns to it.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import image.targets.BaseTarget;
import image.targets.ImageViewBitmapTarget;
import image.targets.ImageViewDrawableTarget;

@RunWith(RobolectricTestRunner.class)
public class ImageTargetsTest {
    private Application app;
    private File file;

    @Before
    public void writePng() throws Exception {
        app = RuntimeEnvironment.getApplication();
        file = new File(app.getCacheDir(), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        Samples.reset();
    }

    @Test
    public void imageViewTargetsShowTheLoadedImage() throws Exception {
        // This view is measured and laid out at 48×48, so the bitmap target has a fixed size to
        // load into.
        ImageView laidOut = new ImageView(app);
        laidOut.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        laidOut.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        laidOut.layout(0, 0, 48, 48);
        // This view is never laid out and is left WRAP_CONTENT, yet it still gets the image at its
        // intrinsic 8 px width.
        ImageView wrapped = new ImageView(app);
        wrapped.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(app).asBitmap().load(file).into(new ImageViewBitmapTarget(laidOut));
        Glide.with(app).load(file).into(new ImageViewDrawableTarget(wrapped));
        Samples.idleUntil(() -> laidOut.getDrawable() != null && wrapped.getDrawable() != null);
        assertTrue(laidOut.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, wrapped.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void baseTargetAsksForTheOriginalSize() throws Exception {
        Bitmap[] got = new Bitmap[1];
        BaseTarget<Bitmap> target = new BaseTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                got[0] = resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        int[] size = new int[2];
        // getSize answers at once with Integer.MIN_VALUE for both sides, which is Glide's
        // Target.SIZE_ORIGINAL. That is why the loaded bitmap keeps its 8 px width.
        target.getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertEquals(Integer.MIN_VALUE, size[0]);
        assertEquals(Integer.MIN_VALUE, size[1]);
        Glide.with(app).asBitmap().load(file).into(target);
        Samples.idleUntil(() -> got[0] != null);
        assertEquals(8, got[0].getWidth());
        // into() hands the request to the target through setRequest, and getRequest returns it
        // from there.
        assertNotNull(target.getRequest());
    }
}
