/*
 * Failure listener for the app update request that ignores the failure and keeps no reference to
 * the activity it is given, so a failed update check has no effect.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class UpdateFailureListener implements OnFailureListener {

    public UpdateFailureListener(MainActivity activity) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {
    }
}
