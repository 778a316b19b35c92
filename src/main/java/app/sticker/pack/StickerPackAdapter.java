/*
 * Binds a mixed list of sticker packs and native ad objects to a RecyclerView, choosing a holder
 * type per item class in getItemViewType and onCreateViewHolder. Pack rows load five preview
 * images and the tray image from AdCache.thumbnailUrl plus the pack identifier, using Glide on API
 * 26 and up and Fresco below. Previews stay dimmed until the pack's last sticker file exists under
 * MainActivity.stickersDirectory. Tapping a downloaded pack opens StickerDetailsActivity; tapping
 * one not yet downloaded offers a download that starts one StickerDownloadTask per sticker, polls
 * the static MainActivity.count_download every 100 ms to drive a progress dialog, and gives up
 * after one second per sticker. Ad content is filled in onViewAttachedToWindow rather than in
 * onBindViewHolder.
 */
package app.sticker.pack;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import ads.cache.AdCache;
import download.StickerDownloadTask;
import model.Sticker;
import model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The items list may hold StickerPack, NativeAd, NativeAdDetails, MaxNativeAdView or String
 * entries, and view types 0 to 3 map them to the four holder classes declared at the end of this
 * adapter.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Overwritten on every pack bind, so it holds the stickers of whichever pack was bound last,
     * not those of any particular row.
     */
    public List<Sticker> currentStickers;
    /**
     * Shown while a pack downloads; it is dismissed by the polling runnable on completion or by
     * the timeout timer.
     */
    public ProgressDialog progressDialog;
    /**
     * Null until the first poll writes a percentage into it, so the first download's dialog opens
     * with no message.
     */
    public String progressMessage;
    /**
     * The polling handler and runnable are both set to null when polling stops, and the timeout
     * path checks the handler for null before removing callbacks.
     */
    public Handler handler;
    public Runnable progressRunnable;

    /**
     * Timeout for the current download; cancelled and nulled when a new download starts, when
     * every sticker is counted, or after it fires.
     */
    public CountDownTimer timeoutTimer;

    public List<Object> items = new ArrayList<>();

    /**
     * Indexed first by adapter position, then by sticker index; reallocated on each download with
     * items.size() rows and as many columns as the pack has stickers.
     */
    public StickerDownloadTask[][] downloadTasks;
    public View startAppView;
    /**
     * Holds the most recently inflated AppLovin view; each new holder of that type replaces it.
     */
    public View applovinView;
    /**
     * Set by each AppLovinViewHolder constructor, so it refers to the layout of the last such
     * holder created.
     */
    public FrameLayout applovinLayout;
    /**
     * Static so another screen can read the tray image URL and the name of the pack opened last;
     * written only in the row click handler.
     */
    public static String selectedPackPath;
    public static String selectedPackName;
    /**
     * Percentage from 0 to 100 shown in the progress dialog; reset to 0 when a download completes
     * or times out.
     */
    public float downloadProgress = 0;

    /**
     * The passed list is kept by reference, so the caller's later changes to it are what this
     * adapter shows.
     */
    public StickerPackAdapter(Context context, ArrayList<Object> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.currentStickers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Counts ad entries too, because items mixes packs and ads.
        return this.items.size();
    }

    /**
     * Type codes: 1 for a Google NativeAd, 2 for a StartApp NativeAdDetails, 0 for a StickerPack,
     * and 3 for a MaxNativeAdView or any String only when StickerApplication.adType is "applovin".
     * Anything else falls back to 0, the pack row.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = this.items.get(position);
        if (obj instanceof NativeAd) {
            return 1;
        }
        if (obj instanceof NativeAdDetails) {
            return 2;
        }
        if (obj instanceof StickerPack) {
            return 0;
        }

        // Strings stand for AppLovin rows without a loaded ad; under any other ad type they are
        // not given type 3.
        if (StickerApplication.adType.equals("applovin")){
            if (obj instanceof MaxNativeAdView || obj instanceof String){
                return 3;
            }
        }

        return 0;
    }

    /**
     * Ad rows get no binding here; their content is set when the view is attached. Pack rows need
     * at least five stickers, since indices 0 to 4 are read without a size check, and the position
     * i is captured by the click handlers to index downloadTasks.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1 || itemViewType == 2|| itemViewType == 3) {
            return;
        }

        final StickerPack stickerPack = (StickerPack) this.items.get(i);
        final int size = stickerPack.stickers.size();
        this.currentStickers = stickerPack.stickers;
        final StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        stickerViewHolder.stickerName.setText(stickerPack.name);
        // For example, a 30-sticker pack shows "30 Stickers".
        stickerViewHolder.sizeText.setText(this.currentStickers.size() + " Stickers");
        // Reset to visible because holders are recycled; it is hidden again below if the pack is
        // already on disk.
        stickerViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        // Remote folder of the pack: base URL, identifier and a trailing slash, to which each
        // image file name is appended.
        final String packUrl = AdCache.thumbnailUrl + stickerPack.identifier + "/";

        //// Load image using glide
        if (Build.VERSION.SDK_INT >= 26) {
            // Glide loads into the ImageViews on API 26 and up, the set the holder made visible
            // for that level.
            Glide.with(this.context).asBitmap().load(packUrl + this.currentStickers.get(0).imageFileName).into(stickerViewHolder.stickerOneGlide);
            Glide.with(this.context).asBitmap().load(packUrl + this.currentStickers.get(1).imageFileName).into(stickerViewHolder.image1Glide);
            Glide.with(this.context).asBitmap().load(packUrl + this.currentStickers.get(2).imageFileName).into(stickerViewHolder.image2Glide);
            Glide.with(this.context).asBitmap().load(packUrl + this.currentStickers.get(3).imageFileName).into(stickerViewHolder.image3Glide);
            Glide.with(this.context).asBitmap().load(packUrl + this.currentStickers.get(4).imageFileName).into(stickerViewHolder.image4Glide);
            stickerViewHolder.stickerOneGlide.setEnabled(false);
            // Alpha 125 of 255 dims the previews to about half opacity, and the disabled first
            // preview is the flag the click handler reads to recognise an undownloaded pack.
            stickerViewHolder.stickerOneGlide.setImageAlpha(125);
            stickerViewHolder.image1Glide.setEnabled(false);
            stickerViewHolder.image1Glide.setImageAlpha(125);
            stickerViewHolder.image2Glide.setEnabled(false);
            stickerViewHolder.image2Glide.setImageAlpha(125);
            stickerViewHolder.image3Glide.setEnabled(false);
            stickerViewHolder.image3Glide.setImageAlpha(125);
            stickerViewHolder.image4Glide.setEnabled(false);
            stickerViewHolder.image4Glide.setImageAlpha(125);
        } else {
            // Below API 26 the same five images are loaded through Fresco controllers into the
            // drawee views.
            AbstractDraweeController stickerOneController = Fresco.newDraweeControllerBuilder().setUri(packUrl + this.currentStickers.get(0).imageFileName).build();
            stickerViewHolder.stickerOne.setController(stickerOneController);
            AbstractDraweeController image1Controller = Fresco.newDraweeControllerBuilder().setUri(packUrl + this.currentStickers.get(1).imageFileName).build();
            stickerViewHolder.image1.setController(image1Controller);
            AbstractDraweeController image2Controller = Fresco.newDraweeControllerBuilder().setUri(packUrl + this.currentStickers.get(2).imageFileName).build();
            stickerViewHolder.image2.setController(image2Controller);
            AbstractDraweeController image3Controller = Fresco.newDraweeControllerBuilder().setUri(packUrl + this.currentStickers.get(3).imageFileName).build();
            stickerViewHolder.image3.setController(image3Controller);
            AbstractDraweeController image4Controller = Fresco.newDraweeControllerBuilder().setUri(packUrl + this.currentStickers.get(4).imageFileName).build();
            stickerViewHolder.image4.setController(image4Controller);

            stickerViewHolder.stickerOne.setEnabled(false);
            stickerViewHolder.stickerOne.setImageAlpha(125);
            stickerViewHolder.image1.setEnabled(false);
            stickerViewHolder.image1.setImageAlpha(125);
            stickerViewHolder.image2.setEnabled(false);
            stickerViewHolder.image2.setImageAlpha(125);
            stickerViewHolder.image3.setEnabled(false);
            stickerViewHolder.image3.setImageAlpha(125);
            stickerViewHolder.image4.setEnabled(false);
            stickerViewHolder.image4.setImageAlpha(125);
        }
        // Center the tray image on a 96x96 canvas and save it to the pack's "try" folder
        RequestBuilder<Bitmap> trayRequest = Glide.with(this.context).asBitmap().load(packUrl + stickerPack.trayImageFile).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual; no tray file is written.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Example: a 64x64 tray image is offset by 48 - 32 = 16 on each axis, leaving a 16
                // px transparent border; an image larger than 96 gets a negative offset and is
                // cropped on every side. Integer division drops odd halves.
                Bitmap trayBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                Matrix matrix = new Matrix();
                Canvas canvas = new Canvas(trayBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                matrix.postTranslate((canvas.getWidth() / 2) - (bitmap.getWidth() / 2), (canvas.getHeight() / 2) - (bitmap.getHeight() / 2));
                canvas.drawBitmap(bitmap, matrix, null);
                final String trayImage = stickerPack.trayImageFile;
                String packId = stickerPack.identifier;
                File file = new File(MainActivity.stickersDirectory + "/" + packId + "/try");
                // Any ".png" is removed and spaces become underscores before ".png" is added back,
                // so "my tray.png" is saved as "my_tray.png".
                final File trayFile = new File(file, trayImage.replace(".png", "").replace(" ", "_") + ".png");
                // The "try" folder must resolve inside stickersDirectory and the tray file inside
                // that folder; a name that resolves elsewhere, such as one containing "..", makes
                // the listener return before anything is written.
                if (!isWithin(new File(String.valueOf(MainActivity.stickersDirectory)), file) || !isWithin(file, trayFile)) {
                    return false;
                }
                // mkdirs creates the pack folder and its "try" folder together; an existing tray
                // file is deleted first so the new bitmap replaces it.
                file.mkdirs();
                if (trayFile.exists()) {
                    trayFile.delete();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(trayFile);
                    // PNG is lossless, so the encoder ignores the quality value 40.
                    trayBitmap.compress(Bitmap.CompressFormat.PNG, 40, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Every path returns false so Glide's normal handling runs; with submit()
                    // there is no view to display the bitmap in.
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // submit() starts the load without a view target, so the file is saved in the listener
        // whenever the image arrives, which may be after this row has been rebound.
        trayRequest.submit();
        // The pack's last sticker file marks a finished download: if it exists, previews are
        // enabled at full alpha and the download icon is hidden.
        File file = new File(MainActivity.stickersDirectory + "/" + stickerPack.identifier + "/" + this.currentStickers.get(this.currentStickers.size() - 1).imageFileName);
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= 26) {
                stickerViewHolder.stickerOneGlide.setEnabled(true);
                stickerViewHolder.downloadIcon.setVisibility(View.GONE);
                stickerViewHolder.stickerOneGlide.setImageAlpha(255);
                stickerViewHolder.image1Glide.setEnabled(true);
                stickerViewHolder.image1Glide.setImageAlpha(255);
                stickerViewHolder.image2Glide.setEnabled(true);
                stickerViewHolder.image2Glide.setImageAlpha(255);
                stickerViewHolder.image3Glide.setEnabled(true);
                stickerViewHolder.image3Glide.setImageAlpha(255);
                stickerViewHolder.image4Glide.setEnabled(true);
                stickerViewHolder.image4Glide.setImageAlpha(255);
            } else {
                stickerViewHolder.stickerOne.setEnabled(true);
                stickerViewHolder.downloadIcon.setVisibility(View.GONE);
                stickerViewHolder.stickerOne.setImageAlpha(255);
                stickerViewHolder.image1.setEnabled(true);
                stickerViewHolder.image1.setImageAlpha(255);
                stickerViewHolder.image2.setEnabled(true);
                stickerViewHolder.image2.setImageAlpha(255);
                stickerViewHolder.image3.setEnabled(true);
                stickerViewHolder.image3.setImageAlpha(255);
                stickerViewHolder.image4.setEnabled(true);
                stickerViewHolder.image4.setImageAlpha(255);
            }
        }
        //// Get sticker pack is clicked
        stickerViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && binds tighter than ||, so this checks only the preview set in use for the
                // running API level; enabled means the pack was found on disk or finished
                // downloading.
                if (Build.VERSION.SDK_INT >= 26 && stickerViewHolder.stickerOneGlide.isEnabled() || Build.VERSION.SDK_INT < 26 && stickerViewHolder.stickerOne.isEnabled()) {
                    // The static fields are set before the activity starts so it can read the
                    // chosen pack's tray URL and name; the scale-up animation starts from the
                    // tapped card's position and size.
                    StickerPackAdapter.selectedPackPath = packUrl + stickerPack.trayImageFile;
                    StickerPackAdapter.selectedPackName = stickerPack.name;
                    //// Start activity with animation
                    StickerPackAdapter.this.context.startActivity(new Intent(StickerPackAdapter.this.context, StickerDetailsActivity.class).putExtra("stickerpack", stickerPack), ActivityOptions.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                    return;
                }

                //// If current pack not been download
                AlertDialog.Builder builder = new AlertDialog.Builder(StickerPackAdapter.this.context);
                // Reached only for packs whose first preview is still disabled.
                builder.setTitle("Download Pack");
                builder.setMessage("Please click download button, to open this pack");
                builder.setCancelable(true);
                builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A timer from an earlier download is stopped first so its onFinish cannot
                        // interrupt tasks or report an error during this one.
                        dialogInterface.cancel();
                        if (StickerPackAdapter.this.timeoutTimer != null) {
                            StickerPackAdapter.this.timeoutTimer.cancel();
                            StickerPackAdapter.this.timeoutTimer = null;
                        }

                        // Tasks are stored under this row's adapter position i, so the first
                        // dimension has to cover every item in the list.
                        downloadTasks = new StickerDownloadTask[items.size()][stickerPack.stickers.size()];

                        stickerViewHolder.downloadIcon.setVisibility(View.GONE);
                        // ProgressDialog.show creates and displays the dialog; progressMessage may
                        // still hold text from a previous download.
                        progressDialog = ProgressDialog.show(StickerPackAdapter.this.context, "Downloading Pack...", progressMessage);
                        progressDialog.show();

                        // One task per sticker, each given the pack identifier, the whole sticker
                        // list and its own index j; all are started at once.
                        for(int j = 0; j < size; j++){
                            downloadTasks[i][j] = new StickerDownloadTask(StickerPackAdapter.this.context, stickerPack.identifier, stickerPack.stickers, j);
                            downloadTasks[i][j].start();

                            System.out.println("CEK_U : " + j);
                        }

                        //// Delay progress update
                        int ms = 100;
                        // The Handler binds to the thread running this click callback, the main
                        // thread, so the runnable may update the views and the dialog.
                        handler = new Handler();
                        progressRunnable = new Runnable(){
                            public void run() {
                                if(MainActivity.count_download > 1){
                                    // Example: with 12 of 30 stickers counted, progress is 12 / 30
                                    // * 100 = 40; the float cast keeps the division from
                                    // truncating to 0. While the count is 0 or 1 the previous
                                    // value is kept.
                                    downloadProgress = ( (float) MainActivity.count_download/stickerPack.stickers.size() * 100);
                                }

                                // Clamped to 100 in case the counter exceeds the pack size.
                                if(downloadProgress > 100){
                                    downloadProgress = 100;
                                }

                                System.out.println(MainActivity.downloadStatus + " | COUNT_DONWLOAD : " + MainActivity.count_download);

                                // The percentage is truncated to an int for display, so 40.9 shows
                                // as 40%.
                                progressMessage = "download progress..." + String.valueOf((int) downloadProgress) + "%";
                                progressDialog.setMessage(progressMessage);
                                // Completion needs the counter to equal the sticker count exactly;
                                // then polling stops, the previews are enabled, the dialog closes
                                // and the counter is reset.
                                if(MainActivity.count_download == stickerPack.stickers.size()){
                                    handler.removeCallbacks(progressRunnable);
                                    progressRunnable = null;
                                    handler = null;

                                    if(Build.VERSION.SDK_INT >= 26){
                                        stickerViewHolder.stickerOneGlide.setEnabled(true);
                                        stickerViewHolder.stickerOneGlide.setImageAlpha(255);
                                        stickerViewHolder.image1Glide.setEnabled(true);
                                        stickerViewHolder.image1Glide.setImageAlpha(255);
                                        stickerViewHolder.image2Glide.setEnabled(true);
                                        stickerViewHolder.image2Glide.setImageAlpha(255);
                                        stickerViewHolder.image3Glide.setEnabled(true);
                                        stickerViewHolder.image3Glide.setImageAlpha(255);
                                        stickerViewHolder.image4Glide.setEnabled(true);
                                        stickerViewHolder.image4Glide.setImageAlpha(255);
                                        stickerViewHolder.downloadIcon.setVisibility(View.GONE);
                                    }else{
                                        stickerViewHolder.stickerOne.setEnabled(true);
                                        stickerViewHolder.stickerOne.setImageAlpha(255);
                                        stickerViewHolder.image1.setEnabled(true);
                                        stickerViewHolder.image1.setImageAlpha(255);
                                        stickerViewHolder.image2.setEnabled(true);
                                        stickerViewHolder.image2.setImageAlpha(255);
                                        stickerViewHolder.image3.setEnabled(true);
                                        stickerViewHolder.image3.setImageAlpha(255);
                                        stickerViewHolder.image4.setEnabled(true);
                                        stickerViewHolder.image4.setImageAlpha(255);
                                        stickerViewHolder.downloadIcon.setVisibility(View.GONE);
                                    }

                                    progressDialog.dismiss();

                                    // The counter is static and shared by every pack, so a
                                    // leftover value would skew the next download's progress and
                                    // completion check.
                                    MainActivity.count_download = 0;
                                    downloadProgress = 0;
                                }
                                else{
                                    // Not done yet, so the runnable reposts itself 100 ms later.
                                    handler.postDelayed(this, ms);
                                }
                            }
                        };

                        /// Start polling the download progress
                        if (MainActivity.count_download != stickerPack.stickers.size()) {
                            // The first poll runs 100 ms after the tasks start, and only if the
                            // counter does not already equal the pack size.
                            handler.postDelayed(progressRunnable, ms);
                        }
                        ////

                        //// If time out, then show download error
                        long millisecondsTimeout = stickerPack.stickers.size() * 1000L; /// Time out
                        // The timeout is one second per sticker, so 30 stickers give 30,000 ms,
                        // with onTick every 1000 ms.
                        timeoutTimer = new CountDownTimer(millisecondsTimeout, 1000) { //1000 ... is the interval

                            @Override
                            public void onTick(long timeDiff) {
                                // Each tick checks for completion, so the timer stops early once
                                // all stickers are counted and onFinish never runs.
                                if(MainActivity.count_download == stickerPack.stickers.size()){
                                    if (timeoutTimer != null) {
                                        timeoutTimer.cancel();
                                        timeoutTimer = null;
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                // The dialog is still showing only if polling never saw
                                // completion, so this branch handles a real timeout.
                                if(progressDialog.isShowing()){
                                    // Tasks still running are stopped, under the lock they count
                                    // in, so none raises the counter after it is reset below.
                                    synchronized (MainActivity.class) {
                                        for(int j = 0; j < stickerPack.stickers.size(); j++){
                                            // Uses this row's position i, the same index the tasks
                                            // were stored under when they were started.
                                            downloadTasks[i][j].interrupt();
                                        }
                                    }

                                    // Polling is removed only if it is still running; on
                                    // completion the handler was already set to null.
                                    if(handler != null){
                                        handler.removeCallbacks(progressRunnable);
                                        progressRunnable = null;
                                        handler = null;
                                    }

                                    downloadProgress = 0;
                                    MainActivity.count_download = 0;
                                    progressDialog.dismiss();

                                    // The error toast is the only feedback on a timeout; the
                                    // previews stay dimmed so the pack can be tapped and
                                    // downloaded again.
                                    Toast.makeText(StickerPackAdapter.this.context, "Download sticker error, please try again", Toast.LENGTH_LONG).show();

                                    if (timeoutTimer != null) {
                                        timeoutTimer.cancel();
                                        timeoutTimer = null;
                                    }
                                }
                            }
                        }.start();
                        ////
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is downloaded.
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = builder.create();
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base so "/data/pack1" does not count as inside "/data/pack"; base "/data/pack" with
     * target "/data/pack/try" gives true. A target equal to the base gives false, and an
     * IOException while resolving also gives false.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View types follow getItemViewType: 1 uses the Google template layout, 2 StartApp, 3
        // AppLovin, and anything else the pack row.
        if (viewType == 1) {
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ads, viewGroup, false));
        }
        if (viewType == 2) {
            // The field keeps the most recently inflated StartApp view.
            this.startAppView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.startapp_native_ads, viewGroup, false);
            return new StartAppViewHolder(this.startAppView);
        }

        if (viewType == 3) {
            this.applovinView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.applovin_native, viewGroup, false);
            return new AppLovinViewHolder(this.applovinView);
        }

        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_sticker, viewGroup, false));
    }

    /**
     * Ad content is set each time a holder is attached, using the holder's current adapter
     * position to look the item up in items.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        Object obj = this.items.get(adapterPosition);
        if (obj instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) this.items.get(adapterPosition);
            // The template is looked up in this holder's view. A failure to set the ad is only
            // logged.
            TemplateView templateView = viewHolder.itemView.findViewById(R.id.my_template);
            try {
                templateView.setNativeAd(nativeAd);
                return;
            } catch (Exception unused) {
                System.out.println("CONTEXT = " + templateView);
                return;
            }
        }
        if (obj instanceof NativeAdDetails) {
            NativeAdDetails nativeAdDetails = (NativeAdDetails) this.items.get(adapterPosition);
            if (nativeAdDetails != null) {
                // The ad goes into the views of the holder being attached.
                StartAppViewHolder startAppViewHolder = (StartAppViewHolder) viewHolder;
                startAppViewHolder.icon.setImageBitmap(nativeAdDetails.getImageBitmap());
                startAppViewHolder.icon.setClipToOutline(true);
                // Titles over 32 characters keep the first 31 plus "...", so a 40-character title
                // becomes 34 characters; descriptions over 140 keep the first 139 plus "...".
                if (nativeAdDetails.getTitle().length() > 32) {
                    startAppViewHolder.title.setText(nativeAdDetails.getTitle().substring(0, 31) + "...");
                } else {
                    startAppViewHolder.title.setText(nativeAdDetails.getTitle());
                }
                if (nativeAdDetails.getDescription().length() > 140) {
                    startAppViewHolder.description.setText(nativeAdDetails.getDescription().substring(0, 139) + "...");
                } else {
                    startAppViewHolder.description.setText(nativeAdDetails.getDescription());
                }
                // The button text depends on whether the ad is for an app.
                startAppViewHolder.button.setText(nativeAdDetails.isApp() ? "Install" : "Open");
                // All four views are registered so a tap on any of them counts as an interaction
                // with the ad.
                nativeAdDetails.registerViewForInteraction(startAppViewHolder.icon);
                nativeAdDetails.registerViewForInteraction(startAppViewHolder.title);
                nativeAdDetails.registerViewForInteraction(startAppViewHolder.description);
                nativeAdDetails.registerViewForInteraction(startAppViewHolder.button);
                return;
            }
            return;
        }

        /// Applovin
        if (StickerApplication.adType.equals("applovin")){
            // Both views are looked up in the attached holder's own view.
            FrameLayout layout = viewHolder.itemView.findViewById(R.id.applovin_native_layout);
            LinearLayout paddingFrame = viewHolder.itemView.findViewById(R.id.padding_frame);

            if(obj instanceof MaxNativeAdView){
                MaxNativeAdView nativeAd = (MaxNativeAdView) this.items.get(adapterPosition);

                System.out.println("CEK SCROLL : " + adapterPosition);

                // Both are made visible again because a recycled holder may have been hidden for a
                // placeholder string.
                paddingFrame.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);

                // A view can have only one parent, so an ad view still attached elsewhere is
                // detached before being added to this holder's layout, and a recycled layout
                // drops the ad it held.
                if(nativeAd.getParent() != null){
                    ((ViewGroup)nativeAd.getParent()).removeAllViews();

                    layout.removeAllViews();
                    layout.addView(nativeAd);

                    System.out.println("CEK SCROLL : A | " + nativeAd);
                }
                else{
                    layout.removeAllViews();
                    layout.addView(nativeAd);

                    System.out.println("CEK SCROLL : B | " + nativeAd);
                }
            }
            else if(obj instanceof String && obj.equals("Native Applovin")){
                // The "Native Applovin" string marks a row with no loaded ad; its frame and
                // padding are hidden so the ad area takes no space.
                paddingFrame.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The holder only wraps the inflated layout.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Two parallel sets of five preview views exist, SimpleDraweeView for Fresco and ImageView for
     * Glide; the constructor shows the set matching the API level and onBindViewHolder loads only
     * into that set.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardView;
        public ImageView downloadIcon;
        public SimpleDraweeView image1;
        public SimpleDraweeView image2;
        public SimpleDraweeView image3;
        public SimpleDraweeView image4;
        public ImageView image1Glide;
        public ImageView image2Glide;
        public ImageView image3Glide;
        public ImageView image4Glide;
        public TextView sizeText;
        public TextView stickerName;
        public SimpleDraweeView stickerOne;
        public ImageView stickerOneGlide;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerName = view.findViewById(R.id.rv_sticker_name);
            this.stickerOne = view.findViewById(R.id.sticker_one);
            this.image1 = view.findViewById(R.id.img1);
            this.image2 = view.findViewById(R.id.img2);
            this.image3 = view.findViewById(R.id.img3);
            this.image4 = view.findViewById(R.id.img4);
            this.stickerOneGlide = view.findViewById(R.id.sticker_one_glide);
            this.image1Glide = view.findViewById(R.id.img1_glide);
            this.image2Glide = view.findViewById(R.id.img2_glide);
            this.image3Glide = view.findViewById(R.id.img3_glide);
            this.image4Glide = view.findViewById(R.id.img4_glide);
            // API 26 is the same boundary onBindViewHolder and the click handler use to pick the
            // view set.
            if (Build.VERSION.SDK_INT >= 26) {
                this.stickerOneGlide.setVisibility(View.VISIBLE);
                this.image1Glide.setVisibility(View.VISIBLE);
                this.image2Glide.setVisibility(View.VISIBLE);
                this.image3Glide.setVisibility(View.VISIBLE);
                this.image4Glide.setVisibility(View.VISIBLE);
                this.stickerOne.setVisibility(View.GONE);
            } else {
                this.stickerOne.setVisibility(View.VISIBLE);
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.stickerOneGlide.setVisibility(View.GONE);
                this.image1Glide.setVisibility(View.GONE);
                this.image2Glide.setVisibility(View.GONE);
                this.image3Glide.setVisibility(View.GONE);
                this.image4Glide.setVisibility(View.GONE);
            }
            this.cardView = view.findViewById(R.id.card_view);
            this.downloadIcon = view.findViewById(R.id.imgdown);
            this.sizeText = view.findViewById(R.id.txtsize);
        }
    }

    public class StartAppViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public TextView description;
        public ImageView icon;
        public TextView title;

        public StartAppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.title = view.findViewById(R.id.title);
            this.description = view.findViewById(R.id.description);
            Button button = view.findViewById(R.id.button);
            this.button = button;
            // The button gets a StartAppClickListener built from this holder and the enclosing
            // adapter.
            button.setOnClickListener(new StartAppClickListener(this, StickerPackAdapter.this));
        }
    }

    public class AppLovinViewHolder extends RecyclerView.ViewHolder {
        public AppLovinViewHolder(View view) {
            super(view);
            // Writes the adapter-wide applovinLayout field, not a field of this holder.
            applovinLayout = view.findViewById(R.id.applovin_native_layout);
        }
    }
}
