/*
 * Shows a web page full-screen inside a dialog and reports a JSON result to a ResultCallback when
 * the dialog closes. The page is loaded with project, member, language, device, store and SDK
 * version values sent as HTTP headers. createContentView builds the views with fixed numeric ids,
 * which setupWebView, onClick and the WebView clients later look up; setupWebView also needs the
 * static webView that createContentView assigns. Pages reach the app through the LorreRelInterface
 * bridge, popups, alerts and file choosers go through ChromeClient, and navigation and SSL
 * failures go through ViewClient. Closing from Java runs through closeWithResult, and the static
 * fields are shared by all instances but cleared only by the dialog that still owns them.
 */
package io.lorrerel.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends BaseDialog {

	/**
	 * Points at the most recently constructed dialog; onDetachedFromWindow clears it only while it
	 * still refers to that dialog.
	 */
	private static WebViewDialog instance = null;
	/**
	 * Main WebView, assigned in createContentView and kept static so setupWebView, onClick,
	 * onKeyDown and onCloseWindow reach it; constructing another dialog overwrites it.
	 */
	private static WebView webView = null;
	/**
	 * Sent as extra HTTP headers on the first load and again on every same-host navigation that
	 * ViewClient keeps in the WebView.
	 */
	private static Map<String, String> requestParams;

	/**
	 * Selects which bottom-bar controls setupWebView shows and how the close button and back key
	 * behave: INTRO shows the checkbox and its label, NORMALWITHBACK shows the back arrow and lets
	 * the back key walk history, NORMAL shows neither.
	 */
	public enum DisplayMode {
		INTRO,
		NORMAL,
		NORMALWITHBACK
	}

	/**
	 * Receives the JSON built by closeWithResult, on the thread that asked to close; for bridge
	 * calls that is WebView's JavaScript thread, not the UI thread.
	 */
	public interface ResultCallback {
		void onResult(JSONObject result);
	}

	private boolean closing;

	private String projectId = "";
	private String storeName = "";

	private String url;
	private DisplayMode displayMode;

	private ResultCallback callback = null;

	/**
	 * Pending answer for the page's file input; onShowFileChooser stores it and onActivityResult
	 * delivers to it once and then nulls it.
	 */
	private ValueCallback<Uri[]> fileCallbackLollipop;
	/**
	 * Single-Uri form of the pending file answer, read by the pre-Lollipop branch of
	 * onActivityResult.
	 */
	private ValueCallback<Uri> fileCallback;

	/**
	 * setupWebView runs last, after displayMode, url, projectId and storeName are set, because it
	 * reads all of them; it also expects the views and static webView from createContentView to
	 * exist.
	 */
	public WebViewDialog(Activity activity, String projectId, String storeName, DisplayMode displayMode, String url, ResultCallback callback) {
		super(activity);

		LorrerelLog.logEvent("LorreRelWebViewDialog - " + projectId + ", " + displayMode + ", " + url + ", " + callback);

		instance = this;
		this.displayMode = displayMode;
		this.url = url;
		this.callback = callback;
		this.projectId = projectId;
		this.storeName = storeName;

		setupWebView();
	}

	private void setupWebView() {
		CheckBox checkBox = (CheckBox) findViewById(101);
		TextView textView = (TextView) findViewById(103);
		ImageView backImageView = (ImageView) findViewById(104);

		// Only visibility changes per mode; INVISIBLE keeps each control's space in the bottom
		// bar, so the layout does not shift.
		if (displayMode == DisplayMode.INTRO) {
			checkBox.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			backImageView.setVisibility(View.INVISIBLE);
		} else if (displayMode == DisplayMode.NORMAL) {
			checkBox.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			backImageView.setVisibility(View.INVISIBLE);
		} else if (displayMode == DisplayMode.NORMALWITHBACK) {
			checkBox.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			backImageView.setVisibility(View.VISIBLE);
		}

		// javascript 가능하게
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);

		// 캐시정책
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 확대기능 사용
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(false);
		// 새창 띄우기 허용
		webView.getSettings().setSupportMultipleWindows(true);

		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});

		webView.setLongClickable(false);// longClick 비활성화

		// Pages call the bridge as LorreRelInterface, for example LorreRelInterface.CloseWindow
		// with a JSON string.
		webView.addJavascriptInterface(new JavascriptBridge(), "LorreRelInterface");

		// Mixed-content and third-party cookie settings exist only from API 21, so older devices
		// keep the WebView defaults.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		// Rebuilt on each setup into the shared static, so same-host navigations send the headers
		// of the newest dialog.
		requestParams = new HashMap<>();

		requestParams.put("projectid", projectId);
		requestParams.put("memberid", LorreRelManager.getInstance().getMemberId());
		requestParams.put("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
		requestParams.put("device", "android");
		requestParams.put("store", storeName);
		// A missing version resource only drops the sdkversion header; the page still loads.
		try {
			requestParams.put("sdkversion", LorreRelManager.getInstance().getContext().getResources().getString(ResourceIds.lorrerel_common_version));
		}catch (Resources.NotFoundException e) {
			LorrerelLog.logError("lorrerel_common_version is empty", e);
		}

		LorrerelLog.logWarning(requestParams.toString());

		// Clients are attached before loadUrl so the first page already gets the progress bar, SSL
		// handling and URL routing.
		webView.setWebViewClient(new ViewClient());
		webView.setWebChromeClient(new ChromeClient());
		webView.loadUrl(url, requestParams);

	}

	private boolean isSameHostAsStart(String target) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
			return false;
		}
		String startHost = Uri.parse(url).getHost();
		String targetHost = Uri.parse(target).getHost();
		return startHost != null && startHost.equalsIgnoreCase(targetHost);
	}

	/**
	 * Returns the picked file's Uri, or null when the intent has no data or resolving fails; from
	 * Lollipop the data string is parsed as is, before that the path from UriPathResolver is
	 * turned into a file: Uri.
	 */
	private Uri getUriFromIntent(Intent intent) {
		Uri result = null;
		try {
			if (intent != null && !TextUtils.isEmpty(intent.getDataString())) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					result = Uri.parse(intent.getDataString());
				} else {
					result = Uri.parse("file:" + UriPathResolver.getPath(activity, intent.getData()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public View createContentView(Activity activity) {
		// The window takes the full display size, and the WebView is centred and made dpToPx(50)
		// smaller in each dimension, leaving room for the close button and the bottom bar.
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		// Full screen
		getWindow().setLayout(width, height);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// Children draw in the order they are added, so the close button and bottom bar, added
		// after the WebView, sit on top of it.
		RelativeLayout rlContent = new RelativeLayout(this.activity);
		rlContent.setLayoutParams(contentParams);

		// Create WebView
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(width - dpToPx( 50), height - dpToPx(50));
		webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Fixed ids used across the class: 100 WebView, 105 progress bar, 102 close button, 101
		// checkbox, 103 label, 104 back arrow; onClick switches on them.
		webView = new WebView(this.activity);
		webView.setLayoutParams(webViewParams);
		webView.setId(100);
		rlContent.addView(webView);

		int progressSize = dpToPx(40);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(progressSize, progressSize);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		ProgressBar pgbar = new ProgressBar(this.activity);
		pgbar.setLayoutParams(progressParams);
		pgbar.setId(105);
		pgbar.setVisibility(View.INVISIBLE);
		rlContent.addView(pgbar);

		int imageSize = dpToPx(38);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		buttonParams.setMargins(0, dpToPx(6), dpToPx(6), 0);

		// A 38dp container around the 28dp icon gives the close button a larger touch area; clicks
		// land on the container's id 102.
		RelativeLayout xButton = new RelativeLayout(this.activity);
		xButton.setLayoutParams(buttonParams);
		xButton.setId(102);
		xButton.setOnClickListener(this);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(dpToPx(28), dpToPx(28));
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		ImageView imageViewX = new ImageView(this.activity);
		imageViewX.setLayoutParams(imageParams);
		imageViewX.setImageResource(LorreRelUtils.getResourceId(this.activity, "nwebview_exit", "drawable", this.activity.getPackageName()));

		xButton.addView(imageViewX);
		rlContent.addView(xButton);

		// Create webview bottom bar
		RelativeLayout.LayoutParams webViewBottomParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(25));
		webViewBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		RelativeLayout webViewBottomLayout = new RelativeLayout(this.activity);
		webViewBottomLayout.setLayoutParams(webViewBottomParams);
		rlContent.addView(webViewBottomLayout);

		// CheckBox
		RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
		checkBoxParams.leftMargin = dpToPx(22);
		checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);

		CheckBox checkBox = new CheckBox(this.activity);
		checkBox.setId(101);
		checkBox.setLayoutParams(checkBoxParams);
		checkBox.setClickable(true);
		checkBox.setOnClickListener(this);

		// The checkbox draws its own images scaled to 28dp: nwebview_checkbox when unchecked and
		// nwebview_checkbox_on when checked; if decoding fails the drawable is set with no states.
		StateListDrawable st = new StateListDrawable();
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(),  R.drawable.nwebview_checkbox);
			BitmapDrawable d = new BitmapDrawable(this.activity.getResources(), Bitmap.createScaledBitmap(bitmap, dpToPx(28), dpToPx(28), true));
			Bitmap bitmapOn = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.nwebview_checkbox_on);
			BitmapDrawable dOn = new BitmapDrawable(this.activity.getResources(), Bitmap.createScaledBitmap(bitmapOn, dpToPx(28), dpToPx(28), true));

			// A negative state id matches when that state is absent, so this entry covers the
			// unchecked case.
			st.addState(new int[] { -android.R.attr.state_checked }, d);
			st.addState(new int[] { android.R.attr.state_checked }, dOn);
		} catch (Exception e) {
			e.printStackTrace();
		}

		checkBox.setButtonDrawable(st);
		webViewBottomLayout.addView(checkBox);

		// TextView
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(30));
		textViewParams.leftMargin = dpToPx(50);
		textViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

		TextView textView = new TextView(this.activity);
		textView.setId(103);
		textView.setLayoutParams(textViewParams);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(15.f);
		textView.setText(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.noticeui_donotwatchtoday));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setClickable(true);
		textView.setOnClickListener(this);

		webViewBottomLayout.addView(textView);

		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));
		backButtonParams.leftMargin = dpToPx(23);
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

		ImageView backImageView = new ImageView(this.activity);
		backImageView.setId(104);
		backImageView.setImageResource(LorreRelUtils.getResourceId(this.activity, "nwebview_back", "drawable", this.activity.getPackageName()));
		// Multiplying RGB by 0 and adding 0xFF to each channel turns every pixel white while alpha
		// keeps the arrow's shape.
		backImageView.setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
		backImageView.setLayoutParams(backButtonParams);
		backImageView.setClickable(true);
		backImageView.setOnClickListener(this);
		webViewBottomLayout.addView(backImageView);

		return rlContent;
	}

	/**
	 * Parses result as JSON and passes it to the callback if one is set, then dismisses on the UI
	 * thread even when there is no callback.
	 */
	public void closeWithResult(String result) {

		if (callback != null) {
			JSONObject json = null;
			try {
				// Android's org.json accepts unquoted keys, so fixed strings such as {status:-999,
				// message:"User cancelled"} parse; unparsable text becomes
				// {"status":-997,"message":<raw text>}.
				json = new JSONObject(result);
			} catch (Exception e) {
				LorrerelLog.logError("CloseWindow error 1", e);
				json = new JSONObject();
				try {
					json.put("status", -997);
					json.put("message", result);
				} catch (JSONException e2) {
					LorrerelLog.logError("CloseWindow error 2", e2);
				}
			}
			callback.onResult(json);
		}

		// Dismissal is posted to the UI thread because callers include the bridge, whose methods
		// run off it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				closing = false;
				WebViewDialog.this.dismiss();
			}
		});
	}

	/**
	 * Returns true when the result belongs to the file picker so the host can stop routing it; the
	 * pending callback always gets exactly one answer, a single Uri or null.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		LorrerelLog.logEvent("requestCode : " + requestCode + ", resultCode : " + resultCode);

		// 21594 is the request code launchFilePicker uses; any other code returns false untouched.
		if (requestCode == 21594) {
			if (resultCode == Activity.RESULT_OK) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (fileCallbackLollipop == null) return true;
					Uri result = getUriFromIntent(data);
					if (result == null) {
						fileCallbackLollipop.onReceiveValue(null);
						fileCallbackLollipop = null;
						return true;
					}
					Uri[] dataUris = new Uri[1];
					dataUris[0] = result;
					LorrerelLog.logWarning("openFileChooser : " + result);
					fileCallbackLollipop.onReceiveValue(dataUris);
					fileCallbackLollipop = null;
				} else {
					if (fileCallback == null) return true;
					Uri result = getUriFromIntent(data);
					if (result == null) {
						fileCallback.onReceiveValue(null);
						fileCallback = null;
						return true;
					}
					LorrerelLog.logWarning("openFileChooser : " + result);
					fileCallback.onReceiveValue(result);
					fileCallback = null;
				}
			} else {
				// Cancel or failure answers whichever callback is pending with null, which
				// releases the page's file input so it can be used again.
				if (fileCallbackLollipop != null) {
					fileCallbackLollipop.onReceiveValue(null);
				}
				if (fileCallback != null) {
					fileCallback.onReceiveValue(null);
				}
				fileCallbackLollipop = null;
				fileCallback = null;
			}
			return true;
		} else {
			return false;
		}
	}

	private class JavascriptBridge {
		@JavascriptInterface
		public void CloseWindow(String result) {
			LorrerelLog.logWarning("CloseWindow - " + result);
			closeWithResult(result);
		}

		@JavascriptInterface
		public void OpenBrowser(String url) {
			LorrerelLog.logWarning("OpenBrowser - " + url);
			// Opens the given url in an outside app through ACTION_VIEW; the dialog stays open.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		}

		@JavascriptInterface
		public void OpenAppStore() {
			LorrerelLog.logWarning("OpenAppStore");
			LorreRelManager.getInstance().openAppStore(activity);
		}
	}

	private class ChromeClient extends WebChromeClient {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			LorrerelLog.logWarning("onCreateWindow - " + isDialog + ", " + isUserGesture + ", " + resultMsg.toString());
			WebView popWebView = new WebView(activity);
			WebSettings webSettings = popWebView.getSettings();
			webSettings.setDomStorageEnabled(true);
			webSettings.setJavaScriptEnabled(true);
			// Reusing this client lets the popup open further windows, show alerts, request files
			// and be removed by onCloseWindow.
			popWebView.setWebChromeClient(this);
			// The new window is shown over the page, under the close button and the bottom bar.
			ViewGroup content = (ViewGroup) view.getParent();
			content.addView(popWebView, content.indexOfChild(view) + 1, view.getLayoutParams());

			// WebView's new-window handshake: setting the popup on the transport and sending the
			// message attaches it to the opener; returning true reports that a window was created.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(popWebView);
			resultMsg.sendToTarget();

			return true;
		}

		@Override
		public void onCloseWindow(WebView window) {
			if (window != webView) {
				((ViewGroup) window.getParent()).removeView(window);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			try {
				AlertDialog dialog = null;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				dialog = builder
						.setTitle(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_notice))
						.setMessage(message)
						.setPositiveButton(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (result != null) {
									result.confirm();
								}
							}
						})
						.setCancelable(false)
						.create();
				dialog.show();
			} catch (Exception e) {
				LorreRelManager.getInstance().showToast(message);
				if (result != null) {
					result.confirm();
				}
		}
		return true;
	}

		/**
		 * Opens a system chooser for any openable file type; the answer comes back through
		 * onActivityResult with request code 21594. If no chooser can start, a toast reports that
		 * the device is not supported.
		 */
		private void launchFilePicker() {
			try {
				Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
				imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
				imageIntent.setType("*/*");

				Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
				chooserIntent.putExtra(Intent.EXTRA_INTENT, imageIntent);

				chooserIntent.putExtra(Intent.EXTRA_TITLE, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.webview_select_image));
				activity.startActivityForResult(chooserIntent, 21594);
			} catch (Exception e) {
				Toast.makeText(activity, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.webview_device_not_support), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
		}
		}

		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			LorrerelLog.logWarning("OS Version : " + Build.VERSION.SDK_INT);
			if (fileCallbackLollipop != null) {
				fileCallbackLollipop.onReceiveValue(null);
			}
			fileCallbackLollipop = filePathCallback;

			launchFilePicker();

			return true;
		}
	}

	private class ViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isSameHostAsStart(url)) {
				view.loadUrl(url, requestParams);
			} else {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// 로딩바 OFF 처리
			if(findViewById(105)!=null)
				findViewById(105).setVisibility(View.INVISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// 로딩바 ON 처리
			if(findViewById(105)!=null)
				findViewById(105).setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			handler.cancel();

			closeWithResult("{status:-998, message:\"onReceivedSslError\"}");
		}
	}

	@Override
	public int getMargin() {
		return 0;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		WebView ownWebView = (WebView) findViewById(100);
		if (ownWebView != null) {
			ownWebView.destroy();
		}
		// Statics are cleared only if they still refer to this dialog, so a newer dialog built
		// before this one detaches keeps its WebView and instance.
		if (webView == ownWebView) {
			webView = null;
		}
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the label toggles the checkbox, only in INTRO where the label is visible.
			case 103:
				if (displayMode == DisplayMode.INTRO) {
					try {
						CheckBox checkBox = (CheckBox) findViewById(101);
						checkBox.setChecked(!checkBox.isChecked());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 104:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					Toast.makeText(activity, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.webview_first_page), Toast.LENGTH_SHORT).show();
				}
				break;
			case 102:
				if (displayMode == DisplayMode.INTRO) {
					CheckBox checkBox = (CheckBox) findViewById(101);
					if (checkBox.isChecked()) {

						// Converts the time to whole days since the epoch in UTC; for example
						// 172,800,000 ms gives 172,800 s, 2,880 min, 48 h and finally 2. That day
						// number is stored under key_intro_check_oneday.
						long currTime = System.currentTimeMillis() / 1000;
						currTime = currTime / 60;
						currTime = currTime / 60;
						currTime = currTime / 24;

						SharedPrefsUtils.putLong(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_intro_check_oneday", currTime);

						closeWithResult("{status:-999, message:\"User cancelled\"}");
					} else {
						// With the box unchecked, the page's onClose function runs and the dialog
						// stays open unless the page then closes it through the bridge.
						webView.loadUrl("javascript:onClose()");
					}
				} else {
					closeWithResult("{status:-999, message:\"User cancelled\"}");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (displayMode == DisplayMode.NORMALWITHBACK) {
				if (webView != null) {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						Toast.makeText(activity, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.webview_first_page), Toast.LENGTH_SHORT).show();
				}
				} else {
					closeWithResult("{status:-999, message:\"User cancelled\"}");
				}
			} else {
				closeWithResult("{status:-999, message:\"User cancelled\"}");
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
