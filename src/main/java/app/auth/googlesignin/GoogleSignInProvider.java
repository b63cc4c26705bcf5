/*
 * Connects the app's login flow to Google Play services sign-in. init builds a GoogleSignInClient
 * from the default_web_client_id string and asks for an ID token and the email address.
 * startLoginForResult stores the caller's callback and request code in fields, checks that Play
 * services is available, and launches the client's sign-in intent. The result comes back through
 * onActivityResult, which reports success, cancel or failure to that stored callback. login and
 * isLoggedIn read the last signed-in account kept by the sign-in library, and logout signs the
 * client out.
 */
package app.auth.googlesignin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.login.CancellableCallback;
import app.login.Channel;
import app.login.LoginType;
import app.login.UserInfo;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.PureeLogger;
import io.lorrerel.common.ResultCallback;

/**
 * Google sign-in channel. init must run first: until it builds a client, startLoginForResult
 * and login only show a toast and return without calling their callback; logout reports success.
 */
public class GoogleSignInProvider implements Channel {

    // Request code of the Google Play services error dialog.
    private static final int REQUEST_CODE_SIGN_IN_RESOLUTION = 49750;
    // Base request code; the login type's ordinal is added to it.
    private static final int REQUEST_CODE_GOOGLE_LOGIN = 39720;

    /**
     * Callback from the latest startLoginForResult call; both the error dialog's cancel listener
     * and onActivityResult report to it. It is only ever assigned at the start of a login, so a
     * later result reaches the most recent caller.
     */
    private CancellableCallback listener;
    /**
     * Null until init succeeds; startLoginForResult, logout, login and onActivityResult check it
     * through isInitialized, while isLoggedIn checks it directly.
     */
    private GoogleSignInClient client;
    /**
     * The caller's request code, used to launch the sign-in activity. onActivityResult handles
     * only REQUEST_CODE_GOOGLE_LOGIN plus LoginType.GOOGLE.ordinal(), so a caller must pass that
     * sum for the result to be handled here.
     */
    private int requestCode;

    public GoogleSignInProvider() {
        // LorreRelManager must already hold a context. If the version resource is not found,
        // construction throws.
        Log.i("version", "LorreRelGoogleSignin : " + LorreRelManager.getInstance().getContext().getResources().getString(ResourceIds.lorrerel_googlesignin_version));
    }

    /**
     * Returns whether init has built a client, and shows a toast every time it has not.
     */
    private boolean isInitialized() {
        if (client == null) {
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin failed to initialize. Please check the log.");
            return false;
        }
        return true;
    }

    @Override
    public void startLoginForResult(final Activity activity, int requestCode, @NonNull CancellableCallback callback) {
        LorrerelLog.logInfo("doLogin - " + requestCode);
        // Returns without touching the callback, and the stored fields keep their previous values.
        if(!isInitialized())
            return;

        // Stored before the availability check so that the dialog's cancel listener and
        // onActivityResult both see this call's callback.
        this.requestCode = requestCode;
        this.listener = callback;
        try {
            final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            final int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            LorrerelLog.logInfo("isGooglePlayServicesAvailable - " + isAvailable);
            // Any status other than SUCCESS leads to either a resolution dialog or a failure, and
            // the sign-in intent is not launched.
            if (isAvailable != ConnectionResult.SUCCESS) {
                try {
                    PureeLogger.logCustom("googlesignin", "doLogin isGooglePlayServicesAvailable - " + isAvailable);
                } catch (Exception e) {
                    LorrerelLog.logError("doLogin isGooglePlayServicesAvailable", e);
                }
                if (googleApiAvailability.isUserResolvableError(isAvailable)) {
                    LorrerelLog.logInfo("getErrorDialog");
                    // The dialog starts its resolution with REQUEST_CODE_SIGN_IN_RESOLUTION, which
                    // onActivityResult claims without further action. Only cancelling the dialog
                    // reports back, through listener.cancel.
                    Dialog errorDialog = googleApiAvailability.getErrorDialog(activity, isAvailable, REQUEST_CODE_SIGN_IN_RESOLUTION, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (GoogleSignInProvider.this.listener != null) {
                                GoogleSignInProvider.this.listener.cancel();
                            }
                        }
                    });
                    errorDialog.show();
                } else if (listener != null) {
                    listener.onFailure(new LorreRelError(0, "This is a device that can not log in to Google. " + isAvailable));
                }
            } else {
                activity.startActivityForResult(client.getSignInIntent(), this.requestCode);
            }
        } catch (Exception e) {
            LorrerelLog.logError("Google Signin something wrong.", e);
            activity.startActivityForResult(client.getSignInIntent(), this.requestCode);
        }
    }

    @Override
    public void logout(Activity activity, ResultCallback callback) {
        LorrerelLog.logInfo("doLogout");
        if(!isInitialized()) {
            // Without a client there is no Google session to end, so the logout still completes.
            if(callback != null)
                callback.onSuccess2("");
            return;
        }

        // signOut returns a Task that is not awaited, so the callback reports success before
        // sign-out has finished.
        client.signOut();
        if(callback != null)
            callback.onSuccess2("");
    }

    @Override
    public void login(Activity activity, @NonNull ResultCallback callback) {
        LorrerelLog.logInfo("doLocalUser");
        // Without a client the callback is not called at all.
        if(!isInitialized()) return;
        if (callback != null) {
            // Reads the account stored by the last completed sign-in, or null if there is none.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                // Reports accounts that come back without an id.
                try {
                    if (TextUtils.isEmpty(account.getId())) {
                        PureeLogger.logCustom("googlesignin", "doLocalUser success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "<idToken>" : "null") + ", " + account.getEmail());
                    }
                } catch (Exception e) {
                    LorrerelLog.logError("doLocalUser success", e);
                }
                Uri uri = account.getPhotoUrl();
                // Records the provider name "google" (the enum name in lower case) and the account
                // id in the shared manager before the profile is returned.
                LorreRelManager.getInstance().setSocialProvider(LoginType.GOOGLE.name().toLowerCase());
                LorreRelManager.getInstance().setSocialId(account.getId());
                // A missing photo becomes an empty string. The ID token is passed through as the
                // account returns it and may be null.
                callback.onSuccess2(new UserInfo(account.getId(), account.getDisplayName(), uri != null ? uri.toString() : "", account.getEmail(), account.getIdToken()));
            } else {
                try {
                    PureeLogger.logCustom("googlesignin", "doLocalUser failure");
                } catch (Exception e) {
                    LorrerelLog.logError("doLocalUser failure", e);
                }
                // Error 2000 means no stored account exists, for example because no sign-in
                // through startLoginForResult has completed yet.
                callback.onFailure(new LorreRelError(2000, "not logined. Did you call login api?"));
            }
        }
    }

    @Override
    public void init(Activity activity) {
        LorrerelLog.logInfo("doInit");
        // requestIdToken below needs the web client id. An empty string stops init and leaves the
        // client null, so the other methods take their uninitialized paths.
        if(TextUtils.isEmpty(activity.getResources().getString(ResourceIds.default_web_client_id))) {
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin initialization failed. Please apply the google-services.json file to your project.");
            return;
        }
        GoogleSignInOptions googleSignInOptions;
        try {
            // Starts from DEFAULT_SIGN_IN and adds an ID token for the web client and the email
            // address.
            GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            gso.requestIdToken(activity.getResources().getString(ResourceIds.default_web_client_id));
            gso.requestEmail();
            googleSignInOptions = gso.build();
        } catch (Exception e) {
            LorrerelLog.logError("init google singin fail!", e);
            LorreRelManager.getInstance().showToast("LorreRelGoogleSignin failed to initialize. Please check the log.");
            return;
        }
        // Assigned only after the options are built, so if a later init fails, the client from an
        // earlier init stays in place.
        client = GoogleSignIn.getClient(activity, googleSignInOptions);
    }

    @Override
    public boolean isLoggedIn(Activity activity) {
        LorrerelLog.logInfo("doValidLogin");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return false;
        }

        // An account with an empty id counts as not signed in, and it is signed out when a client
        // exists.
        if (TextUtils.isEmpty(account.getId())) {
            if (client != null) {
                client.signOut();
            }
            try {
                PureeLogger.logCustom("googlesignin", "doValidLogin - account is not null but getId is empty. disgusting!!!");
            } catch (Exception e) {
                LorrerelLog.logError("doValidLogin", e);
            }

            return false;
        }
        return true;
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LorrerelLog.logDebug("onActivityResult - requestCode : " + requestCode + ", resultCode : " + resultCode);
        // Results from the Play services error dialog are claimed but otherwise ignored.
        if (requestCode == REQUEST_CODE_SIGN_IN_RESOLUTION) {
            return true;
        }
        // Any other request code returns false, which marks the result as not handled by this
        // channel.
        if (requestCode != REQUEST_CODE_GOOGLE_LOGIN+LoginType.GOOGLE.ordinal()) {
            return false;
        }
        // Claimed even without a client, so the result is dropped without calling the callback.
        if(!isInitialized())
            return true;

        // RESULT_CANCELED is reported as a cancel; any other result code is parsed from data.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.cancel();
            }
        } else {
            try {
                Task<GoogleSignInAccount> t = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when sign-in failed, and its status code becomes
                // the message of error 2003.
                GoogleSignInAccount account = t.getResult(ApiException.class);
                if (listener != null) {
                    if (account != null) {
                        LorrerelLog.logEvent("account id - " + account.getId());
                        LorrerelLog.logEvent("account email - " + account.getEmail());
                        LorrerelLog.logEvent("account idToken - " + (account.getIdToken() != null ? "<present>" : "null"));
                        try {
                            if (TextUtils.isEmpty(account.getId())) {
                                PureeLogger.logCustom("googlesignin", "onActivityResult success - " + account.getId() + ", " + account.getDisplayName() + ", " + (account.getIdToken() != null ? "<idToken>" : "null") + ", " + account.getEmail());
                            }
                        } catch (Exception e) {
                            LorrerelLog.logError("onActivityResult success", e);
                        }
                        // Success passes an empty string rather than the account; the profile is
                        // read afterwards through login.
                        listener.onSuccess2("");
                    } else {
                        LorrerelLog.logInfo("account is null");
                        try {
                            PureeLogger.logCustom("googlesignin", "onActivityResult failure - account is null");
                        } catch (Exception e) {
                            LorrerelLog.logError("onActivityResult failure - account is null", e);
                        }
                        // Error 2003 covers both a null account here and an ApiException below.
                        listener.onFailure(new LorreRelError(2003, "account is null"));
                    }
                } else {
                    try {
                        PureeLogger.logCustom("googlesignin", "onActivityResult failure - mLoginLister is null");
                    } catch (Exception e) {
                        LorrerelLog.logError("onActivityResult failure - mLoginLister is null", e);
                    }
                    LorrerelLog.logInfo("login successful but did not set mLoginLister. so event was ignored!");
                }
            } catch (ApiException e) {
                try {
                    PureeLogger.logCustom("googlesignin", "onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information. " + e.getStatusCode());
                } catch (Exception e2) {
                    LorrerelLog.logError("onActivityResult failure - Please refer to the GoogleSignInStatusCodes class reference for more information.", e2);
                }
                if(listener != null) {
                    listener.onFailure(new LorreRelError(2003, e.getStatusCode() + ""));
                }
            }
        }
        return true;
    }
}
