/*
 * Robolectric tests for the home screen flows that pick or take a photo and open the editor. Each
 * test starts a home screen with storage permissions granted or not, clicks a button and drains
 * the intents started for a result, checking request codes 10, 8, 509, 101 and 105. The static
 * helpers addPhoto, pathOf and assertEditor insert media rows, read back their stored paths and
 * check the editor intent, and AlbumTest reuses them.
 */
package app.frames.ui;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import beauty.shop.waterfall.photo.frames.R;

import com.msc.newpiceditorrepo.ui.edit.EditActivity;
import com.msc.newpiceditorrepo.ui.home.StartHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    /**
     * The same permission array the app requests. The tests answer it with two results.
     */
    static final String[] STORAGE = PermissionCallbacks.galleryPermissions;
    StartHomeActivity act;
    ShadowActivity shadow;

    /**
     * Replaces act and shadow each time it is called. Granting first lets clicks skip the
     * permission request, while false leaves the permissions denied so that the first click asks.
     */
    void start(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        act = HomeActivityTest.start();
        shadow = shadowOf(act);
    }

    // the host's media provider keeps the photo's row and names its file
    static Uri addPhoto(String name, int orientation) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
        // The returned Uri ends in the new row's id, and both pathOf and the update in AlbumTest
        // rely on it.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static String pathOf(Uri photo) {
        // The try-with-resources closes the cursor. The Uri must match a row, or moveToFirst fails
        // and reading column 0 throws.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(photo,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The -1 defaults make any missing int extra fail, because the tests never expect -1.
     */
    static void assertEditor(Intent edit, String path, int orientation, int request) {
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.getStringExtra("path"));
        assertEquals(orientation, edit.getIntExtra("orientation", -1));
        assertEquals(request, edit.getIntExtra("request", -1));
    }

    // FileProvider keeps its roots statically, and each test has its own files folder: one test for the camera
    @Test
    public void cameraAsksOnTenCapturesToProviderFileAfterGrantAndResultOpensEditor() {
        start(false);
        act.findViewById(R.id.btnCamera).performClick();
        // The camera asks for storage permission with request code 10.
        assertEquals(10, shadow.getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, so it must be drained
        // before the capture intent can be read.
        shadow.getNextStartedActivityForResult(); // the permission request itself
        act.onRequestPermissionsResult(10, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(509, capture.requestCode);
        // The output Uri is built from the package name plus ".provider", as z.getUriForFile does,
        // and it points at tmppic141218.jpg under the provider's pictures path.
        assertEquals("content://beauty.shop.waterfall.photo.frames.provider/pictures/tmppic141218.jpg",
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The result carries no data. The editor path comes from act.capturedFile, with
        // orientation 0 and request code 509.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditor(shadow.getNextStartedActivityForResult().intent, act.capturedFile.getPath(), 0, 509);

        start(false); // a new screen: an activity runs one permission request at a time
        act.findViewById(R.id.btnCamera).performClick();
        shadow.getNextStartedActivityForResult();
        // Both permissions are refused.
        act.onRequestPermissionsResult(10, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        // the refusal cleared the slot, so a later grant on 10 starts nothing either
        act.onRequestPermissionsResult(10, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Neither the refusal nor the later grant starts a capture.
        assertNull(shadow.getNextStartedActivityForResult());

        start(true);
        act.findViewById(R.id.btnCamera).performClick();
        // With permissions granted up front, the click goes straight to the capture on 509 without
        // asking.
        assertEquals(509, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryChooserResultOpensEditorWhenResolverGivesAPath() {
        start(true);
        act.findViewById(R.id.btnSticker).performClick();
        IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = addPhoto("a.jpg", 90);
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The result's Uri is resolved to that row's stored path and its orientation of 90, and
        // the editor gets request code 101.
        assertEditor(shadow.getNextStartedActivityForResult().intent, pathOf(photo), 90, 101);

        // a Uri without a row opens nothing
        act.findViewById(R.id.btnSticker).performClick();
        // Row id 99 was never inserted in this test.
        Uri missing = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99");
        // The second click's chooser is drained and answered in a single step.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(missing));
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void galleryWithoutPermissionAsksOnEightAndGrantRetries() {
        start(false);
        act.findViewById(R.id.btnSticker).performClick();
        // Without permission the gallery asks on code 8. A grant on 8 then retries the pick and
        // reaches the chooser on 101.
        assertEquals(8, shadow.getLastRequestedPermission().requestCode);
        act.onRequestPermissionsResult(8, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(101, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryWithNoAppShowsToast() {
        start(true);
        // checkActivities(true) makes starting an intent that no activity resolves throw
        // ActivityNotFoundException. The click must turn that into the no-gallery toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        act.findViewById(R.id.btnSticker).performClick();
        assertEquals(act.getString(R.string.save_image_lib_no_gallery), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerTapOnImagePageOpensChooser() {
        start(true);
        ViewPager pager = act.findViewById(R.id.viewPager);
        FramesPagerAdapter adapter = (FramesPagerAdapter) pager.getAdapter();
        // Pages 1 and 3 are image pages. Each is made current before it is tapped, and both must
        // start the chooser on 105.
        pager.setCurrentItem(1);
        adapter.getItem(1).getView().performClick();
        assertEquals(105, shadow.getNextStartedActivityForResult().requestCode);
        pager.setCurrentItem(3);
        adapter.getItem(3).getView().performClick();
        assertEquals(105, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pagerTapStillOpensChooserAfterRecreate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // recreate destroys and rebuilds the activity. StartHomeActivity gives super.onCreate no
        // state, so the pages are built afresh by setupHome and must still react to a tap.
        act = Robolectric.buildActivity(StartHomeActivity.class).setup().recreate().get();
        ViewPager pager = act.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        ((FramesPagerAdapter) pager.getAdapter()).getItem(1).getView().performClick();
        assertEquals(105, shadowOf(act).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void editorShowsPhotoTurnedByOrientation() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a real 4x2 PNG at a path that EditActivity can decode.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent intent = new Intent().putExtra("path", file.getPath()).putExtra("orientation", 90);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imvPhoto)).getDrawable()).getBitmap();
        assertEquals(2, shown.getWidth());
        // The 90-degree turn swaps the sides, so the shown bitmap is 2 wide and 4 high.
        assertEquals(4, shown.getHeight());
    }
}
