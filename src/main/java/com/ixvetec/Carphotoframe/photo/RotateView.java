package com.ixvetec.Carphotoframe.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo behind the frame. It starts fitted to the view; one finger moves it, two fingers zoom
 * and turn it about their midpoint.
 */
public class RotateView extends View {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * Smooths the photo when the matrix scales or turns it.
     */
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float lastX, lastY, lastSpan, lastAngle;

    public RotateView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Adds brightness to every colour channel of the photo: -255 turns it black, 0 leaves it, 255
     * turns it white.
     */
    public void setBrightProgress(int brightness) {
        // Red, green and blue each gain the value, clamped to 0..255, and alpha is left alone. A
        // grey channel of 136 at -255 becomes 0.
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0})));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any size change discards earlier moves, zooms and turns and fits the photo again.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With one finger, last is 0, so the midpoint is that finger and span and angle are 0.
        // With more fingers, only the first and the last pointer count.
        int last = event.getPointerCount() - 1;
        float x = (event.getX(0) + event.getX(last)) / 2;
        float y = (event.getY(0) + event.getY(last)) / 2;
        float dx = event.getX(last) - event.getX(0);
        float dy = event.getY(last) - event.getY(0);
        float span = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // The midpoint's move is applied first, then zoom and turn about the new midpoint.
            matrix.postTranslate(x - lastX, y - lastY);
            if (last > 0) {
                // lastSpan and lastAngle come from the previous event. For the first two-finger
                // move, that event is the ACTION_POINTER_DOWN.
                matrix.postScale(span / lastSpan, span / lastSpan, x, y);
                matrix.postRotate(angle - lastAngle, x, y);
            }
            invalidate();
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // The lifted finger still counts in this event; the next move starts from the one left.
            int stays = event.getActionIndex() == 0 ? last : 0;
            x = event.getX(stays);
            y = event.getY(stays);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }
}
