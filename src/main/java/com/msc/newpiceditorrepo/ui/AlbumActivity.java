/*
 * Lists the device's images newest first as a grid of small thumbnails and sends a tapped image to
 * the editor. onCreate passes readPhotos a sort order of DATE_ADDED descending and two lists, and
 * the adapter is bound to paths. The click handler reads paths and orientations at the same grid
 * position, so both lists must stay the same length and in the same order. When the query yields
 * no rows, the grid's empty view takes its place.
 */
package com.msc.newpiceditorrepo.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.frames.ui.PhotoBaseActivity;

import beauty.shop.waterfall.photo.frames.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos, newest first; a tap opens the editor.
 */
public class AlbumActivity extends PhotoBaseActivity {
    public static final int REQUEST_ALBUM = 301;
    /**
     * Parallel to orientations: entry i of each describes the same image, because the click
     * handler indexes both with one grid position.
     */
    public final List<String> paths = new ArrayList<>();
    public final List<Integer> orientations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        readPhotos(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATE_ADDED + " DESC",
                paths, orientations);
        GridView grid = findViewById(R.id.gridPhotos);
        grid.setEmptyView(findViewById(R.id.textEmpty));
        // Resource id 0 is never inflated, because getView is overridden and builds its own cell.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every bind creates a new cell and decodes the file
                // again.
                ImageView cell = new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sampling by 8 divides both sides by 8. For example, a 4000x3000 photo decodes as
                // 500x375, which is 1/64 of the pixels and enough for a 300-pixel-high cell.
                options.inSampleSize = 8;
                // decodeFile returns null when the file cannot be decoded, and the cell is then
                // left blank.
                cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                return cell;
            }
        });
        // Inside the lambda, this is still the activity, unlike in the anonymous adapter above,
        // which uses getContext.
        grid.setOnItemClickListener((parent, view, position, id) ->
                openEditor(this, paths.get(position), orientations.get(position), REQUEST_ALBUM));
    }
}
