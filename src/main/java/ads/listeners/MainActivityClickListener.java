/*
 * Click handler that shows the main activity's exit dialog for whatever view it is attached to;
 * the dialog must already exist on the activity.
 */
package ads.listeners;

import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

public class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.show();
    }
}
