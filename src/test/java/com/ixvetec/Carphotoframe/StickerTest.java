/*
 * Drives the editor's sticker dialog under Robolectric: stickers opens it from the sticker button,
 * and assertShows compares each grid cell's drawable with the resource ids of the names that names
 * and range build. The tests start from TextTest's editor with a photo and switch categories with
 * the c1 to c3 buttons. They then check what a tapped cell or the back button leaves in the
 * editor's static overlay layout.
 */
package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;
import com.ixvetec.Carphotoframe.photo.OverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    static Dialog stickers(PhotoedittorActivity editor) {
        editor.findViewById(R.id.bsticker).performClick();
        // The sticker button shows a dialog rather than returning it, so the newest dialog
        // Robolectric recorded is taken as the one it opened.
        return ShadowDialog.getLatestDialog();
    }

    /** The drawable each cell of the grid shows, checked against the names in Utils' order. */
    static void assertShows(Dialog dialog, String... names) {
        ListAdapter cells = ((GridView) dialog.findViewById(R.id.gridStickerList)).getAdapter();
        assertEquals(names.length, cells.getCount());
        for (int i = 0; i < names.length; i++) {
            // getIdentifier gives 0 for a name with no drawable; the assertion message is the
            // name, so a mismatch reports which cell was wrong.
            int id = dialog.getContext().getResources().getIdentifier(names[i], "drawable", "com.ixvetec.Carphotoframe");
            // Each cell is built with no recycled view and no parent, so it is inflated fresh and
            // its drawable still records the resource it was created from.
            assertEquals(names[i], id, shadowOf(((ImageView) cells.getView(i, null, null)).getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Appends each number to the prefix in the given order, so names("love", 1, 2) is love1,
     * love2.
     */
    static String[] names(String prefix, int... numbers) {
        String[] names = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            names[i] = prefix + numbers[i];
        }
        return names;
    }

    /**
     * Inclusive at both ends: range(1, 12) has 12 numbers, 1 through 12, and a to one below from
     * gives an empty array.
     */
    static int[] range(int from, int to) {
        int[] numbers = new int[to - from + 1];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = from + i;
        }
        return numbers;
    }

    @Test
    public void categoriesShowTheirStickersInOrder() throws Exception {
        Dialog dialog = stickers(TextTest.editorWithPhoto());
        // The dialog opens on the emoji category without any category tap, and c1 brings that same
        // list back after c2 and c3.
        assertShows(dialog, names("emoji_fannt", range(1, 70)));
        dialog.findViewById(R.id.c2).performClick();
        assertShows(dialog, names("love", range(1, 25)));
        dialog.findViewById(R.id.c3).performClick();
        assertShows(dialog, names("romantic_", range(1, 12)));
        dialog.findViewById(R.id.c1).performClick();
        assertShows(dialog, names("emoji_fannt", range(1, 70)));
    }

    @Test
    public void aTappedStickerBecomesAnOverlay() throws Exception {
        PhotoedittorActivity editor = TextTest.editorWithPhoto();
        Dialog dialog = stickers(editor);
        dialog.findViewById(R.id.c3).performClick();
        GridView grid = dialog.findViewById(R.id.gridStickerList);
        // Position 4 is the fifth cell, and the romantic names start at 1, so the tapped sticker
        // is romantic_5.
        grid.performItemClick(null, 4, 4);
        assertFalse(dialog.isShowing());
        assertEquals(1, PhotoedittorActivity.overlayLayout.getChildCount());
        OverlayView overlay = (OverlayView) PhotoedittorActivity.overlayLayout.getChildAt(0);
        // OverlayView.image is read statically, so it holds the image of the overlay made last,
        // here the only one.
        assertEquals(R.drawable.romantic_5, shadowOf(OverlayView.image.getDrawable()).getCreatedFromResId());
        assertEquals(OverlayView.image, overlay.getChildAt(0));
    }

    @Test
    public void backClosesWithNothingAdded() throws Exception {
        PhotoedittorActivity editor = TextTest.editorWithPhoto();
        Dialog dialog = stickers(editor);
        dialog.findViewById(R.id.back_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, PhotoedittorActivity.overlayLayout.getChildCount());
    }
}
