/*
 * Binds a list of image paths to a RecyclerView, one row per path. Each row is inflated from the
 * sticker item layout, and on bind Glide loads the path at that position into the row's image
 * view, using the adapter's context.
 */
package app.sticker.pack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamCompany.cutebaby.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The strip of a pack's stickers on the details screen, one image per file path.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerImageHolder> {

    public final List<String> paths;
    public final Context context;

    public StickerAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @NonNull
    @Override
    public StickerImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        return new StickerImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerImageHolder holder, int position) {
        // Rows are recycled, so each bind starts a new Glide load into an image view that may
        // already show another path; the new load replaces the old one.
        Glide.with(context).load(paths.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The constructor stores the caller's list itself, so edits to that list show only after
        // the adapter is notified.
        return paths.size();
    }

    public static class StickerImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sticker_image);
        }
    }
}
