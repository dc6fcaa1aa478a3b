/*
 * Runs a photo-frame editor screen: a frame drawable picked by the "data" intent extra sits over a
 * photo area that is filled from the camera or the gallery. Either source is handed to
 * CropActivity through Utils.IMAGE_PATH, and the cropped Utils.RESULT_BITMAP comes back into a
 * RotateView inside rlmain. Request codes tie the flow together: 2 is the camera, 5 is the gallery
 * and 3 is the crop, and both 2 and 5 lead to 3. Text and sticker overlays are added as
 * OverlayView children of the static overlayLayout, and bmp being non-null gates most buttons.
 * Save and share grab savelayout's drawing cache as a PNG, and several buttons show an
 * interstitial ad after a 2-second delay before they go on.
 */
package com.ixvetec.Carphotoframe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvetec.Carphotoframe.R;
import com.ixvetec.Carphotoframe.Utils1.Fonts;
import com.ixvetec.Carphotoframe.Utils1.Utils;
import com.ixvetec.Carphotoframe.adapter.EmojiAdapter;
import com.ixvetec.Carphotoframe.adapter.FontAdapter;
import com.ixvetec.Carphotoframe.photo.OverlayView;
import com.ixvetec.Carphotoframe.photo.RotateView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PhotoedittorActivity extends Activity {


    /**
     * Destination for a gallery pick before cropping. onCreate points it at temp.jpg, and a camera
     * result later replaces it with the camera file, so a gallery pick after a capture writes into
     * that camera file.
     */
    public File mFileTemp;
    /**
     * Used both for the dialog's text preview and for the Paint in addText, and it keeps its value
     * between dialogs.
     */
    public int textColor = -1;
    /**
     * Replaced by a new instance on every loadInterstitialAd call, which runs in onCreate and
     * again whenever an ad closes. isLoaded on the current instance picks between the ad-first
     * path and the direct path in editor.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Index into frames, read from the launching intent in onCreate.
     */
    public int pos;
    /**
     * Stays null until the first crop result arrives, so the brightness listener must tolerate
     * null.
     */
    public RotateView photoView;
    /**
     * The cropped photo. A null value makes brightness, share, text, sticker and save show "Choose
     * Image First" instead of acting.
     */
    public Bitmap bmp;
    /**
     * Written by getPictureFile before the camera starts and read back for request code 2. It is
     * also kept in the saved instance state.
     */
    public String pictureFilePath;
    /**
     * Static so that the static disableall and the anonymous listeners can reach it. Each onCreate
     * reassigns it to the current layout.
     */
    public static RelativeLayout overlayLayout;
    public EditText editAddText;
    public int nextOverlayId=1000;
    public ProgressDialog pd;
    /**
     * Shown just before saveimg, which dismisses it at its start.
     */
    public ProgressDialog saveProgress;
    /**
     * Holds only the most recently rendered text, and it is replaced on each addText call.
     */
    public Bitmap textBitmap;
    public OverlayView textOverlay;
    public SeekBar sb_britness;
    public ImageView bcolor;
    /**
     * Static and shared with the sticker adapter. It is rebuilt empty each time the sticker dialog
     * opens, and cleared whenever a category button is tapped.
     */
    public static ArrayList<Integer> stickerlist;
    public EmojiAdapter stickerAdapter;
    public RelativeLayout savelayout;
    public Gallery galleryList;
    public RelativeLayout rlmain;
    /**
     * Twelve frame drawables, indexed 0 to 11 by pos.
     */
    public int frames[] = {R.drawable.l1,R.drawable.l2,R.drawable.l3,R.drawable.l4,R.drawable.l5,
            R.drawable.l6,R.drawable.l7,R.drawable.l8,R.drawable.l9,R.drawable.l10,R.drawable.l11,
            R.drawable.l12};

    public ImageView image;


    /**
     * Panel holding the brightness seek bar. The brightness button toggles it, and most other
     * actions hide it.
     */
    public RelativeLayout rl_britness;

    /**
     * Only OverlayView children of the overlay container are affected. Other child views are
     * skipped. This is static because overlayLayout is static.
     */
    public static void disableall()
    {
        for (int j = 0; j < overlayLayout.getChildCount(); j++) {
            if(overlayLayout.getChildAt(j) instanceof OverlayView){

                ((OverlayView)overlayLayout.getChildAt(j)).disableAll();
            }

        }
    }
    /**
     * Loads the chosen frame, finds the views, sets up the dialogs and the brightness listener,
     * and picks where gallery picks are stored. The interstitial starts loading first, so it may
     * be ready by the time a button is tapped.
     */
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.edit);
        // Restores the camera file path after the activity is recreated, for example while the
        // camera app was in front.
        if (saveInstanceState != null) {
            pictureFilePath = saveInstanceState.getString("pictureFilePath");
        }

        loadInterstitialAd();
        savelayout= findViewById(R.id.savelayout123);
        rlmain=  findViewById(R.id.rlchange3454);
        image=  findViewById(R.id.image);
        rl_britness=  findViewById(R.id.rlbritness);
        sb_britness=  findViewById(R.id.sk_britness);
        overlayLayout=  findViewById(R.id.photosortr123);
        galleryList=  findViewById(R.id.gview);
        Intent intent=getIntent();
        pos=intent.getIntExtra("data",1);
        Log.println(Log.ASSERT,"poss",pos+"new");
        // pos picks one of the twelve frame drawables in frames. If the "data" extra is missing
        // it defaults to 1, the second frame. A value outside 0..11 throws here and stops
        // onCreate.
        Bitmap frame = BitmapFactory.decodeResource(this.getResources(), frames[pos]);
        image.setImageBitmap(frame);
        pd=new ProgressDialog(this);
        pd.setMessage("loading");
        pd.setCancelable(false);
        this.saveProgress=new ProgressDialog(this);
        this.saveProgress.setMessage("loading");
        AnimationUtils.loadAnimation(this, R.anim.in);
        AnimationUtils.loadAnimation(PhotoedittorActivity.this, R.anim.out);
        AnimationUtils.loadAnimation(PhotoedittorActivity.this, R.anim.window_out);
        AnimationUtils.loadAnimation(PhotoedittorActivity.this, R.anim.window_in);
        // Tapping empty overlay space deselects every overlay and hides the gallery. Making the
        // container non-clickable means it stops taking taps until an overlay tap turns
        // clickability back on.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableall();
                galleryList.setVisibility(View.GONE);
                overlayLayout.setClickable(false);

            }
        });
        try{
            this.sb_britness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The seek bar progress is shifted down by 255 before it reaches the view, so
                    // progress 0 gives -255, 255 gives 0 and 510 gives +255. When no image has
                    // been cropped yet, photoView is still null and the call fails inside the
                    // empty catch, so dragging does nothing.
                    try {
                        photoView.setBrightProgress(progress - 255);
                    }
                    catch (Exception e) {
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        catch (Exception e2) { }
        // temp.jpg goes in the root of external storage when it is mounted, and in the app's
        // private files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        }
        else {
            this.mFileTemp = new File(getFilesDir(), "temp.jpg");
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this activity; result code 2 needs the path afterwards.
        outState.putString("pictureFilePath", pictureFilePath);
    }
    /**
     * Creates a uniquely named jpg in the app-specific external Pictures directory. createTempFile
     * adds extra characters after the timestamp prefix, so two captures within the same second
     * still get different files. The path is stored before returning, so that the camera result
     * can find the file.
     */
    public final File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "ZOFTINO_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  ".jpg",   storageDir          );
        pictureFilePath = image.getAbsolutePath();
        return image;
    }
    /**
     * Starts a full-size camera capture into a new file. When the CAMERA permission is missing,
     * this call only asks for it with code 102 and returns, and the capture runs on a later call
     * once permission has been granted.
     */
    public void checkPermissionAndRun(){
        if (ContextCompat.checkSelfPermission(PhotoedittorActivity.this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PhotoedittorActivity.this,
                    new String[]{android.Manifest.permission.CAMERA}, 102);

        }
        else {
            rl_britness.setVisibility(View.GONE);
            galleryList.setVisibility(View.GONE);
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // If no app can handle the capture intent, nothing happens and no message is shown.
            if(pictureIntent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this,
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pictureFile != null) {
                    // The camera writes the full image into this FileProvider URI rather than
                    // returning a thumbnail. The result arrives with request code 2.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            Utils.FILE_PROVIDER_AUTHORITY,
                            pictureFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(pictureIntent,
                            2);
                }
            }
        }
    }
    /**
     * Builds a translucent dialog with a text field, a colour button and a font grid. Picking a
     * font is the only way to confirm: it calls addText with the grid position as the font index
     * and then closes the dialog. Any exception while building the dialog is swallowed, and then
     * no dialog appears.
     */
    public final void showTextDialog() {
        try {
            final Dialog dia = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dia.setCancelable(true);
            dia.setContentView(R.layout.text_dialog);
            this.editAddText = dia.findViewById(R.id.edtText);
            this.bcolor = dia.findViewById(R.id.bcolor);
            // textColor starts at -1, which as a colour int is opaque white, and colorpicker
            // updates it.
            this.editAddText.setTextColor(this.textColor);
            this.bcolor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorpicker();
                }
            });
            FontAdapter textAdapter = new FontAdapter(this, Fonts.fonts);
            GridView listfont = dia.findViewById(R.id.list);
            listfont.setAdapter(textAdapter);
            listfont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Empty text only shows a toast, but the dialog still closes afterwards.
                    if (PhotoedittorActivity.this.editAddText.getText().toString().equals("")) {
                        Toast.makeText(PhotoedittorActivity.this, "Add Text", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        addText(PhotoedittorActivity.this.editAddText.getText().toString(), position);
                    }
                    if (PhotoedittorActivity.overlayLayout.getVisibility() == View.GONE) {
                        PhotoedittorActivity.overlayLayout.setVisibility(View.VISIBLE);
                    }
                    dia.cancel();
                }
            });
            dia.show();
        }
        catch (Exception e) { }
    }
    /**
     * Renders the text into a bitmap with the chosen asset font and colour, then wraps it in a new
     * OverlayView added to overlayLayout. Any failure, such as a missing font asset, is swallowed,
     * and then no overlay is added.
     */
    public final void addText(String text, int fontIndex) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), Fonts.fonts[fontIndex]);
            Paint paint = new Paint();
            // The text size is 100 pixels, so the bitmap size grows with the text length rather
            // than with the screen size.
            paint.setTextSize(100);
            paint.setTypeface(typeface);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(PhotoedittorActivity.this.textColor);
            // The bitmap width is the measured text width rounded to the nearest pixel, so 150.4
            // becomes 150 and 150.5 becomes 151. Empty text is rejected in showTextDialog before
            // this method is reached.
            int width = (int) (paint.measureText(text) + 0.5f);
            // ascent is negative, so the baseline sits that far below the top. For example, with
            // ascent -92.8 and descent 24.4 the baseline is 93 and the height is (int)(24.4 + 93 +
            // 50) = 167, which leaves 50 extra pixels under the descenders.
            float baseline = (int) (-paint.ascent() + 0.5f);
            this.textBitmap = Bitmap.createBitmap(width, (int) (paint.descent() + baseline + 50), Bitmap.Config.ARGB_8888);
            // Drawing at x 0 fits the text exactly into the measured width.
            new Canvas(this.textBitmap).drawText(text, 0, baseline, paint);
            Drawable bitmapDrawable = new BitmapDrawable(getResources(), this.textBitmap);
            if (overlayLayout.getVisibility() == View.GONE) {
                overlayLayout.setVisibility(View.VISIBLE);
            }
            this.textOverlay = new OverlayView(this);
            // The drawable is put into the static OverlayView.image after the new overlay is
            // constructed. The sticker path keeps the same order.
            OverlayView.image.setImageDrawable(bitmapDrawable);
            overlayLayout.addView(this.textOverlay);
            // Every overlay gets the next id from nextOverlayId, which starts at 1000, so each added
            // text or sticker has its own id within this activity.
            this.textOverlay.setId(this.nextOverlayId++);
            // A tap on this overlay turns on clickability for the container, so that the next tap
            // on empty space deselects again. It also hides both panels.
            this.textOverlay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PhotoedittorActivity.overlayLayout.setClickable(true);
                    PhotoedittorActivity.disableall();
                    PhotoedittorActivity.this.galleryList.setVisibility(View.GONE);
                    PhotoedittorActivity.this.rl_britness.setVisibility(View.GONE);
                }
            });
        }
        catch (Exception e) { }
    }
    /**
     * Opens the colour picker starting from the current textColor. OK stores the new colour and
     * refreshes the dialog's text preview, and Cancel leaves it unchanged. editAddText is set
     * because the picker is opened only from the text dialog's colour button.
     */
    public void colorpicker() {
        new AmbilWarnaDialog(this, this.textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                PhotoedittorActivity.this.textColor = color;
                PhotoedittorActivity.this.editAddText.setTextColor(PhotoedittorActivity.this.textColor);
            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).getDialog().show();
    }
    /**
     * Single click handler that branches on the clicked view's id.
     */
    public void editor(View v) {
        switch (v.getId()) {
            case R.id.bbritness:
                if(bmp == null){
                    Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                }
                else {
                    disableall();
                    if (rl_britness.getVisibility() == View.GONE) {
                        rl_britness.setVisibility(View.VISIBLE);
                        galleryList.setVisibility(View.GONE);
                    } else {
                        rl_britness.setVisibility(View.GONE);
                    }
                }
                break;
            // The camera needs no loaded image, since it is one of the ways to get one.
            case R.id.bcamera:
                checkPermissionAndRun();
                break;
            case R.id.bgallary:
                // Ad-first path: the progress dialog stays up for 2 seconds, then the ad shows,
                // and the gallery opens only when the ad is closed. Without a loaded ad, the
                // gallery opens at once.
                if (mInterstitialAd.isLoaded()) {
                    final ProgressDialog progress = new ProgressDialog(PhotoedittorActivity.this);
                    progress.setMessage("Loading Ads..");
                    progress.setIndeterminate(false);
                    progress.setCancelable(true);
                    progress.show();
                    final Handler handler = new Handler();
                    final Timer timer = new Timer(false);
                    // TimerTask.run executes on the Timer's background thread, so the work is
                    // posted through a Handler created on the main thread before it touches the ad
                    // or any views. Cancelling the timer first ends its thread after this single
                    // run.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener is set before show so that onAdClosed is sure
                                    // to continue the action. The next ad starts loading right
                                    // away on a new instance.
                                    mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            loadInterstitialAd();
                                            progress.dismiss();
                                            rl_britness.setVisibility(View.GONE);
                                            galleryList.setVisibility(View.GONE);
                                            Intent intent = new Intent(Intent.ACTION_PICK);
                                            intent.setType("image/*");
                                            startActivityForResult(intent,
                                                    5);
                                        }
                                    });
                                    mInterstitialAd.show();
                                }
                            });
                        }
                    }, 2000);
                }
                else{
                    rl_britness.setVisibility(View.GONE);
                    galleryList.setVisibility(View.GONE);
                    Intent pictureIntent = new Intent(Intent.ACTION_PICK);
                    pictureIntent.setType("image/*");
                    startActivityForResult(pictureIntent,
                            5);
                }

                break;
            // Share writes the current composite to a fixed file name in a folder named after the
            // app, so each share overwrites the previous one. A failed write ends the case without
            // sharing.
            case R.id.bshare:
                rl_britness.setVisibility(View.GONE);
                galleryList.setVisibility(View.GONE);
                disableall();
                if(bmp!=null) {
                    rl_britness.setVisibility(View.GONE);
                    galleryList.setVisibility(View.GONE);
                    // The drawing cache captures savelayout exactly as it is on screen, overlays
                    // included, which is why disableall runs first to clear any selection state.
                    this.savelayout.setDrawingCacheEnabled(true);
                    Bitmap bm = savelayout.getDrawingCache();

                    String extStorageDirectory = Environment.getExternalStorageDirectory()
                            .toString();
                    File myDir = new File(extStorageDirectory + "/"
                            + getString(R.string.app_name));
                    myDir.mkdirs();
                    File file = new File(myDir, "Cake" + ".jpg");
                    if (file.exists())
                        file.delete();
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream ostream = new FileOutputStream(file)) {
                            bm.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        }
                        savelayout.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(this, Utils.FILE_PROVIDER_AUTHORITY, file);
                    share.setType("image/*");
                    // The read grant lets the receiving app open the FileProvider URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_name)
                            + " Create By : https://play.google.com/store/apps/details?id="
                           + getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_INITIAL_INTENTS,"Share image using");
                    startActivity(share);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                }
                break;
            // Text needs an image, and it goes through the same optional ad step before the text
            // dialog opens.
            case R.id.btext:
                if(bmp!= null) {
                    if (mInterstitialAd.isLoaded()) {
                        final ProgressDialog progress = new ProgressDialog(PhotoedittorActivity.this);
                        progress.setMessage("Loading Ads..");
                        progress.setIndeterminate(false);
                        progress.setCancelable(true);
                        progress.show();
                        final Handler handler = new Handler();
                        final Timer timer = new Timer(false);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                loadInterstitialAd();
                                                progress.dismiss();
                                                disableall();
                                                showTextDialog();
                                                rl_britness.setVisibility(View.GONE);
                                                galleryList.setVisibility(View.GONE);
                                            }
                                        });
                                        mInterstitialAd.show();
                                    }
                                });
                            }
                        }, 2000);
                    } else {
                        disableall();
                        showTextDialog();
                        rl_britness.setVisibility(View.GONE);
                        galleryList.setVisibility(View.GONE);

                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                }
                break;
            // The dialog opens only while galleryList is hidden; otherwise the tap just hides
            // galleryList. The dialog's banner ad is requested only when a network is active, and
            // it is hidden otherwise.
            case R.id.bsticker:
                if(bmp!= null){
                    disableall();
                    if (this.galleryList.getVisibility() == View.GONE) {
                        final Dialog stickerDialog =new Dialog(this, android.R.style.Theme_Translucent);
                        stickerDialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
                        stickerDialog.setContentView(R.layout.emoji_dialog);
                        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        stickerDialog.setCancelable(true);
                        stickerDialog.setCanceledOnTouchOutside(false);
                        ImageView back_emoji=stickerDialog.findViewById(R.id.back_dialog);
                        back_emoji.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stickerDialog.dismiss();
                            }
                        });

                         AdView mAdView = stickerDialog.findViewById(R.id.adView1);
                        if(isOnline()){
                            AdRequest mAdRequest = new AdRequest.Builder().build();
                            mAdView.loadAd(mAdRequest);
                        }else{
                            mAdView.setVisibility(View.GONE);
                        }
                        ImageView c1=stickerDialog.findViewById(R.id.c1);
                        ImageView c2= stickerDialog.findViewById(R.id.c2);
                        ImageView c3= stickerDialog.findViewById(R.id.c3);
                        // A new empty list is created each time the dialog opens. The adapter is
                        // then built from stickerlist right after Utils.setStickerList1 runs,
                        // which makes category 1 the default.
                        stickerlist=new ArrayList<>();
                        final GridView stickerGrid=stickerDialog.findViewById(R.id.gridStickerList);
                        Utils.setStickerList1();
                        stickerAdapter=new EmojiAdapter(getApplicationContext(),stickerlist);
                        stickerGrid.setAdapter(stickerAdapter);

                        // Each category button clears the shared list, calls its own
                        // Utils.setStickerList method, and then gives the grid a new adapter over
                        // stickerlist.
                        c1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stickerlist.clear();
                                Utils.setStickerList1();
                                stickerAdapter=new EmojiAdapter(getApplicationContext(),stickerlist);

                                stickerGrid.setAdapter(stickerAdapter);
                            }
                        });
                        c2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stickerlist.clear();

                                Utils.setStickerList2();
                                stickerAdapter=new EmojiAdapter(getApplicationContext(),stickerlist);

                                stickerGrid.setAdapter(stickerAdapter);
                            }
                        });
                        c3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stickerlist.clear();

                                Utils.setStickerList3();
                                stickerAdapter=new EmojiAdapter( getApplicationContext(),stickerlist);

                                stickerGrid.setAdapter(stickerAdapter);
                            }
                        });

                        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView adapter, View v, int position, long id) {
                                if (PhotoedittorActivity.overlayLayout.getVisibility() == View.GONE) {
                                    PhotoedittorActivity.overlayLayout.setVisibility(View.VISIBLE);
                                }
                                // The same order as in addText: the overlay is constructed first,
                                // and then the static OverlayView.image gets the sticker resource
                                // at the tapped position.
                                final OverlayView stickerOverlay = new OverlayView(PhotoedittorActivity.this);
                                OverlayView.image.setImageResource((PhotoedittorActivity.stickerlist.get(position)));
                                overlayLayout.addView(stickerOverlay);
                                // Stickers draw from the same id counter as text overlays, so ids
                                // never collide between the two kinds.
                                stickerOverlay.setId(nextOverlayId++);
                                Toast.makeText(PhotoedittorActivity.this,"image",Toast.LENGTH_SHORT).show();
                                stickerOverlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        disableall();
                                    }
                                });
                                stickerDialog.dismiss();
                            }
                        });
                        stickerDialog.show();
                        rl_britness.setVisibility(View.GONE);
                    }else{
                        galleryList.setVisibility(View.GONE);
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                }
                break;
            // In the ad path, the image check happens only after the ad closes, so the ad is shown
            // even when there is nothing to save.
            case R.id.bsave:
                if (mInterstitialAd.isLoaded()) {
                    final ProgressDialog progress = new ProgressDialog(PhotoedittorActivity.this);
                    progress.setMessage("Loading Ads..");
                    progress.setIndeterminate(false);
                    progress.setCancelable(true);
                    progress.show();
                    final Handler handler = new Handler();
                    final Timer timer = new Timer(false);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            loadInterstitialAd();
                                            progress.dismiss();
                                            rl_britness.setVisibility(View.GONE);
                                            galleryList.setVisibility(View.GONE);
                                            disableall();
                                            if(bmp!= null){
                                                saveProgress.show();
                                                saveimg();
                                            }
                                            else{
                                                Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                    mInterstitialAd.show();
                                }
                            });
                        }
                    }, 2000);
                }
                else{
                    rl_britness.setVisibility(View.GONE);
                    galleryList.setVisibility(View.GONE);
                    disableall();
                    if(bmp!= null){
                        saveProgress.show();
                        saveimg();
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Choose Image First",Toast.LENGTH_SHORT).show();
                    }
                }

        }
    }
    /**
     * Returns false when there is no active network, and true when the active network is connected
     * or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Each call makes a new InterstitialAd and starts loading it, so listeners set on the previous
     * instance stay with that instance.
     */
    public final void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequestInter =
                new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestInter);

    }
    /**
     * Writes the composite as a PNG whose file name is the app name followed by the current
     * millisecond count. On success it publishes the decoded file in Utils.IMAGE_FOR_SHARE, starts
     * ShareActivity with the path under the extra "parth", and finishes this activity.
     */
    public final void saveimg() {
        this.rl_britness.setVisibility(View.GONE);
        this.galleryList.setVisibility(View.GONE);
        // The progress dialog is closed before the file is written; "Save Successfully" is shown
        // once it is.
        saveProgress.dismiss();
        try {
            this.savelayout.setDrawingCacheEnabled(true);
            Bitmap bm = savelayout.getDrawingCache();
            String extStorageDirectory = Environment.getExternalStorageDirectory()
                    .toString();
            File myDir = new File(extStorageDirectory + "/"
                    + getString(R.string.app_name));
            myDir.mkdirs();
            File file = new File(myDir, getString(R.string.app_name)
                    + System.currentTimeMillis() + ".jpg");
            String imagePath=file.getPath();
            if (file.exists())
                file.delete();
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // try-with-resources closes the stream even when compression throws.
                try (FileOutputStream ostream = new FileOutputStream(file)) {
                    bm.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                }
                Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
                Utils.IMAGE_FOR_SHARE= BitmapFactory.decodeFile(String.valueOf(file));
                savelayout.setDrawingCacheEnabled(false);
                Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
                shareIntent.putExtra("parth",imagePath);
                startActivity(shareIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
            }
            // This broadcast is sent even when writing failed, because the catch above does not
            // return.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            this.sendBroadcast(mediaScanIntent);
        }
        catch (OutOfMemoryError oom1) {
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
            return;
        }
    }
    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery or crop leaves the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 2:
                    // The path saved by getPictureFile points at the file the camera app has just
                    // written. It becomes both mFileTemp and the crop input.
                    mFileTemp = new File(pictureFilePath);
                    Utils.IMAGE_PATH = mFileTemp.getPath();

                    Intent intent = new Intent(PhotoedittorActivity.this, CropActivity.class);
                    startActivityForResult(intent,
                            3);
                    break;

                case 3:
                    // Removing every child of rlmain first makes sure only one RotateView holds
                    // the photo after repeated crops.
                    rlmain.removeAllViews();
                    // Setting bmp here unlocks brightness, share, text, sticker and save.
                    this.bmp = Utils.RESULT_BITMAP;
                    this.photoView = new RotateView(this, this.bmp);
                    this.rlmain.addView(this.photoView);
                    break;
                case 5:
                    try {
                        // Copies the picked content into mFileTemp in 1024-byte chunks. For
                        // example, a 2500-byte image is read as 1024, 1024 and 452 bytes, and then
                        // -1 ends the loop.
                        try (InputStream inputStream = this.getContentResolver().openInputStream(imageReturnedIntent.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                            byte[] buf = new byte[1024];
                            int len;

                            while ((len = inputStream.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, len);
                            }
                        }

                        // The crop starts only after the copy has succeeded. Any failure is
                        // swallowed, and then no crop screen opens.
                        Utils.IMAGE_PATH = mFileTemp.getPath();
                        Intent cropIntent = new Intent(PhotoedittorActivity.this, CropActivity.class);
                        startActivityForResult(cropIntent,
                                3);
                    }
                    catch (Exception e) {
                    }
            }
        }
    }
}
