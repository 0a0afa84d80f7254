/*
 * Custom view that draws a semicircular ring whose band fills from the left end over the top in
 * proportion to percen. init reads the fill colour and band width from XML attributes, and
 * onMeasure sets the height to about half the width. draw strokes the ring outline, then fills a
 * pie wedge clipped to the band. setPercen clamps the value to 0..100 and requests a redraw.
 */
package com.teldanor.applibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.teldanor.applibs.R;

/**
 * 半圆环 进度条
 */

public class SectorProgressBar extends View {
    private Paint paint;
    private int percen = 0;
    private int fillColor;
    private float fillWidth;
    private AttributeSet attrs;

    public SectorProgressBar(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        init(context);
    }

    public SectorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    public SectorProgressBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Only the XML constructors set attrs; without them fillColor and fillWidth stay 0, so the
        // ring uses colour 0 and has no band width.
        if(attrs!=null){
            TypedArray a  = context.obtainStyledAttributes(attrs, R.styleable.SectorProgressBar);
            fillColor = a.getColor(R.styleable.SectorProgressBar_fillColor, 0);
            fillWidth = a.getDimension(R.styleable.SectorProgressBar_fillWidth, 0);
            fillWidth = a.getDimension(R.styleable.SectorProgressBar_fillWidth, 0);
            a.recycle();
            attrs = null;
        }

        paint = new Paint();
        // One paint serves both the outline strokes and the fill, and draw switches its style
        // between them.
        paint.setStrokeWidth(1.5f);
        paint.setAntiAlias(true);
        paint.setColor(fillColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w= MeasureSpec.getSize(widthMeasureSpec);
        int h= MeasureSpec.getSize(heightMeasureSpec);
        // The height becomes half of the larger of the width and twice the height. For example, w
        // = 200 and h = 80 give max(200, 160) / 2 = 100, enough for a semicircle of diameter w.
        int wh = Math.max(w, h*2)/2;
        setMeasuredDimension(widthMeasureSpec, wh);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w==0||h==0){
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        // The outer oval is the full-width square inset by 1 pixel, and a start of 0 with a sweep
        // of -180 draws its upper half.
        RectF oval1 = new RectF(1, 1, w - 1, w - 1);
        canvas.drawArc(oval1, 0, -180, false, paint);
        RectF oval11 = new RectF(fillWidth, fillWidth, w - fillWidth, w - fillWidth);
        canvas.drawArc(oval11, 0, -180, false, paint);

        // Short lines along the bottom row close the two ends of the band across its width.
        canvas.drawLine(0, h-1, fillWidth+1, h-1, paint);
        canvas.drawLine(w-fillWidth-1, h-1, w, h-1, paint);

        paint.setStyle(Paint.Style.FILL);

        canvas.save();
        Path p = new Path();
        RectF oval12 = new RectF(fillWidth, fillWidth, w - fillWidth, w - fillWidth);
        p.addArc(oval12, 0, -180);
        // XOR with the inner half-disc removes it from the clip, so the wedge below shows only in
        // the band between the two arcs.
        canvas.clipPath(p, Region.Op.XOR);

        RectF oval13 = new RectF(1, 1, w - 1, w - 1);
        float[] angle = getAngle();
        canvas.drawArc(oval13, angle[0], angle[1], true, paint);
        canvas.restore();
    }

    public float[] getAngle(){
        // The angle is computed in integer arithmetic, so percen 33 gives 5940 / 100 = 59 degrees.
        // Percen 50 returns {-90, -90}, a wedge from the top back to the left end, and 100 returns
        // {0, -180}, the whole half.
        float sweepAngle = percen*180/100;
        float startAngle = 180 - sweepAngle;
        return new float[]{-startAngle, -sweepAngle};
    }

    public void setPercen(int percen) {
        // Values outside 0..100 are clamped, e.g. 150 is stored as 100 and -5 as 0.
        percen = percen<0?0:percen;
        percen = percen>100?100:percen;
        this.percen = percen;
        invalidate();
    }

    public int getPercen() {
        return percen;
    }
}
