package com.ixvetec.Carphotoframe.photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A text or sticker overlay. One finger drags it; two fingers scale and turn it. A touch selects
 * it: performClick() runs the listener the activity set, which deselects every overlay, and then
 * this one shows its border.
 */
public class OverlayView extends FrameLayout {
    /** The picture of the overlay made last; the activity fills it right after construction. */
    public static ImageView image;
    public GradientDrawable border = new GradientDrawable();
    public float lastX, lastY, startSpan, startAngle, startScale, startRotation;

    public OverlayView(Context context) {
        super(context);
        // 4 dp of padding leaves room for the 2 dp border drawn in the background.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        border.setStroke(pad / 2, Color.CYAN);
        // Every new overlay replaces the static field, so it points only to the newest overlay's
        // picture. Each overlay still keeps its own child.
        image = new ImageView(context);
        addView(image);
    }

    /** Hides the border: the overlay is no longer selected. */
    public void disableAll() {
        setBackground(null);
    }

    /**
     * The distance and the angle in degrees between the first two pointers, taken in the parent's
     * coordinates, so the overlay's own scale and turn do not count.
     */
    private float[] spanAndAngle(MotionEvent event) {
        float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        // getMatrix holds this view's own translation, scale and turn. Mapping through it takes
        // local points to the parent's frame before measuring.
        getMatrix().mapPoints(p);
        return new float[]{(float) Math.hypot(p[2] - p[0], p[3] - p[1]),
                (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]))};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener deselects every overlay, this one included, so the border must be
                // set after it.
                performClick();
                setBackground(border);
                // Raw screen coordinates are used because the view itself moves while dragged, and
                // local ones would shift under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float[] start = spanAndAngle(event);
                startSpan = start[0];
                startAngle = start[1];
                // Only scaleX is read, since scaleX and scaleY are always set together to the same
                // value.
                startScale = getScaleX();
                startRotation = getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // NaN makes the next one-finger move only record its position, so the overlay does
                // not jump to the finger that stays down.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] now = spanAndAngle(event);
                    // Fingers that started 100 px apart and are now 150 px apart give 1.5 times
                    // the starting scale.
                    setScaleX(startScale * now[0] / startSpan);
                    setScaleY(startScale * now[0] / startSpan);
                    setRotation(startRotation + now[1] - startAngle);
                } else {
                    if (!Float.isNaN(lastX)) {
                        setTranslationX(getTranslationX() + event.getRawX() - lastX);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }
}
