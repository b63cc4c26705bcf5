package io.lorrerel.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * Base of the SDK's dialogs (agreement, web consent, notices, web pages, voided purchases). The
 * constructor builds the view tree through createContentView and sets it as the content before it
 * returns, so a subclass may look its views up right after super(...).
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Activity activity;
    protected Object payload;

    public BaseDialog(Activity activity) {
        this(activity, null);
    }

    public BaseDialog(Activity activity, Object payload) {
        super(activity);
        this.activity = activity;
        this.payload = payload;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View content = createContentView(activity);
        int margin = dpToPx(getMargin());
        content.setPadding(margin, margin, margin, margin);
        setContentView(content);
    }

    public abstract View createContentView(Activity activity);

    public abstract int getMargin();

    protected int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    protected void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    protected Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
