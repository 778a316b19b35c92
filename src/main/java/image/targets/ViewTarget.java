/*
 * Supplies Glide with a view's target size. getSize measures the view's content area through
 * SizeDeterminer. If that size is not usable yet, it queues the callback and registers a pre-draw
 * listener. On the next pre-draw, every queued callback is measured again and either answered or
 * queued afresh. The target also keeps the request Glide assigns to it.
 */
package image.targets;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A target that loads into a view, at the size the view is laid out with; a wrap_content or
 * unplaced view gets the original size.
 */
public abstract class ViewTarget<T extends View, Z> implements Target<Z> {

    public final T view;
    public final SizeDeterminer sizeDeterminer;
    public Request request;

    public ViewTarget(T view) {
        this.view = view;
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        sizeDeterminer.getSize(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Drops a callback that is still waiting for a size, so the next pre-draw does not answer
        // it.
        sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Answers size requests once the view has a size, waiting for its next draw if it has none
     * yet.
     */
    public static final class SizeDeterminer implements ViewTreeObserver.OnPreDrawListener {
        public final View view;
        public final List<SizeReadyCallback> callbacks = new ArrayList<>();

        SizeDeterminer(View view) {
            this.view = view;
        }

        void getSize(SizeReadyCallback cb) {
            // Padding is subtracted, so the size is the content area: a 200 px wide view with 10
            // px padding on each side asks for 180.
            int width = size(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), true);
            int height = size(view.getHeight() - view.getPaddingTop() - view.getPaddingBottom(), false);
            // A result of 0 from size fails this check, while SIZE_ORIGINAL passes it, so only
            // positive or original sizes are answered at once.
            if (Util.isValidDimensions(width, height)) {
                cb.onSizeReady(width, height);
                return;
            }
            // The listener is added only with the first waiting callback, so it is registered once
            // however many callbacks queue.
            if (callbacks.isEmpty()) {
                view.getViewTreeObserver().addOnPreDrawListener(this);
            }
            callbacks.add(cb);
        }

        private int size(int laidOut, boolean width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view without layout params is treated as wrap_content in both dimensions.
            int wanted = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? params.width : params.height;
            if (wanted == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return SIZE_ORIGINAL;
            }
            // A view not yet laid out, or one whose padding exceeds its size, gives 0, which fails
            // the validity check and makes getSize wait.
            return laidOut > 0 ? laidOut : 0;
        }

        @Override
        public boolean onPreDraw() {
            // The callbacks are copied before clearing, because getSize may add callbacks back to
            // the same list and re-register the listener while the loop runs.
            List<SizeReadyCallback> waiting = new ArrayList<>(callbacks);
            clearCallbacks();
            for (SizeReadyCallback cb : waiting) {
                getSize(cb);
            }
            // Returning true lets the pending draw go ahead.
            return true;
        }

        public void clearCallbacks() {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            callbacks.clear();
        }
    }
}
