/*
 * Draws a horizontal dashed line in the line color that fills the view's height, centered
 * vertically.
 */
package com.teldanor.applibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teldanor.applibs.R;

/**
 * 横向虚线分割线
 */
public class LineView extends View {
    private Paint paint;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.line));
        // Dash and gap lengths are scaled by density, so dashes are 4 dp long with 3 dp gaps on
        // any screen.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width follows the current height on every draw, so resizing the view thickens the
        // line without rebuilding the paint.
        paint.setStrokeWidth(getHeight());
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
