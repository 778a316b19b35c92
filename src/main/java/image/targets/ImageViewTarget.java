/*
 * Maps Glide load events onto an ImageView and manages any animation in the resource being shown.
 * On start, failure and clearing, applyResource(null) first drops the previous resource and its
 * animation, and then the placeholder or error drawable is shown. A ready resource goes through
 * applyResource, which hands it to the subclass's setResource and starts it if it is Animatable.
 * The lifecycle calls onStart and onStop resume and pause that animation.
 */
package image.targets;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

    public Animatable animatable;

    public ImageViewTarget(ImageView view)
    {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable)
    {
        applyResource(null);
        view.setImageDrawable(placeholderDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition)
    {
        applyResource(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable)
    {
        applyResource(null);
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholderDrawable)
    {
        sizeDeterminer.clearCallbacks();

        // The animation has to be stopped before applyResource(null) runs, because that call only
        // sets the field to null and would leave the old animation running.
        if (animatable != null) {
            animatable.stop();
        }

        applyResource(null);
        view.setImageDrawable(placeholderDrawable);
    }

    @Override
    public void onStart()
    {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop()
    {
        if (animatable != null) {
            animatable.stop();
        }
    }

    public final void applyResource(Z resource)
    {
        setResource(resource);

        if (resource instanceof Animatable)
        {
            animatable = (Animatable) resource;
            animatable.start();
        }
        else
        {
            animatable = null;
        }
    }

    public abstract void setResource(Z resource);
}
