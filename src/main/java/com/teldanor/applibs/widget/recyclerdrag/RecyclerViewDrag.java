/*
 * A RecyclerView that connects an ItemTouchHelper to drag and swipe callbacks. An adapter that
 * implements OnItemCallbackListener is hooked up automatically when it is set. Any other listener
 * can be passed to setOnItemCallback, and each new callback replaces the previous helper.
 */
package com.teldanor.applibs.widget.recyclerdrag;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

public class RecyclerViewDrag extends RecyclerView {
    /**
     * Current touch helper; null until the first callback is set.
     */
    private ItemTouchHelper helper;

    public RecyclerViewDrag(Context context) {
        super(context);
    }

    public RecyclerViewDrag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewDrag(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter instanceof OnItemCallbackListener) {
            setOnItemCallback((OnItemCallbackListener) adapter);
        }
    }

    public void setOnItemCallback(OnItemCallbackListener onItemCallback) {
        ItemTouchHelper.Callback callback = new OnItemCallbackHelper(onItemCallback);
        // Detaching the old helper first stops two helpers from handling the same gestures.
        if (helper != null) helper.attachToRecyclerView(null);
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(this);
    }
}
