/*
 * Robolectric tests of how a photo reaches the editor, by camera or gallery and then the crop
 * screen, and of what the editor does with it afterwards. Helpers make solid-colour PNG files,
 * render a view into a bitmap, play the crop round trip, and build multi-pointer touch events.
 * photoIn drives the full gallery path, so other tests, including ShareSaveTest, can start from an
 * editor that already shows a photo.
 */
package com.ixvetec.Carphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.ixvetec.Carphotoframe.Utils1.Utils;
import com.ixvetec.Carphotoframe.activity.CropActivity;
import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;
import com.ixvetec.Carphotoframe.photo.RotateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    static PhotoedittorActivity editor() throws Exception {
        // Opens with no extras, so the default frame is used.
        return (PhotoedittorActivity) Start.launch(new Intent()).get();
    }

    static Bitmap picture(int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour means any pixel can be checked against it.
        picture.eraseColor(color);
        return picture;
    }

    static void write(Bitmap picture, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixel colours read back exactly. The quality argument has no
            // effect for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Bitmap drawn(View view) {
        // The view must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** Runs the crop the editor started and hands its result back; returns the crop screen. */
    static CropActivity crop(PhotoedittorActivity editor) {
        // Takes the crop request the editor started and launches CropActivity with that same
        // intent. CropActivity reads its picture from Utils.IMAGE_PATH, which the editor must have
        // set.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started).setup().get();
        crop.findViewById(R.id.done).performClick();
        // Only the result code is passed back, with null data, because the cropped bitmap travels
        // through Utils.RESULT_BITMAP. Idling the main looper then runs any work the editor posted
        // in response.
        shadowOf(editor).receiveResult(started, shadowOf(crop).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /** Brings a picture in as the user does: gallery, pick, crop, Done. */
    static void photoIn(PhotoedittorActivity editor, Bitmap picture) throws Exception {
        File picked = File.createTempFile("picked", ".png");
        write(picture, picked);
        editor.findViewById(R.id.bgallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Once the gallery result arrives, the editor must have copied the picked picture into its
        // temporary file, mFileTemp, before starting the crop.
        assertTrue(Files.readAllBytes(editor.mFileTemp.toPath()).length > 0);
        crop(editor);
    }

    /**
     * Takes x, y pairs, one per pointer, with pointer ids 0, 1 and so on in order. A pointer index
     * can be packed into the action, as in ACTION_POINTER_DOWN with index 1.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The remaining arguments are zero meta and button state, x and y precision of 1, and zero
        // device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cameraAsksForThePermissionFirst() throws Exception {
        PhotoedittorActivity editor = editor();
        editor.findViewById(R.id.bcamera).performClick();
        // Without the CAMERA grant, the click only requests the permission with code 102 and
        // reserves no output file path.
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertNull(editor.pictureFilePath);
    }

    @Test
    public void cameraPhotoIsCroppedAndShownEvenIfTheEditorWasRecreated() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch(new Intent());
        PhotoedittorActivity editor = (PhotoedittorActivity) controller.get();
        // A fake camera app that answers ACTION_IMAGE_CAPTURE in the default category lets the
        // editor find an activity to start.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        editor.findViewById(R.id.bcamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        // The capture is started for result with code 2, writing to a content uri from the app's
        // FileProvider.
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixvetec.Carphotoframe.fileprovider", output.getAuthority());
        // The editor is recreated while the camera is away. The restored instance must still know
        // pictureFilePath, or the write below would have no path.
        editor = (PhotoedittorActivity) controller.recreate().get();
        write(picture(40, 30, Color.BLUE), new File(editor.pictureFilePath));
        // The camera's answer is delivered straight to the new instance, with no data intent, as a
        // camera writing to EXTRA_OUTPUT does.
        editor.onActivityResult(2, Activity.RESULT_OK, null);
        crop(editor);

        // The photo view is the first child of rlmain. A blue centre shows that the cropped camera
        // picture is on display.
        RotateView photo = (RotateView) editor.rlmain.getChildAt(0);
        assertEquals(Color.BLUE, drawn(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void galleryPhotoIsCroppedAndShown() throws Exception {
        PhotoedittorActivity editor = editor();
        photoIn(editor, picture(30, 40, Color.GREEN));
        // Exactly one child, so the photo was added once.
        assertEquals(1, editor.rlmain.getChildCount());
        View photo = editor.rlmain.getChildAt(0);
        assertEquals(Color.GREEN, drawn(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void cropKeepsThePartChosenAndBackCancels() throws Exception {
        // Red on the left half and blue on the right half of a 200×100 picture.
        Bitmap picture = picture(200, 100, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(100, 0, 200, 100, blue);
        File file = File.createTempFile("camera", ".png");
        write(picture, file);
        // CropActivity takes its path from this static field, so it is set before the activity is
        // built.
        Utils.IMAGE_PATH = file.getPath();

        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        CropActivity.CropView view = crop.cropView;
        // Dragging the left edge to the middle keeps half the picture's width. Because the fit is
        // uniform, that half is the 100 px blue side, with a 2 px tolerance for rounding at the
        // cut.
        float left = view.crop.left, middle = view.crop.centerX(), y = view.crop.centerY();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, middle, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, middle, y));
        crop.findViewById(R.id.done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap kept = Utils.RESULT_BITMAP;
        assertEquals(100, kept.getWidth(), 2);
        assertEquals(100, kept.getHeight());
        // Column 2 rather than 0 keeps the check clear of a rounding error at the cut edge.
        assertEquals(Color.BLUE, kept.getPixel(2, 50));
        assertEquals(Color.BLUE, kept.getPixel(kept.getWidth() - 1, 50));

        // A second crop screen, backed out of at once, must finish with RESULT_CANCELED.
        ActivityController<CropActivity> back = Robolectric.buildActivity(CropActivity.class).setup();
        back.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back.get()).getResultCode());
        assertTrue(back.get().isFinishing());
    }

    @Test
    public void brightnessBarDarkensAndBrightensThePhoto() throws Exception {
        PhotoedittorActivity editor = editor();
        photoIn(editor, picture(20, 20, Color.GRAY));
        View bar = editor.findViewById(R.id.rlbritness);
        // The button toggles the bar: the first click shows it and the second click hides it
        // again.
        editor.findViewById(R.id.bbritness).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        int x = editor.photoView.getWidth() / 2, y = editor.photoView.getHeight() / 2;
        // The ends of the bar must give black and white, and its middle value, 255, must leave the
        // grey photo unchanged.
        editor.sb_britness.setProgress(0);
        assertEquals(Color.BLACK, drawn(editor.photoView).getPixel(x, y));
        editor.sb_britness.setProgress(510);
        assertEquals(Color.WHITE, drawn(editor.photoView).getPixel(x, y));
        editor.sb_britness.setProgress(255);
        assertEquals(Color.GRAY, drawn(editor.photoView).getPixel(x, y));

        editor.findViewById(R.id.bbritness).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void touchMovesZoomsAndTurnsThePhoto() throws Exception {
        PhotoedittorActivity editor = editor();
        photoIn(editor, picture(20, 20, Color.GRAY));
        RotateView photo = editor.photoView;
        // The picture's top edge, from (0, 0) to (20, 0), mapped to the screen before any touch.
        float[] start = {0, 0, 20, 0};
        photo.matrix.mapPoints(start);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // One finger moving by (30, 50) must shift every mapped point by exactly that amount.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
        float[] moved = {0, 0};
        photo.matrix.mapPoints(moved);
        assertEquals(start[0] + 30, moved[0], 0.01);
        assertEquals(start[1] + 50, moved[1], 0.01);

        // A second finger 100 px to the right, then both spread to 200 px and turned upright.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 150, 230, 150));
        // The fingers go from span 100 at angle 0 to span 200 at angle 90 degrees. So the top
        // edge's vector (w, 0) becomes (0, 2w): no x extent and twice the original width in y.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150, 130, 350));
        float[] turned = {0, 0, 20, 0};
        photo.matrix.mapPoints(turned);
        float width = start[2] - start[0];
        assertEquals(0, turned[2] - turned[0], 0.01);
        assertEquals(2 * width, turned[3] - turned[1], 0.01);
    }
}
