package app.sticker.pack;

import android.view.View;

/**
 * The StartApp native row's button: hands the tap on to the ad's icon, which the ad registers for
 * interaction.
 */
public class StartAppClickListener implements View.OnClickListener {

    public final StickerPackAdapter.StartAppViewHolder holder;
    public final StickerPackAdapter adapter;

    public StartAppClickListener(StickerPackAdapter.StartAppViewHolder holder, StickerPackAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.icon.performClick();
    }
}
