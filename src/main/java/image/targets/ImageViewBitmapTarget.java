/*
 * Shows a loaded Bitmap in the wrapped ImageView; a Bitmap is never Animatable, so no animation is
 * started for it.
 */
package image.targets;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends ImageViewTarget<Bitmap>
{
    public ImageViewBitmapTarget(ImageView imageView)
    {
        super(imageView);
    }

    @Override
    public void setResource(Bitmap resource)
    {
        view.setImageBitmap(resource);
    }
}
