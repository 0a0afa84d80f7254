/*
 * Turns a RadioButton into a tab: no radio circle, centered text, and a bar under the checked tab.
 */
package com.teldanor.applibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * 标签按钮：不显示单选圆圈，文字居中，选中时底部显示指示线
 */
public class TabRadioButton extends RadioButton {
    private Paint paint = new Paint();

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null button drawable removes the circle so only the text remains.
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // The bar takes the current text color, so it follows any checked-state color list,
            // and is 2 dp high along the bottom edge.
            paint.setColor(getCurrentTextColor());
            float lineH = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - lineH, getWidth(), getHeight(), paint);
        }
    }
}
