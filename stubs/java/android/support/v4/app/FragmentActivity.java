package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's FragmentActivity (served only as AARs), which Glide
 * 3 checks with instanceof before it picks a request manager. Nothing in the project extends it.
 */
public class FragmentActivity extends Activity {
}
