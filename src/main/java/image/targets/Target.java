package image.targets;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * Destination of an image load. It is told when a load starts, fails, delivers a resource or is
 * cleared, and it also receives lifecycle events.
 */
public interface Target<R> extends LifecycleListener, com.bumptech.glide.request.target.Target<R> {

    /** Sets the request on the target.*/
    void setRequest(Request request);

    /** Returns the request associated with the target.*/
    Request getRequest();

    /** Reports the target's size to the given callback.*/
    void getSize(SizeReadyCallback cb);

    /** Removes the given size callback.*/
    void removeCallback(SizeReadyCallback cb);

    /** May be called when the resource is loaded.*/
    void onResourceReady(R resource, Transition<? super R> transition);

    /** May be called when the resource fails to load.*/
    void onLoadFailed(Drawable errorDrawable);

    /** Called when a load starts.*/
    void onLoadStarted(Drawable placeholderDrawable);

    /** Called when the load is cleared.*/
    void onLoadCleared(Drawable placeholderDrawable);
}
