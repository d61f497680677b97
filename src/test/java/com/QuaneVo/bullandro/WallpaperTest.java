/*
 * Robolectric tests of the gallery's Set as wallpaper menu item. With the storage permission, the
 * item copies the photo into a Pictures subfolder, inserts a MediaStore row and opens an
 * ATTACH_DATA chooser; without it, it requests the permission with code 2, or first shows a
 * rationale dialog. The tests open the menu through GalleryTest.contextMenu, read the exported
 * files back, and check the inserts recorded by the shadow resolver and the intents started by the
 * shadow activity. A last case makes the chooser fail, so the photo is set directly, and counts
 * toasts for wallpaper-changed broadcasts.
 */
package com.QuaneVo.bullandro;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore.Images;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Used both to grant the permission and as the permissions of a request result.
     */
    private static final String[] STORAGE = {permission.WRITE_EXTERNAL_STORAGE};

    private Gallery127638 gallery;
    private File exportDir;
    private String[] photos;

    @Before
    public void setUp() {
        gallery = Robolectric.buildActivity(Gallery127638.class).setup().get();
        // Folder the exports are expected in, under public Pictures.
        exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Rasta Wallpaper");
        // Unlike GalleryTest, these tests read photo_files, the array the detail page also uses.
        photos = gallery.getResources().getStringArray(R.array.Gallery127638_photo_files);
    }

    @Test
    public void grantedExportsWithoutOverwritingAndOffersTheMediaRow() throws IOException {
        // Granted up front, so the item exports at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        setWallpaperFromMenu(3);
        // The first export takes the plain name and matches the asset byte for byte.
        assertArrayEquals(asset(3), exported("wallpaper.jpg"));
        ShadowContentResolver resolver = shadowOf(gallery.getContentResolver());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        // The inserted MediaStore row points at the exported file's absolute path.
        assertEquals(new File(exportDir, "wallpaper.jpg").getAbsolutePath(), row.getAsString(Images.ImageColumns.DATA));

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // With no existing row, the attach URI is a new entry under the external images URI.
        assertTrue(attach.getData().toString().startsWith(Images.Media.EXTERNAL_CONTENT_URI + "/"));

        RoboCursor existingRow = new RoboCursor();
        existingRow.setColumnNames(Collections.singletonList(Images.ImageColumns._ID));
        existingRow.setResults(new Object[][]{{7}});
        // Any query on the external images URI now returns a row with _ID 7, as if the file were
        // already indexed.
        resolver.setCursor(Images.Media.EXTERNAL_CONTENT_URI, existingRow);
        setWallpaperFromMenu(3);
        // A second export of the same photo gets wallpaper1.jpg, and the first file stays, so
        // nothing is overwritten.
        assertArrayEquals(asset(3), exported("wallpaper1.jpg"));
        assertTrue(new File(exportDir, "wallpaper.jpg").exists());
        attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With a row found, its id is reused: the base URI plus /7.
        assertEquals(Images.Media.EXTERNAL_CONTENT_URI + "/7", attach.getData().toString());
        assertTrue(existingRow.isClosed());
    }

    @Test
    public void notGrantedAsksAndOnlyAGrantResumesWithThatPhoto() throws IOException {
        // Without the permission, the item requests it with code 2 and writes nothing yet.
        setWallpaperFromMenu(4);
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertFalse(new File(exportDir, "wallpaper.jpg").exists());

        // A denial leaves the export undone.
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(new File(exportDir, "wallpaper.jpg").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The grant resumes the pending export with the photo chosen before, position 4.
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asset(4), exported("wallpaper.jpg"));
    }

    @Test
    public void rationaleDialogAsksOnItsPositiveButton() {
        // With a rationale due, the item shows a dialog instead of requesting at once.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE, true);
        setWallpaperFromMenu(0);
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler's work run before the request is checked.
        shadowOf(gallery.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoChooserAppTheAssetIsSetAndTheChangeToastsOnce() {
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        // A change before any Set as wallpaper shows no toast.
        gallery.sendBroadcast(changed);
        shadowOf(gallery.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // startActivity now fails when no activity matches, so the chooser finds no taker and the
        // photo goes straight to WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        setWallpaperFromMenu(1);
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Two broadcasts after the set give one toast with the success message.
        gallery.sendBroadcast(changed);
        gallery.sendBroadcast(changed);
        shadowOf(gallery.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    private void setWallpaperFromMenu(int position) {
        // Item 0 is Set as wallpaper; the call must report the item as handled.
        assertTrue(gallery.onContextItemSelected(GalleryTest.contextMenu(gallery, position).getItem(0)));
    }

    private byte[] exported(String name) throws IOException {
        return Files.readAllBytes(new File(exportDir, name).toPath());
    }

    private byte[] asset(int position) throws IOException {
        // Raw bytes that the export should copy unchanged.
        try (InputStream is = gallery.getAssets().open("Gallery127638/gallery_3/" + photos[position])) {
            return is.readAllBytes();
        }
    }
}
