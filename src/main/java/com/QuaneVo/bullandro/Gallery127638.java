/*
 * Shows a grid of photo thumbnails read from bundled assets, and lets the user open a photo, set
 * it as wallpaper or share it from a long-press menu. onCreate sizes square columns from the
 * display and attaches a PhotoAdapter. Each row's holder sends taps back through onItemClick and
 * builds a context menu whose group id names the action and whose item id is the position;
 * onContextItemSelected dispatches on these. Wallpaper setting first checks write-storage
 * permission, then either exports the asset to public Pictures storage and offers an attach-data
 * chooser, or streams the asset to WallpaperManager. The wallpaperPending flag is shared with a
 * receiver that is registered in onCreate and unregistered in onDestroy, and it shows a success
 * toast once per pending request.
 */
package com.QuaneVo.bullandro;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gallery activity
 * <p/>
 * This activity displays a grid of photos.
 */
public class Gallery127638 extends AndromoActivity implements PhotoClickListener {

    /**
     * Both flags are static, so the static nested view holder can read them when it decides
     * whether to attach a context menu and which entries to add. The wallpaper flag is the inverse
     * of FeatureFlags.isWallpaperDisabled().
     */
    private static boolean isSetWallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean isShareEnabled = true;

    /**
     * Theme helper
     */
    private static ThemeHelper helper = new ThemeHelper();

    /**
     * Recycler view holding the photo list
     */
    protected RecyclerView recyclerView;

    /**
     * RecyclerView layout manager
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Adapter for the photo list
     */
    PhotoAdapter adapter;

    /**
     * Theme ID
     */
    int themeId = -1;

    /**
     * Index of the currently selected item
     */
    private int selectedPosition = -1;

    /**
     * True while wallpaper set is pending
     */
    private boolean wallpaperPending = false;

    /**
     * Broadcast receiver listening for the wallpaper change message
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Width of a photo column
     */
    private int columnWidth = 0;

    /**
     * Number of photo columns
     */
    private int spanCount = 0;

    /**
     * Layout type
     */
    private int layoutType = 1;

    /**
     * Saves a photo from assets into externally visible storage
     *
     * @param position Item position in the photo list
     * @return Uri of the exported image file
     */
    private Uri exportImage(int position, boolean isWallpaper) {
        // An empty path means the photo array has no file name at this position, so nothing is
        // written to storage and callers get null.
        String assetPath = getAssetPath(position);
        if (assetPath == "") {
            return null;
        }

        //get a uri for the destination
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null) {
            return null;
        }
        // The asset file name is expected to contain a dot, and the extension keeps it:
        // "beach.png" gives ".png".
        String fileName = assetUri.getLastPathSegment();
        String baseName = fileName;
        String extension = baseName.substring(baseName.lastIndexOf("."));

        // Wallpaper exports are renamed to "wallpaper" with the original extension, so "beach.png"
        // is written as wallpaper.png, or wallpaper1.png if that already exists.
        if (isWallpaper) {
            if (baseName != null && !"".equals(baseName)) {
                extension = fileName.substring(fileName.lastIndexOf("."));
                baseName = "wallpaper";
            } else {
                baseName = "wallpaper";
                extension = ".jpg";
            }
        } else {
            if (baseName == null || "".equals(baseName)) {
                baseName = "image";
                extension = ".jpg";
            }
        }

        // The destination is a fixed subfolder of the public Pictures directory.
        // getExternalStoragePublicDirectory exists only from API 8, so older devices build the
        // same path by hand from the storage root.
        File sdCardDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdCardDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Rasta Wallpaper");
        } else {
            sdCardDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rasta Wallpaper");
        }
        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }

        String sdCardLocation = sdCardDir.getAbsolutePath();

        String destinationUri = null;

        if (sdCardLocation != null) {
            destinationUri = uniqueFileUri(sdCardLocation, baseName, extension);
        }

        //get a destination
        Uri destUri = null;
        File destinationFile = null;
        if (destinationUri != null) {
            destUri = Uri.parse(destinationUri);
            if (destUri != null) {
                destinationFile = new File(destUri.getPath());
            }
        }

        //copy asset to the destination
        if (destinationFile != null) {
            try {
                // openFd only works for assets stored uncompressed in the package; otherwise it
                // throws an IOException subclass, which the catch below handles. The media-scanner
                // broadcast after the copy makes the new file visible to gallery apps.
                AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(fd, destinationFile);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
            } catch (IOException ex) {
                ex.printStackTrace();
                // The partial file is removed and the Uri cleared, so setAsWallpaper skips the
                // chooser when the copy fails.
                destinationFile.delete();
                destUri = null;
            }
        }

        // After an IOException during the copy the partial file is deleted and the result is null.
        return destUri;
    }

    /**
     * Return an URI for the media file
     *
     * @param context Context
     * @param file    File
     * @return URI
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path. If a row
        // exists, a content Uri is built from its _ID: id 42 gives the images Uri with "/42"
        // appended. If no row exists and the file is on disk, a new row is inserted. Otherwise the
        // result is null.
        String absPath = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{Images.ImageColumns._ID},
                Images.ImageColumns.DATA + "=? ",
                new String[]{absPath}, null
        );

        Uri result = null;
        if (cursor != null && cursor.moveToFirst()) {
            // The _ID column named in the projection is the same column as MediaColumns._ID, so
            // the index is found.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            result = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(Images.ImageColumns.DATA, absPath);
                result = context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both the found and the insert branch before returning.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Return unique file URI in the specified location
     *
     * @param rootDirectory Directory the file is to be returned for
     * @param baseName      File base name
     * @param extension     File extension
     * @return Uri string
     */
    private static String uniqueFileUri(String rootDirectory, String baseName, String extension) {
        // Tries the plain name first, then appends a counter until a free name is found. For
        // "wallpaper" and ".jpg", existing wallpaper.jpg and wallpaper1.jpg lead to
        // wallpaper2.jpg.
        String completeName = baseName + extension;
        File file = new File(rootDirectory, completeName);
        int i = 0;
        while (file.exists()) {
            i++;
            completeName = baseName + i + extension;
            file = new File(rootDirectory, completeName);
        }

        return "file://" + rootDirectory + File.separator + completeName;
    }

    /**
     * Copies data from asset identified by the specified descriptor into an output file
     *
     * @param fd          Asset descriptor
     * @param destination Destination file
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File destination) throws IOException {
        // Copies in 8 KB chunks. read returns -1 at end of stream, and only the bytes actually
        // read in each pass are written.
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(fd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destination));
            byte[] data = new byte[8192];
            int read = 0;
            while ((read = is.read(data)) != -1) {
                os.write(data, 0, read);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Closing the buffered output stream flushes its last partial buffer, so the file is
            // complete only once this close succeeds. Failures are rethrown so exportImage deletes
            // the file.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Returns the asset path to the specified photo
     *
     * @param position Photo position
     * @return Photo asset path
     */
    private String getAssetPath(int position) {
        // Positions come from the adapter, which counts Gallery127638_photo_index_files, so this
        // array must have the same length and order. A position outside it throws
        // ArrayIndexOutOfBoundsException. An empty entry maps to "", which callers treat as no
        // photo.
        String photoDir = "Gallery127638/gallery_3/";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery127638_photo_files);
        return !"".equals(photoFiles[position]) ? photoDir + photoFiles[position] : "";
    }

    /**
     * Sets the wallpaper image to the image at the given position
     *
     * @param position Position
     */
    private void setWallpaperForPosition(int position) {
        // With wallpaper disabled the call does nothing, including after a permission grant.
        if (!isSetWallpaperEnabled) {
            return;
        }

        String assetPath;
        // From Gingerbread on, or when WallpaperHelper asks for a chooser, the export-and-chooser
        // path is used. Otherwise the asset is streamed directly into WallpaperManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.shouldUseChooser()) {
            setAsWallpaper(position);
        } else {
            assetPath = getAssetPath(position);
            if (assetPath != "") {
                try {
                    // The flag is set before setStream so the following wallpaper-changed
                    // broadcast shows the success toast. It is cleared on failure so a later
                    // unrelated change does not show it.
                    wallpaperPending = true;
                    InputStream inputStream = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(inputStream);
                    } finally {
                        // The inner finally closes the asset stream even when setStream throws.
                        inputStream.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Launches a chooser that lets the user pick an application for setting the photo as wallpaper,
     * falling back to setting it directly when no such application is found.
     *
     * @param position Photo position
     */
    private void setAsWallpaper(int position) {
        if (!isSetWallpaperEnabled) {
            return;
        }

        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            // Copy the wallpaper image to external location
            Uri wallpaperUri = exportImage(position, isSetWallpaperEnabled);
            // The exported file is turned into a MediaStore content Uri for the receiving app to
            // read. A failed export or lookup yields null and nothing is launched.
            Uri resultUri = wallpaperUri != null ? findOrInsertMediaUri(this, new File(wallpaperUri.getPath())) : null;

            if (resultUri != null) {
                // ACTION_ATTACH_DATA with an image type offers apps that can use the picture, such
                // as wallpaper setters. The extra and the grant flags pass the type and access
                // rights along with the content Uri.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(resultUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                // NEW_TASK launches the chooser in its own task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    // When no activity can handle the chooser, WallpaperHelper's fallback runs if
                    // it has one. Otherwise the asset is streamed directly, exactly as on the
                    // pre-Gingerbread path.
                    if (WallpaperHelper.hasFallbackHandler()) {
                        WallpaperHelper.handleFallback(this);
                    } else {
                        try {
                            if (assetPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream inputStream = getResources().getAssets().open(assetPath);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                    } finally {
                                        inputStream.close();
                                    }
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ex0) {

                        }
                    }
                }
            }
        }
    }

    /**
     * It handles the ad placement
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with unregisterReceiver in onDestroy, so the receiver lives
        // for the whole activity lifetime.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, filter);

        // The theme id is looked up only while it still has its unset value of -1.
        if (themeId == -1) {
            themeId = ColorProvider.getThemeId(this);
        }

        setToolbarTitle(R.string.Gallery127638_activity_title);

        recyclerView = this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Column width starts at a third of the shorter display side, and the span count is
            // rounded up so columns never get wider than that. For 1000x1600: min(333, 533)=333,
            // 1000/333=3, 1000/333.0≈3.003, so the span becomes 4 and the width 250. For
            // 1080x1920: 360, 3 columns, width 360.
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < (double) display.getWidth() / columnWidth) {
                spanCount += 1;
            }
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            // layoutType is fixed at 1, so the grid with spanCount columns is used. Value 0 and
            // any other value give a single-column list.
            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            // The final column width becomes each thumbnail's square size, and this activity
            // receives item clicks.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }

        // The ad is loaded into contentAdLayout at creation, and again when onDelayedAdLoad fires.
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, layout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Permission request result handling
     */
    int pendingRequestCode;
    /**
     * Holds the tapped photo between the permission request and its result. pendingRequestCode is
     * always 2, which is the case handled in onRequestPermissionsResult.
     */
    private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An interrupted permission request delivers empty arrays, so the length check
                // keeps an interrupted or denied request from setting the wallpaper.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperForPosition(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles photo context menu selections
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position set in onCreateContextMenu. -1 is
        // RecyclerView's no-position value, so such items go to the superclass.
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        String assetPath;
        switch (item.getGroupId()) {
            case 1: {
                //set wallpaper
                if (isSetWallpaperEnabled) {
                    pendingRequestCode = 2;
                    pendingPosition = position;
                    // If permission is missing and a rationale is due, a dialog appears whose OK
                    // button requests it. Cancel uses the same listener, but its button is not
                    // positive, so nothing happens. Otherwise the permission is requested
                    // directly. If it is already granted, the wallpaper is set at once.
                    if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                permission.WRITE_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            String rationale = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery127638.this, new String[]{permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                }
                            };
                            alertDialog.setMessage(rationale).setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setWallpaperForPosition(pendingPosition);
                    }
                }
                break;
            }
            // Group 2 is never added to the menu and is consumed without action.
            case 2: {
                break;
            }
            case 3: {
                //share
                Intent shareIntent = null;
                if (isShareEnabled) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" +
                                "com.QuaneVo.bullandro.provider.FileAssetProvider" + "/" + assetPath));
                        shareIntent = Intent.createChooser(shareIntent,
                                getString(R.string.share_using));
                    } else {
                        shareIntent = null;
                    }
                }
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                break;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }

        // Returning true marks the selection as consumed for handled groups.
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names are read from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery127638_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Whether the parent is reachable is delegated to ThemeHelper with the "material" style
        // name.
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Handles photo click events
     *
     * @param position Index of the clicked photo
     */
    @Override
    public final void onItemClick(int position) {
        // The detail activity is looked up by class name. If it cannot be found the tap is
        // ignored. CLEAR_TOP reuses an existing instance in the back stack, and index_position
        // tells it which photo to show.
        try {
            Class activity = Class.forName("com.QuaneVo.bullandro.Gallery127638_Content");
            Intent intent = new Intent(this, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException ex) {
        }
    }

    //Class handling wallpaper change broadcasts
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a wallpaper change this activity started shows the toast. Clearing the flag
            // means repeated broadcasts show it once.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    //Class managing photo list
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * Photo file names
         */
        String[] photoFiles;
        /**
         * Layout inflater
         */
        private final LayoutInflater inflater;
        /**
         * The square side, in pixels, applied to each thumbnail view.
         */
        private int thumbnailSize;
        private PhotoClickListener clickListener;
        /**
         * Shared loader obtained from ImageLoader.getInstance and used to fetch thumbnail
         * drawables by asset path.
         */
        private ImageLoader imageLoader = null;
        /**
         * Id of the array defining photo file names
         */
        int photoFilesArrayId = R.array.Gallery127638_photo_index_files;
        /**
         * Resources
         */
        Resources resources;

        /**
         * Constructor
         *
         * @param context           Context
         * @param photoThumbnailDim Photo dimension
         * @param clickListener     Click listener
         */
        public PhotoAdapter(Context context, final int photoThumbnailDim, PhotoClickListener clickListener) {
            // File names are read once here, so the item count and the paths stay fixed for the
            // adapter's lifetime.
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);
            thumbnailSize = photoThumbnailDim;
            this.clickListener = clickListener;
        }

        /**
         * get item count
         */
        @Override
        public final int getItemCount() {
            // The count comes from the index array, which must line up with the photo_files array
            // used for exports and sharing.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    String photoDir = "Gallery127638/gallery_3/";
                    final String assetPath = photoDir + photoFiles[position];
                    ImageLoadTask task = new ImageLoadTask(holder.thumbnail, assetPath);
                    // The tag holds the asset path while loading. If loadDrawable returns a
                    // drawable immediately, it is shown and the tag is cleared. Otherwise the tag
                    // stays set and the view is left to the ImageLoadTask passed in.
                    holder.thumbnail.setTag(assetPath);
                    BitmapDrawable drawable = imageLoader.loadDrawable(assetPath, task);
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(root, thumbnailSize, clickListener);
        }


        /**
         * Class representing the list item
         */
        public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            /**
             * Thumbnail container
             */
            ImageView thumbnail;

            /**
             * Listener
             */
            private PhotoClickListener clickListener;

            /**
             * Constructor
             *
             * @param view              Root view
             * @param photoThumbnailDim Photo thumbnail dimension
             */
            public PhotoViewHolder(View view, int photoThumbnailDim, PhotoClickListener listener) {
                super(view);
                thumbnail = null;
                clickListener = listener;
                // Taps are always handled. The context menu is attached only when wallpaper or
                // sharing is enabled.
                view.setOnClickListener(this);

                if (isSetWallpaperEnabled || isShareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width and height both get the same value, which makes the thumbnail square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(photoThumbnailDim, photoThumbnailDim));
                }
            }

            /**
             * Handles item clicks
             */
            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition can be -1 when the item is not bound to a position; that
                    // value is passed to the listener unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            /**
             * Context menu creation handler
             *
             * @param menu
             * @param view
             * @param menuInfo
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position goes in as the menu item id and the action as the group id (1
                // wallpaper, 3 share), which is what onContextItemSelected reads back.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Gallery127638.isSetWallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Gallery127638.isShareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

}
