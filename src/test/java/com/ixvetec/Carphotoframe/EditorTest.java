/*
 * Robolectric tests of the editor opened through Start.launch. The first checks which frame
 * drawable it shows with and without a "data" extra. The second checks that, with no photo yet,
 * each tool button only shows a "Choose Image First" toast and has no other effect.
 */
package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * sameAs compares size, config and every pixel, so the image view must hold exactly that frame
     * resource.
     */
    static void assertFrame(int frame, PhotoedittorActivity editor) {
        BitmapDrawable shown = (BitmapDrawable) editor.image.getDrawable();
        assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeResource(editor.getResources(), frame)));
    }

    @Test
    public void launcherOpensTheEditorWithTheFrameDataPicks() throws Exception {
        // With no extra the frame is l2; a "data" value of 11 gives l12.
        assertFrame(R.drawable.l2, (PhotoedittorActivity) Start.launch(new Intent()).get());
        assertFrame(R.drawable.l12, (PhotoedittorActivity) Start.launch(new Intent().putExtra("data", 11)).get());
    }

    @Test
    public void withoutAPhotoTheButtonsOnlyAskForOne() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        for (int button : new int[]{R.id.bbritness, R.id.bshare, R.id.btext, R.id.bsticker, R.id.bsave}) {
            // Resetting before each click makes the assertion see that button's toast rather than
            // an earlier one.
            ShadowToast.reset();
            editor.findViewById(button).performClick();
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        // After all five clicks, the brightness bar is still hidden and no dialog or activity has
        // opened.
        assertEquals(View.GONE, editor.findViewById(R.id.rlbritness).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(editor).getNextStartedActivity());
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // The app's folder is absent or empty, so neither share nor save wrote a file.
        assertTrue(!folder.exists() || folder.list().length == 0);
    }
}
