/*
 * Shared photo-picking behaviour for activities: it gets storage permission, starts the camera or
 * an image chooser, and turns the returned image into an editor launch. Both flows check
 * permissions first. When permission is missing, they park a retry callback in a
 * PermissionCallbacks slot, request permissions under that slot's code, and
 * onRequestPermissionsResult runs the callback to resume the same flow. The camera writes into
 * capturedFile, which onActivityResult reads back for request 509, while chooser results are
 * resolved to a path and orientation by readPhotos. It also handles a double back press to exit
 * and sharing a store link to the app.
 */
package app.frames.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import beauty.shop.waterfall.photo.frames.R;

import com.msc.newpiceditorrepo.ui.AlbumActivity;
import com.msc.newpiceditorrepo.ui.edit.EditActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import e.v.z;

import g.g.a.b.b.InterstitialAds;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class PhotoBaseActivity extends AppCompatActivity {
    /**
     * Set by the first back press and reset two seconds later; onBackPressed exits only while it
     * is true.
     */
    public boolean backPressedOnce = false;
    /**
     * The file that captureImage handed to the camera.
     */
    public File capturedFile;

    //Camera
    public static void requestCameraPermission(PhotoBaseActivity activity, int requestCode) {
        // If the permissions are already held, the capture starts at once; otherwise the retry
        // goes into slot 10, the same code given to requestPermissions, so
        // onRequestPermissionsResult can find it.
        if (PermissionUtils.hasSelfPermissions(activity, PermissionCallbacks.cameraPermissions)) {
            activity.captureImage(requestCode, activity);
        } else {
            PermissionCallbacks.pendingCallback10 = new PermissionCallbacks.CameraRetryCallback(activity, requestCode, activity);
            ActivityCompat.requestPermissions(activity, PermissionCallbacks.cameraPermissions, 10);
        }
    }

    @Override
    public void onBackPressed() {
        // second press within two seconds
        if(backPressedOnce ){
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this,
                getApplicationContext().getResources().getString(R.string.please_click_back_to_exit),
                Toast.LENGTH_SHORT).show();
        // A Handler made without a looper uses the calling thread's, here the UI thread. For
        // example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the toast
        // twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case clears its slot whether or not permission was given, so a denied request can
        // never fire on a later grant with the same code; grant runs only when verifyPermissions
        // passes and a callback is parked.
        switch (requestCode) {
            case  1: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback1 != null) PermissionCallbacks.pendingCallback1.grant();
                PermissionCallbacks.pendingCallback1 = null;
                break;
            }
            case  10: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback10 != null) PermissionCallbacks.pendingCallback10.grant();
                PermissionCallbacks.pendingCallback10 = null;
                break;
            }
            case  0: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                }
                break;
            }
            case  2: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback2 != null) PermissionCallbacks.pendingCallback2.grant();
                PermissionCallbacks.pendingCallback2 = null;
                break;
            }
            case  3: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback3 != null) PermissionCallbacks.pendingCallback3.grant();
                PermissionCallbacks.pendingCallback3 = null;
                break;
            }
            case  4: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback4 != null) PermissionCallbacks.pendingCallback4.grant();
                PermissionCallbacks.pendingCallback4 = null;
                break;
            }
            case  5: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback5 != null) PermissionCallbacks.pendingCallback5.grant();
                PermissionCallbacks.pendingCallback5 = null;
                break;
            }
            case  6: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback6 != null) PermissionCallbacks.pendingCallback6.grant();
                PermissionCallbacks.pendingCallback6 = null;
                break;
            }
            case  7: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback7 != null) PermissionCallbacks.pendingCallback7.grant();
                PermissionCallbacks.pendingCallback7 = null;
                break;
            }
            case  8: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback8 != null) PermissionCallbacks.pendingCallback8.grant();
                PermissionCallbacks.pendingCallback8 = null;
                break;
            }
            case  9: {
                if(PermissionUtils.verifyPermissions(grantResults))
                    if(PermissionCallbacks.pendingCallback9 != null) PermissionCallbacks.pendingCallback9.grant();
                PermissionCallbacks.pendingCallback9 = null;
                break;
            }
        }
    }

    //Open Album
    public static void openAlbum(Activity activity) {
        Intent albumIntent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(albumIntent);
    }

    public void pickFromGallery(int requestCode, Activity activity) {
        // Asks for any image type through ACTION_GET_CONTENT wrapped in a chooser, so the pick
        // returns to activity's onActivityResult under requestCode. Any exception while starting
        // it shows the no-gallery toast instead.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        }catch (Exception e) {
            Toast.makeText(activity,activity.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same pattern as requestCameraPermission, but with galleryPermissions on code 8; the whole
     * check runs inside InterstitialAds.showThen.
     */
    public void requestGalleryPermission(int requestCode, PhotoBaseActivity activity) {
        InterstitialAds.showThen(activity, ()-> {
            if(PermissionUtils.hasSelfPermissions(activity, PermissionCallbacks.galleryPermissions)) {
                activity.pickFromGallery(requestCode, activity);
            } else {
                // Every gallery request shares slot 8, so a second request made before the first
                // is answered replaces the first's callback.
                PermissionCallbacks.pendingCallback8 = new PermissionCallbacks.GalleryRetryCallback(activity, requestCode, activity);
                ActivityCompat.requestPermissions(activity, PermissionCallbacks.galleryPermissions, 8);
            }
        } );
    }

    //OPEN EDITOR////////////////////
    public void openEditor(Activity activity, String path, int orientation, int request) {
        // The editor receives the path, the orientation in degrees and the entry's request code as
        // extras, and it is started without expecting a result.
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("orientation", orientation);
        intent.putExtra("request", request);
        activity.startActivity(intent);

    }

    public void captureImage(int requestCode, Activity activity) {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imgFile;
            // From API 24 the file comes from z.getPictureFile and the intent carries the read URI
            // grant flag; older versions write to the external storage root. The file name is
            // fixed, so each capture replaces the one before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imgFile = z.getPictureFile("tmppic141218.jpg", activity, "", "");
            } else {
                imgFile = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
            }
            // Set before the camera starts so that onActivityResult on this same instance finds
            // the photo; requestCameraPermission passes one activity as both receiver and starter
            // for this reason.
            capturedFile = imgFile;
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, z.getUriForFile(activity, imgFile, false));
            activity.startActivityForResult(takePictureIntent, requestCode);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, "No camera", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the editor on the photo that the camera (request 509) or a chooser (the other codes)
     * returned, with the request code of its entry point.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 509) {
            // For the camera, the path is the file handed out in captureImage, and the rotation
            // comes from that file's EXIF tag.
            openEditor(this, capturedFile.getPath(), exifDegrees(capturedFile.getPath()), requestCode);
            return;
        }
        // A chooser result with no URI stops here. Otherwise only the first row that readPhotos
        // finds is opened, and a URI that yields no path opens nothing.
        if (data == null || data.getData() == null) return;
        List<String> paths = new ArrayList<>();
        List<Integer> orientations = new ArrayList<>();
        readPhotos(data.getData(), null, paths, orientations);
        if (!paths.isEmpty()) openEditor(this, paths.get(0), orientations.get(0), requestCode);
    }

    /**
     * Maps the EXIF orientation tag to degrees: the three rotate values give 90, 180 and 270. A
     * missing tag (read as default 0), any other value such as a flip, or an IOException gives 0.
     */
    public static int exifDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Adds the path and orientation, in degrees, of each photo with a path that the resolver
     * gives for uri, in the given order.
     */
    public void readPhotos(Uri uri, String order, List<String> paths, List<Integer> orientations) {
        // Columns are read by index: 0 is the file path and 1 the orientation. A null order leaves
        // sorting to the provider.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.ORIENTATION}, null, null, order);
        // A null cursor adds nothing to either list.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            // Rows with a null path are skipped before either list grows, so both lists stay the
            // same length and index i in one matches index i in the other.
            if (cursor.getString(0) == null) continue;
            paths.add(cursor.getString(0));
            orientations.add(cursor.getInt(1));
        }
        cursor.close();
    }

    public void shareApp(View v) {
        String storeLink = "https://play.google.com/store/apps/details?id=";
        // The shared text is "Link app: " followed by the store link and this app's package name,
        // sent with an empty subject through a chooser titled share_using.
        String shareBody = "Link app: "+storeLink + getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
    }
 }
