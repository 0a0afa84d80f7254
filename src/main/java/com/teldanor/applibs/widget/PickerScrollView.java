/*
 * Draws a vertical list of text items around the selected one, with size and opacity falling off
 * with distance from the center line. Drags go through moveBy, which adds to the offset mMoveLen
 * and changes mCurrentSelected each time half an item is passed. On release a Scroller fling is
 * stepped by mScrollRunnable through the same moveBy, then a short scroll brings the offset back
 * to zero and performSelect reports the item. Text sizes come from the view height in initSize, so
 * nothing is drawn until a size is known.
 */
package com.teldanor.applibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：上下拖动、快速滑动后停在某一项并回调 onSelect
 */
public class PickerScrollView extends View {

    private List<Pickers> mDataList = new ArrayList<>();
    /**
     * Index into mDataList, clamped to the list bounds; it is 0 when the list is empty.
     */
    private int mCurrentSelected;
    /**
     * 当前项相对中线的偏移
     */
    private float mMoveLen;
    /**
     * 选中项文字大小 = 控件高度 / mMaxTextScale
     */
    private float mMaxTextScale = 4;
    /**
     * Derived by initSize from the height: a 200 px view with scale 4 gives 50 px selected text,
     * 25 px smallest text and 75 px per item.
     */
    private float mMaxTextSize, mMinTextSize, mItemHeight;
    private float mLastDownY;
    /**
     * Scroller positions are absolute, so the runnable keeps the last applied y and passes moveBy
     * only the difference.
     */
    private int mLastScrollY;
    private Paint mPaint;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(PickerScrollView view, Pickers pickers);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * 设置数据，保留原选中位置（超出时取最后一项）并回调
     */
    public void setData(List<Pickers> datas) {
        // The old index is clamped to the new list: a selection of 5 with a 3-item list becomes 2.
        // An empty list yields 0 and no callback.
        mDataList = datas;
        setSelectIdx(mCurrentSelected);
    }

    public void setSelect(int selected) {
        setSelectIdx(selected);
    }

    /**
     * 选中第 idx 项（限制在数据范围内）并回调
     */
    public void setSelectIdx(int idx) {
        // Stopping the scroller makes any pending mScrollRunnable step exit, so a fling cannot
        // override the new selection.
        mScroller.forceFinished(true);
        mMoveLen = 0;
        mCurrentSelected = Math.max(0, Math.min(idx, mDataList.size() - 1));
        invalidate();
        performSelect();
    }

    public void setMaxTextScale(float scale) {
        mMaxTextScale = scale;
        // Uses the current height; before layout it is 0, all sizes become 0 and onDraw skips
        // until onSizeChanged recomputes them.
        initSize(getHeight());
        invalidate();
    }

    private void initSize(int h) {
        mMaxTextSize = h / mMaxTextScale;
        mMinTextSize = mMaxTextSize / 2;
        mItemHeight = mMaxTextSize * 1.5f;
    }

    private void performSelect() {
        // The listener is called only after an explicit selection or once scrolling has settled,
        // never during a drag.
        if (mSelectListener != null && !mDataList.isEmpty()) {
            mSelectListener.onSelect(this, mDataList.get(mCurrentSelected));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty() || mItemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Number of items needed on each side to cover half the height: centerY 100 and item
        // height 75 give 2, so up to 5 rows are drawn.
        int n = (int) (centerY / mItemHeight) + 1;
        int last = Math.min(mDataList.size() - 1, mCurrentSelected + n);
        for (int i = Math.max(0, mCurrentSelected - n); i <= last; i++) {
            // Each row sits a whole item height from its neighbour, shifted by the current drag
            // offset.
            float y = centerY + (i - mCurrentSelected) * mItemHeight + mMoveLen;
            // 离中线越近字越大越清晰
            float scale = Math.max(0, 1 - Math.abs(y - centerY) / centerY);
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // Alpha runs from 80 at the edge to 255 on the center line over a fixed 0x333333
            // color.
            mPaint.setColor(0x333333 | ((int) (80 + 175 * scale) << 24));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent from y places the text's visual middle on y.
            canvas.drawText(mDataList.get(i).getShowConetnt(), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            // Returning false with no data lets touches go to other views.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                // Keeps a scrolling parent from taking over the vertical drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the previous event is applied, so mMoveLen accumulates the
                // whole drag.
                moveBy(event.getY() - mLastDownY);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; cancel is handled like a release, so an
                // interrupted drag still flings and settles.
                mVelocityTracker.computeCurrentVelocity(1000);
                mLastScrollY = 0;
                // The fling starts at 0 with nearly unbounded limits; the list ends are enforced
                // by moveBy, not by the scroller.
                mScroller.fling(0, 0, 0, (int) mVelocityTracker.getYVelocity(),
                        0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                mVelocityTracker.recycle();
                // Cleared after recycling so the next touch obtains a fresh tracker.
                mVelocityTracker = null;
                postOnAnimation(mScrollRunnable);
                break;
        }
        return true;
    }

    /**
     * 移动 dy，越过半项时切换选中项；到两端时停住并返回 false
     */
    private boolean moveBy(float dy) {
        mMoveLen += dy;
        // Moving down selects earlier items. Example with 75 px items: an offset of 100 passes
        // 37.5, so the selection moves up one and the offset becomes 25.
        while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
            mCurrentSelected--;
            mMoveLen -= mItemHeight;
        }
        while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += mItemHeight;
        }
        boolean inside = true;
        // At either end the offset is pinned to 0 and false is returned, which the fling uses to
        // stop.
        if ((mCurrentSelected == 0 && mMoveLen > 0)
                || (mCurrentSelected == mDataList.size() - 1 && mMoveLen < 0)) {
            mMoveLen = 0;
            inside = false;
        }
        invalidate();
        return inside;
    }

    /**
     * 惯性滑动，结束后回到最近一项的中线并回调
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // False once the scroller is finished or forced to stop, which ends the animation
            // loop.
            if (!mScroller.computeScrollOffset()) {
                return;
            }
            int y = mScroller.getCurrY();
            if (!moveBy(y - mLastScrollY)) {
                // Hitting an end stops the fling so the settle step below runs in this same frame.
                mScroller.forceFinished(true);
            }
            mLastScrollY = y;
            if (!mScroller.isFinished()) {
                postOnAnimation(this);
            } else if (Math.abs(mMoveLen) >= 1) {
                mLastScrollY = 0;
                mScroller.startScroll(0, 0, 0, Math.round(-mMoveLen), 200);
                postOnAnimation(this);
            } else {
                // Sub-pixel leftovers are dropped and the selection is reported only now.
                mMoveLen = 0;
                invalidate();
                performSelect();
            }
        }
    };
}
