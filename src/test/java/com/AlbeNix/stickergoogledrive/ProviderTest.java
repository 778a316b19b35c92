/*
 * Tests StickerContentProvider through the app's ContentResolver at its content authority.
 * storePacks puts two packs, ids 1 and 2, each listing a.webp and b.webp, into Hawk under
 * sticker_packs. It also writes two small files under files/stickers_asset/1, so cursors and
 * streams can be checked against known rows and bytes. The provider answers metadata and sticker
 * lists as cursors, files as streams, and MIME types by path. It throws on writes and on paths it
 * does not match.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import model.Sticker;
import model.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    /**
     * The trailing slash lets each test append just the path, such as metadata/1.
     */
    private static final String AUTH = "content://com.DreamCompany.cutebaby.provider.StickerContentProvider/";
    private ContentResolver resolver;
    private File dir;

    @Before
    public void storePacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            // The emoji lists differ in length to show how the provider joins them: x and y come
            // back as "x,y".
            packs.add(new StickerPack(id, "Pack " + id, "Me", "tray.png", "", false, Arrays.asList(
                    new Sticker("a.webp", Arrays.asList("x", "y")), new Sticker("b.webp", Arrays.asList("z")))));
        }
        // Hawk must be initialised before put; the provider then reads the same sticker_packs
        // list.
        Hawk.init(app).build();
        Hawk.put("sticker_packs", packs);
        dir = new File(app.getFilesDir(), "stickers_asset/1");
        // The tray is stored in the try subfolder, yet tray.png is read from
        // stickers_asset/1/tray.png. The provider therefore maps tray requests onto that folder.
        new File(dir, "try").mkdirs();
        Files.write(new File(dir, "a.webp").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "try/tray.png").toPath(), new byte[]{4, 5});
        resolver = app.getContentResolver();
    }

    @After
    public void tearDown() {
        Samples.reset();
    }

    private Cursor query(String path) {
        return resolver.query(Uri.parse(AUTH + path), null, null, null, null);
    }

    @Test
    public void answersMetadataAndStickerLists() {
        Cursor all = query("metadata");
        assertEquals(2, all.getCount());
        all.moveToPosition(1);
        assertEquals("2", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals("Pack 2", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("tray.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
        Cursor one = query("metadata/1");
        assertEquals(1, one.getCount());
        one.moveToFirst();
        assertEquals("Pack 1", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
        // An unknown pack id yields an empty cursor, whereas an unmatched path throws, as
        // refusesWritesAndUnknownUris shows.
        assertEquals(0, query("metadata/unknown").getCount());
        Cursor stickers = query("stickers/1");
        assertEquals(2, stickers.getCount());
        stickers.moveToFirst();
        assertEquals("a.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        assertEquals("x,y", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
    }

    @Test
    public void servesFilesAndTypes() throws Exception {
        assertArrayEquals(new byte[]{1, 2, 3}, read("stickers_asset/1/a.webp"));
        assertArrayEquals(new byte[]{4, 5}, read("stickers_asset/1/tray.png"));
        assertEquals("image/webp", type("stickers_asset/1/a.webp"));
        // There is no stickers_asset/2/tray.png on disk, so this type comes from the extension
        // alone, without opening a file.
        assertEquals("image/png", type("stickers_asset/2/tray.png"));
        // Cursor paths get the dir or item type prefix, followed by vnd., the authority, and the
        // table name. metadata/1 is a single item, while stickers/1 is a list.
        assertEquals("vnd.android.cursor.dir/vnd.com.DreamCompany.cutebaby.provider.StickerContentProvider.metadata", type("metadata"));
        assertEquals("vnd.android.cursor.item/vnd.com.DreamCompany.cutebaby.provider.StickerContentProvider.metadata", type("metadata/1"));
        assertEquals("vnd.android.cursor.dir/vnd.com.DreamCompany.cutebaby.provider.StickerContentProvider.stickers", type("stickers/1"));
    }

    @Test
    public void refusesWritesAndUnknownUris() {
        Uri uri = Uri.parse(AUTH + "metadata");
        // All three writes throw UnsupportedOperationException, so callers can only read from the
        // provider.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(uri, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(uri, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> query("nothing/here"));
    }

    private byte[] read(String path) throws Exception {
        // Left open: closing a ParcelFileDescriptor needs --add-opens java.base/java.io under Robolectric.
        InputStream in = resolver.openInputStream(Uri.parse(AUTH + path));
        return in.readAllBytes();
    }

    private String type(String path) {
        return resolver.getType(Uri.parse(AUTH + path));
    }
}
