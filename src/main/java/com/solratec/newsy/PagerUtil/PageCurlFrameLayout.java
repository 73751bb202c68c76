/*
 * FrameLayout that draws its children with a page-curl effect set by one factor. setCurlFactor
 * turns the factor into four points from the current width and height: corner, fold, reflected
 * corner and curl edge. From these it builds a clip path for the children and a polygon for the
 * folded flap, then invalidates. dispatchDraw clips the children to clipPath and, for negative
 * factors only, paints the flap over them in white with a black outline. The points come from
 * getWidth and getHeight, so a factor set before layout yields zero-sized paths.
 */
package com.solratec.newsy.PagerUtil;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PageCurlFrameLayout extends FrameLayout {

    private Path curlPath;
    private Path clipPath;

    private float curlFactor;

    private PointF cornerPoint = new PointF();
    private PointF foldPoint = new PointF();
    private PointF reflectPoint = new PointF();
    private PointF curlEdgePoint = new PointF();

    private Paint strokePaint;
    private Paint fillPaint;

    public PageCurlFrameLayout(Context context) {
        super(context);
        initDrawingObjects();
    }

    public PageCurlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawingObjects();
    }

    public PageCurlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawingObjects();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageCurlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawingObjects();
    }

    private void initDrawingObjects() {

        // Below API 18, Canvas.clipPath is not supported with hardware acceleration, so the view
        // switches to a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.BLACK);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        curlPath = new Path();
        clipPath = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        canvas.save();
        // Factors 0, 1 and -1 skip clipping, so the children draw in full; any other value clips
        // to the path from setCurlFactor.
        if (curlFactor != 0 && curlFactor != 1f && curlFactor != -1f) {
            canvas.clipPath(clipPath);
        }

        super.dispatchDraw(canvas);
        canvas.restore();

        // The flap is drawn after restore so it is not clipped and lies on top of the children.
        if (curlFactor < 0f) {
            canvas.drawPath(curlPath, fillPaint);
            canvas.drawPath(curlPath, strokePaint);
        }

    }

    /**
     * A negative factor is shifted by +1, so -0.25 puts the corner at 0.75 of the width, as 0.75
     * does, but selects the left-side clip and enables the flap drawing.
     */
    public void setCurlFactor(float curl) {

        this.curlFactor = curl;
        // A negative factor curls the page from the left side
        boolean dragFromLeft = curl < 0;
        if (curl < 0) {
            curl = curl + 1;
        }

        int width = getWidth();
        int height = getHeight();
        cornerPoint.x = width * curl;
        cornerPoint.y = height;

        // With width 400, height 800 and curl 0.75, the corner is at x 300, past width / 2
        // (integer division, 200). The fold then lies on the right edge at y = 800 - 100*800/300 ≈
        // 533.3. With curl 0.25 the fold is at (200, 0) on the top edge instead.
        if (cornerPoint.x > width / 2) {
            foldPoint.x = width;
            foldPoint.y = height - (width - cornerPoint.x) * height / cornerPoint.x;
        }
        else {
            foldPoint.x = cornerPoint.x * 2;
            foldPoint.y = 0;
        }

        // Reflect the bottom-right corner across the fold line
        double theta = Math.atan((height - foldPoint.y) / (foldPoint.x - cornerPoint.x));
        double cosTheta = Math.cos(2*theta);
        double sinTheta = Math.sin(2*theta);
        // In the 0.75 case, θ = atan(266.7/100) gives cos 2θ ≈ -0.753 and sin 2θ ≈ 0.658. Rotating
        // the 100-wide strip about the corner gives reflectPoint ≈ (224.7, 734.2).
        float pageWidth = width - cornerPoint.x;
        reflectPoint.x = (float) (cornerPoint.x + pageWidth * cosTheta);
        reflectPoint.y = (float) (height - pageWidth * sinTheta);

        // When the fold meets the right edge, the flap is a triangle and the edge point equals
        // foldPoint. Otherwise the top edge past foldPoint is rotated by 2θ from foldPoint.
        if (cornerPoint.x > width / 2) {
            curlEdgePoint.x = foldPoint.x;
            curlEdgePoint.y = foldPoint.y;
        }
        else {
            curlEdgePoint.x = (float) (foldPoint.x + cosTheta * (width - foldPoint.x));
            curlEdgePoint.y = (float) -(sinTheta * (width - foldPoint.x));
        }

        clipPath.reset();
        // A negative factor keeps the area left of the fold line, beside the drawn flap. A
        // positive one keeps only the area between the fold line and the right edge. The top-right
        // corner is added only when the polygon must pass through it.
        if (dragFromLeft) {
            clipPath.moveTo(0, 0);
            if (foldPoint.y != 0)
                clipPath.lineTo(width, 0);
            clipPath.lineTo(foldPoint.x, foldPoint.y);
            clipPath.lineTo(cornerPoint.x, cornerPoint.y);
            clipPath.lineTo(0, height);
        }
        else {
            clipPath.moveTo(width, height);
            if (foldPoint.y == 0)
                clipPath.lineTo(width, 0);
            clipPath.lineTo(foldPoint.x, foldPoint.y);
            clipPath.lineTo(cornerPoint.x, cornerPoint.y);
        }
        clipPath.close();

        // The flap outline runs corner, reflected corner, curl edge, then fold point; dispatchDraw
        // fills and strokes it.
        curlPath.reset();
        curlPath.moveTo(cornerPoint.x, cornerPoint.y);
        curlPath.lineTo(reflectPoint.x, reflectPoint.y);
        curlPath.lineTo(curlEdgePoint.x, curlEdgePoint.y);
        curlPath.lineTo(foldPoint.x, foldPoint.y);
        curlPath.close();

        invalidate();
    }
}
