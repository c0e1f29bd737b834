// Stand-in for the vendor SDK's launcher activity (android.app.ui.WelcomeActivity): runs the app's
// loadData(), then opens the app's main screen and closes itself; no splash ad.
package android.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        startActivity(new Intent().setClassName(this, "com.valsavia.mindmap.view.MainActivityWithBottomBar"));
        finish();
    }

    /** Launch-time data step of the app; the app overrides it. */
    public void loadData() {
    }
}
