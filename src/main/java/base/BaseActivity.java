package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's AppCompat screens (home, share, creations, bundled music and, through
 * SessionTrackingActivity, the editor and the save screen).
 */
public class BaseActivity extends AppCompatActivity {
}
