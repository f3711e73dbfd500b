/*
 * Draws nine circles in a 3 x 3 grid: chosen cells are filled in the primary colour and the rest
 * are thin grey outlines. chosen holds one mark per cell index from 0 to 8. setIndicator and
 * setDefaultIndicator reset those marks and call invalidate so onDraw repaints. onMeasure asks for
 * a 40dp square unless the parent sets a smaller or exact size.
 */
package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.dell.xiaoyu.R;

import java.util.Arrays;
import java.util.List;

/**
 * A small 3 x 3 grid above the pattern view that shows which dots the first drawing of a new
 * gesture joined, so the user can repeat it.
 */
public class LockPatternIndicator extends View {
    /**
     * Index i is row i / 3, column i % 3. A cell index outside 0-8 makes setIndicator throw
     * ArrayIndexOutOfBoundsException.
     */
    private final boolean[] chosen = new boolean[9];
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint chosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of one density unit makes the outline 1dp wide on any screen.
        emptyPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.grey_a5a5a5));
        chosenPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /** Marks the cells of the given pattern. */
    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Cleared first so that marks from an earlier pattern do not remain.
        Arrays.fill(chosen, false);
        for (LockPatternView.Cell cell : pattern) {
            chosen[cell.getIndex()] = true;
        }
        invalidate();
    }

    /** Marks no cell. */
    public void setDefaultIndicator() {
        Arrays.fill(chosen, false);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 40dp under UNSPECIFIED, takes the exact size under EXACTLY, and takes
        // the smaller of the two under AT_MOST.
        int side = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid fits the shorter side, centred horizontally and aligned to the top. For 120 x
        // 60 px: side 60, left 30, cell 20, radius 5, and index 4 is drawn at (60, 30).
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2;
        float cell = side / 3;
        for (int i = 0; i < 9; i++) {
            float cx = left + (i % 3 + 0.5f) * cell;
            float cy = (i / 3 + 0.5f) * cell;
            canvas.drawCircle(cx, cy, cell / 4, chosen[i] ? chosenPaint : emptyPaint);
        }
    }
}
