package com.calvatia.androidnube.Listeners;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchHelper {

    /**
     * Told which row was swiped away, and in which direction.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
