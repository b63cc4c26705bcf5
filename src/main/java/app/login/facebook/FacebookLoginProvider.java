/*
 * Signs a user in through the Facebook SDK and reports each outcome to the login layer's
 * callbacks. init must run first: it creates the CallbackManager and registers a LoginManager
 * listener that forwards success, error and cancel to whichever CancellableCallback
 * startLoginForResult stored last. onActivityResult then hands the sign-in activity's result to
 * that manager. After sign-in, login fetches the profile with a Graph me request and returns a
 * UserInfo, while isLoggedIn and logout act only on the SDK's current access token.
 */
package app.login.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.login.CancellableCallback;
import app.login.Channel;
import app.login.LoginType;
import app.login.UserInfo;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.ResultCallback;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginProvider implements Channel {
  /**
   * Set by each startLoginForResult and read by the listener that init registers. A later call
   * replaces it, so only the newest caller hears the outcome.
   */
  private CancellableCallback callback;

  /**
   * Null until init runs, so calling onActivityResult before init throws NullPointerException.
   */
  private CallbackManager callbackManager;

  public FacebookLoginProvider() {
    Log.i("version", "LorreRelFacebook : " + LorreRelManager.getInstance().getContext().getResources().getString(FacebookStrings.lorrerel_channelfacebook_version));
  }

  @Override
  public void startLoginForResult(Activity activity, int requestCode, @NonNull CancellableCallback callback) {
    LorrerelLog.logInfo("doLogin - "+requestCode);
    this.callback = callback;

    // The resource holds one comma-separated string, so "email,public_profile" becomes two
    // entries. Spaces after commas are kept as part of the next entry, and an empty string yields
    // a single empty entry.
    String str[] = LorreRelManager.getInstance().getContext().getResources().getString(FacebookStrings.facebook_app_permissions).split(",");

    // Returns at once; the outcome arrives later through onActivityResult and the listener
    // registered in init. requestCode is only logged.
    LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(str));
  }

  @Override
  public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    LorrerelLog.logInfo("doActivityResult - "+requestCode + ", "+resultCode);

    callbackManager.onActivityResult(requestCode, resultCode, data);
    // Reports the result as handled whatever the request code is.
    return true;
  }

  @Override
  public void logout(Activity activity, @NonNull ResultCallback callback) {
    LorrerelLog.logInfo("doLogout");

    LoginManager.getInstance().logOut();
    if (callback != null)
      callback.onSuccess2("");
  }

  @Override
  public void login(Activity activity, @NonNull ResultCallback callback) {

    LorrerelLog.logInfo("doLocalUser");

    final String TAG = FacebookLoginProvider.class.getSimpleName();
    Log.d(TAG, "localuser");

    GraphRequest request = GraphRequest.newMeRequest(
            AccessToken.getCurrentAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
              @Override
              public void onCompleted(
                      JSONObject object,
                      GraphResponse response) {
                try {

                  // A null response, or an error-free response with a null object, ends without
                  // calling callback at all.
                  if (response == null)
                    return;

                  if (response.getError() != null) {
                    LorrerelLog.logDebug(response.toString());
                    if (callback != null)
                      callback.onFailure(new LorreRelError(2007, response.getError().getErrorMessage()));
                  } else {
                    if (object != null) {
                      String id, name, email, profile;

                      try {
                        id = object.optString("id");
                        name = object.optString("name");
                        email = object.optString("email");
                        // optJSONObject returns null when picture or data is absent, so the
                        // chained call throws NullPointerException, which the catch below turns
                        // into a 2007 failure.
                        profile = object.optJSONObject("picture").optJSONObject("data").optString("url");

                        // Stays empty when there is no current access token, so UserInfo may carry
                        // an empty token.
                        String token = "";
                        if(AccessToken.getCurrentAccessToken() != null) {
                          token = AccessToken.getCurrentAccessToken().getToken();
                        }

                        // remember the signed-in provider and its user id
                        LorreRelManager.getInstance().setSocialProvider(LoginType.FACEBOOK.name().toLowerCase());
                        LorreRelManager.getInstance().setSocialId(id);

                        if (callback != null)
                          callback.onSuccess2(new UserInfo(id, name, profile, email, token));

                      }
                      catch (Exception e) {
                        LorrerelLog.logDebug(response.toString());
                        if (callback != null)
                          callback.onFailure(new LorreRelError(2007, e.getMessage()));
                      }
                    }
                  }
                } catch (Exception e) {
                  // Exceptions that escape the branches above, including any thrown by the
                  // callback itself, are only logged here.
                  LorrerelLog.logError("doLocalUser error", e);
                }
              }
            });

    Bundle parameters = new Bundle();
    // Requests the four fields read above. Without picture, the url lookup fails and is reported
    // as 2007.
    parameters.putString("fields", "picture.type(large),name,id,email");
    request.setParameters(parameters);
    request.executeAsync();
  }

  @Override
  public void init(Activity activity) {
    LorrerelLog.logInfo("doInit");

    callbackManager = CallbackManager.Factory.create();

    // The listener reads the callback field when the SDK fires, not when it is registered, which
    // is why startLoginForResult can set that field afterwards.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult result) {
        //fb로그인이 성공하면 이곳으로 진입합니다.
        if (callback != null)
          callback.onSuccess2("");
      }

      @Override
      public void onError(FacebookException error) {
        if (callback != null)
          callback.onFailure(new LorreRelError(2003, error.getMessage()));
      }

      @Override
      public void onCancel() {
        if (callback != null)
          callback.cancel();
      }
    });
  }

  @Override
  public boolean isLoggedIn(Activity activity) {
    LorrerelLog.logInfo("doValidLogin");

    // Only checks that a token object exists; its expiry is not examined.
    if(AccessToken.getCurrentAccessToken() != null)
      return true;
    else
      return false;
  }
}
