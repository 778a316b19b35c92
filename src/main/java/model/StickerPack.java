/*
 * Carries one pack's fields from the JSON, its stickers and a byte total, and can be written to a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them: five
 * strings, the animated flag as a byte, the typed sticker list, then totalSize. Changing one side
 * without the other would misread every field after the change.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack as WhatsApp's contents.json describes it. totalSize is the bytes of its
 * stickers on disk, summed by StickerDetailsActivity.
 */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String androidPlayStoreLink;
    public boolean isAnimated;
    public List<Sticker> stickers;
    /**
     * The public constructor does not set this field, so it starts at 0 until it is filled in; it
     * is still written to and read from the Parcel.
     */
    public long totalSize;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String androidPlayStoreLink, boolean isAnimated, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.isAnimated = isAnimated;
        this.stickers = stickers;
    }

    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        androidPlayStoreLink = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isAnimated = in.readByte() != 0;
        // Each sticker is rebuilt through Sticker.CREATOR, matching writeTypedList on the writing
        // side.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(androidPlayStoreLink);
        dest.writeByte((byte) (isAnimated ? 1 : 0));
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
    }
}
