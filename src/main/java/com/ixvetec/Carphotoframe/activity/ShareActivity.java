/*
 * Shows the bitmap left in Utils.IMAGE_FOR_SHARE. Share then hands the file named by the "parth"
 * extra to another app with ACTION_SEND. The file is passed as a FileProvider content uri under
 * Utils.FILE_PROVIDER_AUTHORITY, so the receiver reads it through the provider rather than by
 * path.
 */
package com.ixvetec.Carphotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.ixvetec.Carphotoframe.R;
import com.ixvetec.Carphotoframe.Utils1.Utils;

import java.io.File;

/**
 * Shows the picture just saved (Utils.IMAGE_FOR_SHARE); Share sends the file whose path comes in
 * the extra "parth".
 */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(Utils.IMAGE_FOR_SHARE);
        // The path is read once at creation and is final so the click listener can capture it.
        final String path = getIntent().getStringExtra("parth");
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this,
                        Utils.FILE_PROVIDER_AUTHORITY, new File(path)));
                // Without this flag, the receiving app could not open the content uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            }
        });
    }
}
