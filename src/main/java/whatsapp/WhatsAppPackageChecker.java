package whatsapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.AlbeNix.stickergoogledrive.config.StickerContentProvider;

/**
 * Asks an installed WhatsApp, through its whitelist provider, whether it already holds a pack of
 * this app.
 */
public class WhatsAppPackageChecker {

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A WhatsApp that isn't installed doesn't hold the pack back, so this answers true for it. An
     * installed one without the whitelist provider answers false.
     */
    public static boolean isStickerPackWhitelisted(Context context, String identifier, String whatsAppPackage) {
        PackageManager packageManager = context.getPackageManager();
        if (!isPackageInstalled(whatsAppPackage, packageManager)) {
            return true;
        }
        String authority = whatsAppPackage + ".provider.sticker_whitelist_check";
        if (packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerContentProvider.CONTENT_PROVIDER_AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
