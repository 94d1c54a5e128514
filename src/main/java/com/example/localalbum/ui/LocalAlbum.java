/*
 * Builds a three-column grid in code and fills mFiles from MediaStore once in onCreate, before the
 * adapter is set. Each cell loads its picture through Glide. A tap replaces LocalImageHelper's
 * checked items with that one file, sets the helper's flag and the activity result to OK, and
 * finishes. No data intent is attached, so the caller reads the pick from the shared helper.
 */
package com.example.localalbum.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.localalbum.common.LocalImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker over the device's images, newest first. A tap checks that image, marks the result ok in
 * LocalImageHelper and closes the album.
 */
public class LocalAlbum extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Positions in this list match grid positions, which the adapter and onItemClick both rely on.
     */
    private final List<LocalImageHelper.LocalFile> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        setContentView(grid);
        // Runs before setAdapter so the first getCount already sees every image; the query runs on
        // the main thread.
        loadImages();
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every view this adapter makes is an ImageView, so a recycled view can be cast
                // back to one.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(LocalAlbum.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Row height is a third of the screen width to match the three columns: a 1080
                    // px wide screen gives 360 px rows.
                    int size = getResources().getDisplayMetrics().widthPixels / 3;
                    image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                }
                // Loads on every bind, even into a reused view, so Glide replaces that view's
                // earlier request.
                Glide.with(LocalAlbum.this).load(mFiles.get(position).getThumbnailUri()).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener(this);
    }

    private void loadImages() {
        // Only the file path column is asked for, which is why the loop reads column 0.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty and the grid shows nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mFiles.add(new LocalImageHelper.LocalFile(cursor.getString(0)));
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalImageHelper helper = LocalImageHelper.getInstance();
        // Clearing first means only the one tapped file is ever returned.
        helper.getCheckedItems().clear();
        helper.getCheckedItems().add(mFiles.get(position));
        helper.setResultOk(true);
        setResult(RESULT_OK);
        finish();
    }
}
