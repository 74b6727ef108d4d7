/*
 * load() starts a new thread that runs query() and posts the result to the main looper, so
 * onDataLoaded runs on the main thread. query reads one row per file of the given media type from
 * the external files table. It fills a VideoItem from columns read by position and adds each item
 * to both loaded lists and to the album for its bucket name. Only the loaded collections are
 * filled; the working ones come back empty.
 */
package tools.videoplayforiphone.com.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tools.videoplayforiphone.com.media.listener.MediaDataListener;
import tools.videoplayforiphone.com.model.VideoItem;

/**
 * Reads the media store's files of one media type (3 is video) on a background thread and hands
 * the items, the all-videos list and the albums by folder name to the listener on the main thread.
 */
public class MediaLoader
{
  private final Context context;
  private final int mediaType;

  public MediaLoader(Context context, int mediaType)
  {
    // The application context outlives any screen, so the background query can still use it after
    // the caller is gone.
    this.context = context.getApplicationContext();
    this.mediaType = mediaType;
  }

  public void load(final MediaDataListener listener)
  {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        final MediaData data = query();
        // A Handler on the main looper hands the data back on the main thread, where views may be
        // touched.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onDataLoaded(data);
          }
        });
      }
    }).start();
  }

  private MediaData query()
  {
    MediaData data = new MediaData();
    Uri uri = MediaStore.Files.getContentUri("external");
    String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
    Cursor cursor = context.getContentResolver().query(uri, projection,
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)}, null);
    // With no cursor the result is an empty MediaData, not null.
    if (cursor == null)
    {
      return data;
    }
    while (cursor.moveToNext())
    {
      VideoItem item = new VideoItem();
      // Indexes follow the projection order above, so reordering the projection means renumbering
      // these reads.
      item.path = cursor.getString(0);
      item.name = cursor.getString(1);
      item.title = cursor.getString(2);
      item.bucketName = cursor.getString(3);
      item.size = cursor.getString(4);
      item.date = cursor.getString(5);
      item.duration = cursor.getLong(6);
      item.width = cursor.getInt(7);
      item.height = cursor.getInt(8);
      // For example, the parent of "/sdcard/Movies/a.mp4" is "/sdcard/Movies".
      item.folderPath = new File(item.path).getParent();
      data.getLoadedVideoList().add(item);
      data.getLoadedAllVideos().add(item);
      // Gets or creates the bucket's list. A null bucket name is a valid HashMap key, so all such
      // videos share one album.
      List<VideoItem> album = data.getLoadedAlbums().get(item.bucketName);
      if (album == null)
      {
        album = new ArrayList<>();
        data.getLoadedAlbums().put(item.bucketName, album);
      }
      album.add(item);
    }
    cursor.close();
    return data;
  }
}
