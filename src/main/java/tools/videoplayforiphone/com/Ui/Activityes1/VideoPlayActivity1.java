/*
 * Plays a list of videos, or a single URL, on a SurfaceView through a MediaPlayer, with touch
 * controls on top: vertical swipes on the left half change screen brightness, on the right half
 * the music volume, sideways swipes seek, pinches zoom the surface and taps show or hide the
 * control bars. onCreate calls readIntent, which builds videoList and calls initViews; initViews
 * binds the views and creates the player, the equalizer and a one-second progress ticker. The
 * surface's surfaceCreated callback then loads the item at currentIndex, and onPrepared starts it.
 * onCompletion, the next and previous buttons and the error dialog move currentIndex through the
 * list. Positions are saved to PrefUtils under keys built from the list index, startPlayback reads
 * them to offer resuming, and onPause records the last played item.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import media.photo.editor.tool.videoplayer.R;
import tools.videoplayforiphone.com.Extra1.AdConfig;
import tools.videoplayforiphone.com.Extra1.PrefUtils;
import tools.videoplayforiphone.com.Extra1.ResizeSurfaceView1;
import tools.videoplayforiphone.com.Extra1.VideoGroupStore;
import tools.videoplayforiphone.com.model.VideoItem;
import tools.videoplayforiphone.com.util.TimeFormatter;
import tools.videoplayforiphone.com.widgets1.VerticalSeekBar1;

public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {
    /**
     * The views and the player are static so that static methods such as toggleControls and
     * updatePlayButton, and the hide runnable, can reach them without an instance; initViews
     * assigns them again each time the activity is created.
     */
    public static ResizeSurfaceView1 surfaceView;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    public static Activity activity;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * Screen-lock state, flipped by both the lock and the unlock icon. While true, single taps do
     * not toggle the bars and onResume does not start the orientation listener; onCreate resets it
     * because a static value would otherwise carry over from an earlier instance.
     */
    public static boolean locked;
    public static ImageView playButton;
    public static ImageView lockView;
    public static ImageView unlockView;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControl;
    public static RelativeLayout titleContainer;
    /**
     * startPlayback sets this to the surface's own layout params object, so the scaling,
     * fullscreen and pinch code resize the surface by writing its width and height; those paths
     * rely on startPlayback having run first.
     */
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * Built by createHideTask and posted with a delay to hide the bars after inactivity; every
     * restart of the timer removes it before posting it again, so only one copy is pending.
     */
    public static Runnable hideControlsRunnable;
    public static MediaPlayer mediaPlayer;
    public static FrameLayout nativeAds;
    public static RelativeLayout transparentView;
    public static SeekBar brightnessSeek;
    public static SeekBar volumeSeek;
    public static SeekBar progressSeek;
    /**
     * A second progress bar, updated together with progressSeek by updateProgress and on track
     * changes; seek swipes move only this one.
     */
    public static SeekBar progressSeekMirror;
    /**
     * Carries the delayed hide task; each reset of the inactivity timer is a removeCallbacks
     * followed by a postDelayed on this handler.
     */
    public static Handler uiHandler = new Handler();
    /**
     * Five vertical bars for equalizer bands 0 to 4; each runs from 0 to maxBandLevel -
     * minBandLevel, and the activity's onProgressChanged maps a bar's id back to its band.
     */
    static VerticalSeekBar1 equalizerBand1;
    static VerticalSeekBar1 equalizerBand2;
    static VerticalSeekBar1 equalizerBand3;
    static VerticalSeekBar1 equalizerBand4;
    static VerticalSeekBar1 equalizerBand5;
    /**
     * Milliseconds the bars stay up after the last interaction; toggleControls uses its own
     * literal 3000 for the same wait.
     */
    public int hideDelay = 3000;
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Receives one message per scheduler tick from the background thread and runs updateProgress
     * on the thread that built the activity, the main thread, which is the only thread allowed to
     * touch the views.
     */
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            updateProgress();
        }
    };
    /**
     * Index into VideoGroupStore.folders, kept as a string; it comes from the intent for folder
     * and lastplay sources and onPause writes it to LAST_GROUP_POSITON1.
     */
    String group = "0";
    /**
     * Set by onAdLoaded; the play button opens the ad dialog on pause only once this is true.
     */
    boolean adLoaded;
    TextView zoomPercentage;
    TextView currentTime, totalTime;
    TextView currentTimeMirror, totalTimeMirror;
    ProgressBar loadingBar;
    AdConfig appConfig;
    TextView titleText;
    String logTag = "video_view_activity";
    Gson gson = new Gson();
    Type listType = new com.google.gson.reflect.TypeToken<List<VideoItem>>() {}.getType();
    ImageView backButton;
    /**
     * Single-thread scheduler behind the progress ticker; initViews starts it and onDestroy shuts
     * it down.
     */
    ScheduledExecutorService scheduler;
    FrameLayout mainLayout;
    SurfaceHolder surfaceHolder;
    ImageView ratioButton;
    LinearLayout scaleLayout;
    LinearLayout equalizerToggle;
    ImageView fullscreenButton;
    GestureDetector gestureDetector;
    LinearLayout fullscreenLayout, previousLayout, nextLayout, playLayout;
    ImageView backwardButton, forwardButton;

    FrameLayout adContainer, parentView;

    /**
     * Labels for the preset spinner; the selected position is passed straight to the equalizer as
     * the preset number.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};


    /**
     * Band levels in millibels, read back from the equalizer after a preset is applied, one per
     * bar.
     */
    int[] bandLevels;
    short bandCount;
    Equalizer equalizer;
    /**
     * Lower end of the equalizer's band range; a bar's progress is the band level minus this
     * value, so with a range of -1500 to 1500 a level of 0 shows as progress 1500.
     */
    short minBandLevel;
    short maxBandLevel;

    /**
     * Created once in onResume, and only when the lock is off and AUTO_ROTATED1 is "0"; onPause
     * disables it and a later onResume that meets the same conditions enables it again.
     */
    private OrientationEventListener orientationListener;

    /**
     * Builds videoList according to the "type" extra, sets currentIndex from "position", then
     * calls initViews. getExtras() is dereferenced without a check, so the launching intent has to
     * carry extras.
     */
    public void readIntent() {
        videoList = new ArrayList<>();
        loadingBar = findViewById(R.id.app_video_loading);
        // Starting item; it indexes whichever list the branches below build.
        currentIndex = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        if (type.equalsIgnoreCase("folder") && type != null) {
            // A folder source passes the whole list as a serializable extra, together with its
            // group index.
            group = getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            listString = getIntent().getExtras().getString("list");

            String[] indexes = listString.split(":");

            for (String index : indexes) {
                selectedItems.add(videoList.get(Integer.parseInt(index)));
            }
            videoList.clear();
            videoList = selectedItems;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            // The list extra holds colon-separated indexes: "0:2:5" with pos "1" plays videos 0, 2
            // and 5 of group 1, in that order.
            listString = getIntent().getExtras().getString("list");
            groupPosition = getIntent().getExtras().getString("pos");

            String[] indexes = listString.split(":");

            for (String index : indexes) {
                // "pos" chooses the group in VideoGroupStore.folders, and each index chooses a
                // video inside that group.
                selectedItems.add(VideoGroupStore.folders.get(Integer.parseInt(groupPosition)).getVideos().get(Integer.parseInt(index)));
            }
            videoList.clear();
            videoList = selectedItems;

        } else if (type.equalsIgnoreCase("file") && type != null) {
            // The items of the data extra are copied in order into selectedItems, which then
            // becomes videoList.
            groupPosition = getIntent().getExtras().getString("pos");
            ArrayList<VideoItem> paths = new ArrayList<>();
            paths = (ArrayList<VideoItem>) getIntent().getSerializableExtra("data");
            for (index = 0; index < paths.size(); index++) {
                selectedItems.add(paths.get(index));
            }
            videoList.clear();
            videoList = selectedItems;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            // A last-played launch replays the whole group from VideoGroupStore; calling initViews
            // here and returning has the same effect as reaching the end of the method.
            group = getIntent().getExtras().getString("group");
            videoList = new ArrayList<VideoItem>();
            videoList = VideoGroupStore.folders.get(Integer.parseInt(group)).getVideos();
            initViews();
            return;
        } else if (type.equalsIgnoreCase("URL") && type != null) {
            // A URL source becomes a one-item list whose path and title are both the URL; the
            // loading bar stays visible until onPrepared hides it.
            String url = getIntent().getStringExtra("VURL");
            VideoItem item = new VideoItem();
            item.path = url;
            item.title = url;
            videoList = new ArrayList<VideoItem>();
            videoList.add(item);
            loadingBar.setVisibility(View.VISIBLE);
        }
        initViews();
    }

    /**
     * Turns a coarse orientation bucket from the orientation listener into a requested
     * orientation. In fullscreen mode buckets 3 and 4 request sensor landscape, otherwise buckets
     * 1 and 2 request sensor portrait, and any other bucket leaves the current request in place.
     */
    @SuppressLint("WrongConstant")
    private void applyOrientation(int currentOrientation, int lastOrientation) {
        if (fullscreenMode) {
            switch (currentOrientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                    return;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    return;
                default:
                    return;
            }
        } else {
            switch (currentOrientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    return;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows or removes the lock overlay. Locking shows the unlock icon and the transparent cover
     * and slides the title bar up by its own height over 500 ms; unlocking reverses each step.
     * fillAfter keeps the bar where its animation ends.
     */
    private void applyLock(boolean locked) {
        TranslateAnimation animate;

        if (locked) {
            unlockView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayButton();
            bottomControl.setVisibility(View.INVISIBLE);
            animate = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.INVISIBLE);

        } else {
            transparentView.setVisibility(View.GONE);
            unlockView.setVisibility(View.GONE);
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            animate = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.VISIBLE);
        }

        // hideControlsNow toggles rather than hides, so a hide task still pending after locking
        // would bring the bars back; removing it keeps the state set here.
        uiHandler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 1:02:05 and 65,000
     * ms gives 01:05, because the hour field appears only when it is nonzero. Used for the
     * seek-swipe label.
     */
    public static String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = ((milliseconds / 1000) / 60) % 60;
        int hours = (milliseconds / 1000) / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Lowers the system brightness by brightnessStep, 10 on the 0 to 255 scale, on each call
     * whatever the swipe distance. It stops above zero, so 15 goes to 5 but 10 stays at 10.
     */
    private void brightnessDown(float deltaY) {
        int curBrightnessValue = getCurrentBrightness();
        if (curBrightnessValue - brightnessStep > 0) {
            int newBrightnessValue = curBrightnessValue - brightnessStep;
            setScreenBrightness(activity.getWindow(), newBrightnessValue);

            Log.d("touch", "volumeDown: " + newBrightnessValue);
        }
    }

    /**
     * Raises brightness by brightnessStep only while the result stays at or below 255: 245 reaches
     * 255, and 250 does not move.
     */
    private void brightnessUp(float deltaY) {
        int curBrightnessValue = getCurrentBrightness();
        int newBrightnessValue = curBrightnessValue + brightnessStep;
        if (newBrightnessValue <= 255) {
            Log.e("activityheight1234", String.valueOf(newBrightnessValue));

            setScreenBrightness(activity.getWindow(), newBrightnessValue);
            Log.d("touch", "volumeUp: " + newBrightnessValue);

        }
    }

    /**
     * Converts one move event's vertical distance into music-stream steps: distance divided by
     * screen height, times the maximum, times 3, truncated. With a maximum of 15 on a 1920 px
     * screen, an 80 px move gives 1.875 and lowers the volume one step, and a move under about 43
     * px gives zero. The result is clamped at 0.
     */
    private void volumeDown(float deltaY) {
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = Math.max(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) ((deltaY / screenHeight * maxVol) * 3), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        Log.d("TAG", "volumeUp: " + currentVolume);

        // The icon shows muted only when the stream reaches exactly 0.
        if (currentVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeek.setProgress(currentVolume);
        mediaPlayer.setVolume(currentVolume, currentVolume);
    }

    /**
     * Same conversion as volumeDown, but added and clamped at the stream maximum; this one updates
     * the volume bar before the icon.
     */
    private void volumeUp(float deltaY) {
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = Math.min(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) ((deltaY / screenHeight * maxVol) * 3), maxVol);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        Log.d("TAG", "volumeUp: " + currentVolume);
        volumeSeek.setProgress(currentVolume);

        if (currentVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(currentVolume, currentVolume);
    }


    /**
     * Matches the play icon to the player and shows the native ad container only while paused. It
     * returns at once once the player has been released and set to null.
     */
    public static void updatePlayButton() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            nativeAds.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.pause);
        } else {
            nativeAds.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Wraps hideControlsNow in the shared runnable that every timer reset posts and removes.
     */
    public static void createHideTask() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity1.hideControlsNow();
            }
        };
    }

    /**
     * Delegates to toggleControls, so when the task fires with both bars visible it hides them,
     * and otherwise it shows them.
     */
    public static void hideControlsNow() {
        toggleControls();
    }

    /**
     * Hides both bars when both are visible; otherwise shows them and schedules the hide task 3
     * seconds later, which comes back here and takes the hiding branch. Hiding here leaves the
     * bottom bar GONE, whereas locking leaves it INVISIBLE.
     */
    public static void toggleControls() {
        if (bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            updatePlayButton();
            bottomControl.setVisibility(View.GONE);
            // Slides the title bar up by its height; the setVisibility call that follows records
            // it as hidden for the next visibility check.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.INVISIBLE);
        } else {
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.VISIBLE);
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    /**
     * Each press moves scaleMode through four layouts and sets the matching icon: 0 shows the
     * video at its pixel size, 1 fits it to the screen keeping its shape, 2 shows it at five times
     * its pixel size, and 3 uses a box sized from the screen, then wraps to 0. If a step throws,
     * scaleMode stays put and the same step runs on the next press.
     */
    private void cycleVideoScale() {
        int vw, vh;
        switch (scaleMode) {
            case 0:
                try {
                    vw = mediaPlayer.getVideoWidth();
                    vh = mediaPlayer.getVideoHeight();
                    videoLayoutParams.width = vw;
                    videoLayoutParams.height = vh;
                    surfaceView.adjustSize(vw, vh);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                    scaleMode++;
                } catch (Exception e) {

                }
                break;

            case 1:
                try {
                    vw = mediaPlayer.getVideoWidth();
                    vh = mediaPlayer.getVideoHeight();

                    Log.e("TAG", "setVideDisplay: " + vw + " ?? " + vh);
                    // Fit mode compares shapes: a 1920x1080 video (1.78) on a 1080x2340 screen
                    // (0.46) is relatively wider, so it gets width 1080 and height 1080 / 1.78 =
                    // 607.
                    float videoProportion = (float) vw / (float) vh;


                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int newWidth = metrics.widthPixels;
                    int newHeight = metrics.heightPixels;


                    float screenProportion = (float) newWidth / (float) newHeight;

                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = newWidth;
                        videoLayoutParams.height = (int) ((float) newWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (videoProportion * (float) newHeight);
                        videoLayoutParams.height = newHeight;
                    }
                    surfaceView.adjustSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.original);
                    scaleMode++;
                } catch (Exception e) {

                }

                break;
            case 2:
                try {
                    vw = mediaPlayer.getVideoWidth() * 5;
                    vh = mediaPlayer.getVideoHeight() * 5;
                    videoLayoutParams.width = vw;
                    videoLayoutParams.height = vh;
                    surfaceView.adjustSize(vw, vh);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                    scaleMode++;
                } catch (Exception e) {

                }


                break;
            case 3:
                int boxHeight, boxWidth;
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;

                    // In portrait the box is the full width by three quarters of it, so 1080 gives
                    // 1080 x 810 from (1080 / 4) * 3. In landscape it is the full height with
                    // three quarters of that as the width, so 1080 gives 810 x 1080.
                    if (width < height) {
                        boxWidth = displayMetrics.widthPixels;
                        boxHeight = (displayMetrics.widthPixels / 4) * 3;
                    } else {
                        boxHeight = displayMetrics.heightPixels;
                        boxWidth = (displayMetrics.heightPixels / 4) * 3;
                    }

                    videoLayoutParams.width = boxWidth;
                    videoLayoutParams.height = boxHeight;

                    surfaceView.adjustSize(boxWidth, boxHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    scaleMode = 0;
                } catch (Exception e) {

                }

                break;
        }


    }


    /**
     * Non-cancelable dialog whose OK opens the system screen where the user lets this package
     * modify system settings, which setScreenBrightness needs from API level M on. Until that is
     * granted, the main layout's brightness swipe calls this instead of changing brightness.
     */
    private void showWriteSettingsPrompt() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });

        builder.show();
    }

    /**
     * Asks whether to restart or resume the current item. Any exception while building the dialog,
     * such as an index outside videoList, means no dialog appears.
     */
    private void showResumeDialog() {
        try {
            Log.d(logTag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(videoList.get(currentIndex).title);

            // Start over reloads the item from its path and sets both bars to 0 with the duration
            // as their maximum.
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showPlaybackError();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekMirror.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekMirror.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });

            // Resume reloads the item and then seeks to the milliseconds saved under "duration"
            // plus currentIndex, placing both bars there; the seek follows prepare because the
            // player only accepts seeks once it is prepared.
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();

                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();

                        }

                        surfaceView.requestFocus();
                        // Saved positions are keyed by list index, not by path, so this reads
                        // whatever was last saved for this position number.
                        progressSeek.setProgress(PrefUtils.getInt(getApplicationContext(), "duration" + currentIndex));
                        progressSeekMirror.setProgress(PrefUtils.getInt(getApplicationContext(), "duration" + currentIndex));
                        mediaPlayer.seekTo(PrefUtils.getInt(getApplicationContext(), "duration" + currentIndex));
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekMirror.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity1.this).start();
                        updatePlayButton();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });


            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    VideoPlayActivity1.this.finish();

                }
            });

            builder.show();
        } catch (Exception e) {

        }
    }


    private SeekBar[] bandSeeks = new SeekBar[5];
    Spinner presetSpinner;


    int scaleMode = 0;

    String listString;
    private String groupPosition;

    ImageView nextButton;
    ImageView previousButton;

    /**
     * Attaches the touch and click handlers. Most of them first restart the inactivity timer by
     * removing and re-posting hideControlsRunnable, so the bars stay up for hideDelay after the
     * last interaction.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void setupListeners() {
        // Both icons flip the same flag, so either one toggles the lock.
        lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locked = !locked;
                applyLock(locked);
            }
        });
        unlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locked = !locked;
                applyLock(locked);
            }
        });
        // Only user drags seek. The once-a-second updates from updateProgress also arrive here and
        // reach saveProgress, so the saved position trails playback by about a second.
        progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            uiHandler.removeCallbacks(hideControlsRunnable);
                            uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int total = mediaPlayer.getDuration();
                            int currentPosition = mediaPlayer.getCurrentPosition();

                            Log.e("musictimeghsufeghh", String.valueOf(total + "  " + currentPosition));


                            mediaPlayer.seekTo(progress);
                            // currentPosition was read before seekTo, so the label shows the
                            // pre-seek position until the next tick.
                            currentTime.setText(TimeFormatter.format(currentPosition));
                        }
                        saveProgress(currentIndex);
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
            }
        });

        // Switches between portrait at the video's pixel size and landscape fitted to the screen;
        // fullscreenMode also decides which sensor buckets applyOrientation responds to.
        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                if (fullscreenMode) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    fullscreenMode = false;
                    fullscreenButton.setImageResource(R.drawable.portrait);

                    try {
                        int vw = mediaPlayer.getVideoWidth();
                        int vh = mediaPlayer.getVideoHeight();
                        videoLayoutParams.width = vw;
                        videoLayoutParams.height = vh;
                        surfaceView.adjustSize(vw, vh);
                        surfaceView.invalidate();
                    } catch (Exception e) {
                    }


                } else {


                    int vw = mediaPlayer.getVideoWidth();
                    int vh = mediaPlayer.getVideoHeight();

                    Log.e("TAG", "setVideDisplay: " + vw + " ?? " + vh);
                    float videoProportion = (float) vw / (float) vh;


                    // The fit uses the display metrics from before the landscape request takes
                    // effect, that is, the current orientation's width and height.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int newWidth = metrics.widthPixels;
                    int newHeight = metrics.heightPixels;
                    float screenProportion = (float) newWidth / (float) newHeight;

                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = newWidth;
                        videoLayoutParams.height = (int) ((float) newWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (videoProportion * (float) newHeight);
                        videoLayoutParams.height = newHeight;
                    }
                    surfaceView.adjustSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();


                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    fullscreenMode = true;
                    fullscreenButton.setImageResource(R.drawable.full_screen);

                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When finishAfterPlay is set, the activity just closes. Otherwise currentIndex moves
        // forward first, so stepping past the end, or a set stopAfterCurrent flag, leaves through
        // onBackPressed. A load that throws opens the error dialog, which moves forward once more.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uiHandler.removeCallbacks(hideControlsRunnable);
                    uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        VideoPlayActivity1.this.finish();
                        return;
                    }

                    updatePlayButton();
                    currentIndex++;
                    if (videoList.size() > currentIndex && !VideoGroupStore.stopAfterCurrent) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        progressSeek.setProgress(0);
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekMirror.setProgress(0);
                        progressSeekMirror.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity1.this).start();
                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    showPlaybackError();
                }


            }
        });

        // Previous mirrors next and leaves when the index drops below 0. A load that throws opens
        // a dialog whose OK and cancel both step one further back.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    uiHandler.removeCallbacks(hideControlsRunnable);
                    uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        VideoPlayActivity1.this.finish();
                        return;
                    }
                    updatePlayButton();
                    currentIndex--;
                    if (currentIndex >= 0 && videoList.size() > 0 && !VideoGroupStore.stopAfterCurrent) {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        progressSeek.setProgress(0);
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekMirror.setProgress(0);
                        progressSeekMirror.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity1.this).start();
                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity1.this);
                    builder.setTitle(videoList.get(currentIndex).title);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekMirror.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekMirror.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayButton();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekMirror.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekMirror.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity1.this).start();
                            updatePlayButton();

                        }
                    });
                    builder.show();
                }


            }
        });

        // Pausing opens the ad dialog once an ad has loaded; resuming also dismisses the ad dialog
        // if one was ever created. updatePlayButton then swaps the icon and the ad container.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);

                if (mediaPlayer.isPlaying()) {
                    if (adLoaded) {
                        showNativeAd(VideoPlayActivity1.this, nativeAd);
                    }

                    mediaPlayer.pause();
                } else {
                    if (adDialog != null) {
                        mediaPlayer.start();
                        adDialog.dismiss();
                    } else {
                        mediaPlayer.start();
                    }
                }
                updatePlayButton();
            }
        });

        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                Log.d(logTag, "onClick: countdsds  " + scaleMode);
                cycleVideoScale();

            }
        });
        // Shows or hides the equalizer panel; a confirmed single tap on the video also hides it.
        equalizerToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (equalizerLayout.getVisibility() == View.VISIBLE) {
                    equalizerLayout.setVisibility(View.GONE);
                } else {
                    equalizerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Consumes every touch on the bottom bar so it does not reach the main layout's swipe
        // handling, and keeps the bars up while the bar is touched.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                uiHandler.removeCallbacks(hideControlsRunnable);
                uiHandler.postDelayed(hideControlsRunnable, hideDelay);
                return true;
            }
        });


        // Main gesture handler. The tap and pinch detectors see every event first. DOWN records
        // the start point, each MOVE is measured from the last handled MOVE, and UP resets the
        // modes and overlays.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);

                float currentX = event.getX(), currentY = event.getY();
                scaleDetector.onTouchEvent(event);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = currentX;
                        touchStartY = currentY;
                        touchDownX = (int) currentX;
                        touchDownY = (int) currentY;
                        return true;

                    case MotionEvent.ACTION_UP:
                        try {
                            // Restores full player volume, which a seek swipe sets to 0 so
                            // scrubbing stays silent.
                            mediaPlayer.setVolume(1f, 1f);


                            // Re-enables all three swipe modes for the next gesture; once a
                            // gesture enters a mode, the other two stay off until this point. All
                            // three fields start false, so no mode can start before the first UP.
                            brightnessSwipeEnabled = true;
                            volumeSwipeEnabled = true;
                            seekSwipeEnabled = true;
                            gestureIdle = true;
                            zoomPercentage.setVisibility(View.GONE);
                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeek.setVisibility(View.GONE);
                            volumeIcon.setVisibility(View.GONE);
                            volumeSeek.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);


                            if (Math.abs(currentX - touchDownX) > touchSlop || Math.abs(currentY - touchDownY) > touchSlop) {
                                tapIsClick = false;
                            }

                            touchStartX = 0;
                            touchStartY = 0;
                            touchDownX = 0;
                            tapIsClick = true;
                            return true;
                        } catch (Exception e) {
                            VideoPlayActivity1.this.finish();
                            return true;
                        }


                    case MotionEvent.ACTION_MOVE:
                        float distanceX = currentX - touchStartX;
                        float distanceY = currentY - touchStartY;
                        float absoluteX = Math.abs(distanceX);
                        float absoluteY = Math.abs(distanceY);
                        boolean verticalSwipe;

                        // Classifies the move against touchSlop. It is vertical when the sideways
                        // travel is under the slop and the vertical travel is over it, horizontal
                        // in the reverse case, and decided by the larger axis when both are over.
                        // Moves that fit none of these return before touchStart is updated, so
                        // small moves add up: with a slop of 16 px, vertical moves of 6 px are
                        // ignored until the third brings the total to 18.
                        if ((absoluteX <= touchSlop) || (absoluteY <= touchSlop)) {
                            if ((absoluteX < touchSlop) && (absoluteY > touchSlop)) {
                                verticalSwipe = true;
                            } else if (absoluteX <= touchSlop) {
                                return true;
                            } else if (absoluteY >= touchSlop) {
                                return true;
                            } else {
                                verticalSwipe = false;
                            }
                        } else {
                            verticalSwipe = absoluteX < absoluteY;
                        }

                        if (verticalSwipe) {
                            // Left half of the screen, by the width read in initViews, with
                            // brightness still allowed: hide the bars, show the brightness overlay
                            // and lock the gesture to brightness.
                            if (currentX < screenWidth / 2 && brightnessSwipeEnabled) {

                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.VISIBLE);
                                brightnessSeek.setVisibility(View.VISIBLE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);

                                // BRIGHTNESS_ACTION_CHANGED
                                brightnessSwipeEnabled = true;
                                volumeSwipeEnabled = false;
                                seekSwipeEnabled = false;
                                gestureIdle = false;
                                // From API level M on, writing the system brightness needs the
                                // write-settings grant, so without it the prompt appears instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Settings.System.canWrite(getApplicationContext())) {

                                        // Moving down the screen (positive y) dims and moving up
                                        // brightens.
                                        if (distanceY > 0) {


                                            brightnessDown(absoluteY);
                                        } else if (distanceY < 0) {


                                            brightnessUp(absoluteY);
                                        }

                                    } else {
                                        showWriteSettingsPrompt();
                                    }
                                } else {
                                    if (distanceY > 0) {


                                        brightnessDown(absoluteY);
                                    } else if (distanceY < 0) {


                                        brightnessUp(absoluteY);
                                    }
                                }


                            } else if (volumeSwipeEnabled) {
                                // Reached on the right half, or on the left half once the gesture
                                // is locked to volume; it adjusts the music stream instead of
                                // brightness.
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentage.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.VISIBLE);
                                volumeSeek.setVisibility(View.VISIBLE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);

                                // VOLUME_ACTION_CHANGED
                                brightnessSwipeEnabled = false;
                                volumeSwipeEnabled = true;
                                seekSwipeEnabled = false;
                                gestureIdle = false;
                                if (distanceY > 0) {
                                    volumeDown(absoluteY);
                                } else if (distanceY < 0) {
                                    volumeUp(absoluteY);
                                }
                            }
                        } else {
                            if (seekSwipeEnabled) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);

                                }
                                zoomPercentage.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeek.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeek.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.VISIBLE);


                                // DURATION_ACTION_CHANGED
                                brightnessSwipeEnabled = false;
                                volumeSwipeEnabled = false;
                                seekSwipeEnabled = true;
                                gestureIdle = false;
                                // The player is muted while scrubbing; the UP branch restores it.
                                mediaPlayer.setVolume(0f, 0f);
                                // Moving right seeks forward and moving left seeks back, by the
                                // distance since the last handled move.
                                if (distanceX > 0) {
                                    seekForward(absoluteX);
                                } else if (distanceX < 0) {
                                    seekBackward(absoluteX);
                                }

                            }
                        }
                        // The next MOVE is measured from here, so each adjustment uses only the
                        // latest step of the finger.
                        touchStartX = currentX;
                        touchStartY = currentY;
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * Where the finger went down, kept for the tap test on UP; touchStartX and touchStartY instead
     * follow each handled MOVE.
     */
    private int touchDownX, touchDownY;

    private float touchStartX, touchStartY;
    /**
     * Display size in pixels, read in initViews. The swipe split uses half the width, and volume
     * steps scale with the height.
     */
    float screenWidth, screenHeight;
    /**
     * Brightness change for each handled move, on the system's 0 to 255 scale.
     */
    final int brightnessStep = 10;

    // Swipe threshold in pixels
    private int touchSlop;

    /**
     * Index into videoList of the current item. After next, previous or completion steps past an
     * end it can equal videoList.size() or be -1.
     */
    int currentIndex = 0;

    ArrayList<String> pathList = new ArrayList<>();
    private int index;
    /**
     * Collects the items for the selected-file and file sources and then becomes videoList itself.
     */
    ArrayList<VideoItem> selectedItems = new ArrayList<>();
    /**
     * Source kind from the intent; onPrepared and surfaceCreated treat "URL" differently from
     * every other value.
     */
    String type = null;


    /**
     * Tap handling for the gesture detector: a confirmed single tap, one not followed by a second
     * tap, toggles the bars unless locked and closes the equalizer panel, while a double tap is
     * consumed and does nothing.
     */
    class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (locked == false) {
                toggleControls();
            }
            if (equalizerLayout.getVisibility() == View.VISIBLE) {
                equalizerLayout.setVisibility(View.GONE);
            }


            Log.d(logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Swipe mode flags. Entering a mode clears the other two, so a swipe that starts as volume
     * stays volume even if it drifts sideways; UP sets all three back to true.
     */
    boolean gestureIdle = true;
    boolean brightnessSwipeEnabled;
    boolean volumeSwipeEnabled;
    boolean seekSwipeEnabled;


    /**
     * Turns sideways pixels into milliseconds at 50 ms per pixel: a 12 px move skips (12 * 100) /
     * 2 = 600 ms. The target is shown in forwardText, placed on the mirror bar and sent to the
     * player.
     */
    public void seekForward(float deltaX) {
        if (mediaPlayer != null) {
            int skip = (int) (deltaX * 100) / 2;
            int currentPosition = mediaPlayer.getCurrentPosition();
            int seekTo = currentPosition + skip;
            forwardText.setText(formatTime(seekTo));
            Log.d("TAG", "forward: " + currentPosition + " +  " + skip + " ==== " + seekTo + " ------------- " + deltaX + " ---- " + mediaPlayer.getDuration());
            progressSeekMirror.setProgress(seekTo);
            mediaPlayer.seekTo(seekTo);
        }
    }

    /**
     * Same conversion as seekForward, subtracted from the current position instead of added.
     */
    public void seekBackward(float deltaX) {
        if (mediaPlayer != null) {
            int skip = (int) (deltaX * 100) / 2;
            int currentPosition = mediaPlayer.getCurrentPosition();

            int seekTo = currentPosition - skip;
            forwardText.setText(formatTime(seekTo));
            Log.d("TAG", "forward: " + currentPosition + " +  " + skip + " ==== " + seekTo + " ------------- " + deltaX);
            progressSeekMirror.setProgress(seekTo);
            mediaPlayer.seekTo(seekTo);
        }
    }

    /**
     * Registers this activity again as the surface callback and, when the lock is off and
     * AUTO_ROTATED1 is "0", starts the orientation listener.
     */
    @Override
    protected void onResume() {
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);


        if (!locked) {
            if (PrefUtils.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {


                if (orientationListener == null) {
                    orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            // Buckets the sensor angle: 315 to 45 degrees is 1, 225 to 315 is 3,
                            // 135 to 225 is 2 and 45 to 135 is 4, and the -1 reported when the
                            // device lies flat falls in bucket 1. applyOrientation runs only when
                            // the bucket changes, so movement inside one bucket requests nothing.
                            int previousOrientation = lastOrientation;
                            if (orientation >= 315 || orientation < 45) {
                                if (lastOrientation != 1) {
                                    lastOrientation = 1;
                                }
                            } else if (orientation < 315 && orientation >= 225) {
                                if (lastOrientation != 3) {
                                    lastOrientation = 3;
                                }
                            } else if (orientation < 225 && orientation >= 135) {
                                if (lastOrientation != 2) {
                                    lastOrientation = 2;
                                }
                            } else {
                                if (lastOrientation != 4) {
                                    lastOrientation = 4;
                                }
                            }
                            if (previousOrientation != lastOrientation) {
                                applyOrientation(lastOrientation, previousOrientation);
                            }
                        }
                    };
                }

                // Listening starts only where the device can report orientation.
                if (this.orientationListener.canDetectOrientation()) {
                    this.orientationListener.enable();
                }
            }
        }


        super.onResume();
    }

    /**
     * Opens a translucent, cancelable dialog holding the loaded native ad; with no ad, the ad unit
     * is hidden and the dialog still opens. The dialog is kept in adDialog so that the play button
     * and the ad-click callback can dismiss it.
     */
    public void showNativeAd(Context context, NativeAd ad) {
        adDialog = new Dialog(context, android.R.style.Theme_Translucent);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.ad_content_play_dailog);
        adDialog.setCancelable(true);
        adDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        ImageView cancel = (ImageView) adDialog.findViewById(R.id.closeads);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        LinearLayout adUnit = (LinearLayout) adDialog.findViewById(R.id.native_ad_unit);

        if (ad != null) {
            // Inflate Native Ad into Container
            LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_unit, adUnit, false);
            if (adUnit != null)
                adUnit.removeAllViews();

            adUnit.addView(adView);

            AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());


            // Create a AdChoices icon
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, ad, true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action button are registered as clickable; the media
            // and icon views are handed to the ad for its content.
            ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


        } else {
            adUnit.setVisibility(View.GONE);
        }

        // Show the Ad
        adDialog.show();
    }

    /**
     * Null until the first pause with a loaded ad, then replaced on each later one.
     */
    private Dialog adDialog;

    /**
     * Writes brightness in two places: the system setting, which needs the write-settings grant,
     * and this window's screenBrightness as a 0 to 1 fraction (128 / 255 = 0.50). It then shows
     * the stored system value on the brightness bar.
     */
    void setScreenBrightness(Window window, int brightnessValue) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightnessValue / 255.0f;
        window.setAttributes(layoutParams);

        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

    }

    /**
     * Binds every view and creates the player, with this activity as all of its listeners. It also
     * sets up the equalizer, the preset spinner, the gesture detectors and the progress ticker,
     * then applies the lock state and attaches the listeners. Playback itself waits for
     * surfaceCreated.
     */
    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = VideoPlayActivity1.this;


        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // As the surface callback, this activity gets surfaceCreated, where the player receives
        // its display and loading begins.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        adContainer = findViewById(R.id.llad);
        forwardLayout = findViewById(R.id.forward);
        forwardText = findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);

        forwardLayout.setVisibility(View.GONE);
        playButton = findViewById(android.support.design.R.id.start);
        nativeAds = findViewById(R.id.native_ads);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressSeek = findViewById(R.id.progress);
        progressSeekMirror = findViewById(R.id.progress1);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        currentTimeMirror = findViewById(R.id.current1);
        totalTimeMirror = findViewById(R.id.total1);
        bottomControl = findViewById(R.id.bottom_control);
        titleText = findViewById(android.support.design.R.id.title);
        backButton = findViewById(R.id.back);
        parentView = findViewById(R.id.parentview);
        titleContainer = findViewById(R.id.title_container);
        lockView = findViewById(R.id.lock_view);
        unlockView = findViewById(R.id.ivunlock_view);
        transparentView = findViewById(R.id.rel_transpernt_view);
        previousButton = findViewById(R.id.btn_pre);
        nextButton = findViewById(R.id.btnNext);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new TapListener());
        // System distance a finger may move before it counts as a scroll, in pixels for this
        // display; every swipe test compares against it.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        forwardButton = findViewById(R.id.btn_forward);
        backwardButton = findViewById(R.id.btn_backword);

        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);

        fullscreenLayout = findViewById(R.id.fullscreeen_layout);
        previousLayout = findViewById(R.id.previous_layout);
        playLayout = findViewById(R.id.play_layout);
        nextLayout = findViewById(R.id.next_layout);
        scaleLayout = findViewById(R.id.scale_layout);
        equalizerToggle = findViewById(R.id.lin_equalizer);
        equalizerLayout = findViewById(R.id.layout_equilizer);


        zoomPercentage = findViewById(R.id.zoom_percentage);
        zoomPercentage.setVisibility(View.GONE);


        // In single-play mode the previous and next buttons are disabled and drawn with their
        // disabled images.
        if (finishAfterPlay) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setBackgroundResource(R.drawable.pre_disable);
            nextButton.setBackgroundResource(R.drawable.next_disable);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setBackgroundResource(R.drawable.pre);
            nextButton.setBackgroundResource(R.drawable.next);

        }
        mainLayout = findViewById(R.id.main_layout);

        brightnessIcon = findViewById(R.id.brightness);
        brightnessSeek = findViewById(R.id.broght_seek);

        // The seek bars are drawn without thumbs.
        progressSeek.setThumb(null);
        progressSeek.setPadding(5, 5, 5, 5);
        brightnessSeek.setThumb(null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        progressSeekMirror.setThumb(null);
        progressSeekMirror.setPadding(5, 5, 5, 5);


        volumeIcon = findViewById(R.id.volume);
        volumeSeek = findViewById(R.id.volume_seek);
        volumeSeek.setThumb(null);
        volumeSeek.setPadding(5, 5, 5, 5);


        equalizerBand1 = findViewById(R.id.equilizer_Band1);
        equalizerBand2 = findViewById(R.id.equilizer_Band2);
        equalizerBand3 = findViewById(R.id.equilizer_Band3);
        equalizerBand4 = findViewById(R.id.equilizer_Band4);
        equalizerBand5 = findViewById(R.id.equilizer_Band5);
        // The player comes before the equalizer because the equalizer attaches to the player's
        // audio session id.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        bandLevels = new int[5];
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e) {
            // With no equalizer for this session the video still plays, and the equalizer's
            // button is hidden, so its panel never opens.
            equalizerToggle.setVisibility(View.GONE);
        }

        if (equalizer != null) {
            equalizer.setEnabled(true);

            bandCount = equalizer.getNumberOfBands();

            minBandLevel = equalizer.getBandLevelRange()[0];
            maxBandLevel = equalizer.getBandLevelRange()[1];

            // Each bar runs from 0 to the width of the band range, and its progress is the band's
            // current level minus the minimum.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            equalizerBand1.setProgress(equalizer.getBandLevel((short) 0) - minBandLevel);

            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            equalizerBand2.setProgress(equalizer.getBandLevel((short) 1) - minBandLevel);

            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            equalizerBand3.setProgress(equalizer.getBandLevel((short) 2) - minBandLevel);

            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            equalizerBand4.setProgress(equalizer.getBandLevel((short) 3) - minBandLevel);

            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            equalizerBand5.setProgress(equalizer.getBandLevel((short) 4) - minBandLevel);
        }

        // The listeners are attached after the setMax and setProgress calls above, which would
        // otherwise reach onProgressChanged and write levels back to the equalizer.
        equalizerBand1.setOnSeekBarChangeListener(this);
        equalizerBand2.setOnSeekBarChangeListener(this);
        equalizerBand3.setOnSeekBarChangeListener(this);
        equalizerBand4.setOnSeekBarChangeListener(this);
        equalizerBand5.setOnSeekBarChangeListener(this);

        bandSeeks[0] = equalizerBand1;
        bandSeeks[1] = equalizerBand2;
        bandSeeks[2] = equalizerBand3;
        bandSeeks[3] = equalizerBand4;
        bandSeeks[4] = equalizerBand5;

        presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, presetNames);

        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(adapter);

        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position n applies preset n; the levels are then read back so the five bars show
                // what the preset set.
                switch (position) {
                    case 0:
                        equalizer.usePreset((short) 0);
                        break;

                    case 1:
                        equalizer.usePreset((short) 1);
                        break;

                    case 2:
                        equalizer.usePreset((short) 2);
                        break;

                    case 3:
                        equalizer.usePreset((short) 3);
                        break;

                    case 4:
                        equalizer.usePreset((short) 4);
                        break;

                    case 5:
                        equalizer.usePreset((short) 5);
                        break;

                    case 6:
                        equalizer.usePreset((short) 6);
                        break;

                    case 7:
                        equalizer.usePreset((short) 7);
                        break;

                    case 8:
                        equalizer.usePreset((short) 8);
                        break;

                    case 9:
                        equalizer.usePreset((short) 9);
                        break;
                }

                // Reads back the five band levels. Setting the bars below also reaches
                // onProgressChanged, which writes the same levels to the equalizer again.
                for (int band = 0; band < 5; band++)

                    bandLevels[band] = equalizer.getBandLevel((short) band);

                equalizerBand1.setProgress(bandLevels[0] - minBandLevel);
                equalizerBand2.setProgress(bandLevels[1] - minBandLevel);
                equalizerBand3.setProgress(bandLevels[2] - minBandLevel);
                equalizerBand4.setProgress(bandLevels[3] - minBandLevel);
                equalizerBand5.setProgress(bandLevels[4] - minBandLevel);

                equalizerBand1.refresh();
                equalizerBand2.refresh();
                equalizerBand3.refresh();
                equalizerBand4.refresh();
                equalizerBand5.refresh();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ratioButton = findViewById(R.id.ratio);
        // Ticks every second after a 200 ms start delay. A tick only sends a message, so
        // updateProgress runs on the main thread through progressHandler.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }

        }, 200, 1000, TimeUnit.MILLISECONDS);


        // From API level LOLLIPOP on, the status bar is drawn in black_de.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // Both bars start hidden; applyLock with the lock off, as onCreate leaves it, shows them
        // again.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        // The hide task has to exist before applyLock and the listeners refer to it.
        createHideTask();

        applyLock(locked);
        setupListeners();
    }

    /**
     * Error dialog for the current item. OK and cancel both move currentIndex forward and load the
     * next item; once the index passes the end, no new source is set. An exception while building
     * the dialog is only logged.
     */
    public void showPlaybackError() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(videoList.get(currentIndex).title);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekMirror.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekMirror.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekMirror.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekMirror.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity1.this).start();
                    updatePlayButton();
                }
            });
            builder.show();

        } catch (Exception e) {
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Loads the current item from the start without the resume check and is used for URL sources.
     * It only prepares, and starting is left to onPrepared.
     */
    public void playCurrent() {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception error) {
            Log.v("CUSTOM_VIDEO_PLAYER", error.getMessage());
            showPlaybackError();
        }
    }

    /**
     * Loads the current item for non-URL sources. With SHOW_RESUME1 set to "0" it compares the
     * saved position with the saved length to the whole second: equal values, such as 0:12:40 of
     * 0:12:40, reload from the start, and different ones open the resume dialog. Any other setting
     * loads from the start without asking.
     */
    void startPlayback() {
        Log.e("TAG", "playfunction: ");
        try {
            titleText.setText(videoList.get(currentIndex).title);
            videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The surface's own params object is kept, so later writes to its width and height
            // resize the surface.
            videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();

            if (PrefUtils.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(logTag, "playfunction:== " + PrefUtils.getInt(getApplicationContext(), "second" + currentIndex) + "     " + PrefUtils.getInt(getApplicationContext(), "minute" + currentIndex));
                if (PrefUtils.getInt(getApplicationContext(), "hour" + currentIndex) == PrefUtils.getInt(getApplicationContext(), "total_hour" + currentIndex) && PrefUtils.getInt(getApplicationContext(), "second" + currentIndex) == PrefUtils.getInt(getApplicationContext(), "total_second" + currentIndex) && PrefUtils.getInt(getApplicationContext(), "minute" + currentIndex) == PrefUtils.getInt(getApplicationContext(), "total_minute" + currentIndex)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();

                    } catch (Exception error) {
                        Log.e("TAG", "playfunction:Exception " + error.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", error.getMessage());
                        showPlaybackError();
                    }
                    new Thread(this).start();


                } else {
                    showResumeDialog();


                }
            } else {
                // Without the resume setting, the item is prepared from the start.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);

                mediaPlayer.prepare();
            }
            updatePlayButton();
        } catch (Exception e) {
            showPlaybackError();
        }
    }

    /**
     * Reads the system brightness, taking 0 when the setting is missing, mirrors it on the
     * brightness bar and returns it.
     */
    int getCurrentBrightness() {
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Leaves in portrait with fullscreen cleared and saves the position while the player still
     * exists, then releases the player. Setting the static field to null makes later
     * updatePlayButton calls and ticks do nothing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        setResult(RESULT_OK, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.d("TAG", "intentData_12: " + currentIndex);
        saveProgress(currentIndex);


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }




        super.onBackPressed();
    }

    /**
     * Moves to the next item when one remains and stopAfterCurrent is off, loading and starting it
     * directly; otherwise, or in single-play mode, it closes the activity. currentIndex is
     * incremented first, so at the end of the list it equals videoList.size().
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (finishAfterPlay) {
            finishAfterPlay = false;
            VideoPlayActivity1.this.finish();
            return;
        }
        Log.d("TAG", "onCompletion: " + currentIndex);
        currentIndex++;

        // stopAfterCurrent is a shared flag in VideoGroupStore; while it is set, completion ends
        // the activity even with items left.
        if (videoList.size() > currentIndex && !VideoGroupStore.stopAfterCurrent) {

            try {

                saveProgress(currentIndex - 1);
                mp.reset();
                mp.setDataSource(videoList.get(currentIndex).path);
                mp.prepare();
                mp.start();

                titleText.setText(videoList.get(currentIndex).title);
                surfaceView.requestFocus();
                progressSeek.setProgress(0);
                progressSeek.setMax(mp.getDuration());

                progressSeekMirror.setProgress(0);
                progressSeekMirror.setMax(mp.getDuration());
                titleText.setText(videoList.get(currentIndex).title);
                new Thread(this).start();
                Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
            } catch (Exception e) {
                Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                showPlaybackError();
            }

        } else {
            try {
                saveProgress(currentIndex - 1);
            } catch (Exception ex) {

            }
            VideoPlayActivity1.this.finish();

        }


    }

    /**
     * Inflates the layout, starts loading the native ad, keeps the screen on and reads the ad
     * settings. It resets finishAfterPlay and the static lock before readIntent builds the list
     * and calls initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        loadNativeAd();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        appConfig = new AdConfig(getApplicationContext());
        adsEnabled = appConfig.isAdsEnabled();
        finishAfterPlay = false;
        locked = false;
        readIntent();
    }

    /**
     * Releases the player and shuts the scheduler down, which cancels its periodic tick, so no
     * further messages reach progressHandler.
     */
    @Override
    protected void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        scheduler.shutdown();
        super.onDestroy();
    }

    /**
     * Logs and returns false for every error code. Under the MediaPlayer contract a false return
     * makes the player call onCompletion next, so a broken item leads on to the following one or
     * closes the activity.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
                return false;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Stops orientation listening, pauses the player and records the last played item's title,
     * bucket, index, group and path in PrefUtils. Any exception here, for instance from an index
     * of -1, is swallowed.
     */
    @Override
    protected void onPause() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (videoList != null) {
            try {
                Log.e("pause", currentIndex + "   == " + videoList.size());
                // After the last item completes, currentIndex equals the list size, so the item
                // before it is recorded as last played, with its own index in LAST_POSITON1.
                if (videoList.size() > currentIndex) {
                    PrefUtils.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    PrefUtils.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucketName);
                    // The bucket name itself also serves as a key, mapping each bucket to its last
                    // played title.
                    PrefUtils.putString(getApplicationContext(), videoList.get(currentIndex).bucketName, videoList.get(currentIndex).title);
                    PrefUtils.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefUtils.putString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(group));
                    PrefUtils.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else {
                    if (currentIndex >= 0) {
                        PrefUtils.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex - 1).title);
                        PrefUtils.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex - 1).bucketName);
                        PrefUtils.putString(getApplicationContext(), videoList.get(currentIndex - 1).bucketName, videoList.get(currentIndex - 1).title);
                        PrefUtils.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex - 1));
                        PrefUtils.putString(getApplicationContext(), "LAST_GROUP_POSITON1", group);
                        PrefUtils.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);
                    }
                }
                Log.e(logTag, "onPause:--------------- " + videoList.get(currentIndex).path);

            } catch (Exception error) {
            }

        }


        super.onPause();
    }

    /**
     * Runs once the player holds a prepared source: it records the video size, sets both bars'
     * maximum to the duration in ms, rebinds the equalizer, hides the URL loading bar and starts
     * playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        progressSeek.setMax(mp.getDuration());
        progressSeekMirror.setMax(mp.getDuration());
        mediaPlayer = mp;
        // A new equalizer is bound to the player's current audio session on each prepare. It is
        // enabled once the old one is released; a session with none at start gets none here.
        if (equalizer != null) {
            Equalizer previous = equalizer;
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            previous.release();
            equalizer.setEnabled(true);
        }
        if (type.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        mp.start();
    }

    /**
     * Listener for the five equalizer bars only; any other id returns. Progress is turned back
     * into millibels, so with a minimum of -1500, progress 1800 sets the band to 300. Programmatic
     * changes write too, since fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        short band;
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                band = 0;
                break;

            case R.id.equilizer_Band2:
                band = 1;
                break;

            case R.id.equilizer_Band3:
                band = 2;
                break;

            case R.id.equilizer_Band4:
                band = 3;
                break;

            case R.id.equilizer_Band5:
                band = 4;
                break;

            default:
                return;
        }

        equalizer.setBandLevel(band, (short) (minBandLevel + progress));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Activity-level handler for touches that no view consumed. It repeats the main layout's swipe
     * handling, except that a move small on both axes counts as horizontal and therefore seeks,
     * and an UP after movement is measured as one more move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        float currentX = event.getX(), currentY = event.getY();
        scaleDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = currentX;
                touchStartY = currentY;
                touchDownX = (int) currentX;
                touchDownY = (int) currentY;
                return true;

            case MotionEvent.ACTION_UP:
                brightnessSwipeEnabled = true;
                volumeSwipeEnabled = true;
                seekSwipeEnabled = true;
                gestureIdle = true;
                zoomPercentage.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);


                if (Math.abs(currentX - touchDownX) > touchSlop || Math.abs(currentY - touchDownY) > touchSlop) {
                    tapIsClick = false;
                }

                touchDownX = 0;
                if (tapIsClick) {
                    touchStartX = 0;
                    touchStartY = 0;
                    tapIsClick = true;
                    return true;
                }
                // A moved finger falls through to the swipe handling below, which measures from
                // the last event's position
                tapIsClick = true;
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                return true;
        }

        float distanceX = currentX - touchStartX;
        float distanceY = currentY - touchStartY;
        float absoluteX = Math.abs(distanceX);
        float absoluteY = Math.abs(distanceY);
        boolean verticalSwipe;

        // The slop test here has only two outcomes: vertical when the sideways travel is under the
        // slop and the vertical travel over it, horizontal in every other case where either axis
        // is within the slop.
        if ((absoluteX <= touchSlop) || (absoluteY <= touchSlop)) {
            if ((absoluteX < touchSlop) && (absoluteY > touchSlop)) {
                verticalSwipe = true;
            } else {
                verticalSwipe = false;
            }
        } else {
            verticalSwipe = absoluteX < absoluteY;
        }

        if (verticalSwipe) {
            if (currentX < screenWidth / 2 && brightnessSwipeEnabled) {

                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayButton();
                    bottomControl.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                zoomPercentage.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.VISIBLE);
                brightnessSeek.setVisibility(View.VISIBLE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                // BRIGHTNESS_ACTION_CHANGED
                brightnessSwipeEnabled = true;
                volumeSwipeEnabled = false;
                seekSwipeEnabled = false;
                gestureIdle = false;

                if (distanceY > 0) {


                    brightnessDown(absoluteY);
                } else if (distanceY < 0) {


                    brightnessUp(absoluteY);
                }

            } else if (volumeSwipeEnabled) {
                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayButton();
                    bottomControl.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                zoomPercentage.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.VISIBLE);
                volumeSeek.setVisibility(View.VISIBLE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);

                // VOLUME_ACTION_CHANGED
                brightnessSwipeEnabled = false;
                volumeSwipeEnabled = true;
                seekSwipeEnabled = false;
                gestureIdle = false;
                if (distanceY > 0) {
                    volumeDown(absoluteY);
                } else if (distanceY < 0) {
                    volumeUp(absoluteY);
                }
            }
        } else {
            if (seekSwipeEnabled) {
                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayButton();
                    bottomControl.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                zoomPercentage.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.VISIBLE);
                forwardText.setVisibility(View.VISIBLE);

                // DURATION_ACTION_CHANGED
                brightnessSwipeEnabled = false;
                volumeSwipeEnabled = false;
                seekSwipeEnabled = true;
                gestureIdle = false;

                if (distanceX > 0) {
                    seekForward(absoluteX);
                } else if (distanceX < 0) {
                    seekBackward(absoluteX);
                }
            }
        }

        touchStartX = currentX;
        touchStartY = currentY;
        return true;
    }

    private ScaleGestureDetector scaleDetector;

    int videoWidth = 0, videoHeight = 0;

    /**
     * Pinch zoom for the surface. onScaleBegin seeds the size from the surface, and each onScale
     * multiplies it by that step's factor and resizes the surface. All swipe modes are switched
     * off while pinching, so the fingers do not also seek or change the volume.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int scaledHeight;
        private int scaledWidth;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightnessSwipeEnabled = false;
                volumeSwipeEnabled = false;
                seekSwipeEnabled = false;
                gestureIdle = true;

                brightnessIcon.setVisibility(View.GONE);
                brightnessSeek.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeek.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomPercentage.setVisibility(View.VISIBLE);


                scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
                scaledHeight = (int) (scaledHeight * detector.getScaleFactor());

                // Check if scaled video dimensions are within allowed size range
                if (scaledWidth < 300) {
                    // Below 300 px wide the size snaps back to the surface's current size and
                    // nothing is resized, so a pinch cannot shrink the surface past that width.
                    scaledWidth = surfaceView.getWidth();
                    scaledHeight = surfaceView.getHeight();
                    return true;
                }

                if (scaledWidth < 10000) {
                    surfaceView.adjustSize(scaledWidth, scaledHeight);
                    videoLayoutParams.height = scaledHeight;
                    videoLayoutParams.width = scaledWidth;
                    surfaceView.invalidate();

                    // The label ends up as the width divided by ten: min(zoomLevel, 8) is at most
                    // 8 while scaledWidth is at least 300 here, so max picks the width, and 1188
                    // px shows as 119%.
                    zoomLevel *= detector.getScaleFactor();
                    zoomLevel = Math.max(scaledWidth, Math.min(zoomLevel, 8));
                    zoomPercentage.setText(Math.round(zoomLevel / 10) + "%");
                }
                return true;
            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessSwipeEnabled = false;
            volumeSwipeEnabled = false;
            seekSwipeEnabled = false;
            gestureIdle = true;

            brightnessIcon.setVisibility(View.GONE);
            brightnessSeek.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeek.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentage.setVisibility(View.VISIBLE);


            // Starting from the surface's present size lets a new pinch continue from the last
            // zoom.
            scaledWidth = surfaceView.getWidth();
            scaledHeight = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
        }
    }

    /**
     * Chooses the orientation from the video's shape: taller than wide requests portrait, anything
     * else requests landscape with fullscreenMode on, so a square 720x720 video goes landscape.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            fullscreenMode = true;
            fullscreenButton.setImageResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * True while in landscape fullscreen; the fullscreen button and landscape-shaped videos set
     * it, and applyOrientation reads it.
     */
    boolean fullscreenMode = false;

    @Override
    public void run() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int pixelformat, int width, int height) {
    }

    /**
     * Loading starts here because the player needs a surface to draw on. The display is attached
     * first, then URL sources load through playCurrent and all others through startPlayback. With
     * no player, as after a back press, the activity finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceholder);
            this.surfaceHolder = surfaceholder;
            if (type.equalsIgnoreCase("URL")) {
                playCurrent();
            } else {
                startPlayback();
            }

        } else {
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
    }

    private AudioManager audioManager;
    /**
     * Tap test for UP events; it is set back to true after each UP.
     */
    private boolean tapIsClick = true;
    /**
     * Value behind the zoom percentage label, maintained by ScaleListener.onScale.
     */
    double zoomLevel;

    boolean adsEnabled = false;
    /**
     * Single-play mode: completion, next and previous close the activity instead of moving on.
     * onCreate sets it false.
     */
    boolean finishAfterPlay = false;
    /**
     * Last orientation bucket, 1 to 4, or -1 before the first sensor reading.
     */
    private int lastOrientation = -1;
    boolean portraitLocked = false;

    /**
     * Runs on the main thread once per tick. While the player is playing it copies position and
     * duration to both pairs of time labels and both bars, and refreshes the play icon and the ad
     * container; a paused or released player leaves everything as it is.
     */
    void updateProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                currentTime.setText(TimeFormatter.format(mediaPlayer.getCurrentPosition()));
                totalTime.setText(TimeFormatter.format(mediaPlayer.getDuration()));
                currentTimeMirror.setText(TimeFormatter.format(mediaPlayer.getCurrentPosition()));
                totalTimeMirror.setText(TimeFormatter.format(mediaPlayer.getDuration()));
                progressSeek.setProgress(currentPosition);
                progressSeekMirror.setProgress(currentPosition);

                updatePlayButton();

            }
        } catch (IllegalFormatConversionException ex) {
        }
    }


    /**
     * Stores the position for the given index only while the player is playing: hours, minutes and
     * seconds of both position and duration, plus the raw position in ms. For 754,300 ms the parts
     * are 0 h, 12 min from 754300 / 60000, and 34 s from the 34,300 ms remainder. A paused player
     * saves nothing, and errors are swallowed.
     */
    protected void saveProgress(int position) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int total = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                int totalHours = total / (1000 * 60 * 60);
                int totalMinutes = ((total % (1000 * 60 * 60)) / (1000 * 60));
                int totalSeconds = (((total % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
                int positionHours = currentPosition / (1000 * 60 * 60);
                int positionMinutes = ((currentPosition % (1000 * 60 * 60)) / (1000 * 60));
                int positionSeconds = (((currentPosition % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
                Log.e("positionofpre", String.valueOf(position));
                if (totalHours > 0)
                    System.out.print(" 1 = " + position + String.format("%02d:%02d:%02d/%02d:%02d:%02d", positionHours, positionMinutes, positionSeconds, totalHours, totalMinutes, totalSeconds));
                else
                    System.out.print(" 1 = " + position + String.format("%02d:%02d/%02d:%02d", positionMinutes, positionSeconds, totalMinutes, totalSeconds));

                PrefUtils.putInt(getApplicationContext(), "hour" + position, positionHours);
                PrefUtils.putInt(getApplicationContext(), "minute" + position, positionMinutes);
                PrefUtils.putInt(getApplicationContext(), "second" + position, positionSeconds);
                PrefUtils.putInt(getApplicationContext(), "total_hour" + position, totalHours);
                PrefUtils.putInt(getApplicationContext(), "total_minute" + position, totalMinutes);
                PrefUtils.putInt(getApplicationContext(), "total_second" + position, totalSeconds);
                // startPlayback compares the hour, minute and second parts with the totals, and
                // the resume button seeks to this raw value.
                PrefUtils.putInt(getApplicationContext(), "duration" + position, mediaPlayer.getCurrentPosition());


            }
        } catch (Exception e) {
        }
    }

    /**
     * Set only once an ad finishes loading; null before that.
     */
    private NativeAd nativeAd;

    /**
     * onError only logs the error codes. onAdLoaded keeps the ad and sets adLoaded, which the
     * play button checks; onAdClicked closes the ad dialog.
     */
    private void loadNativeAd() {
        NativeAd loadingAd = new NativeAd(this, getString(R.string.native_fb));
        loadingAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.i("hiks", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // The ad is stored only after it has loaded, and adLoaded lets the next pause open
                // the ad dialog.
                nativeAd = loadingAd;
                adLoaded = true;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                adDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });

        loadingAd.loadAd();
    }

}
