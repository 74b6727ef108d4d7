/*
 * Drives MainActivity1 over the files LibraryTestBase lays out. The tests cover folder rows and
 * counts, multi-select with its bottom menu (delete and properties), search, last play, a tap on a
 * folder and the settings switches. Each test starts from the loaded screen, acts on views by id,
 * then checks text, which files exist, the next started Intent or PrefUtils values.
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import media.photo.editor.tool.videoplayer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tools.videoplayforiphone.com.Extra1.PrefUtils;
import tools.videoplayforiphone.com.Extra1.VideoGroupStore;
import tools.videoplayforiphone.com.Ui.Activityes1.SettingActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoPlayActivity1;
import tools.videoplayforiphone.com.Ui.adapter.SearchAdapter;
import tools.videoplayforiphone.com.model.VideoItem;
import tools.videoplayforiphone.com.widgets1.ClearableAutoCompleteTextView;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test extends LibraryTestBase {

    @Test
    public void listsVideoFoldersWithCounts() {
        // Only Movies and Camera become folders; photo.jpg is not a video, so Camera counts 1.
        assertEquals(2, VideoGroupStore.folders.size());
        assertEquals("2 videos", ((TextView) row("Movies").findViewById(R.id.album_count)).getText().toString());
        assertEquals("1 videos", ((TextView) row("Camera").findViewById(R.id.album_count)).getText().toString());
    }

    @Test
    public void longPressSelectsSelectAllAndBackClears() {
        // A long press starts selection with this row. Select-all then takes both folders, and
        // back only leaves selection mode, so the activity does not finish.
        row("Movies").performLongClick();
        assertEquals("1 selected", text(R.id.tv_tital));
        assertEquals(View.VISIBLE, view(R.id.lin_bottom_menu).getVisibility());
        view(R.id.menu_allselect).performClick();
        assertEquals("2 selected", text(R.id.tv_tital));
        activity.onBackPressed();
        assertEquals("Video Player", text(R.id.tv_tital));
        assertEquals(View.GONE, view(R.id.lin_bottom_menu).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheFolderFilesAndRow() {
        row("Movies").performLongClick();
        view(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the selected folder's files and row go; Camera's clip and row stay.
        assertFalse(new File(tmp.getRoot(), "Movies/Beach trip.mp4").exists());
        assertFalse(new File(tmp.getRoot(), "Movies/Birthday.mkv").exists());
        assertTrue(new File(tmp.getRoot(), "Camera/Clip.3gp").exists());
        assertNull(row("Movies"));
        assertNotNull(row("Camera"));
    }

    @Test
    public void propertiesShowCountAndSize() {
        row("Movies").performLongClick();
        // menu_share opens the properties dialog, as the asserts on its views show, and leaving
        // selection hides the bottom menu.
        view(R.id.menu_share).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2 videos", ((TextView) dialog.findViewById(R.id.contain_name)).getText().toString());
        // 1572864 bytes divided by 1048576 gives 1.5.
        assertEquals("1.5 MB", ((TextView) dialog.findViewById(R.id.totalsize_name)).getText().toString());
        assertEquals(View.GONE, view(R.id.lin_bottom_menu).getVisibility());
    }

    /** Opens the search box, types the text and waits (up to 5 s) for a dropdown of this many videos. */
    private SearchAdapter search(String text, int count) throws Exception {
        // The dropdown fills after a delay, so the loop idles between 10 ms sleeps up to 500
        // times; on timeout the adapter is returned anyway and the caller's assert fails.
        view(R.id.search_icon).performClick();
        ClearableAutoCompleteTextView box = (ClearableAutoCompleteTextView) view(R.id.search_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText(text);
        SearchAdapter adapter = (SearchAdapter) box.getAdapter();
        for (int i = 0; i < 500 && adapter.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        return adapter;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchPicksAVideoAndPlaysIt() throws Exception {
        // Upper-case "BEACH" still finds "Beach trip", so matching ignores case.
        SearchAdapter adapter = search("BEACH", 1);
        assertEquals(1, adapter.getCount());
        ClearableAutoCompleteTextView box = (ClearableAutoCompleteTextView) view(R.id.search_box);
        // The listener is called directly for position 0, with no parent or view.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), played.getComponent().getClassName());
        assertEquals("file", played.getStringExtra("type"));
        List<VideoItem> data = (List<VideoItem>) played.getSerializableExtra("data");
        assertEquals("Beach trip", data.get(0).title);
        assertEquals(View.GONE, box.getVisibility());

        // Back in the library, a second search still runs over every video: "Beach trip" and "Birthday".
        assertEquals(2, search("b", 2).getCount());
    }

    @Test
    public void lastPlayReplaysStoredPosition() {
        // The two prefs are stored as strings; they come back as the int extra position 1 and the
        // string extra group "0".
        PrefUtils.putString(activity, "LAST_POSITON1", "1");
        PrefUtils.putString(activity, "LAST_GROUP_POSITON1", "0");
        view(R.id.lin_last_play).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals("lastplay", played.getStringExtra("type"));
        assertEquals(1, played.getIntExtra("position", -1));
        assertEquals("0", played.getStringExtra("group"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapOnFolderPlaysIt() {
        row("Movies").performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), played.getComponent().getClassName());
        assertEquals("folder", played.getStringExtra("type"));
        // group is a string index into VideoGroupStore.folders and must name Movies; both videos
        // travel under "Data", capitalised unlike the search's "data", starting at position 0.
        int group = Integer.parseInt(played.getStringExtra("group"));
        assertEquals("Movies", VideoGroupStore.folders.get(group).getName());
        assertEquals(2, ((List<VideoItem>) played.getSerializableExtra("Data")).size());
        assertEquals(0, played.getIntExtra("position", -1));
    }

    @Test
    public void settingsSwitchesWriteThePlayerPrefs() {
        // The settings item starts SettingActivity11, which the test builds from that same Intent.
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        SettingActivity11 settings = Robolectric.buildActivity(SettingActivity11.class, opened).setup().get();
        // Each tap toggles the switch: the first tap on each writes "0" and a second tap writes
        // "1".
        settings.findViewById(R.id.switch_resume).performClick();
        assertEquals("0", PrefUtils.getString(settings, "SHOW_RESUME1"));
        settings.findViewById(R.id.switch_resume).performClick();
        assertEquals("1", PrefUtils.getString(settings, "SHOW_RESUME1"));
        settings.findViewById(R.id.switch_auto_rotate).performClick();
        assertEquals("0", PrefUtils.getString(settings, "AUTO_ROTATED1"));
    }
}
