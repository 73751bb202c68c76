/*
 * Draws a row of rounded marks, one per page of the attached ViewPager, centred in the view, with
 * the current page's mark three dots wide and painted in the selected colour. setViewPager stores
 * the pager and registers a page-change listener that redraws on each selection. Until
 * setViewPager is called, or while the pager has no adapter, onDraw draws nothing.
 */
package com.solratec.newsy.AdapterUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.solratec.newsy.R;

/**
 * One dot per page of the attached pager; the current page's mark is stretched and coloured.
 */
public class ExtensiblePageIndicator extends View {
    private ViewPager viewPager;
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mark = new RectF();
    private float radius;
    private float spacing;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at a density of 2 a dot is 16 px wide and the gap
        // between marks is also 16 px.
        radius = 4 * density;
        spacing = 8 * density;
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.un_selected));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        int count = viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        float dot = 2 * radius;
        // The current mark is three dots wide.
        float totalWidth = count * dot + 2 * dot + (count - 1) * spacing;
        // Example at density 1 with three pages in a 100 px wide view: dot is 8, the total is 3*8
        // + 16 + 2*8 = 56, so the first mark starts at 22 and the current mark spans 24 px.
        float left = (getWidth() - totalWidth) / 2;
        float top = getHeight() / 2f - radius;
        for (int i = 0; i < count; i++) {
            float width = i == current ? 3 * dot : dot;
            mark.set(left, top, left + width, top + dot);
            // A corner radius of half the mark's height makes each unselected mark a circle and
            // the current one a pill.
            canvas.drawRoundRect(mark, radius, radius, i == current ? selectedPaint : unselectedPaint);
            left += width + spacing;
        }
    }
}
