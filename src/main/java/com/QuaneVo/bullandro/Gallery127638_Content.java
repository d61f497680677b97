/*
 * Shows one photo of the gallery full screen, chosen by the "index_position" extra. The base
 * onCreate calls setContentView() here, which builds photoView in code, before this onCreate goes
 * on to look up the file name and ask the shared ImageLoader for it. A cached photo is shown at
 * once; otherwise the view keeps the asset path as its tag until ImageLoadTask fills it. Up is
 * offered only when ThemeHelper finds that the first class of activity_000_classes is another
 * activity.
 */
package com.QuaneVo.bullandro;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Photo detail activity
 * <p/>
 * Shows the photo of the gallery at the position given in the extra "index_position".
 */
public class Gallery127638_Content extends AndromoActivity {

    /**
     * View showing the photo
     */
    protected ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it calls setContentView(), and without it photoView would still be null
        // below.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery127638_activity_title);

        // A missing extra gives position 0; a position past the array's end throws
        // ArrayIndexOutOfBoundsException.
        int position = getIntent().getIntExtra("index_position", 0);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery127638_photo_files);
        // Same folder as the gallery's thumbnails, which share the loader's cache.
        String assetPath = "Gallery127638/gallery_3/" + photoFiles[position];
        // Set before the load starts, because ImageLoadTask only draws while the view's tag still
        // equals its path.
        photoView.setTag(assetPath);
        BitmapDrawable drawable = ImageLoader.getInstance(this).loadDrawable(assetPath,
                new ImageLoadTask(photoView, assetPath));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            // A cache hit starts no task, so the tag is cleared here, as ImageLoadTask would do
            // after drawing.
            photoView.setTag(null);
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery127638_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // ThemeHelper ignores the theme name and only compares the first parent class with this
        // class.
        return new ThemeHelper().isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        photoView = new ImageView(this);
        setContentView(photoView);
    }
}
