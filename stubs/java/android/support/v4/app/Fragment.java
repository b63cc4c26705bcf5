package android.support.v4.app;

/**
 * Stand-in for the Android support library's Fragment (served only as AARs), which Glide 3's
 * Glide.with(...) overloads name. Nothing in the project creates one; it only lets Glide's
 * overloads resolve.
 */
public class Fragment {
}
