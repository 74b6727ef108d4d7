/*
 * Checks the library's pure rules in MainActivity1: file size text, the sort comparators with
 * their order and failure on bad input, and duplicate finding. item builds a VideoItem with only
 * the fields these rules read.
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.model.FolderSummary;
import tools.videoplayforiphone.com.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    /**
     * name, title and date all take the same string, so name, title and date comparisons see the
     * same values.
     */
    private static VideoItem item(String name, String size, long duration, int width, int height, int count) {
        VideoItem v = new VideoItem();
        v.name = name;
        v.title = name;
        v.date = name;
        v.size = size;
        v.duration = duration;
        v.width = width;
        v.height = height;
        v.count = count;
        return v;
    }

    @Test
    public void formatFileSize() {
        // Zero gives "0" with no unit; 1536 is 1.5 x 1024, giving "1.5 KB"; 1572864 is 1.5 x 1024
        // x 1024, giving "1.5 MB".
        assertEquals("0", MainActivity1.formatFileSize(0));
        assertEquals("512 B", MainActivity1.formatFileSize(512));
        assertEquals("1.5 KB", MainActivity1.formatFileSize(1536));
        assertEquals("1.5 MB", MainActivity1.formatFileSize(1572864));
    }

    @Test
    public void comparators() {
        VideoItem a = item("alpha", "100", 5, 1280, 720, 1);
        VideoItem b = item("Beta", "900", 9, 1920, 1080, 3);
        // Names and titles A to Z; dates, counts, sizes, durations and pixel areas largest first.
        assertTrue(MainActivity1.nameComparator.compare(a, b) < 0);
        assertTrue(MainActivity1.titleComparator.compare(a, b) < 0);
        assertTrue(MainActivity1.reverseDateComparator.compare(a, b) > 0);
        assertTrue(MainActivity1.countDescComparator.compare(a, b) > 0);
        assertTrue(MainActivity1.reverseSizeComparator.compare(a, b) > 0);
        assertTrue(MainActivity1.reverseDurationComparator.compare(a, b) > 0);
        // The pixel area of 1280 x 720 is 921600 and of 1920 x 1080 is 2073600, so the larger b
        // sorts first.
        assertTrue(MainActivity1.resolutionComparator.compare(a, b) > 0);
        // Equal durations of 5 compare as 0.
        assertEquals(0, MainActivity1.reverseDurationComparator.compare(a, item("x", "1", 5, 0, 0, 0)));
        // "camera" before "Movies" again shows case is ignored for folder names.
        assertTrue(MainActivity1.folderNameComparator.compare(new FolderSummary("camera"), new FolderSummary("Movies")) < 0);
        try {
            // Sizes are strings parsed as numbers, so "big" throws NumberFormatException.
            MainActivity1.reverseSizeComparator.compare(a, item("x", "big", 0, 0, 0, 0));
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void findDuplicatesListsEachRepeatOnce() {
        VideoItem a = item("a", "1", 0, 0, 0, 0);
        VideoItem b = item("b", "1", 0, 0, 0, 0);
        // a appears three times but is listed once, and b appears once and is not listed; an empty
        // input gives an empty result.
        assertEquals(Collections.singleton(a), MainActivity1.findDuplicates(Arrays.asList(a, b, a, a)));
        assertTrue(MainActivity1.findDuplicates(new ArrayList<VideoItem>()).isEmpty());
    }
}
