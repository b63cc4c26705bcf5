/*
 * Connects the Channel login contract to Google Sign-In with the Play Games sign-in options. init
 * must run first: it checks two string resources and builds the GoogleSignInClient, and until that
 * succeeds the login, logout and sign-in paths show a toast and return. startLoginForResult keeps
 * the caller's listener, checks that Play services is usable and launches the sign-in activity.
 * The host then passes the activity result to onActivityResult, which reports success, cancel or
 * failure to that listener. login and isLoggedIn read the last signed-in account without any UI,
 * and logout signs the client out.
 */
package googleplay.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;

import app.login.Channel;
import app.login.CancellableCallback;
import app.login.LoginType;
import app.login.UserInfo;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

/**
 * The same instance must receive onActivityResult after startLoginForResult, because the listener
 * to notify lives only in this object.
 */
public class GooglePlayGameAuth  implements Channel {
    /**
     * This is replaced on each startLoginForResult call and never cleared. Both the error-dialog
     * cancel handler and onActivityResult therefore report to the most recent caller's listener.
     */
    private CancellableCallback listener;
    /**
     * This is null until init succeeds, and isInitialized treats null as not ready.
     */
    private GoogleSignInClient signInClient;
    private int requestCode;

    public GooglePlayGameAuth() {
        // Reads a string resource while the object is constructed, so LorreRelManager must already
        // hold a context. If the id is not in the packaged resources, getString throws and
        // construction fails.
        Log.i("version", "LorreRelGooglePlaygame : " + LorreRelManager.getInstance().getContext().getResources().getString(GoogleLoginResources.lorrerel_channelgoogleplaygame_version));

    }

    /**
     * Shows a toast and returns false when init has not built the client. Every caller then
     * returns early, so its callback or listener is never invoked.
     */
    private boolean isInitialized() {
        if( signInClient == null) {
            LorreRelManager.getInstance().showToast("LorreRelGooglePlaygame failed to initialize. Please check the log.");
            return false;
        }
        return true;
    }

    @Override
    public void startLoginForResult(Activity context, int requestCode, @NonNull final CancellableCallback listener) {
        LorrerelLog.logInfo("doLogin - " + requestCode);
        if( !isInitialized() ) {
            return;
        }
        this.requestCode = requestCode;
        this.listener = listener;

        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
            LorrerelLog.logInfo("isGooglePlayServicesAvailable - " + resultCode);

            // When Play services is missing or outdated and the user can fix it, a dialog with
            // request code 49760 is shown instead of signing in. Sign-in is not started after the
            // dialog, so the user has to call login again.
            if (resultCode != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    LorrerelLog.logInfo("getErrorDialog");
                    apiAvailability.getErrorDialog(context, resultCode, 49760, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if(GooglePlayGameAuth.this.listener != null) GooglePlayGameAuth.this.listener.cancel();
                        }
                    })
                            .show();
                } else {
                    // In the case the user cannot resolve, the failure has code 0 and the raw
                    // result code. For example, result 9 gives a message ending in "Google. 9".
                    if(listener != null)
                        listener.onFailure(new LorreRelError(0, "This is a device that can not log in to Google. " + resultCode));
                }
            } else {
                context.startActivityForResult(signInClient.getSignInIntent(), this.requestCode);
            }
        } catch (Exception e) {
            // If this second launch also throws, the exception leaves the catch block and reaches
            // the caller.
            LorrerelLog.logError("Google Playgame something wrong.", e);
            // Fall back to launching the sign-in intent directly.
            context.startActivityForResult(signInClient.getSignInIntent(), this.requestCode);
        }
    }

    @Override
    public void logout(Activity context, ResultCallback callback) {
        LorrerelLog.logInfo("doLogout");

        if( !isInitialized() ) {
            return;
        }
        // The callback is told of success as soon as signOut is requested; the Task that signOut
        // returns is not awaited.
        signInClient.signOut();
        if( callback != null ) {
            callback.onSuccess2("");
        }
    }

    @Override
    public void login(Activity context, @NonNull ResultCallback callback) {
        LorrerelLog.logInfo("doLocalUser");
        if( !isInitialized() ) {
            return;
        }
        // A null callback returns silently despite @NonNull, since there is nowhere to report a
        // result.
        if( callback == null ) {
            return;
        }
        // Uses the cached account without showing UI, so this succeeds only after an earlier
        // sign-in; otherwise it fails with code 2000. A null photo URL becomes an empty string.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            Uri imageUrl = account.getPhotoUrl();
            UserInfo userInfo = new UserInfo(
                    account.getId(),
                    account.getDisplayName(),
                    imageUrl != null ? imageUrl.toString() : "",
                    account.getEmail(),
                    account.getIdToken()
            );
            callback.onSuccess2(userInfo);
        } else {
            callback.onFailure(new LorreRelError(2000,"not logined. Did you call login api?"));
        }
    }

    @Override
    public void init(Activity context) {
        LorrerelLog.logInfo("doInit");

        // The same client id string is later passed to requestIdToken, which asks sign-in to
        // include an ID token in the account.
        if(TextUtils.isEmpty(context.getResources().getString(GoogleLoginResources.default_web_client_id))) {
            LorreRelManager.getInstance().showToast("LorreRelGooglePlaygame initialization failed. Please apply the google-services.json file to your project.");
            return;
        }
        // lorrerel_gpg_id is only checked for emptiness. Its value is never passed to the client.
        if(TextUtils.isEmpty(context.getResources().getString(GoogleLoginResources.lorrerel_gpg_id))) {
            LorreRelManager.getInstance().showToast("LorreRelGooglePlaygame initialization failed. Please input the ID of GPG in build.gradle.");
            return;
        }

        GoogleSignInOptions gso = null;
        try {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestId()
                    .requestIdToken(context.getResources().getString(GoogleLoginResources.default_web_client_id))
                    .requestEmail()
                    .build();

        } catch (Exception e) {
            // On failure signInClient keeps its previous value, which is null on a first call, so
            // later calls stop at isInitialized.
            LorrerelLog.logError("init google playgame fail!", e);
            LorreRelManager.getInstance().showToast("LorreRelGooglePlaygame failed to initialize. Please check the log.");
            return;
        }
        this.signInClient = GoogleSignIn.getClient(context, gso);
    }

    @Override
    public boolean isLoggedIn(Activity context) {
        LorrerelLog.logInfo("doValidLogin");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // Does not check isInitialized, because it needs only the cached account. It reports
        // whether that account holds the games scope.
        return GoogleSignIn.hasPermissions(account, Games.SCOPE_GAMES);
    }

    @Override
    public boolean onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        LorrerelLog.logInfo("onActivityResult - requestCode : " + requestCode + ", resultCode : " + resultCode);
        if( requestCode == 49760 ) {
            // Result of the Play services error dialog; consumed without further handling.
            return true;
        }
        if( requestCode == LoginType.GOOGLEPLAY.ordinal() + 39720) {
            if( !isInitialized() ) {
                return true;
            }
            // A cancelled screen is reported as a cancel rather than a failure.
            if (resultCode == Activity.RESULT_CANCELED) {
                if(listener != null) listener.cancel();
            } else {
                try {
                    // getResult rethrows a sign-in failure as an ApiException, which is handled
                    // below. The account is fetched even when no listener is set, and in that case
                    // it is only logged.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    if(listener == null) {
                        LorrerelLog.logInfo("login successful but did not set mLoginLister. so event was ignored!");
                        return true;
                    }
                    if (account != null) {
                        LorrerelLog.logEvent("account id - " + account.getId());
                        LorrerelLog.logEvent("account email - " + account.getEmail());
                        LorrerelLog.logEvent("account idToken - " + (account.getIdToken() != null ? "received" : "null"));

                        // Show Play Games popups over the content view, top centered.
                        try {
                            // Each line builds its own games client. An error here is only logged,
                            // and success is still reported.
                            Games.getGamesClient(context, account).setViewForPopups(context.getWindow().getDecorView().findViewById(android.R.id.content));
                            Games.getGamesClient(context, account).setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        } catch (Exception e){
                            LorrerelLog.logError("welcome popup error occurs.", e);
                        }
                        listener.onSuccess2("");
                    } else {
                        LorrerelLog.logInfo("account is null");
                        listener.onFailure(new LorreRelError(2003, "account is null"));
                    }
                } catch (ApiException e) {
                    // The failure message is just the status code as text with code 2003; for
                    // example, status 8 gives "8".
                    if(listener != null) listener.onFailure(new LorreRelError(2003, ""+e.getStatusCode()));
                }
            }
            return true;
        }
        // Returning false tells the host that this request code belongs to another handler.
        return false;
    }
}
