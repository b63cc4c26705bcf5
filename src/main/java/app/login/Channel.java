/*
 * Contract for one login provider: ChannelManager calls init once when the channel is registered.
 * It then calls login when isLoggedIn is true, or startLoginForResult with a per-type request code
 * otherwise, and hands every activity result to onActivityResult.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.lorrerel.common.ResultCallback;

public interface Channel {

    void startLoginForResult(@NonNull Activity activity, @NonNull int requestCode, @NonNull CancellableCallback callback);

    boolean isLoggedIn(@NonNull Activity activity);

    void login(@NonNull Activity activity, @NonNull ResultCallback callback);

    void logout(@NonNull Activity activity, @NonNull ResultCallback callback);

    void init(@NonNull Activity activity);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
