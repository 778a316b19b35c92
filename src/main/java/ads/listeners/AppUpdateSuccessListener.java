package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.gms.tasks.OnSuccessListener;

public class AppUpdateSuccessListener implements OnSuccessListener {

    public final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        // Starts the update flow only when the update is already downloaded; any other install
        // status does nothing. The cast assumes the result is AppUpdateInfo.
        if (((AppUpdateInfo) result).installStatus() ==
                InstallStatus.DOWNLOADED) {
            MainActivity.startUpdateFlow(activity);
        }
    }
}
