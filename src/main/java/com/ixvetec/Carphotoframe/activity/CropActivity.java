/*
 * Decodes the picture at Utils.IMAGE_PATH, shrunk by powers of two, and lets the user frame part
 * of it before Done hands the cropped bitmap back through Utils.RESULT_BITMAP. CropView keeps two
 * rectangles in view coordinates: shown, where the fitted picture is drawn, and crop, which
 * touches move or resize inside shown. crop() maps that rectangle back to the bitmap's pixels
 * using the ratio of the bitmap width to the shown width.
 */
package com.ixvetec.Carphotoframe.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvetec.Carphotoframe.R;
import com.ixvetec.Carphotoframe.Utils1.Utils;

/**
 * Shows the picture at Utils.IMAGE_PATH with a rectangle that the user drags and resizes. Done puts
 * the part inside it in Utils.RESULT_BITMAP and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class CropActivity extends Activity {
    public CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        cropView = findViewById(R.id.cropView);
        // The bitmap has to be set before the first layout, because onSizeChanged and onDraw both
        // read its size and pixels.
        cropView.bitmap = decode(Utils.IMAGE_PATH);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the result code goes back with the activity result; the bitmap itself
                // travels through the static field.
                Utils.RESULT_BITMAP = cropView.crop();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** Decodes the picture halved as often as it takes for no side to be over 1024 pixels. */
    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's width and height into outWidth and outHeight,
        // without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 4000×3000 file gives 4000/1, then 4000/2 = 2000, then 4000/4 = 1000, which is
        // at most 1024. So inSampleSize is 4 and the decode comes out near 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture fitted to the view and the crop rectangle over it. A touch near an edge moves
     * that edge (near a corner, both edges); a touch elsewhere moves the whole rectangle.
     */
    public static class CropView extends View {
        public Bitmap bitmap;
        /**
         * Screen rectangle of the picture after fitting. The crop rectangle is always kept inside
         * it.
         */
        public RectF shown = new RectF();
        public RectF crop = new RectF();
        public Paint paint = new Paint();
        /**
         * These flags record which edges the last ACTION_DOWN grabbed. When all four are false, a
         * drag moves the whole rectangle.
         */
        public boolean left, top, right, bottom;
        public float lastX, lastY;
        /**
         * 24 dp in pixels. It is both the grab distance around an edge and the smallest gap an
         * edge drag leaves between opposite edges.
         */
        public float slop = 24 * getResources().getDisplayMetrics().density;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(slop / 8);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            Matrix fit = new Matrix();
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // CENTER scales both axes by the same factor and centres the result. Example: a
            // 2000×1000 bitmap in a 1000×1000 view gives scale 0.5 and shown = (0, 250, 1000,
            // 750).
            fit.setRectToRect(new RectF(shown), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            fit.mapRect(shown);
            // Every size change resets the selection to the whole picture.
            crop.set(shown);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, shown, null);
            canvas.save();
            // Clipping with DIFFERENCE dims everything except the crop rectangle. restore() then
            // lifts the clip so the outline's full stroke is drawn.
            canvas.clipRect(crop, Region.Op.DIFFERENCE);
            canvas.drawColor(0x99000000);
            canvas.restore();
            canvas.drawRect(crop, paint);
        }

        /**
         * When min is greater than max, the result is min.
         */
        public float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Left is tested first, and right only when left was not grabbed. A rectangle
                // narrower than twice slop therefore prefers its left edge, and the same holds for
                // top and bottom. A touch near a corner sets one horizontal flag and one vertical
                // flag.
                left = Math.abs(x - crop.left) < slop;
                right = !left && Math.abs(x - crop.right) < slop;
                top = Math.abs(y - crop.top) < slop;
                bottom = !top && Math.abs(y - crop.bottom) < slop;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // lastX and lastY are updated at the end of every event, including ACTION_DOWN, so
                // the first move is measured from the down point.
                float dx = x - lastX, dy = y - lastY;
                if (!(left || right || top || bottom)) {
                    // The shift is limited to the room left inside shown. Example: with crop.left
                    // 10 px right of shown.left, a dx of -30 becomes -10.
                    crop.offset(clamp(dx, shown.left - crop.left, shown.right - crop.right),
                            clamp(dy, shown.top - crop.top, shown.bottom - crop.bottom));
                }
                if (left) crop.left = clamp(crop.left + dx, shown.left, crop.right - slop);
                if (right) crop.right = clamp(crop.right + dx, crop.left + slop, shown.right);
                if (top) crop.top = clamp(crop.top + dy, shown.top, crop.bottom - slop);
                if (bottom) crop.bottom = clamp(crop.bottom + dy, crop.top + slop, shown.bottom);
                // Only moves redraw; ACTION_DOWN only records which edges were grabbed.
                invalidate();
            }
            lastX = x;
            lastY = y;
            // Returning true keeps the following MOVE events of the gesture coming to this view.
            return true;
        }

        /** The part of the picture inside the rectangle, in the picture's own pixels. */
        public Bitmap crop() {
            // A single factor works for both axes because the fit is uniform. Example: a bitmap
            // 200 px wide shown 400 px wide gives scale 0.5, so a crop 100 px right of shown.left
            // starts at x = 50.
            float scale = bitmap.getWidth() / shown.width();
            int x = (int) ((crop.left - shown.left) * scale);
            int y = (int) ((crop.top - shown.top) * scale);
            // Sizes are rounded, capped so that x plus width stays within the bitmap, and kept at
            // least 1, because createBitmap rejects regions that are empty or out of bounds.
            return Bitmap.createBitmap(bitmap, x, y,
                    Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(crop.width() * scale))),
                    Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(crop.height() * scale))));
        }
    }
}
