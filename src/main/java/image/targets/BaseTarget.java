/*
 * Serves as a base for image targets that always ask Glide for the image at its original size. The
 * constructor sets width and height to Integer.MIN_VALUE, the value of Glide's
 * Target.SIZE_ORIGINAL, which Util.isValidDimensions accepts. getSize hands these values to the
 * callback at once, so no size callback is ever stored and removeCallback has nothing to remove.
 * The request Glide assigns is kept in a field for getRequest.
 */
package image.targets;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class BaseTarget<T> implements Target<T> {

    public Request request;

    public final int width;
    public final int height;

    public BaseTarget()
    {
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE))
        {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648"
            );
        }

        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void setRequest(Request request)
    {
        this.request = request;
    }

    /**
     * Answers at once.
     */
    @Override
    public final void getSize(SizeReadyCallback cb)
    {
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) { }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) { }

    @Override
    public void onLoadFailed(Drawable errorDrawable) { }

    @Override
    public final Request getRequest()
    {
        return request;
    }

    @Override
    public void onDestroy() { }

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }
}
