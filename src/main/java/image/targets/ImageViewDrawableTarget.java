/*
 * Shows a loaded Drawable in the wrapped ImageView; the base class also starts it when it is
 * Animatable.
 */
package image.targets;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewDrawableTarget extends ImageViewTarget<Drawable>
{
    public ImageViewDrawableTarget(ImageView imageView)
    {
        super(imageView);
    }

    @Override
    public void setResource(Drawable resource)
    {
        view.setImageDrawable(resource);
    }
}
