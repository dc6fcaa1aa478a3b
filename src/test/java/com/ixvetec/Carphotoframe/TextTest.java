/*
 * Exercises the editor's text tool: editorWithPhoto prepares an editor holding a grey picture
 * through PhotoTest, addText types into the text dialog and taps the first font, and tap feeds
 * touch events to a view in order. The tests follow a picked colour through the colour picker into
 * editor.textColor and the rendered overlay bitmap. They also check that empty text yields only a
 * toast, and drag, select and deselect overlays, reading selection from each overlay's background.
 * Every overlay is read from the static PhotoedittorActivity.overlayLayout.
 */
package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvetec.Carphotoframe.Utils1.Fonts;
import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;
import com.ixvetec.Carphotoframe.photo.OverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    static PhotoedittorActivity editorWithPhoto() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GRAY));
        return editor;
    }

    /** Types the text in the text dialog and taps the first font. */
    static Dialog addText(PhotoedittorActivity editor, String text) {
        editor.findViewById(R.id.btext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        GridView fonts = dialog.findViewById(R.id.list);
        // performItemClick needs a view for the cell, so one is made from the adapter; position
        // and id are both 0, the first font.
        fonts.performItemClick(fonts.getAdapter().getView(0, null, fonts), 0, 0);
        return dialog;
    }

    static void tap(View view, MotionEvent... events) {
        for (MotionEvent event : events) {
            view.dispatchTouchEvent(event);
        }
    }

    @Test
    public void typedTextInThePickedColourBecomesAnOverlay() throws Exception {
        PhotoedittorActivity editor = editorWithPhoto();
        editor.findViewById(R.id.btext).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        assertEquals(Fonts.fonts.length, ((GridView) textDialog.findViewById(R.id.list)).getAdapter().getCount());
        textDialog.findViewById(R.id.bcolor).performClick();
        // Runs the queued main-looper work first, so the picker the colour button opens is the
        // latest dialog when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Full saturation and value at hue 0: pure red.
        square.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_DOWN, square.getWidth(), 0));
        square.dispatchTouchEvent(PhotoTest.touch(MotionEvent.ACTION_UP, square.getWidth(), 0));
        // The positive button commits the picked colour, and the looper is idled again before
        // editor.textColor is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, editor.textColor);

        Dialog dialog = addText(editor, "Hi");
        assertFalse(dialog.isShowing());
        assertEquals(1, PhotoedittorActivity.overlayLayout.getChildCount());
        Bitmap text = ((BitmapDrawable) OverlayView.image.getDrawable()).getBitmap();
        int red = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                int pixel = text.getPixel(x, y);
                // Each pixel must be transparent or carry no green or blue, so antialiased edges
                // pass with partial alpha or darker red while any other hue fails.
                assertTrue(Color.alpha(pixel) == 0 || (Color.green(pixel) == 0 && Color.blue(pixel) == 0));
                red += pixel == Color.RED ? 1 : 0;
            }
        }
        // Exact Color.RED pixels must number over 100, so the glyphs were filled with the picked
        // colour and not only shaded at their edges.
        assertTrue(red > 100);
    }

    @Test
    public void emptyTextOnlyAsksForText() throws Exception {
        PhotoedittorActivity editor = editorWithPhoto();
        Dialog dialog = addText(editor, "");
        // The dialog still closes on empty text; only the toast and the empty overlay layout show
        // that the text was refused.
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PhotoedittorActivity.overlayLayout.getChildCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void overlaysAreDraggedSelectedAndDeselected() throws Exception {
        PhotoedittorActivity editor = editorWithPhoto();
        addText(editor, "one");
        addText(editor, "two");
        OverlayView first = (OverlayView) PhotoedittorActivity.overlayLayout.getChildAt(0);
        OverlayView second = (OverlayView) PhotoedittorActivity.overlayLayout.getChildAt(1);

        // Down and up at the same point with no move selects the first overlay, and selection
        // shows as a non-null background.
        tap(first, PhotoTest.touch(MotionEvent.ACTION_DOWN, 10, 10), PhotoTest.touch(MotionEvent.ACTION_UP, 10, 10));
        assertNotNull(first.getBackground());
        tap(second, PhotoTest.touch(MotionEvent.ACTION_DOWN, 10, 10),
                PhotoTest.touch(MotionEvent.ACTION_MOVE, 60, 40), PhotoTest.touch(MotionEvent.ACTION_UP, 60, 40));
        assertNull(first.getBackground());
        assertNotNull(second.getBackground());
        // Translation equals the move between down and up: 60 − 10 = 50 across and 40 − 10 = 30
        // down, with selection passing from first to second.
        assertEquals(50, second.getTranslationX(), 0.01);
        assertEquals(30, second.getTranslationY(), 0.01);

        // A click on the layout itself clears the selection of both overlays, leaving each
        // background null.
        PhotoedittorActivity.overlayLayout.performClick();
        assertNull(first.getBackground());
        assertNull(second.getBackground());
    }
}
