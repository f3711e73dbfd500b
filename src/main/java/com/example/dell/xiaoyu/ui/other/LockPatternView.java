/*
 * Touch points go through onTouchEvent into addCellAt, which appends cells to pattern and sets the
 * matching drawn flags. onDraw paints from those two fields, the display mode and the last finger
 * position. The listener hears onPatternStart when the first dot of a stroke is joined, and gets a
 * copy of the pattern when the finger lifts. The pattern stays on screen until the next touch
 * down, a cancel, or the posted clear runnable wipes it and resets the mode.
 */
package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.dell.xiaoyu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3 x 3 grid of dots on which a gesture password is drawn with one finger. A stroke joins each
 * dot it passes once (a dot jumped over on a straight line is joined too); lifting the finger hands
 * the joined cells, in drawing order, to the listener. The display mode colours the drawn pattern:
 * ERROR shows a refused one until it is cleared.
 */
public class LockPatternView extends View {

    /**
     * Only the path colour in onDraw depends on this; clearPattern puts it back to DEFAULT.
     */
    public enum DisplayMode {
        DEFAULT, ERROR
    }

    /**
     * onPatternStart fires once per stroke, when the first dot is joined rather than on touch
     * down; onPatternComplete fires only if the stroke joined at least one dot.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    /**
     * One dot of the grid. There is a single Cell per dot, so patterns compare with equals.
     */
    public static final class Cell {
        /**
         * Filled once when the class loads, at index row * 3 + column, so Cell.of returns the same
         * instance for a dot every time.
         */
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new Cell(i / 3, i % 3);
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * There is no range check: callers pass a row and column from 0 to 2, which addCellAt
         * guarantees.
         */
        static Cell of(int row, int column) {
            return CELLS[row * 3 + column];
        }

        /** 0 to 8, row by row from the top left. */
        public int getIndex() {
            return row * 3 + column;
        }
    }

    /**
     * Joined cells in drawing order; onDraw connects consecutive entries with lines.
     */
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Set for each cell index in pattern; add keeps the two in step, giving a constant-time repeat
     * check and telling onDraw which dots to fill.
     */
    private final boolean[] drawn = new boolean[9];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    /**
     * True from the first joined dot until lift or cancel; it gates the completion callback and
     * the trailing line to the finger.
     */
    private boolean inProgress;
    /**
     * The last touch point, where onDraw ends the trailing line.
     */
    private float fingerX;
    private float fingerY;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A single instance, so removeCallbacks can find and drop a clear that is still pending.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Widths are in dp scaled to pixels: at density 3 the ring is 9 px and the path 12 px
        // wide.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.grey_a5a5a5));
        pathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /** Shows the pattern drawn so far in the given mode. */
    public void setPattern(DisplayMode mode) {
        // The joined cells stay as they are; only the colour changes on the next draw.
        displayMode = mode;
        invalidate();
    }

    /** Clears the drawn pattern after the given milliseconds. */
    public void postClearPatternRunnable(long delay) {
        // Removing first keeps at most one clear pending, so a new delay replaces an earlier one.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        Arrays.fill(drawn, false);
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an unspecified height the view is as tall as it is wide; otherwise it takes the
        // smaller side, so 900 wide by at most 600 high gives 600 by 600.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops any pending clear and wipes a pattern still shown, ERROR
                // included, before the stroke starts.
                removePostClearPatternRunnable();
                clearPattern();
                inProgress = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture mid-stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event can batch several points; feeding each one keeps a fast stroke from
                // skipping a dot between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    if (onPatternListener != null) {
                        // A copy is handed over, so the later clear does not change the listener's
                        // list.
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                break;
            default:
                // Other actions, such as a second finger, are not consumed and cause no redraw.
                return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    /** Joins the cell under the given point, and a cell jumped over on the way to it. */
    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // Casting truncates toward zero, so a point just left of the view still gives column 0;
        // the distance test below rejects it.
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        // A hit needs the point within 35% of the smaller cell side of the dot's centre: in a 900
        // px view, cells are 300 and the radius 105, so (200, 160) is 50 and 10 from (150, 150)
        // and counts.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        if (dx * dx + dy * dy > hitRadius * hitRadius || drawn[row * 3 + column]) {
            return;
        }
        if (!inProgress) {
            inProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            // When both row and column sums are even, the midpoint is a dot on the straight line:
            // from (0,0) to (2,2) it adds (1,1), while from (0,0) to (0,1) the column sum is odd
            // and nothing is added.
            if ((last.row + row) % 2 == 0 && (last.column + column) % 2 == 0) {
                add(Cell.of((last.row + row) / 2, (last.column + column) / 2));
            }
        }
        add(Cell.of(row, column));
    }

    private void add(Cell cell) {
        // A dot already joined, including a midpoint passed earlier, is never added twice.
        if (!drawn[cell.getIndex()]) {
            drawn[cell.getIndex()] = true;
            pattern.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // Rings take 30% of the smaller cell side; joined dots are filled at a third of that in
        // the path colour.
        float radius = Math.min(cellWidth, cellHeight) * 0.3f;
        pathPaint.setColor(ContextCompat.getColor(getContext(),
                displayMode == DisplayMode.ERROR ? R.color.red_f4333c : R.color.colorPrimary));
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3 + 0.5f) * cellWidth;
            float cy = (i / 3 + 0.5f) * cellHeight;
            canvas.drawCircle(cx, cy, radius, ringPaint);
            if (drawn[i]) {
                canvas.drawCircle(cx, cy, radius / 3, pathPaint);
            }
        }
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, pathPaint);
        }
        // The rubber-band line from the last dot to the finger shows only while a stroke is in
        // progress.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5f) * cellWidth, (last.row + 0.5f) * cellHeight, fingerX, fingerY, pathPaint);
        }
    }
}
