package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.estgames.cm.th.R;

/**
 * This reads the language saved by LanguageSelectActivity from the same AdjustFunnelPrefs file,
 * with English as the default.
 */
public class LanguageConfirmActivity extends Activity {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    private SharedPreferences preferences;
    private PopupWindow popupWindow;
    private Button okButton;
    private Button cancelButton;
    private Button closeButton;
    private Typeface typeface;

    private void openLauncher() {
        Intent intent = new Intent(getApplication(), CabalLauncherActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("AdjustFunnelPrefs", Activity.MODE_PRIVATE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_cabal_language_confirm_popup, (ViewGroup)findViewById(R.id.layout_language_confirm_popup));
        setContentView(view);
        if (sdkVersion >= 19) {
            view.setSystemUiVisibility(5894);
        }
        TextView warningInfo = findViewById(R.id.text_warning_info);
        // The second string is shown in the highlight colour, between the first and third.
        warningInfo.setText(Html.fromHtml(getString(R.string.text_language_warning)+"<br /><font color=\"#3bfdff\">" + getString(R.string.text_language_warning2)  +"</font>"+getString(R.string.text_language_warning3)));
        String language = preferences.getString("Language", "English");
        TextView selectInfo = findViewById(R.id.text_select_info);
        // The stored language name is appended to the label as it is.
        selectInfo.setText(Html.fromHtml(getString(R.string.text_selected_language)+language));
        popupWindow = new PopupWindow(view, -1, -1);
        okButton = view.findViewById(R.id.language_confirm_button_ok);
        okButton.setTypeface(typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language is read again at click time, not reused from the label, before it
                // goes to native code.
                CabalJNI.CallVoidFuncS("LanguageSelectResult", preferences.getString("Language", "English"));
                openLauncher();
            }
        });
        cancelButton = view.findViewById(R.id.language_confirm_button_cancel);
        cancelButton.setTypeface(typeface);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and close both reset the language to English. commit writes
                // synchronously, so the value is stored before the activity finishes.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("Language", "English");
                edit.commit();
                popupWindow.dismiss();
                popupWindow = null;
                finish();
            }
        });
        closeButton = view.findViewById(R.id.language_confirm_button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("Language", "English");
                edit.commit();
                // This is the same reset as cancel.
                popupWindow.dismiss();
                popupWindow = null;
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
