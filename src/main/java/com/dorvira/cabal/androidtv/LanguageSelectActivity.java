package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.estgames.cm.th.R;

/**
 * A language choice is saved the moment its button is pressed, and OK only moves on to
 * confirmation.
 */
public class LanguageSelectActivity extends Activity {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    private SharedPreferences preferences;
    private PopupWindow popupWindow;
    private Button okButton;
    private Button cancelButton;
    private Button closeButton;
    private Button englishButton;
    private Button portugueseButton;
    private Typeface typeface;

    private void openConfirmation() {
        startActivity(new Intent(getApplication(), LanguageConfirmActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("AdjustFunnelPrefs", Activity.MODE_PRIVATE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_cabal_select_language, (ViewGroup) findViewById(R.id.layout_language_popup));
        setContentView(view);
        if (sdkVersion >= 19) {
            view.setSystemUiVisibility(5894);
        }
        popupWindow = new PopupWindow(view, -1, -1);
        okButton = view.findViewById(R.id.language_button_ok);
        okButton.setTypeface(typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is written here. The confirmation screen reads whatever was last saved,
                // or English if nothing was.
                openConfirmation();
            }
        });
        cancelButton = view.findViewById(R.id.language_button_cancel);
        cancelButton.setTypeface(typeface);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the confirmation screen, cancel and close leave any saved choice in
                // place.
                popupWindow.dismiss();
                popupWindow = null;
                finish();
            }
        });
        closeButton = view.findViewById(R.id.language_button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
                finish();
            }
        });
        englishButton = view.findViewById(R.id.button_english);
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit stores the value synchronously, so the confirmation screen sees it.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("Language", "English");
                edit.commit();
                // portugueseButton is assigned below, but clicks only arrive after onCreate
                // returns, so it is set by then.
                englishButton.setSelected(true);
                portugueseButton.setSelected(false);
            }
        });
        portugueseButton = view.findViewById(R.id.button_portuguese);
        portugueseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("Language", "Portuguese");
                edit.commit();
                // This keeps exactly one of the two language buttons selected.
                englishButton.setSelected(false);
                portugueseButton.setSelected(true);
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
