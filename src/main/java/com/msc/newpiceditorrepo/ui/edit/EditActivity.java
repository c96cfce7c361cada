/*
 * Decodes the full-size image named by the "path" extra and rotates it by the "orientation" extra
 * in degrees, which defaults to 0. It then shows the rotated copy in imvPhoto.
 */
package com.msc.newpiceditorrepo.ui.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import app.frames.ui.PhotoBaseActivity;

import beauty.shop.waterfall.photo.frames.R;

/**
 * Shows the photo at the given path, turned by the given orientation.
 */
public class EditActivity extends PhotoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        Matrix matrix = new Matrix();
        matrix.postRotate(getIntent().getIntExtra("orientation", 0));
        ImageView imv = findViewById(R.id.imvPhoto);
        // createBitmap applies the matrix with filtering on. A 90-degree turn swaps the sides, so
        // a 4x2 image is shown as 2x4, as PhotoFlowTest checks.
        imv.setImageBitmap(Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true));
    }
}
