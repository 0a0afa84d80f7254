/*
 * Shows a horizontally scrollable strip of numbered stops, on which the user picks a start and an
 * end stop by dragging two markers. setDotNameList supplies the stops and resets the pair to 0 and
 * 1, and onMeasure sizes the height from the longest name, which is drawn one character per row.
 * draw spaces the stops evenly, shifts them by translateX, and records where the two markers land
 * so dispatchTouchEvent can hit-test them. Dragging a marker moves it through setDotIdx. Near an
 * edge it starts a Timer that posts to handler every 10 ms to scroll, and releasing stops the
 * timer and reports the pair to OnSelectListener.
 */
package com.teldanor.qhtowner.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.qhtowner.R;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyPathDotSetView extends View
{
    /**
     * Called on every release or cancel of a touch, with the current start and end indexes.
     */
    public static interface OnSelectListener
    {

        void onSelect(int startDot, int endDot);
    }

    /**
     * getDotName must not return null, because onMeasure and drawText call length and toCharArray
     * on it.
     */
    public static interface ShowDotName
    {

        String getDotName();
    }


    public MyPathDotSetView(Context context)
    {
        super(context);
        lineColor = 0xffdcdcdc;
        textColor = 0xff999999;
        translateX = 0.0F;
        maxTranslateX = 0.0F;
        touchX = 0.0F;
        touchY = 0.0F;
        motionType = 0;
        enabled = true;
        // Timer ticks arrive here, on the looper of the thread that built the view, so the scroll
        // offset changes and the redraw happen there and not on the Timer thread.
        handler = new Handler() {

            public void handleMessage(Message msg)
            {
                scrollByX(smoothScroll);
                invalidate();
            }

        }
;
        init(context);
    }

    /**
     * Same defaults and scroll handler as the one-argument constructor.
     */
    public MyPathDotSetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        lineColor = 0xffdcdcdc;
        textColor = 0xff999999;
        translateX = 0.0F;
        maxTranslateX = 0.0F;
        touchX = 0.0F;
        touchY = 0.0F;
        motionType = 0;
        enabled = true;
        handler = new Handler() {

            public void handleMessage(Message msg)
            {
                scrollByX(smoothScroll);
                invalidate();
            }

        }
;
        init(context);
    }

    public MyPathDotSetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        lineColor = 0xffdcdcdc;
        textColor = 0xff999999;
        translateX = 0.0F;
        maxTranslateX = 0.0F;
        touchX = 0.0F;
        touchY = 0.0F;
        motionType = 0;
        enabled = true;
        handler = new Handler() {

            public void handleMessage(Message msg)
            {
                scrollByX(smoothScroll);
                invalidate();
            }

        }
;
        init(context);
    }

    /**
     * Every size used in layout comes from the decoded bitmaps, so different images change the
     * geometry. Text is painted at 14dp, while rows are spaced by textSize at 15dp.
     */
    private void init(Context context)
    {
        this.context = context;
        Resources res = context.getResources();
        dotBitmp = new Bitmap[4];
        dotBitmp[0] = BitmapFactory.decodeResource(res, R.mipmap.img_path_dot1);
        dotBitmp[1] = BitmapFactory.decodeResource(res, R.mipmap.img_path_dot2);
        dotBitmp[2] = BitmapFactory.decodeResource(res, R.mipmap.img_path_dot3);
        dotBitmp[3] = BitmapFactory.decodeResource(res, R.mipmap.img_path_dot4);
        bigDotBitmp = new Bitmap[2];
        bigDotBitmp[0] = BitmapFactory.decodeResource(res, R.mipmap.img_start_s);
        bigDotBitmp[1] = BitmapFactory.decodeResource(res, R.mipmap.img_end_z);
        dotArrBitmp = new Bitmap[4];
        dotArrBitmp[0] = BitmapFactory.decodeResource(res, R.mipmap.img_start_l);
        dotArrBitmp[1] = BitmapFactory.decodeResource(res, R.mipmap.img_start_r);
        dotArrBitmp[2] = BitmapFactory.decodeResource(res, R.mipmap.img_end_l);
        dotArrBitmp[3] = BitmapFactory.decodeResource(res, R.mipmap.img_end_r);
        lineBitmp = new Bitmap[2];
        lineBitmp[0] = BitmapFactory.decodeResource(res, R.mipmap.img_start_line);
        lineBitmp[1] = BitmapFactory.decodeResource(res, R.mipmap.img_end_line);
        blueCar = BitmapFactory.decodeResource(res, R.mipmap.img_path_bluecar);
        paddTopAndBott = res.getDimension(R.dimen.y20);
        paddMin = res.getDimension(R.dimen.y6);
        // dotR is half a small dot's height and bigDotR half a marker's height; arrH is half an
        // arrow's height, used to centre the arrows on a marker.
        dotR = (float)dotBitmp[0].getHeight() / 2.0F;
        bigDotR = (float)bigDotBitmp[0].getHeight() / 2.0F;
        arrW = dotArrBitmp[0].getWidth();
        arrH = (float)dotArrBitmp[0].getHeight() / 2.0F;
        paint = new Paint();
        paint.setStrokeWidth(1.5F);
        paint.setAntiAlias(true);
        paint.setTextSize(OtherUtils.dip2px(context, 14F));
        textSize = OtherUtils.dip2px(context, 15F);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // The height is three paddings, plus rows of text, plus marker, dot and line bitmaps, plus
        // two small gaps. The rows are the longest name plus one for the index number: a longest
        // name of 4 characters gives 5 rows, and an empty list gives 1.
        float hTmp = paddTopAndBott * 3F;
        int textH;
        if(dotNameList == null || dotNameList.size() == 0)
        {
            textH = 1;
        } else
        {
            textH = 0;
            for(int i = 0; i < dotNameList.size(); i++)
            {
                String dotName = dotNameList.get(i).getDotName();
                textH = Math.max(textH, dotName.length());
            }

            textH++;
        }
        hTmp += (float)textH * textSize;
        hTmp += (float)bigDotBitmp[0].getHeight() + (float)dotBitmp[0].getHeight() + (float)lineBitmp[0].getHeight() + paddMin * 2F;
        // lineY is the top of the track; the markers and their line bitmaps sit above it.
        lineY = paddTopAndBott + (float)bigDotBitmp[0].getHeight() + (float)lineBitmp[0].getHeight() + paddMin * 2F;
        // Unless the spec is UNSPECIFIED, the height is never smaller than the given size, and it
        // may exceed an AT_MOST limit.
        if(mode != MeasureSpec.UNSPECIFIED)
            hTmp = Math.max((float)height, hTmp);
        height = (int)hTmp;
        setMeasuredDimension(widthMeasure, height);
        Sysout.out("height:" + height);
    }

    public void draw(Canvas canvas)
    {
        // The time this draw takes, in milliseconds, is drawn near the top centre at the end.
        Date date = new Date();
        // The shift applies to everything drawn below, so stop positions are in content
        // coordinates.
        canvas.translate(-translateX, 0.0F);
        canvas.drawARGB(255, 255, 255, 255);
        width = getWidth();
        int height = getHeight();
        if(width == 0 || height == 0 || dotNameList == null || dotNameList.size() == 0)
            return;
        // With fewer than 5 stops they fit the width with one space of margin at each side and no
        // scrolling: width 600 and 3 stops give space 150, with stops at 150, 300 and 450. From 5
        // stops on, space is width/6 and the rest scrolls: 8 stops at width 600 give space 100 and
        // maxTranslateX 900-600 = 300.
        if(dotNameList.size() < 5)
        {
            space = (float)width * 1.0F / (float)(dotNameList.size() + 1);
            maxTranslateX = 0.0F;
        } else
        {
            space = (float)width / 6F;
            maxTranslateX = (float)(dotNameList.size() + 1) * space - (float)width;
        }
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(lineColor);
        float bottom = lineY + dotR * 2.0F;
        // The track runs from the first stop to the last.
        canvas.drawRect(space, lineY, space * (float)dotNameList.size(), bottom, paint);
        float top = lineY + (float)dotBitmp[0].getHeight() / 2.0F;
        float dotX = space;
        float lineTop = lineY - paddMin - (float)lineBitmp[0].getHeight();
        float lineWidth = (float)lineBitmp[0].getWidth() / 2.0F;
        float bigDotTop = (lineTop - paddMin) - bigDotR * 2.0F;
        float textNumbTop = bottom + textSize;
        for(int i = 0; i < dotNameList.size(); i++)
        {
            float x = dotX + space * (float)i;
            paint.setColor(textColor);
            float tmp = paint.measureText("" + i);
            canvas.drawText("" + i, x - tmp / 2.0F, textNumbTop, paint);
            float tmpX;
            // Stops outside the pair use dotBitmp[3] and those inside use dotBitmp[1]. The paint
            // colour chosen in each branch is also the colour of that stop's name.
            if(i < startDot)
            {
                canvas.drawBitmap(dotBitmp[3], x - dotR, top - dotR, paint);
            } else
            if(i == startDot)
            {
                // While its marker is dragged, the marker follows the finger, converted to content
                // coordinates, while the small dot stays at its slot and arrows appear on both
                // sides.
                tmpX = x;
                if(motionType == 1)
                {
                    tmpX = touchX + translateX;
                    canvas.drawBitmap(dotArrBitmp[0], (tmpX - bigDotR) - arrW, (bigDotR + bigDotTop) - arrH, paint);
                    canvas.drawBitmap(dotArrBitmp[1], tmpX + bigDotR, (bigDotR + bigDotTop) - arrH, paint);
                }
                // Stored in screen coordinates for the hit test in dispatchTouchEvent; it is only
                // updated when draw runs, so before the first draw the hit box sits at 0,0.
                startdotDrawX = (tmpX - bigDotR) - translateX;
                startdotDrawY = bigDotTop;
                canvas.drawBitmap(dotBitmp[1], x - dotR, top - dotR, paint);
                canvas.drawBitmap(dotBitmp[0], tmpX - dotR, top - dotR, paint);
                canvas.drawBitmap(lineBitmp[0], tmpX - lineWidth, lineTop, paint);
                canvas.drawBitmap(bigDotBitmp[0], tmpX - bigDotR, startdotDrawY, paint);
                canvas.drawBitmap(blueCar, ((float)blueCar.getWidth() + tmpX) - paddMin, (lineY - (float)blueCar.getHeight()) - paddMin, paint);
                paint.setColor(0xff44b776);
            } else
            if(i > startDot && i < endDot)
            {
                canvas.drawBitmap(dotBitmp[1], x - dotR, top - dotR, paint);
                paint.setColor(0xff31b4f1);
            } else
            if(i == endDot)
            {
                tmpX = x;
                if(motionType == 2)
                {
                    tmpX = touchX + translateX;
                    canvas.drawBitmap(dotArrBitmp[2], (tmpX - bigDotR) - arrW, (bigDotR + bigDotTop) - arrH, paint);
                    canvas.drawBitmap(dotArrBitmp[3], tmpX + bigDotR, (bigDotR + bigDotTop) - arrH, paint);
                }
                // Screen-coordinate hit box for the end marker, set the same way as the start
                // marker's.
                endDotDrawX = (tmpX - bigDotR) - translateX;
                endDotDrawY = bigDotTop;
                canvas.drawBitmap(dotBitmp[1], x - dotR, top - dotR, paint);
                canvas.drawBitmap(dotBitmp[2], tmpX - dotR, top - dotR, paint);
                canvas.drawBitmap(lineBitmp[1], tmpX - lineWidth, lineTop, paint);
                canvas.drawBitmap(bigDotBitmp[1], tmpX - bigDotR, endDotDrawY, paint);
                paint.setColor(0xffff5629);
            } else
            {
                canvas.drawBitmap(dotBitmp[3], x - dotR, top - dotR, paint);
            }
            String dotName = dotNameList.get(i).getDotName();
            drawText(canvas, dotName, x, textNumbTop);
        }

        // Undoing the shift keeps the timing text fixed on screen.
        canvas.translate(translateX, 0.0F);
        Date now = new Date();
        long m = now.getTime() - date.getTime();
        drawText(canvas, "" + m, width / 2, 40F);
    }

    /**
     * Draws text top to bottom, one character per row, centered using the first character's width.
     * An empty text draws nothing.
     */
    private void drawText(Canvas canvas, String text, float x, float textNumbTop)
    {
        char ch[] = text.toCharArray();
        if(ch.length == 0)
            return;
        float tmp = paint.measureText("" + ch[0]);
        float firstTextY = textNumbTop + textSize;
        for(int n = 0; n < ch.length; n++)
            canvas.drawText("" + ch[n], x - tmp / 2.0F, firstTextY + (float)n * textSize, paint);

    }

    /**
     * Stop i sits at (i+1)*space in content coordinates, so the result is the index of the stop
     * nearest the finger. With space 100, content x 230 gives idx 2 and remainder 30 < 50, so 1
     * (the stop at 200), while 270 stays at 2 (the stop at 300). Below half a space it returns -1,
     * which setDotIdx clamps for the start and rejects for the end.
     */
    private int getDotIndex(float x)
    {
        int idx = (int)((x + translateX) / space);
        if(x + translateX - (float)idx * space < space / 2.0F)
            idx--;
        return idx;
    }

    public boolean dispatchTouchEvent(MotionEvent event)
    {
        switch(event.getAction())
        {
        // A touch inside a marker's box starts a drag of that marker. When disabled, or with more
        // than five stops, any other touch scrolls the strip; otherwise motionType stays as it
        // was.
        case MotionEvent.ACTION_DOWN:
            touchX = event.getX();
            touchY = event.getY();
            if(!enabled)
            {
                motionType = 3;
            } else
            if(touchX > startdotDrawX && touchX < startdotDrawX + bigDotR * 2.0F && touchY > startdotDrawY && touchY < startdotDrawY + bigDotR * 2.0F)
            {
                motionType = 1;
                invalidate();
            } else
            if(touchX > endDotDrawX && touchX < endDotDrawX + bigDotR * 2.0F && touchY > endDotDrawY && touchY < endDotDrawY + bigDotR * 2.0F)
            {
                motionType = 2;
                invalidate();
            } else
            if(dotNameList != null && dotNameList.size() > 5)
                motionType = 3;
            break;

        // On release or cancel, auto-scroll stops and the listener gets the current pair, even if
        // nothing moved.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            motionType = 0;
            // Stops any running auto-scroll timer.
            smoothScrollByX(0.0F);
            invalidate();
            if(onSelectListener != null)
                onSelectListener.onSelect(startDot, endDot);
            break;

        case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            // A scroll moves the strip by the finger's distance since the last event.
            if(motionType == 3)
            {
                scrollByX(x - touchX);
            } else
            if(motionType == 1 || motionType == 2)
            {
                // Within one space of an edge the strip auto-scrolls at a speed set by how deep
                // the finger is. With space 100, x 40 gives +6 px per tick, toward the start. At
                // width 600, x 560 gives -6, toward the end.
                if(x < space)
                    smoothScrollByX((space - x) / 10F);
                else
                if((float)width - x < space)
                    smoothScrollByX(((float)width - x - space) / 10F);
                else
                    smoothScrollByX(0.0F);
                // Moves the dragged end of the pair; setDotIdx ignores a move that would cross the
                // other marker.
                int dotIndex = getDotIndex(x);
                if(motionType == 1)
                    setDotIdx(dotIndex, endDot);
                else
                    setDotIdx(startDot, dotIndex);
            }
            touchX = x;
            invalidate();
            break;
        }
        // Keeps a scrolling parent from taking over the gesture. Returning true consumes every
        // event.
        getParent().requestDisallowInterceptTouchEvent(true);
        Sysout.out("Action:" + event.getAction());
        return true;
    }

    /**
     * A positive x lowers translateX, which brings earlier stops into view. Only the bound in the
     * direction of travel is checked, keeping translateX within 0..maxTranslateX.
     */
    public void scrollByX(float x)
    {
        if(x > 0.0F)
        {
            if(translateX > 0.0F)
            {
                translateX -= x;
                if(translateX < 0.0F)
                    translateX = 0.0F;
            }
        } else
        if(maxTranslateX - translateX > 0.0F)
        {
            translateX -= x;
            if(translateX > maxTranslateX)
                translateX = maxTranslateX;
        }
    }

    /**
     * Zero stops and drops the timer. Any other value updates the speed and starts a timer only if
     * none is running, so a running timer simply picks up the new speed.
     */
    private void smoothScrollByX(float x)
    {
        if(x == 0.0F)
        {
            if(timer != null)
            {
                timerTask.cancel();
                timerTask = null;
                timer.cancel();
                timer = null;
            }
        } else
        {
            smoothScroll = x;
            if(timer == null)
            {
                timer = new Timer();
                timerTask = new TimerTask() {

                    public void run()
                    {
                        handler.sendEmptyMessage(0);
                    }

                }
;
                timer.schedule(timerTask, 0L, 10L);
            }
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * requestLayout makes onMeasure size the height again for the new names. With a single stop,
     * setDotIdx(0, 1) clamps end to 0 and fails start < end, so the old indexes stay.
     */
    public void setDotNameList(List<ShowDotName> dotNameList)
    {
        this.dotNameList = dotNameList;
        setDotIdx(0, 1);
        requestLayout();
    }

    /**
     * Pushes the end past the new start, then scrolls toward the start dot, no further than
     * maxTranslateX. Like setDotIdx, a pair that does not fit keeps the previous selection.
     */
    public void setStartDot(int startDot)
    {
        // With 8 stops, space 100 and maxTranslateX 300, setStartDot(2) sets translateX to
        // min(200, 300) = 200. Before the first draw, space is 0, so translateX becomes 0.
        int endDot = this.endDot;
        if(endDot <= startDot)
            endDot = startDot + 1;
        setDotIdx(startDot, endDot);
        translateX = Math.min(space * (float)startDot, maxTranslateX);
        invalidate();
    }

    public void setEndDot(int endDot)
    {
        setDotIdx(startDot, endDot);
        invalidate();
    }

    /**
     * The start is raised to 0 and the end lowered to size-1; the pair is stored only if start <
     * end, otherwise the whole call is ignored. With 5 stops, (3, 9) becomes (3, 4), while (4, 9)
     * becomes (4, 4) and is dropped.
     */
    private void setDotIdx(int startDot, int endDot)
    {
        if(dotNameList == null || dotNameList.size() == 0)
            return;
        int size = dotNameList.size();
        if(startDot < 0)
            startDot = 0;
        if(startDot > size)
            startDot = size - 1;
        if(endDot >= size)
            endDot = size - 1;
        if(startDot < endDot)
        {
            this.startDot = startDot;
            this.endDot = endDot;
        }
    }

    public void setOnSelectListener(OnSelectListener listener)
    {
        onSelectListener = listener;
    }

    private Context context;
    private Paint paint;
    private Bitmap dotBitmp[];
    private Bitmap bigDotBitmp[];
    private Bitmap dotArrBitmp[];
    private Bitmap lineBitmp[];
    private int lineColor;
    private int textColor;
    private float textSize;
    private float dotR;
    private float bigDotR;
    private float paddTopAndBott;
    private float paddMin;
    private float lineY;
    private int startDot;
    private int endDot;
    /**
     * Horizontal scroll offset in pixels, kept within 0..maxTranslateX.
     */
    private float translateX;
    private float maxTranslateX;
    private float touchX;
    private float touchY;
    private float startdotDrawX;
    private float startdotDrawY;
    private float endDotDrawX;
    private float endDotDrawY;
    private List<ShowDotName> dotNameList;
    /**
     * 0 idle, 1 dragging the start marker, 2 dragging the end marker, 3 scrolling the strip.
     */
    private int motionType;
    /**
     * Distance in pixels between neighbouring stops, recomputed on each draw.
     */
    private float space;
    private OnSelectListener onSelectListener;
    private int width;
    private float arrW;
    private float arrH;
    /**
     * Pixels scrolled on each timer tick; its sign gives the direction.
     */
    private float smoothScroll;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    private boolean enabled;
    private Bitmap blueCar;
}
