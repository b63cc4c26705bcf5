/*
 * Runs a full-screen launcher that checks for game patches, downloads them with the user's
 * consent, and then hands off to the game activity. When the activity starts, it loads the server
 * configuration and either skips straight to launch or reattaches to a pending "patch" request. If
 * no request is pending, it fetches a JSON version file and works out which patch files to fetch
 * from it. It then shows a size prompt before running the download, and reports progress on two
 * bars and a status line. Once the download finishes, a VersionTask returns a port, which is
 * stored in ServerConfig before the game activity opens. While all this runs, a ten-page banner
 * carousel alternates with an intro video over looping background music.
 */
package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewSwitcher;

import com.octo.android.robospice.SpiceManager;

import com.estgames.cm.th.R;
import com.dorvira.spicedownloader.DownloadProgress;
import com.dorvira.spicedownloader.DownloadTask;
import com.dorvira.spicedownloader.NotVerifySpiceException;
import com.dorvira.spicedownloader.PatchEntry;
import com.dorvira.spicedownloader.PatchService;
import com.dorvira.spicedownloader.VersionTask;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import roboguice.util.temp.Ln;

public class CabalLauncherActivity extends Activity {

  /**
   * Every network step goes through this manager, bound to PatchService; it must be started in
   * onStart before any request runs, and onStop lets it stop.
   */
  private SpiceManager spiceManager = new SpiceManager(PatchService.class);
  public static final int sdkVersion = Build.VERSION.SDK_INT;

  private Typeface boldTypeface;
  private Typeface regularTypeface;
  private MediaPlayer mediaPlayer;
  private SharedPreferences prefs;

  private ProgressBar partProgressBar;
  private ProgressBar totalProgressBar;

  private TextView statusText;
  private TextView progressText;


  private Button leftButton;
  private Button rightButton;

  private Button popupOkButton;
  private Button popupCancelButton;
  private Button popupCloseButton;

  private ImageSwitcher imageSwitcher;
  /**
   * Used only to delay hiding the banner views after the video starts; showBannerMode clears it so
   * a late hide cannot hide banners that were just shown again.
   */
  private Handler videoHandler;
  private Handler bannerHandler;


  /**
   * Holds the open download prompt, or null when none is shown; the back handler and the popup
   * buttons dismiss it and reset it to null.
   */
  private PopupWindow popupWindow;
  private List<String> patchSize = new ArrayList<String>();

  /**
   * Page currently shown, kept in 0..9 by showBannerPage; the timer and the arrow buttons may push
   * it one step outside that range before showBannerPage wraps it.
   */
  private int bannerIndex = 0;
  /**
   * One dot per banner page; the index of the dot matches bannerIndex.
   */
  private ImageView dotViews[] = new ImageView[10];

  /**
   * Ends the patch phase. It turns off the keep-screen-on flag that progress updates set, fills
   * both bars, and asks for the current version, whose LaunchCallback opens the game.
   */
  private void onLoadComplete() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    statusText.setText(getString(R.string.text_completed));
    updateProgress(100, 100);
    requestCurrentVersion();
  }

  private void requestCurrentVersion() {
    // The result goes to LaunchCallback, which treats the Integer it gets back as the port for the
    // game activity.
    spiceManager.execute(new VersionTask(),
        "current_version", -1L, new LaunchCallback(this));
  }

  private String getVersionUrl() {
    String url = null;
    // A URL from the loaded ServerConfig takes priority; the string resource is used only when the
    // config has none.
    if (ServerConfig.getInstance().hasUpdateUrl()) {
      url = ServerConfig.getInstance().getUpdateVersion();
    } else {
      url = getString(R.string.url_version);
    }
    return url;
  }

  private void hideBannerViews() {
    findViewById(R.id.image_switcherLayout).setVisibility(View.GONE);
    findViewById(R.id.banner_dot_dummy).setVisibility(View.GONE);
    findViewById(R.id.button_left).setVisibility(View.GONE);
    findViewById(R.id.button_right).setVisibility(View.GONE);
  }

  private void hideVideoView() {
    findViewById(R.id.main_videoViewLayout).setVisibility(View.GONE);
    ((VideoView)findViewById(R.id.main_videoView)).pause();
  }

  private void prepareInternalXml() {
    try {
      // Creates and then deletes a throwaway file in the app's external files directory; any
      // exception from this is swallowed, so loading the config below always runs.
      File f = new File(this.getExternalFilesDir(null), "temp.txt");
      f.createNewFile();
      f.delete();
    } catch (Exception e) {
      
    }

    // XMl 파일은 여기서 로드
    ServerConfig.getInstance().load(new File(ServerConfig.getCabalDirectory(), "internal.xml"));
  }

  private void showBannerPage() {
    // Moving past the last page wraps to page 0 and also starts the intro video, so the video
    // plays after each full round of ten banners. Stepping back before page 0 wraps to page 9.
    if (bannerIndex >= 10) {
      bannerIndex = 0;
      playIntroVideo();
    } else if (bannerIndex < 0) {
      bannerIndex = 9;
    }

    bannerIndex = bannerIndex % 10;
    imageSwitcher.setImageResource(BannerImages.getImageResource(bannerIndex));
    for(int i = 0 ; i<10 ; ++i) {
      if(i == bannerIndex) {
        dotViews[i].setImageResource(R.drawable.icon_banner_selected);
      } else {
        dotViews[i].setImageResource(R.drawable.icon_banner_normal);
      }
    }

    // auto repeat
    bannerHandler.postDelayed(bannerRunnable, 4500);


  }

  private void setLeftToRightAnimation() {
    imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right_in));
    imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.drawable.left_to_right_out));
  }

  /**
   * Note the argument order: total first, then the per-file value.
   */
  private void updateProgress(int totalProgress, int curProgress) {
    partProgressBar.setProgress(curProgress);
    // The text is read back from the bar after setting it, so it shows the clamped value the bar
    // holds rather than the raw argument.
    progressText.setText(""+partProgressBar.getProgress());
    totalProgressBar.setProgress(totalProgress);
  }



  private void setRightToLeftAnimation() {
    imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.drawable.right_to_left_in));
    imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.drawable.right_to_left_out));
  }

  /**
   * Auto-advance step fired every 4.5 seconds; it always moves forward with the left-to-right
   * animation.
   */
  private Runnable bannerRunnable = new Runnable() {
    @Override
    public void run() {
      bannerIndex++;
      setLeftToRightAnimation();
      showBannerPage();
    }
  };



  private void showBannerMode() {
    // A pending delayed hide from playIntroVideo is cancelled first, so it cannot hide the banners
    // this method is about to show.
    videoHandler.removeCallbacksAndMessages(null);

    bannerIndex = 0;
    // Restarting from page 0 with old callbacks cleared leaves exactly one auto-advance timer
    // running.
    bannerHandler.removeCallbacksAndMessages(null);
    showBannerPage();

    findViewById(R.id.image_switcherLayout).setVisibility(View.VISIBLE);
    findViewById(R.id.banner_dot_dummy).setVisibility(View.VISIBLE);
    findViewById(R.id.button_left).setVisibility(View.VISIBLE);
    findViewById(R.id.button_right).setVisibility(View.VISIBLE);
    hideVideoView();
  }

  private void playIntroVideo() {
    findViewById(R.id.main_videoViewLayout).setVisibility(View.VISIBLE);
    VideoView videoView = (VideoView) findViewById(R.id.main_videoView);
    // Rewinds so the video plays from the start each time, not from where an earlier pause left
    // it.
    videoView.seekTo(0);
    videoView.start();

    // 배경음 다시 처음부터
    resetBackgroundMusic();

    // Hides the banners 200 ms later rather than at once, which keeps them on screen while the
    // video starts; the banner timer itself is not cancelled here.
    videoHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideBannerViews();
      }
    }, 200);
  }

  /**
   * Recreates the player only if one exists, so nothing is restarted after LaunchCallback has
   * released it. The new player is not started here; the completion and swap-video handlers start
   * it.
   */
  private void resetBackgroundMusic() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = MediaPlayer.create(this, R.raw.downloading);
      mediaPlayer.setVolume(0.4f, 0.4f);
    }
  }

  private void checkPatch() {
    // When the config allows skipping the update, no version file is fetched and launch begins at
    // once.
    if (ServerConfig.getInstance().hasUpdatePass()) {
      onLoadComplete();
    } else {
      statusText.setText(getString(R.string.text_check_background_work));
      // Reattaches to a download already running under the "patch" key. If none is pending,
      // PatchCallback.onRequestNotFound starts the version-file request instead.
      spiceManager.addListenerIfPending(String.class, "patch", new PatchCallback(this));
    }
  }



  /**
   * Lets an anonymous click handler carry the list of patches chosen for download.
   */
  public abstract class PatchListener implements View.OnClickListener {
    protected ArrayList<PatchEntry> patches;

    public PatchListener(ArrayList<PatchEntry> patches) {
      this.patches = patches;
    }
  }

  /**
   * Handles the downloaded version file: it parses the JSON, chooses the patch set, and either
   * starts the download or shows the size prompt.
   */
  public final class VersionFileCallback implements com.octo.android.robospice.request.listener.RequestListener<String> {
    private Context context;

    public VersionFileCallback(Context context) {
      this.context = context;
    }

    /**
     * Walks from the last entry back to the first, so when a checksum repeats, the copy later in
     * the list is kept and earlier ones are dropped. The list is refilled in place with the kept
     * entries in reverse order.
     */
    private void removeDuplicates(ArrayList<PatchEntry> patches) {
      ArrayList<PatchEntry> result = new ArrayList<PatchEntry>();
      Set<String> checksums = new HashSet<String>();
      for (int i = patches.size()-1; i >=0; i--) {
        PatchEntry patch = patches.get(i);
        String csStr = patch.getChecksum();
        if ("NoExist" == csStr || !checksums.contains(csStr)) {
          checksums.add(patch.getChecksum());
          result.add(patch);
        }
      }

      patches.clear();
      patches.addAll(result);
    }

    /**
     * Sums the declared byte sizes; an empty list gives 0.
     */
    private long totalSize(ArrayList<PatchEntry> patches) {
      long sum = 0;
      for (int i = 0; i < patches.size(); i++) {
        PatchEntry patch = patches.get(i);
        sum += patch.getSize();
      }

      return sum;
    }

    /**
     * A value containing "://" is used as is. Otherwise it is treated as relative to the directory
     * of the version URL and gets a trailing slash; for example, base/dir/version.json with
     * "files" becomes base/dir/files/. Null or empty gives null.
     */
    private final String resolveFileUrl(String url) {
      if (url != null && !url.isEmpty()) {
        if (url.contains("://")) {
          return url;
        } else {
          String versionUrl = getVersionUrl();
          return versionUrl.substring(0, versionUrl.lastIndexOf("/") + 1) + url + "/";
        }
      } else {
        return null;
      }
    }

    @Override
    public void onRequestFailure(SpiceException e) {
      Log.v("[CabalM|Launcher]", "버전파일 다운로드 실패");
      // Hides the loading overlay so the failure message on the status line is visible.
      findViewById(R.id.main_black).setVisibility(View.GONE);
      findViewById(R.id.main_imageview2).setAnimation(null);
      findViewById(R.id.main_imageview2).setVisibility(View.GONE);
      findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);
      statusText.setText(getString(R.string.text_check_version_fail));
    }

    @Override
    public void onRequestSuccess(String result) {
      // The locally installed version; every patch decision below compares against it, with 0
      // treated as a fresh install.
      int prevVersion = PatchService.getVersionDb().getVersion();
      Log.v("[CabalM|Launcher]", "버전파일 다운로드 성공");
      Log.v("[CabalM|Launcher]", "현재 버전: " + prevVersion);

      try {
        JSONObject json = new JSONObject(result);

        final String patchFileRootDirUrl = resolveFileUrl(json.getString("patchFileRootDirUrl"));
        Log.v("[CabalM|Launcher]", "패치파일 디렉토리 URL: " + patchFileRootDirUrl);

        JSONObject patches = json.getJSONObject("patches");
        JSONArray fullPatches = patches.getJSONArray("full");
        JSONArray incrementalPatches = patches.getJSONArray("incrementals");

        ArrayList<PatchEntry> newPatches = new ArrayList<PatchEntry>();
        ArrayList<PatchEntry> versionUpdate = new ArrayList<PatchEntry>();
        ArrayList<PatchEntry> incrementalPatch = new ArrayList<PatchEntry>();
        ArrayList<PatchEntry> fullPatch = new ArrayList<PatchEntry>();
        ArrayList<PatchEntry> needUpdate = new ArrayList<PatchEntry>();

        // When there are no full patches, minVersion stays at Integer.MAX_VALUE and maxVersion at
        // 0, so every newer incremental lands in both fullPatch and needUpdate below.
        int minVersion = Integer.MAX_VALUE;
        int maxVersion = 0;
        long fullpatchSize = 0;
        for (int i = 0; i < fullPatches.length(); i++) {
          JSONObject patch = fullPatches.getJSONObject(i);
          String fileName = patch.getString("fileName");
          int version = patch.getInt("version");
          long fileSize = patch.getLong("fileSize");
          String sig = patch.getString("signature");
          minVersion = Math.min(minVersion, version);
          maxVersion = Math.max(maxVersion, version);
          // Every full patch is listed here whatever its version; this list is used only for a
          // fresh install.
          versionUpdate.add(new PatchEntry(version, patchFileRootDirUrl + fileName,
              new File(getCacheDir(), fileName), getFilesDir(), fileSize,
              sig, "NoExist"));

          // Only full patches newer than the installed version count toward fullpatchSize and
          // start out as the default download set.
          if (version > prevVersion) {
            fullpatchSize = fullpatchSize + fileSize;
            newPatches.add(new PatchEntry(version, patchFileRootDirUrl + fileName,
                new File(getCacheDir(), fileName), getFilesDir(), fileSize,
                sig, "NoExist"));
          }
        }

        for (int i = 0; i < incrementalPatches.length(); i++) {
          JSONObject patch = incrementalPatches.getJSONObject(i);

          String fileName = patch.getString("fileName");
          int version = patch.getInt("version");
          long fileSize = patch.getLong("fileSize");
          String sig = patch.getString("signature");
          String fileListHash = patch.getString("fileListHash");

          // Incrementals at or below the installed version are ignored.
          if (prevVersion < version) {
            incrementalPatch.add(new PatchEntry(version, patchFileRootDirUrl + fileName,
                new File(getCacheDir(), fileName), getFilesDir(), fileSize, sig, fileListHash));
          }
        }

        removeDuplicates(incrementalPatch);
        for(int i = 0; i < incrementalPatch.size(); i++){
          PatchEntry patchCheck = incrementalPatch.get(i);
          // Incrementals older than the oldest full patch go to fullPatch, and those newer than
          // the newest full patch go to needUpdate. Both tests run, so with no full patches one
          // entry can land in both lists.
          if (patchCheck.getVersion() < minVersion && prevVersion < patchCheck.getVersion()) {
            fullPatch.add(patchCheck);
          }if (patchCheck.getVersion() > maxVersion && prevVersion < patchCheck.getVersion()) {
            needUpdate.add(patchCheck);
          }
        }

        final long fullpatchSizeSum = totalSize(fullPatch);
        // Fresh install: all full patches plus newer incrementals. If the install is older than
        // every full patch, the cheaper of the two byte totals wins. For example, with installed
        // 5, full patches 10 and 20 of 100 MB each, and incrementals 6 to 9 of 1 MB each, 4 MB is
        // less than 200 MB, so the incrementals replace the full patches. Otherwise the newer full
        // patches are kept and needUpdate is appended.
        if (prevVersion == 0) {
          newPatches.clear();
          newPatches.addAll(versionUpdate);
          newPatches.addAll(needUpdate);
        } else if (prevVersion < minVersion) {
          if (fullpatchSizeSum < fullpatchSize) {
            newPatches.clear();
            newPatches.addAll(fullPatch);
            newPatches.addAll(needUpdate);
          } else {
            newPatches.addAll(needUpdate);
          }
        } else {
          newPatches.addAll(needUpdate);
        }

        final long patchSize = totalSize(newPatches);


        // Nothing to fetch, so the code goes straight to launch.
        if (newPatches.size() == 0) {
          onLoadComplete();
          return;
        }

        // Moves the stored funnel step from 1 to 2; LaunchCallback later moves it from 2 to 3.
        if (prefs.getInt("version", 0) == 1) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putInt("version", 2);
          editor.commit();
        }

        updateProgress(0, 0);

        // A non-empty set with a positive size needs the user's consent; a set whose sizes add up
        // to 0 starts downloading without a prompt.
        if (patchSize > 0) {
          final PopupWindow popup = popupWindow;
          
          LayoutInflater pInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
          View pLayout = pInflater.inflate(R.layout.activity_cabal_download_popup,
              (ViewGroup) findViewById(R.id.layout_popup));

          // Hide the virtual navigation bar on the popup
          if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            pLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
          }

          findViewById(R.id.main_black).setVisibility(View.GONE);
          findViewById(R.id.main_imageview2).setAnimation(null);
          findViewById(R.id.main_imageview2).setVisibility(View.GONE);
          findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);

          // Dismisses any earlier prompt before replacing the reference, so only one prompt is
          // ever showing.
          if (popup != null) {
            popup.dismiss();
          }

          popupWindow = new PopupWindow(pLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          // The size shown is whole megabytes rounded down, plus one. For example, 5,500,000 bytes
          // gives 5 + 1 = "6MB". The arithmetic finishes before the string is joined.
          popupWindow.showAtLocation(pLayout, Gravity.CENTER, 0, 0);
          ((TextView) popupWindow.getContentView().findViewById(R.id.text_popup_filesize)).setText(patchSize/1024/1024+1+"MB");
          ((TextView) popupWindow.getContentView().findViewById(R.id.text_popup_filesize)).setTypeface(regularTypeface);
          ((TextView) popupWindow.getContentView().findViewById(R.id.text_resource)).setTypeface(regularTypeface);
          ((TextView) popupWindow.getContentView().findViewById(R.id.text_update)).setTypeface(regularTypeface);
          ((TextView) popupWindow.getContentView().findViewById(R.id.popup_text_noti)).setTypeface(boldTypeface);

          // ok 버튼 - 다운로드
          popupOkButton = (Button)pLayout.findViewById(R.id.button_popup_ok);
          popupOkButton.setTypeface(boldTypeface);
          // The download is registered under the same "patch" key that checkPatch looks up, so a
          // restarted activity can reattach to it.
          popupOkButton.setOnClickListener(new PatchListener(newPatches) {
            @Override
            public void onClick(View v) {
              popupWindow.dismiss();
              popupWindow = null;

              spiceManager.execute(new DownloadTask(this.patches),
                  "patch", -1L, new PatchCallback(context));
            }
          });

          // 취소 버튼
          popupCancelButton = (Button)pLayout.findViewById(R.id.button_popup_cancel);
          popupCancelButton.setTypeface(boldTypeface);
          // Declining the update closes the launcher instead of starting the game.
          popupCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              popupWindow.dismiss();
              popupWindow = null;
              finish();
            }
          });

          // x 버튼
          popupCloseButton = (Button)pLayout.findViewById(R.id.button_popup_close);
          popupCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              popupWindow.dismiss();
              popupWindow = null;
              finish();
            }
          });

        } else {
          Log.v("[CabalM|Launcher]", "패치파일의 크기가 0 입니다");
          // Downloads start here without a prompt, since there is no size to show.
          spiceManager.execute(
              new DownloadTask(newPatches), "patch", -1L, new PatchCallback(context));
        }
      } catch (final JSONException e) {
        // A missing key or malformed JSON lands here. The loading overlay is hidden, and the error
        // is shown on the status line, in the log and in a toast.
        findViewById(R.id.main_black).setVisibility(View.GONE);
        findViewById(R.id.main_imageview2).setAnimation(null);
        findViewById(R.id.main_imageview2).setVisibility(View.GONE);
        findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);
        statusText.setText(getString(R.string.text_check_version_fail2));
        Log.e("[CabalM|Launcher]", "Json parsing error: " + e.getMessage());

        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
          }
        });
      }
    }
  }

  /**
   * Follows the "patch" download: it reports progress, shows failures and moves on to launch when
   * the download succeeds. It also starts the version fetch when no download is pending.
   */
  public final class PatchCallback implements com.octo.android.robospice.request.listener.RequestListener<String>, com.octo.android.robospice.request.listener.RequestProgressListener, com.octo.android.robospice.request.listener.PendingRequestListener<String> {
    private Context context;
    /**
     * Byte count and time of the previous progress update, used to work out the speed; they start
     * at 0, so the first reading is measured against the epoch and shows close to 0.
     */
    private long lastDownloaded = 0;
    private long lastTimeMillis = 0;

    public PatchCallback(Context context) {
      this.context = context;
    }

    private String formatFileCount(DownloadProgress progress) {
      return String.format("(%d/%d) ",
          progress.currentFile, progress.totalFiles);
    }

    private String formatSpeedAndSize(DownloadProgress progress) {
      long currentTimeMillis = System.currentTimeMillis();
      long speedInBytePerSec = 0;
      // Speed is computed only when the byte count has not gone backwards and the clock has
      // advanced; otherwise it shows 0. This also keeps the divisor above zero. For example, 4,000
      // bytes over 2,000 ms gives 4000 * 1000 / 2000 = 2000 B/s.
      if (progress.totalDownloaded >= lastDownloaded && currentTimeMillis > lastTimeMillis) {
        speedInBytePerSec = (progress.totalDownloaded - lastDownloaded) * 1000 /
            (currentTimeMillis - lastTimeMillis);
      }
      lastDownloaded = progress.totalDownloaded;
      lastTimeMillis = currentTimeMillis;
      return String.format(" %s/s (%s/%s)", Formatter.formatShortFileSize(context, speedInBytePerSec),
          Formatter.formatShortFileSize(context, progress.totalDownloaded),
          Formatter.formatShortFileSize(context, progress.totalSize));
    }
    
    @Override
    public void onRequestFailure(SpiceException spiceException) {
      findViewById(R.id.main_black).setVisibility(View.GONE);
      findViewById(R.id.main_imageview2).setAnimation(null);
      findViewById(R.id.main_imageview2).setVisibility(View.GONE);
      findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);

      try {
        // The root cause decides the message: a failed verification, a full disk matched by the
        // exact ENOSPC text, or a generic failure. Any exception while building the message is
        // only printed.
        Throwable rootCause = ExceptionUtils.getRootCause(spiceException);
        if (rootCause != null) {
          if (rootCause instanceof NotVerifySpiceException) {
            statusText.setText(getString(R.string.text_patch_not_verify));
          } else if ("write failed: ENOSPC (No space left on device)".equals(rootCause.getMessage())) {
            statusText.setText(getString(R.string.text_patch_fail_storage));
          } else {
            Log.v("[CabalM|PatchFailure]", String.valueOf(rootCause.getMessage()));
            statusText.setText(getString(R.string.text_patch_fail));
          }
        } else {
          Log.v("[CabalM|PatchFailure]", "Cause is null");
          statusText.setText(getString(R.string.text_patch_fail));
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onRequestProgressUpdate(com.octo.android.robospice.request.listener.RequestProgress progress) {
      // Keeps the screen awake for the whole download; the flag is cleared only in onLoadComplete.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      if (progress instanceof DownloadProgress) {
        switch(((DownloadProgress)progress).state) {
          case UNCOMPRESSING:
            statusText.setText(formatFileCount(((DownloadProgress)progress)) + getString(R.string.text_uncompressing) +
                formatSpeedAndSize(((DownloadProgress)progress)));

            updateProgress(((DownloadProgress)progress).getTotalPercent(),
                ((DownloadProgress)progress).getFilePercent());
            findViewById(R.id.main_black).setVisibility(View.GONE);
            findViewById(R.id.main_imageview2).setAnimation(null);
            findViewById(R.id.main_imageview2).setVisibility(View.GONE);
            findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);

            break;
          // Verification shows the file count and label without speed or size.
          case VERIFING:
            statusText.setText(formatFileCount(((DownloadProgress)progress)) + getString(R.string.text_verifying));
            updateProgress(((DownloadProgress)progress).getTotalPercent(),
                ((DownloadProgress)progress).getFilePercent());

            findViewById(R.id.main_black).setVisibility(View.GONE);
            findViewById(R.id.main_imageview2).setAnimation(null);
            findViewById(R.id.main_imageview2).setVisibility(View.GONE);
            findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);
            break;
          case DOWNLOADING:
            statusText.setText(formatFileCount(((DownloadProgress)progress)) + getString(R.string.text_downloading) +
                formatSpeedAndSize(((DownloadProgress)progress)));
            updateProgress(((DownloadProgress)progress).getTotalPercent(),
                ((DownloadProgress)progress).getFilePercent());

            findViewById(R.id.main_black).setVisibility(View.GONE);
            findViewById(R.id.main_imageview2).setAnimation(null);
            findViewById(R.id.main_imageview2).setVisibility(View.GONE);
            findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);
            break;
          default:
            break;
        }
      }
    }

    @Override
    public void onRequestNotFound() {
      // Reached only through the pending-request lookup in checkPatch when no download under
      // "patch" is running; it starts the version-file fetch.
      statusText.setText(getString(R.string.text_check_version));
      spiceManager.execute(new com.octo.android.robospice.request.simple.SimpleTextRequest(getVersionUrl()),
          "version", -1L, new VersionFileCallback(context));
    }

    @Override
    public void onRequestSuccess(String result) {
      onLoadComplete();
    }
  }

  public final class LaunchCallback implements com.octo.android.robospice.request.listener.RequestListener<Integer> {
    public LaunchCallback(Context context) {
    }

    @Override
    public void onRequestFailure(SpiceException e) {
      finish();
    }

    @Override
    public void onRequestSuccess(Integer port) {
      // Advances the stored funnel step from 2 to 3 only when the previous step was reached.
      if (prefs.getInt("version", 0) == 2) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("version", 3);
        editor.commit();
      }

      // Music stops here, and with the player set to null, resetBackgroundMusic will not recreate
      // it.
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }

      // The port must be in ServerConfig before the game activity starts.
      ServerConfig.getInstance().setPort(port);
      Intent intent = new Intent(CabalLauncherActivity.this, CabalActivity.class);
      String status = getString(R.string.text_check_loading);
      statusText.setText(status);
      startActivity(intent);
      // Switches screens with no transition animation.
      overridePendingTransition(0, 0);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // The prompt is dismissed before the default back handling so it does not outlive the
    // activity's window.
    if(popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
      popupWindow = null;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    videoHandler = new Handler();

    mediaPlayer = MediaPlayer.create(this, R.raw.downloading);
    mediaPlayer.setVolume(0.4f, 0.4f);
    mediaPlayer.start();
    mediaPlayer.setLooping(true);


    setContentView(R.layout.activity_cabal_launcher);

    SharedPreferences settings = this.getSharedPreferences("MyPrefsFile", 0);
    // version AdjustFunnel
    prefs = this.getSharedPreferences("AdjustFunnelPrefs", 0);

    ViewGroup launcherLayout = (RelativeLayout)findViewById(R.id.layout_main);


    // Turns ServerConfig off for the launcher phase; prepareInternalXml later loads its settings
    // in onStart.
    ServerConfig.getInstance().setEnabled(false);

    findViewById(R.id.progress_bar_part).setVisibility(View.VISIBLE);
    findViewById(R.id.progress_bar_total).setVisibility(View.VISIBLE);
    findViewById(R.id.progress_text).setVisibility(View.VISIBLE);
    findViewById(R.id.text_area).setVisibility(View.VISIBLE);
    findViewById(R.id.main_black).setVisibility(View.VISIBLE);
    // Shows the spinner and the "checking update" text over a black cover until a callback hides
    // them.
    if (popupWindow == null) {
      findViewById(R.id.main_imageview2).setVisibility(View.VISIBLE);
      Animation rotation = AnimationUtils.loadAnimation(this, R.drawable.rotation);
      findViewById(R.id.main_imageview2).startAnimation(rotation);
      findViewById(R.id.loading_text_check_update).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.main_imageview2).setAnimation(null);
      findViewById(R.id.main_imageview2).setVisibility(View.GONE);
      findViewById(R.id.loading_text_check_update).setVisibility(View.GONE);
    }
    findViewById(R.id.main_ci).setVisibility(View.GONE);
    statusText = (TextView)findViewById(R.id.progress_text);
    partProgressBar = (ProgressBar)findViewById(R.id.progress_bar_part);
    totalProgressBar = (ProgressBar)findViewById(R.id.progress_bar_total);
    progressText = (TextView)findViewById(R.id.progress_bar_text);
    leftButton = (Button)findViewById(R.id.button_left);
    rightButton = (Button)findViewById(R.id.button_right);


    boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/spoqabold.ttf");
    regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/spoqaregular.ttf");
    statusText.setTypeface(regularTypeface);
    progressText.setTypeface(regularTypeface);
    ((TextView) findViewById(R.id.copyright)).setTypeface(regularTypeface);
    ((TextView) findViewById(R.id.progress_bar_text_percent)).setTypeface(regularTypeface);

    // dotview 로 만들기 ////////////////////////////
    int dp_10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        6.5f, getResources().getDisplayMetrics());

    int dp_5 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        3.5f, getResources().getDisplayMetrics());

    // from xml
    LinearLayout dotDummyLayout = (LinearLayout)findViewById(R.id.banner_dot_dummy);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp_10, dp_10);
    layoutParams.setMargins(dp_5, 0, dp_5, 0); // left,top,right,bottom

    // Builds ten dots, matching the ten banner pages that showBannerPage cycles through.
    for (int i=0; i<10; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setLayoutParams(layoutParams);
      imageView.setImageResource(R.drawable.icon_banner_normal);
      dotDummyLayout.addView(imageView);
      dotViews[i] = imageView;
    }

    ServerConfig.getInstance().setActive(getResources().getBoolean(R.bool.enable_extra_input_method));



    findViewById(R.id.main_imageview).setVisibility(View.GONE);
    findViewById(R.id.loading_text_load_data).setVisibility(View.GONE);

    imageSwitcher = (ImageSwitcher)findViewById(R.id.image_switcher);
    imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
      @Override
      public View makeView() {
        // Each of the switcher's two views fills its frame and is cropped to cover it.
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
      }
    });
    // set first imageview
    imageSwitcher.setImageResource(R.drawable.bg1);
    setLeftToRightAnimation();


    bannerHandler = new Handler(Looper.getMainLooper());
    // Starts a first timer; showBannerMode at the end of onCreate clears it and restarts from page
    // 0.
    showBannerPage();

    leftButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancels the pending auto-advance so the manual step and the rescheduled timer do not
        // double up.
        bannerHandler.removeCallbacksAndMessages(null);
        bannerIndex--;
        setRightToLeftAnimation();
        showBannerPage();
      }
    });

    rightButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        bannerHandler.removeCallbacksAndMessages(null);
        bannerIndex++;
        setLeftToRightAnimation();
        showBannerPage();
      }
    });


    Button swapImageButton = (Button)findViewById(R.id.button_swap_image);
    swapImageButton.setTypeface(boldTypeface);
    swapImageButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        playIntroVideo();
      }
    });

    Button swapVideoButton = (Button)findViewById(R.id.button_swap_video);
    swapVideoButton.setTypeface(boldTypeface);
    swapVideoButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Leaving the video returns to banners and resumes the looping music that playIntroVideo
        // rewound.
        showBannerMode();
        if (mediaPlayer != null) {
          mediaPlayer.start();
          mediaPlayer.setLooping(true);
        }
      }
    });

    final VideoView videoView = (VideoView)findViewById(R.id.main_videoView);
    // Points at the raw resource named intro inside this app's package.
    Uri video = Uri.parse("android.resource://" + getPackageName() + "//raw/intro");
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer media) {
        VideoView videoView = (VideoView)findViewById(R.id.main_videoView);
        videoView.start();
      }
    });
    videoView.setVideoURI(video);
    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer media) {
        // At the end of the video, the banners come back and the background music restarts.
        showBannerMode();
        if (mediaPlayer != null) {
          mediaPlayer.start();
          mediaPlayer.setLooping(true);
        }
      }
    });
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      // Returning true marks the error as handled, so VideoView shows no error dialog; the failed
      // player is stopped and released.
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
          mp.stop();
          mp.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return true;
      }
    });
    videoView.setBackgroundColor(Color.TRANSPARENT);

    showBannerMode();

    // Only errors from the RoboSpice and roboguice logger are printed from here on.
    Ln.getConfig().setLoggingLevel(Log.ERROR);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the banner timer so it no longer fires into views being destroyed, then releases the
    // music player.
    bannerHandler.removeCallbacksAndMessages(null);
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Immersive flags can be cleared while the activity is in the background, so they are applied
    // again on every resume.
    applyImmersiveMode();
  }

  private void applyImmersiveMode() {
    if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
      // Sets flags
      int immersiveMode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

      // Set the system UI flags
      getWindow().getDecorView().setSystemUiVisibility(immersiveMode);

    }
  }

  @Override
  protected void onStart() {
    // The manager must be running before checkPatch issues or looks up any request.
    spiceManager.start(this);
    super.onStart();
    // The config has to be loaded first, because checkPatch reads its update-skip flag.
    prepareInternalXml();
    checkPatch();
  }

  @Override
  protected void onStop() {
    // Lets the manager stop once it has no requests left to serve.
    spiceManager.shouldStop();
    super.onStop();
  }
}
