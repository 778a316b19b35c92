/*
 * Exposes stored sticker packs to other apps through a ContentProvider. onCreate prepares Hawk,
 * validates the authority and registers URI routes. These include one exact route for each tray
 * icon and each sticker file present at that moment. query answers metadata for all packs, for one
 * pack, or a pack's sticker list. openAssetFile confirms that a requested file belongs to a stored
 * pack before openStickerFile opens it read-only from the app's files directory. Packs are reread
 * from Hawk on every call, so query and openAssetFile see current data, while the asset routes
 * that getType relies on are fixed when onCreate runs.
 */
package com.AlbeNix.stickergoogledrive.config;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.Sticker;
import model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.orhanobut.hawk.Hawk;

/**
 * Read-only provider for sticker-pack metadata and sticker files. The packs come from
 * Hawk under "sticker_packs", and insert, delete and update always throw.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Must begin with the app's package name, or onCreate throws IllegalStateException.
     */
    public static final String CONTENT_PROVIDER_AUTHORITY = "com.DreamCompany.cutebaby.provider.StickerContentProvider";
    private static final String STICKERS = "stickers";
    /**
     * Serves both as the path segment for metadata queries and as the suffix in their MIME types.
     */
    private static final String STICKER_PACK_IDENTIFIER_IN_QUERY = "metadata";
    private static final int METADATA = 1;
    private static final int METADATA_FOR_STICKER_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET = 4;
    private static final int STICKER_PACK_TRAY_ICON_ASSET = 5;
    /**
     * Created empty in the static block at the end of the class; every route is added in onCreate.
     */
    public static final UriMatcher uriMatcher;

    public StickerContentProvider() {
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        // set up the storage the sticker packs are read from
        // Hawk must be built before getStickerPacks is called below, because the asset routes are
        // built from it.
        Hawk.init(context).build();
        // requireNonNull throws if the provider has no context yet. For package "a.b", an
        // authority "a.b.provider" passes and "x.provider" fails.
        if (!CONTENT_PROVIDER_AUTHORITY.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + CONTENT_PROVIDER_AUTHORITY + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI(CONTENT_PROVIDER_AUTHORITY, STICKER_PACK_IDENTIFIER_IN_QUERY, METADATA);

        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher.addURI(CONTENT_PROVIDER_AUTHORITY, STICKER_PACK_IDENTIFIER_IN_QUERY + "/*", METADATA_FOR_STICKER_PACK);

        //gets the list of stickers for a sticker pack, * respresent the identifier.
        uriMatcher.addURI(CONTENT_PROVIDER_AUTHORITY, STICKERS + "/*", STICKERS_CODE);

        // Asset routes use exact names, not wildcards. A pack "1" with tray "t.png" registers
        // stickers_asset/1/t.png as code 5. Packs saved to Hawk after this loop get no route, so
        // getType throws for their files until the provider is created again.
        for (StickerPack stickerPack : getStickerPacks()) {
            Log.e("StickerContentProvider", "onCreate: "+stickerPack.identifier);
            uriMatcher.addURI(CONTENT_PROVIDER_AUTHORITY, "stickers_asset/" + stickerPack.identifier + "/" + stickerPack.trayImageFile, STICKER_PACK_TRAY_ICON_ASSET);
            List<Sticker> stickers = stickerPack.stickers;
            // A pack with a null sticker list registers only its tray route.
            if (stickers != null) {
                for (Sticker sticker : stickers) {
                    uriMatcher.addURI(CONTENT_PROVIDER_AUTHORITY, "stickers_asset/" + stickerPack.identifier + "/" + sticker.imageFileName, STICKERS_ASSET);
                }
            }
        }
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {

        // Asset codes 4 and 5 are not handled here and fall through to the exception; files are
        // served through openAssetFile instead.
        final int code = uriMatcher.match(uri);
        Log.d("StickerContentProvider", "query: "+code+uri);
        if (code == METADATA) {
            return getPackForAllStickerPacks(uri);
        } else if (code == METADATA_FOR_STICKER_PACK) {
            return getCursorForSingleStickerPack(uri);
        } else if (code == STICKERS_CODE) {
            return getStickersForAStickerPack(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @NonNull
    private Cursor getPackForAllStickerPacks(@NonNull Uri uri) {
        return buildStickerPackCursor(uri, getStickerPacks());
    }
    @NonNull
    private Cursor getCursorForSingleStickerPack(@NonNull Uri uri) {
        // For .../metadata/1 the identifier is "1". When no pack matches, the result is an empty
        // cursor, not null.
        final String identifier = uri.getLastPathSegment();
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                return buildStickerPackCursor(uri, Collections.singletonList(stickerPack));
            }
        }
        return buildStickerPackCursor(uri, new ArrayList<>());
    }

    @NonNull
    private Cursor getStickersForAStickerPack(@NonNull Uri uri) {
        // Matches against every pack, so a duplicated identifier would add the stickers of each
        // matching pack.
        final String identifier = uri.getLastPathSegment();
        final MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (final StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                for (Sticker sticker : stickerPack.stickers) {
                    // Emojis are joined into one comma-separated cell; a list of "a" and "b"
                    // becomes "a,b".
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
        }
        // Lets observers of this URI be told when content changes through the resolver.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @NonNull
    public List<StickerPack> getStickerPacks() {
        // Falls back to an empty list when nothing is stored under the key.
        ArrayList<StickerPack> list = new ArrayList<>();
        return Hawk.get("sticker_packs", list);
    }

    @NonNull
    public final Cursor buildStickerPackCursor(@NonNull Uri uri, @NonNull List<StickerPack> stickerPackList) {
        // Values fill the columns left to right in the order they are added, so the add calls
        // below must keep this column order. Columns after animated_sticker_pack are left null in
        // each row.
        final MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "animated_sticker_pack",
                "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"});
        for (StickerPack stickerPack : stickerPackList) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.identifier);
            builder.add(stickerPack.name);
            builder.add(stickerPack.publisher);
            builder.add(stickerPack.trayImageFile);
            builder.add(stickerPack.androidPlayStoreLink);
            // The flag is stored as the integer 1 or 0 rather than as a boolean.
            builder.add(stickerPack.isAnimated ? 1 : 0);
        }

        Log.d("StickerContentProvider", "getStickerPackInfo: "+stickerPackList.size());
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // matchCode is only logged; the file check below works from the path segments alone.
        int matchCode = uriMatcher.match(uri);
        List<String> pathSegments = uri.getPathSegments();
        Log.d("StickerContentProvider", "openFile: " + matchCode + uri + "\n" + uri.getAuthority() + "\n" + pathSegments.get(pathSegments.size() - 3) + "/\n" + pathSegments.get(pathSegments.size() - 2) + "/\n" + pathSegments.get(pathSegments.size() - 1));

        List<String> segments = uri.getPathSegments();                   // Get all segments
        if (segments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        String fileName = segments.get(segments.size() - 1);
        final String identifier = segments.get(segments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }

        //making sure the file that is trying to be fetched is in the list of stickers.
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                if (fileName.equals(stickerPack.trayImageFile)) {
                    return openStickerFile(uri, fileName, identifier);
                } else {
                    for (Sticker sticker : stickerPack.stickers) {
                        if (fileName.equals(sticker.imageFileName)) {
                            return openStickerFile(uri, fileName, identifier);
                        }
                    }
                }
            }
        }
        return null;
    }

    public final AssetFileDescriptor openStickerFile(@NonNull Uri uri, @NonNull String fileName, @NonNull String identifier) {
        try {
            File f = null;
            // Names ending in .png go to a "try" subfolder. For identifier "1", "t.png" resolves
            // to filesDir/stickers_asset/1/try/t.png, while "s.webp" resolves to
            // filesDir/stickers_asset/1/s.webp.
            if (fileName.endsWith(".png")) {
                f = new File(getContext().getFilesDir() + "/stickers_asset/"+identifier+
                        "/try/",
                        fileName);
            } else {
                f = new File(getContext().getFilesDir() + "/stickers_asset/"+identifier+
                        "/",
                        fileName);
            }

            if (!f.exists())
                Log.d("fetFile", "StickerPack dir not found");


            Log.d("fetchFile", "StickerPack " + f.getPath()
                    );
            // A missing file makes open throw FileNotFoundException, an IOException, which the
            // catch below turns into null.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            // An offset of 0 and a length of -1 (UNKNOWN_LENGTH) expose the whole file.
            return new AssetFileDescriptor(fd, 0, -1);
        } catch (IOException e) {
            Log.e(Objects.requireNonNull(getContext()).getPackageName(), "IOException when getting asset file, uri:" + uri, e);
            return null;
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        final int matchCode = uriMatcher.match(uri);
        // Follows Android's cursor MIME conventions: "dir" for multi-row results, "item" for the
        // single-pack lookup.
        switch (matchCode) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + CONTENT_PROVIDER_AUTHORITY + "." + STICKER_PACK_IDENTIFIER_IN_QUERY;
            case METADATA_FOR_STICKER_PACK:
                return "vnd.android.cursor.item/vnd." + CONTENT_PROVIDER_AUTHORITY + "." + STICKER_PACK_IDENTIFIER_IN_QUERY;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + CONTENT_PROVIDER_AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Sticker files are reported as WebP and tray icons as PNG, matching only the
                // routes that were registered in onCreate.
                return "image/webp";
            case STICKER_PACK_TRAY_ICON_ASSET:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    static {
        // Runs when the class loads, before any onCreate, so the matcher exists when routes are
        // added. NO_MATCH makes unregistered URIs return -1.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }
}
