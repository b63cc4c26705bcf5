/*
 * Draws the dots with fixed colors, the selected one filled opaque white and the rest outlined
 * translucent white, with no animation between them.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;

/**
 * Stand-in for PageIndicatorView (an AAR): a row of dots, one per page, the selected one drawn
 * filled. Bound to a pager it follows the selected page; a tap on a dot reports that dot to the
 * click listener.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int selected;
    private int radius = 6;
    private int padding = 8;
    private boolean interactiveAnimation;
    private AnimationType animationType = AnimationType.NONE;
    private DrawController.ClickListener clickListener;

    public PageIndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        if (selected >= count) {
            selected = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelected(int position) {
        if (position >= 0 && position < count) {
            selected = position;
            invalidate();
        }
    }

    public int getSelection() {
        return selected;
    }

    public void setClickListener(DrawController.ClickListener listener) {
        this.clickListener = listener;
    }

    public void setViewPager(final ViewPager pager) {
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelected(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    /**
     * The type, like the interactive flag, is only stored and never read, so a new selection jumps
     * without the library's animations and pager scrolling does not move the dot.
     */
    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    public void setPadding(int paddingDp) {
        this.padding = paddingDp;
        requestLayout();
    }

    public void setRadius(int radiusDp) {
        this.radius = radiusDp;
        requestLayout();
    }

    private float step() {
        return (radius * 2 + padding) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * step());
        int height = Math.round(radius * 2 * density) + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius * density;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x99FFFFFF);
            canvas.drawCircle(step() * i + step() / 2, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null && count > 0) {
            int index = (int) (event.getX() / step());
            if (index >= 0 && index < count) {
                clickListener.onIndicatorClicked(index);
            }
        }
        return true;
    }
}
