package com.calvatia.androidnube.Listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Interfaces.SwipeControllerActions;
import com.calvatia.androidnube.R;

/**
 * Swiping a row to the left past the button width leaves it open over a delete button, which the
 * list draws through onDraw. A tap on the button calls onRightClicked with the row's position; any
 * tap closes the row. Rows are never swiped away.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private final SwipeControllerActions actions;
    private final float buttonWidth;
    private final String buttonText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder swipingHolder;
    private boolean openOnRelease;
    private RecyclerView.ViewHolder openHolder;
    private RectF button;

    private final RecyclerView.OnItemTouchListener tapListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return openHolder != null && e.getActionMasked() == MotionEvent.ACTION_DOWN;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() != MotionEvent.ACTION_UP || openHolder == null) return;
            boolean onButton = button != null && button.contains(e.getX(), e.getY());
            int position = openHolder.getAdapterPosition();
            close();
            if (onButton && position != RecyclerView.NO_POSITION) actions.onRightClicked(position);
        }
    };

    public SwipeController(SwipeControllerActions actions, Context context) {
        this.actions = actions;
        this.buttonWidth = 100 * context.getResources().getDisplayMetrics().density;
        this.buttonText = context.getString(R.string.swipeController_delete);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // A swipe never completes, so the row always comes back and stays in the list.
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
            recyclerView.addOnItemTouchListener(tapListener);
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (isCurrentlyActive) {
                swipingHolder = viewHolder;
                openOnRelease = dX <= -buttonWidth;
            } else if (viewHolder == swipingHolder) {
                // Released: the row stays open if it was pulled past the button.
                swipingHolder = null;
                if (openOnRelease) openHolder = viewHolder;
            }
            if (viewHolder == openHolder) dX = Math.min(dX, -buttonWidth);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != openHolder) super.clearView(recyclerView, viewHolder);
    }

    private void close() {
        RecyclerView.ViewHolder holder = openHolder;
        openHolder = null;
        button = null;
        super.clearView(recyclerView, holder);
        recyclerView.invalidate();
    }

    /**
     * Draws the delete button behind the open row.
     */
    public void onDraw(Canvas c) {
        if (openHolder == null) {
            button = null;
            return;
        }
        View item = openHolder.itemView;
        button = new RectF(item.getRight() - buttonWidth, item.getTop(), item.getRight(), item.getBottom());
        paint.setColor(Color.RED);
        c.drawRect(button, paint);
        paint.setColor(Color.WHITE);
        c.drawText(buttonText, button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
