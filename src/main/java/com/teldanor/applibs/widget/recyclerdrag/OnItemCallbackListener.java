/*
 * Receives drag moves between two positions and swipes on one position.
 */
package com.teldanor.applibs.widget.recyclerdrag;

public interface OnItemCallbackListener {
    void onMove(int fromPosition, int toPosition);

    void onSwipe(int position);
}
