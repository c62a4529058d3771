package com.beltaro.tv.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll handle beside a poster grid (fragment_movies / fragment_series). The fragment sets
 * recyclerView, a scroll listener calls updatePosition() while the list scrolls (skipped while the
 * handle is dragged), and dragging the handle scrolls the list to the matching position.
 */
public class AlphaFastScrollHandle extends View {
    /** Position value meaning "no item under the handle yet". */
    public static final int UNSET_INDEX = -1;

    public RecyclerView recyclerView;
    public boolean dragging;
    /** Index of the item the handle points at, or UNSET_INDEX. */
    public int currentIndex = UNSET_INDEX;
    /** Thumb position along the track, 0..1. */
    private float fraction;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaFastScrollHandle(Context context) {
        this(context, null);
    }

    public AlphaFastScrollHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(0xCCFFFFFF);
        trackPaint.setColor(0x33FFFFFF);
    }

    /** Moves the thumb to the list's current scroll position; hidden when the list does not scroll. */
    public void updatePosition() {
        RecyclerView rv = this.recyclerView;
        if (rv == null) {
            return;
        }
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        if (range <= 0) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        fraction = Math.max(0f, Math.min(1f, rv.computeVerticalScrollOffset() / (float) range));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float thumb = Math.max(w * 2, h / 12f);
        canvas.drawRect(w / 2 - 2, 0, w / 2 + 2, h, trackPaint);
        float top = (h - thumb) * fraction;
        canvas.drawRoundRect(w / 4, top, w * 3 / 4, top + thumb, w / 4, w / 4, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView rv = this.recyclerView;
        if (rv == null || rv.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                int count = rv.getAdapter().getItemCount();
                if (count > 0) {
                    // The last item is reached at the bottom of the track.
                    currentIndex = Math.min(count - 1, (int) (fraction * count));
                    rv.scrollToPosition(currentIndex);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                updatePosition();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
