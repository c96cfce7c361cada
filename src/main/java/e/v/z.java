/*
 * Static helpers shared by the screens: a connectivity check, the mutable ads flag, and the image
 * file in the app's pictures folder together with its content Uri.
 */
package e.v;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App utilities: network check, the ads setting and the app's picture files.
 */
public class z {
    // ads are shown, as for an unpaid user
    public static boolean showAds = true;

    /**
     * Returns false when there is no active network, as when a test sets the active NetworkInfo to
     * null, and also when one exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads the static showAds flag. Tests change it, so its value persists across activities in
     * the same process until it is reset.
     */
    public static boolean e() {
        return showAds;
    }

    // the file with that name in the app's own pictures folder
    public static File getPictureFile(String name, Activity activity, String s1, String s2) {
        // s1 and s2 are ignored. The same name always maps to the same file in the app-specific
        // pictures directory.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    // content Uri of file through the manifest's FileProvider
    public static Uri getUriForFile(Activity activity, File file, boolean b) {
        // b is ignored. The file must lie under a path the provider declares, or FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }
}
