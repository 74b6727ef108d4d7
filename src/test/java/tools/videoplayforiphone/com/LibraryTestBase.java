/*
 * Sets up every library-screen test: it lays out empty files of fixed sizes in a fresh temporary
 * folder, serves them through MediaStoreProvider under the "media" authority, grants the storage
 * and phone-state permissions, starts MainActivity1 and waits until its loader view is hidden.
 * Subclasses then read that one activity through view, text and row.
 */
package tools.videoplayforiphone.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import host.MediaStoreProvider;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import media.photo.editor.tool.videoplayer.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

/** Movies: "Beach trip" 512 KB and "Birthday" 1 MB; Camera: "Clip" 1536 B and a photo. */
public abstract class LibraryTestBase {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    protected MainActivity1 activity;

    @Before
    public void startLibrary() throws Exception {
        // Movies totals 524288 + 1048576 = 1572864 bytes, shown as 1.5 MB; photo.jpg has media
        // type 1, not video, so Camera holds one video.
        file("Movies/Beach trip.mp4", 524288);
        file("Movies/Birthday.mkv", 1048576);
        file("Camera/Clip.3gp", 1536);
        file("Camera/photo.jpg", 100);
        // The provider is registered before the activity starts, so the first query already sees
        // these files.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(tmp.getRoot()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.setupActivity(MainActivity1.class);
        // MediaLoader reads on its own thread and answers on the main looper.
        for (int i = 0; i < 500 && view(R.id.images_loader).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    protected File file(String path, long size) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength sets the file length, which the provider reports as _size, without writing
            // any data.
            raf.setLength(size);
        }
        return f;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The album row showing this folder name, or null. */
    protected View row(String name) {
        RecyclerView list = (RecyclerView) view(R.id.album_recyclerview);
        // Only rows the RecyclerView has laid out as children are searched, so a folder scrolled
        // out of view also gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.album_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }
}
