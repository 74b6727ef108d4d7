/*
 * Drives the player VideoPlayActivity1 with the same extras MainActivity1 sends: type, group,
 * position and a list of VideoItem under "Data". Each video's path is registered with
 * ShadowMediaPlayer with its duration, so preparing and playing follow the shadow clock that idle
 * moves. open then hands the activity its SurfaceView holder, which starts playback. Tests reach
 * the player through the activity's static fields (mediaPlayer, playButton, surfaceView, the
 * equalizer bars), which the latest opened activity sets. PrefUtils values carry progress from one
 * player to the next within a test.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import media.photo.editor.tool.videoplayer.R;
import tools.videoplayforiphone.com.Extra1.PrefUtils;
import tools.videoplayforiphone.com.Extra1.VideoGroupStore;
import tools.videoplayforiphone.com.model.VideoFolder;
import tools.videoplayforiphone.com.model.VideoItem;
import tools.videoplayforiphone.com.util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity1Test {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static VideoItem video(String title, int ms) {
        VideoItem v = new VideoItem();
        v.title = title;
        v.path = "/sdcard/Movies/" + title + ".mp4";
        v.bucketName = "Movies";
        // MediaInfo(ms, 0) gives the shadow this duration and no preparation delay, so one idle
        // after the surface arrives is enough to start playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return v;
    }

    private static Intent folder(VideoItem... videos) {
        // group "0" and position 0 ask for the first video of the first group, as a folder tap in
        // the library does.
        return new Intent().putExtra("type", "folder").putExtra("group", "0").putExtra("position", 0)
                .putExtra("Data", new ArrayList<>(Arrays.asList(videos)));
    }

    private static ActivityController<VideoPlayActivity1> open(VideoItem... videos) {
        return open(folder(videos));
    }

    /** Starts the player; until Android gives it its surface, nothing is prepared. */
    private static ActivityController<VideoPlayActivity1> start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity1.class).putExtras(extras);
        return Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
    }

    /** Starts the player, then gives it its surface as Android would. */
    private static ActivityController<VideoPlayActivity1> open(Intent extras) {
        ActivityController<VideoPlayActivity1> c = start(extras);
        // surfaceView is static and so belongs to the activity just built; idle(0) runs what the
        // callback posted without moving the clock.
        c.get().surfaceCreated(VideoPlayActivity1.surfaceView.getHolder());
        idle(0);
        return c;
    }

    /** MainActivity1's last play: the stored index into the stored group, here a folder of these videos. */
    private ActivityController<VideoPlayActivity1> lastPlay(VideoItem... videos) {
        VideoFolder folder = new VideoFolder();
        folder.getVideos().addAll(Arrays.asList(videos));
        // folders is static, so it is cleared first and then holds only this folder, at group 0.
        VideoGroupStore.folders.clear();
        VideoGroupStore.folders.add(folder);
        // Reads the position and group that an earlier player in the same test stored.
        return open(new Intent().putExtra("type", "lastplay")
                .putExtra("position", Integer.valueOf(PrefUtils.getString(ctx, "LAST_POSITON1")))
                .putExtra("group", PrefUtils.getString(ctx, "LAST_GROUP_POSITON1")));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (up to 5 s) for the player's once-a-second update, which a real-time scheduler posts. */
    private static void awaitLabel(VideoPlayActivity1 a, String current) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart (about 5 s), idling after each sleep so the posted
        // update runs; on timeout it returns and the following assert fails.
        for (int i = 0; i < 50 && !current.equals(text(a, R.id.current)); i++) {
            Thread.sleep(100);
            idle(0);
        }
    }

    private static int icon(ImageView v) {
        // Returns the resource id the drawable was loaded from, so icons are compared by
        // R.drawable id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String text(VideoPlayActivity1 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void swipe(View v, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, and x moves by only 1, so the gesture is a
        // vertical swipe of toY - fromY.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 1, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 1, toY, 0));
    }

    @Test
    public void playsFolderListInOrder() {
        VideoPlayActivity1 a = open(video("one", 20000), video("two", 10000)).get();
        assertEquals("one", text(a, R.id.title));
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());

        VideoPlayActivity1.playButton.performClick();
        assertFalse(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(VideoPlayActivity1.playButton));
        a.adLoaded = true; // the native ad arrives while paused, after the tap that would show it
        VideoPlayActivity1.playButton.performClick();
        assertEquals(R.drawable.pause, icon(VideoPlayActivity1.playButton));

        // Locking hides the bottom controls (INVISIBLE keeps their space) and shows the unlock
        // button; unlocking brings them back.
        a.findViewById(R.id.lock_view).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivunlock_view).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bottom_control).getVisibility());
        a.findViewById(R.id.ivunlock_view).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_control).getVisibility());

        a.findViewById(R.id.next_layout).performClick();
        assertEquals("two", text(a, R.id.title));
        // Moving the clock 10 s plays "two" (10000 ms) to its end; there is no next video, so the
        // player finishes.
        idle(10000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void savesProgressPerIndexAndResumesLastPlay() throws Exception {
        VideoItem v = video("one", 20000);
        ActivityController<VideoPlayActivity1> c = open(v);
        // After 5 s of shadow playback, the wait lets the real-time once-a-second task write the
        // labels and prefs.
        idle(5000);
        awaitLabel(c.get(), "00:05");
        assertEquals("00:05", text(c.get(), R.id.current));
        assertEquals("00:20", text(c.get(), R.id.total));
        // Progress is saved under keys suffixed with the video's index, 0 here: duration0 in ms,
        // and total_second0 as 20000 / 1000 = 20.
        int saved = PrefUtils.getInt(ctx, "duration0");
        assertEquals(5000, saved, 100);
        assertEquals(20, PrefUtils.getInt(ctx, "total_second0"));

        // Pausing stores the last video's title and path; destroying shuts the scheduler down.
        c.pause();
        assertEquals("one", PrefUtils.getString(ctx, "last_played_video"));
        assertEquals(v.path, PrefUtils.getString(ctx, "LAST_VIDEO_PATH1"));
        c.stop().destroy();
        assertTrue(c.get().scheduler.isShutdown());

        // With SHOW_RESUME1 at "0", last play opens a dialog titled with the video. Its negative
        // button reads resume and continues from the saved 5000 ms, allowing 50 ms either way.
        PrefUtils.putString(ctx, "SHOW_RESUME1", "0");
        lastPlay(v);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("one", shadowOf(d).getTitle().toString());
        assertEquals(ctx.getString(R.string.resume), d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(saved, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 50);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void lastPlayAfterAFinishedFolderPlaysItsLastVideo() {
        VideoItem one = video("one", 20000), two = video("two", 10000);
        ActivityController<VideoPlayActivity1> c = open(one, two);
        // Next moves to "two", and its 10 s end finishes the activity; last play then reopens
        // "two", not the folder's first video.
        c.get().findViewById(R.id.next_layout).performClick();
        idle(10000);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();

        VideoPlayActivity1 a = lastPlay(one, two).get();
        assertEquals("two", text(a, R.id.title));
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void fullscreenKeepsTheVideoThroughTheTurn() {
        ActivityController<VideoPlayActivity1> c = open(video("one", 20000), video("two", 30000));
        // After next and 2 s into "two", fullscreen plus a switch to landscape must keep the same
        // title and a position near 2000 ms.
        c.get().findViewById(R.id.next_layout).performClick();
        idle(2000);
        c.get().findViewById(R.id.fullscreeen_layout).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();

        VideoPlayActivity1 a = c.get();
        assertEquals("two", text(a, R.id.title));
        assertEquals(2000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 100);
        assertEquals(R.drawable.full_screen, icon(a.findViewById(R.id.fullscreen)));
        // A second tap goes back: the icon turns to portrait and sensor portrait is requested.
        a.findViewById(R.id.fullscreeen_layout).performClick();
        assertEquals(R.drawable.portrait, icon(a.findViewById(R.id.fullscreen)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void formatsTimeUnderAndOverAnHour() {
        // 125000 ms is 125 s, or 2 min 5 s, giving "02:05". 3725000 ms is 1 h 2 min 5 s, and the
        // hour is not zero-padded: "1:02:05".
        assertEquals("02:05", VideoPlayActivity1.formatTime(125000));
        assertEquals("1:02:05", VideoPlayActivity1.formatTime(3725000));
        assertEquals("02:05", TimeFormatter.format(125000));
        assertEquals("1:02:05", TimeFormatter.format(3725000));
    }

    @Test
    public void scaleCyclesThroughFourModes() {
        VideoPlayActivity1 a = open(video("wide", 20000)).get();
        MediaPlayer mp = VideoPlayActivity1.mediaPlayer; // the frame size the host's decoder reports
        // The 640x360 frame size is written straight into the shadow's fields by reflection.
        ReflectionHelpers.setField(shadowOf(mp), "videoWidth", 640);
        ReflectionHelpers.setField(shadowOf(mp), "videoHeight", 360);
        ImageView ratio = a.findViewById(R.id.ratio);
        ViewGroup.LayoutParams size = VideoPlayActivity1.surfaceView.getLayoutParams();
        // screen 320x470: native, fit, five times, 4:3 box, then native again
        int[][] expected = {{640, 360, R.drawable.scale}, {320, 180, R.drawable.original},
                {3200, 1800, R.drawable.zoom}, {320, 240, R.drawable.strach}, {640, 360, R.drawable.scale}};
        // Each tap applies the next mode. On a 320x470 screen: native 640x360; fit to width 320
        // gives 360 * 320 / 640 = 180; five times gives 3200x1800; a 4:3 box of width 320 gives
        // 320 * 3 / 4 = 240; then native again.
        for (int[] e : expected) {
            a.findViewById(R.id.scale_layout).performClick();
            assertArrayEquals(e, new int[]{size.width, size.height, icon(ratio)});
        }
    }

    @Test
    public void equalizerBandsAndPresetsMapToLevels() {
        // Unprepared, so a.equalizer stays the one initViews set up (each prepare makes a new one).
        VideoPlayActivity1 a = start(folder(video("one", 20000))).get();
        // The bar spans 3000, the -1500..1500 mB range DeviceEqualizer gives. Progress p sets
        // level p - 1500, so 2000 gives 500 on band 2 and 0 gives -1500.
        assertEquals(3000, VideoPlayActivity1.equalizerBand3.getMax());
        assertArrayEquals(new short[5], bandLevels(a));
        VideoPlayActivity1.equalizerBand3.setProgress(2000);
        assertArrayEquals(new short[]{0, 0, 500, 0, 0}, bandLevels(a));
        VideoPlayActivity1.equalizerBand3.setProgress(0);
        assertEquals(-1500, a.equalizer.getBandLevel((short) 2));

        // equalizerBand2 follows band 1 and equalizerBand3 follows band 2. After preset 3 is
        // chosen, the bars are read back from the bands: band 1 at -300 gives 1200, and band 2 at
        // -1500 gives 0.
        a.equalizer.setBandLevel((short) 1, (short) -300);
        a.presetSpinner.setSelection(3);
        // idle(100) lets the spinner's selection callback run.
        idle(100);
        assertEquals(3, a.equalizer.getCurrentPreset());
        assertEquals(1200, VideoPlayActivity1.equalizerBand2.getProgress());
        assertEquals(0, VideoPlayActivity1.equalizerBand3.getProgress());
    }

    private static short[] bandLevels(VideoPlayActivity1 a) {
        short[] levels = new short[5];
        for (short band = 0; band < 5; band++) {
            levels[band] = a.equalizer.getBandLevel(band);
        }
        return levels;
    }

    @Test
    public void brightnessAndVolumeStopAtTheirBounds() {
        VideoPlayActivity1 a = open(video("one", 20000)).get();
        View screen = a.findViewById(R.id.main_layout);
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        swipe(screen, 50, 200, 200); // a tap readies the swipes

        // x 50 drives brightness. A 2 px move changes nothing; moving up from 250 stays at 250,
        // 100 px down lowers it to 240, and moving down from 10 stays at 10.
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 250);
        swipe(screen, 50, 200, 202); // a finger's jitter is no swipe
        assertEquals(250, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        swipe(screen, 50, 300, 200);
        assertEquals(250, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        swipe(screen, 50, 200, 300);
        assertEquals(240, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        swipe(screen, 50, 200, 300);
        assertEquals(10, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        // x 250 drives music volume: moving down from 0 stays at 0 with the off icon, and moving
        // up from 14 gives 15 with the on icon.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        swipe(screen, 250, 200, 300);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_off, icon(VideoPlayActivity1.volumeIcon));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        swipe(screen, 250, 300, 200);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_on, icon(VideoPlayActivity1.volumeIcon));
    }

    @Test
    public void aSwipeOutsideTheVideoSeeksByItsOwnTravel() {
        VideoPlayActivity1 a = open(video("one", 20000)).get();
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        long t = SystemClock.uptimeMillis();
        // The events go to the activity itself, not to main_layout. A 40 px move to the right
        // seeks to about 2000 ms and leaves brightness at 100.
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 140, 300, 0));
        idle(0);
        assertEquals(2000, VideoPlayActivity1.mediaPlayer.getCurrentPosition(), 100);
        assertEquals(100, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /** A device or session with no equalizer: making one fails. */
    @Implements(Equalizer.class)
    public static class NoEqualizer {
        /**
         * Replaces the constructor, so every new Equalizer in this test throws.
         */
        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            throw new UnsupportedOperationException("no equalizer");
        }
    }

    @Test
    @Config(shadows = NoEqualizer.class)
    public void withNoEqualizerTheVideoPlaysAndItsButtonHides() {
        VideoPlayActivity1 a = open(video("one", 20000)).get();
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.lin_equalizer).getVisibility());
    }
}
