/*
 * Robolectric tests of how the editor writes the composed picture. Share writes Cake.jpg into a
 * folder named after the app on external storage and sends it. Save writes a numbered file,
 * finishes the editor and opens ShareActivity, which shows the image and can send it. A save that
 * cannot write shows a toast and keeps the editor open. The helpers check the image contents and
 * that another app could read the file through the sent uri.
 */
package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.ixvetec.Carphotoframe.Utils1.Utils;
import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;
import com.ixvetec.Carphotoframe.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareSaveTest {
    /** The saved picture holds the photo in the middle and the frame at the edge. */
    static void assertPicture(PhotoedittorActivity editor, File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Equal widths show that the file is savelayout drawn at its own size.
        assertEquals(editor.savelayout.getWidth(), saved.getWidth());
        // The green photo must show in the middle, and the corner must match the default frame l2
        // at its own corner pixel.
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.l2);
        assertEquals(frame.getPixel(0, 0), saved.getPixel(0, 0));
    }

    /** Another app can read the file through the uri the intent hands on. */
    static void assertSends(Intent send, File file) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content uri with a read grant, rather than a file path, is what lets the receiving app
        // open the file.
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver must return the file's exact bytes, which
            // proves the uri resolves to this file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    static File folder(PhotoedittorActivity editor) {
        // The same folder EditorTest expects to stay empty when there is no photo.
        return new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
    }

    @Test
    public void shareWritesCakeAndSendsIt() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GREEN));
        editor.findViewById(R.id.bshare).performClick();
        // Share writes before returning from the click, so the file can be checked right away.
        File cake = new File(folder(editor), "Cake.jpg");
        assertPicture(editor, cake);
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertSends(send, cake);
    }

    @Test
    public void saveWritesANewFileThatShareActivityShowsAndSends() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GREEN));
        editor.findViewById(R.id.bsave).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        // The editor passes the path in the "parth" extra, which ShareActivity reads under that
        // same key.
        File saved = new File(opened.getStringExtra("parth"));
        assertEquals(folder(editor), saved.getParentFile());
        // The file name must be "Car Photo Frame", then digits, then ".jpg".
        assertTrue(saved.getName().matches("Car Photo Frame\\d+\\.jpg"));
        assertPicture(editor, saved);
        assertTrue(editor.isFinishing());

        // ShareActivity is built with the exact intent the editor sent, so it receives the same
        // path.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        // The image view must show the bitmap the editor left in Utils.IMAGE_FOR_SHARE.
        assertEquals(Utils.IMAGE_FOR_SHARE, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap());
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertSends(send, saved);
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GREEN));
        // An ordinary file put where the folder belongs stops the editor from making the folder or
        // writing into it. Save must then toast "Save Failed" and leave the editor open.
        assertTrue(folder(editor).createNewFile());
        editor.findViewById(R.id.bsave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
