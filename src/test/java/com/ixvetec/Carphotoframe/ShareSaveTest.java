package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertEquals;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareSaveTest {
    /** The saved picture holds the photo in the middle and the frame at the edge. */
    static void assertPicture(PhotoedittorActivity editor, File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(editor.savelayout.getWidth(), saved.getWidth());
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.l2);
        assertEquals(frame.getPixel(0, 0), saved.getPixel(0, 0));
    }

    static File folder(PhotoedittorActivity editor) {
        return new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
    }

    @Test
    public void shareWritesCakeAndSendsIt() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GREEN));
        editor.findViewById(R.id.bshare).performClick();
        File cake = new File(folder(editor), "Cake.jpg");
        assertPicture(editor, cake);
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(cake.getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void saveWritesANewFileThatShareActivityShowsAndSends() throws Exception {
        PhotoedittorActivity editor = PhotoTest.editor();
        PhotoTest.photoIn(editor, PhotoTest.picture(40, 40, Color.GREEN));
        editor.findViewById(R.id.bsave).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("parth"));
        assertEquals(folder(editor), saved.getParentFile());
        assertTrue(saved.getName().matches("Car Photo Frame\\d+\\.jpg"));
        assertPicture(editor, saved);
        assertTrue(editor.isFinishing());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        assertEquals(Utils.IMAGE_FOR_SHARE, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap());
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
