/*
 * Receives the result of the in-app review info request. When it succeeds, the ReviewInfo is
 * stored on the main activity and the review flow is launched with it. A failed request does
 * nothing, and the flow's failure and completion listeners are empty, so the outcome of the flow
 * is not acted on.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            activity.reviewInfo = task.getResult();
            Task<Void> flow = activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
            flow.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            }).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        }
    }
}
