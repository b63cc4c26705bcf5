package androidx.swiperefreshlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for androidx.swiperefreshlayout's CircularProgressDrawable (an AAR): a spinning arc.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float centerRadius;
    private float rotation;
    private ValueAnimator animator;

    public CircularProgressDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF000000);
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used; the library's drawable cycles through all the given
        // colours as it spins.
        paint.setColor(colors[0]);
        invalidateSelf();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth * density);
        invalidateSelf();
    }

    public void setCenterRadius(float centerRadius) {
        this.centerRadius = centerRadius * density;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF arc = new RectF(b.centerX() - centerRadius, b.centerY() - centerRadius,
                b.centerX() + centerRadius, b.centerY() + centerRadius);
        // A fixed 270-degree arc that only rotates; the library's arc also grows and shrinks as it
        // turns.
        canvas.drawArc(arc, rotation, 270f, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round((centerRadius + paint.getStrokeWidth()) * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(1332);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
