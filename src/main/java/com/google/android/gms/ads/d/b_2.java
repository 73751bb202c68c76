/*
 * A ViewGroup that sizes itself from its first child and centres that child inside its own bounds.
 * When there is no child, or the first child is GONE, onMeasure takes the size from the stored ad
 * size, which it reads back through getAdSize. The public setters and getters all pass values to
 * and from the single held field. Only the child at index 0 is measured or laid out, so any
 * further children get no size or position here.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.alt;
import com.google.android.gms.internal.bah;
import com.google.android.gms.internal.iu;

/**
 * ViewGroup that centers its first child.
 */
@bah
public final class b_2 extends ViewGroup {

    /**
     * Created together with the view, so every setter and getter below works on this one field
     * from construction on.
     */
    private final alt a = new alt();

    /**
     * The context is handed on to the superclass (a View can't be made without one).
     */
    protected b_2(final Context context) {
        super(context);
    }

    /**
     * Sets the {@link com.google.android.gms.ads.AdListener} for the view.
     */
    public final void setAdListener(com.google.android.gms.ads.AdListener adListener) {
        a.a(adListener);
    }

    /**
     * Returns the {@link com.google.android.gms.ads.AdListener} for the view.
     */
    public final com.google.android.gms.ads.AdListener getAdListener() {
        return a.b();
    }

    /**
     * Sets the {@link d_2} for the view.
     */
    public final void setAdSize(final d_2 adSize) {
        // The single size is wrapped in a one-element array before it is passed on.
        a.a(new d_2[]{adSize});
    }

    /**
     * Returns the {@link d_2} for the view.
     */
    public final d_2 getAdSize() {
        return a.c();
    }

    public final void setAdUnitId(final String adUnitId) {
        a.a(adUnitId);
    }

    public final String getAdUnitId() {
        return a.e();
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both stay 0 when there is neither a visible child nor an ad size, so the view then falls
        // back to its suggested minimum size.
        int childWidth = 0;
        int childHeight = 0;

        final View child = getChildAt(0);

        if (child == null || child.getVisibility() == View.GONE) {
            d_2 adSize;
            // A NullPointerException from getAdSize is logged and treated like a missing size, so
            // measuring still finishes.
            try {
                adSize = getAdSize();
            } catch (final NullPointerException e) {
                iu.b("Unable to retrieve ad size.", e);
                adSize = null;
            }

            if (adSize != null) {
                final Context context = getContext();
                childWidth = adSize.b(context);
                childHeight = adSize.a(context);
            }
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
        }

        // The wanted size is never below the suggested minimum; for example, a 320 px child with a
        // minimum of 0 asks for 320.
        final int width = Math.max(childWidth, getSuggestedMinimumWidth());
        final int height = Math.max(childHeight, getSuggestedMinimumHeight());

        // resolveSize applies the parent's spec: EXACTLY 400 gives 400, AT_MOST 300 with 320
        // wanted gives 300, and UNSPECIFIED keeps 320.
        setMeasuredDimension(
                View.resolveSize(width, widthMeasureSpec),
                View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final View child = getChildAt(0);

        // With no visible child there is nothing to position, so the method returns at once.
        if (child == null || child.getVisibility() == View.GONE) {
            return;
        }

        // Children are placed in this view's own coordinates, so only the width and height of the
        // given bounds matter, not their offsets.
        final int gap_width = r - l;
        final int gap_height = b - t;
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();
        // Integer division centres the child: a view 401 wide with a 320 child gives (401 - 320) /
        // 2 = 40. A child wider than the view gets a negative offset and overhangs both edges
        // equally.
        final int childLeft = (gap_width - width) / 2;
        final int childTop = (gap_height - height) / 2;

        child.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

}
