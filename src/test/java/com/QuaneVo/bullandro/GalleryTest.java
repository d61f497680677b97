/*
 * Robolectric tests of the photo grid Gallery127638 and its detail page, run with native graphics
 * so decoded bitmaps have real pixels. Each test starts from a new ImageLoader and an AsyncTask
 * executor that holds background work until loadPhotos() runs it and drains the main looper, so a
 * view can be checked before and after its photo arrives. Photos are compared by the centre pixel
 * of the shown bitmap against a direct decode of the asset. contextMenu() is shared with
 * WallpaperTest.
 */
package com.QuaneVo.bullandro;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private static final String PHOTO_DIR = "Gallery127638/gallery_3/";

    /**
     * Queues each task's background work instead of running it; runAll() runs the queue and
     * returns how many tasks ran.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private Gallery127638 gallery;
    private String[] photos;

    @Before
    public void setUp() throws Exception {
        // The loader is one per process; each test starts from an empty cache. Background loads
        // wait for loadPhotos().
        java.lang.reflect.Field instance = ImageLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Must come before the activity is built, since its thumbnail loads start during setup.
        ShadowPausedAsyncTask.overrideExecutor(background);
        gallery = Robolectric.buildActivity(Gallery127638.class).setup().get();
        photos = gallery.getResources().getStringArray(R.array.Gallery127638_photo_index_files);
    }

    /**
     * mdpi makes 1 dp one pixel, so the screen is 1000 px wide.
     */
    @Test
    @Config(qualifiers = "w1000dp-h1920dp-mdpi")
    public void startShowsOneTilePerPhotoInColumnsFollowingTheDisplay() {
        assertEquals(gallery.getString(R.string.Gallery127638_activity_title), gallery.getActionBar().getTitle());
        // A RecyclerView lays out only rows that fit, so this equality relies on all tiles fitting
        // the 1920 dp height.
        assertEquals(photos.length, gallery.recyclerView.getChildCount());
        // 1000 px wide: a third of it gives 3.003 columns, rounded up to 4 columns of 250.
        assertEquals(4, ((GridLayoutManager) gallery.layoutManager).getSpanCount());
        // Each tile takes an equal share of the width: 1000 / 4 = 250.
        assertEquals(250, ((ImageView) gallery.recyclerView.getChildAt(0).findViewById(R.id.thumbnail))
                .getLayoutParams().width);
    }

    @Test
    public void thumbnailLoadsInBackgroundThenComesFromCache() throws IOException {
        ImageView thumbnail = gallery.recyclerView.getChildAt(0).findViewById(R.id.thumbnail);
        // The load is queued but not run yet: the view carries its asset path as tag and shows
        // nothing.
        assertEquals(PHOTO_DIR + photos[0], thumbnail.getTag());
        assertNull(thumbnail.getDrawable());

        loadPhotos();
        // ImageLoadTask clears the tag once it has drawn the photo.
        assertNull(thumbnail.getTag());
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(centre(decodeAsset(photos[0])), centre(shown));

        // A cell re-bound to that photo gets it from the cache at once, with no background load.
        RecyclerView.ViewHolder holder = gallery.recyclerView.getChildViewHolder(gallery.recyclerView.getChildAt(1));
        // Binding cell 1's holder to position 0 makes it show photo 0, which is now cached.
        gallery.adapter.onBindViewHolder(holder, 0);
        ImageView rebound = holder.itemView.findViewById(R.id.thumbnail);
        assertNull(rebound.getTag());
        // The same bitmap object proves the cache was used, and runAll() returning 0 proves the
        // rebind queued no task.
        assertSame(shown, ((BitmapDrawable) rebound.getDrawable()).getBitmap());
        assertEquals(0, background.runAll());
    }

    @Test
    public void tapOpensThatPhotoAndUpLeadsBack() throws IOException {
        gallery.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery127638_Content.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("index_position", -1));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The captured intent is replayed so the detail page reads the same extra the tap set.
        Gallery127638_Content content = Robolectric.buildActivity(Gallery127638_Content.class, intent).setup().get();
        loadPhotos();
        int shown = centre(((BitmapDrawable) content.photoView.getDrawable()).getBitmap());
        assertEquals(centre(decodeAsset(photos[1])), shown);
        // Also compared with photo 0, so a page that ignored the extra would fail.
        assertNotEquals(centre(decodeAsset(photos[0])), shown);

        // Up must start the gallery, the first parent class, and finish the detail page.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertEquals(Gallery127638.class.getName(),
                shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        assertTrue(content.isFinishing());
    }

    @Test
    public void longPressMenuHasTitleWallpaperAndShare() {
        // Long press on tile 2: the header, then wallpaper in group 1 and share in group 3, both
        // with item id 2.
        ContextMenuBuilder menu = contextMenu(gallery, 2);
        assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
        assertEquals(2, menu.size());
        assertItem(menu.getItem(0), 1, 2, gallery.getString(R.string.photo_context_menu_wallpaper));
        assertItem(menu.getItem(1), 3, 2, gallery.getString(R.string.photo_context_menu_share));
    }

    @Test
    public void shareSendsAStreamThatTheProviderServes() throws IOException {
        gallery.onContextItemSelected(contextMenu(gallery, 2).getItem(1));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        ContentResolver resolver = gallery.getContentResolver();
        // The resolver must report the same type as the SEND intent, which the provider derives
        // from the file extension.
        assertEquals("image/jpeg", resolver.getType(stream));
        try (InputStream asset = gallery.getAssets().open(PHOTO_DIR + photos[2]);
             InputStream served = resolver.openInputStream(stream)) {
            // Byte equality shows the shared URI, read through the content resolver, yields that
            // same asset.
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
    }

    /**
     * Builds the context menu that a long press on the tile at that position opens
     */
    static ContextMenuBuilder contextMenu(Gallery127638 gallery, int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // Filling the builder from the tile view gives the menu a long press would open, with no
        // gesture.
        gallery.recyclerView.getChildAt(position).createContextMenu(menu);
        return menu;
    }

    private static void assertItem(MenuItem item, int groupId, int itemId, String title) {
        assertEquals(groupId, item.getGroupId());
        assertEquals(itemId, item.getItemId());
        assertEquals(title, item.getTitle().toString());
    }

    /**
     * Order matters: the background work runs first and posts each onPostExecute to the main
     * looper, which idle() then runs.
     */
    private void loadPhotos() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap decodeAsset(String photo) throws IOException {
        // Decodes straight from the assets, bypassing ImageLoader and its cache, as the reference
        // for pixel checks.
        return BitmapFactory.decodeStream(gallery.getAssets().open(PHOTO_DIR + photo));
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the centre: (50, 37) for a 100 by 75 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
