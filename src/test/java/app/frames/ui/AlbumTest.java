/*
 * Robolectric tests for the album screen. One test inserts two media rows, makes one of them
 * older, opens the album from the home button and checks both the grid order and the editor intent
 * produced by a tap. The other test checks that an empty store shows the empty text instead of the
 * grid.
 */
package app.frames.ui;

import static app.frames.ui.PhotoFlowTest.addPhoto;
import static app.frames.ui.PhotoFlowTest.pathOf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import beauty.shop.waterfall.photo.frames.R;

import com.msc.newpiceditorrepo.ui.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Test
    public void albumShowsPhotosNewestFirstAndTapOpensEditor() {
        Uri older = addPhoto("a.jpg", 90);
        addPhoto("b.jpg", 180);
        ContentValues added = new ContentValues();
        // A DATE_ADDED of 5 makes a.jpg the older row, so with the descending sort it is expected
        // at grid position 1.
        added.put(MediaStore.Images.Media.DATE_ADDED, 5);
        RuntimeEnvironment.getApplication().getContentResolver().update(older, added, null, null);

        // Goes through the home screen's album button so that the launch intent itself is checked
        // before the album is built from it.
        HomeActivityTest.start().findViewById(R.id.btnAlbum).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the intent home started passes along whatever extras that intent carries.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.gridPhotos);
        assertEquals(2, grid.getChildCount());
        // Position 1 is the older photo. The listener uses only the position, not the id.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The tap must forward a.jpg's stored path, its orientation of 90 and REQUEST_ALBUM, which
        // is 301.
        PhotoFlowTest.assertEditor(shadowOf(album).getNextStartedActivity(), pathOf(older), 90, AlbumActivity.REQUEST_ALBUM);
    }

    @Test
    public void albumWithoutPhotosShowsEmptyText() {
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        // With no rows inserted, setEmptyView shows textEmpty and sets the grid to GONE.
        assertEquals(View.VISIBLE, album.findViewById(R.id.textEmpty).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.gridPhotos).getVisibility());
    }
}
