/*
 * Draws the current progress as a number above the bar, after the normal seek bar drawing. The
 * constructor enlarges the top padding by the hint's text size so the bar moves down to make room.
 * onDraw then places the text baseline at that height.
 */
package com.calvatia.androidnube.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that shows its current value as a hint above the thumb.
 */
public class SeekBarWithHint extends AppCompatSeekBar {

    /**
     * Anti-aliased, centred on its x, dark grey and 12 sp tall. It is configured once in the
     * constructor and reused by every onDraw.
     */
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBarWithHint(Context context) {
        this(context, null);
    }

    public SeekBarWithHint(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public SeekBarWithHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(Color.DKGRAY);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // The text size is added on top of any padding already applied from attributes by super,
        // truncated to whole pixels.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) hintPaint.getTextSize(),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps progress linearly across the content width. For example, with width 200, max 32 and
        // progress 16, x is paddingLeft + 100. A max of 0 places the hint at the left padding
        // instead of dividing by zero.
        final float x = getPaddingLeft() + (getMax() > 0 ? width * getProgress() / (float) getMax() : 0);
        canvas.drawText(String.valueOf(getProgress()), x, hintPaint.getTextSize(), hintPaint);
    }
}
