package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.gms.tasks.OnSuccessListener;

public class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(AppUpdateInfo result) {
        // Starts the update flow only when the update is already downloaded; any other install
        // status does nothing.
        if (result.installStatus() ==
                InstallStatus.DOWNLOADED) {
            MainActivity.startUpdateFlow(activity);
        }
    }
}
