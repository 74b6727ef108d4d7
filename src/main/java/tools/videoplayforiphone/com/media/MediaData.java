/*
 * Holds two sets of the same shapes: a flat video list, an all-videos list and albums keyed by
 * folder name. MediaLoader.query fills only the loaded set, so the working set starts empty.
 * Getters return the live collections rather than copies, and since those fields are final they
 * are filled or cleared in place. Only albumList can be replaced whole, through setAlbumList.
 */
package tools.videoplayforiphone.com.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tools.videoplayforiphone.com.model.FolderSummary;
import tools.videoplayforiphone.com.model.VideoItem;

/**
 * What MediaLoader read (the loaded lists and albums) beside the working lists and albums the
 * screen refills from them. Every list and map is its own and never null.
 */
public class MediaData
{
  private final ArrayList<VideoItem> videoList = new ArrayList<>();
  private final ArrayList<VideoItem> allVideos = new ArrayList<>();
  private final HashMap<String, List<VideoItem>> albums = new HashMap<>();
  private final ArrayList<VideoItem> loadedVideoList = new ArrayList<>();
  private final ArrayList<VideoItem> loadedAllVideos = new ArrayList<>();
  private final HashMap<String, List<VideoItem>> loadedAlbums = new HashMap<>();
  private List<FolderSummary> albumList = new ArrayList<>();

  public ArrayList<VideoItem> getVideoList()
  {
    return videoList;
  }

  public ArrayList<VideoItem> getAllVideos()
  {
    return allVideos;
  }

  public HashMap<String, List<VideoItem>> getAlbums()
  {
    return albums;
  }

  public ArrayList<VideoItem> getLoadedVideoList()
  {
    return loadedVideoList;
  }

  public ArrayList<VideoItem> getLoadedAllVideos()
  {
    return loadedAllVideos;
  }

  public HashMap<String, List<VideoItem>> getLoadedAlbums()
  {
    return loadedAlbums;
  }

  public void setAlbumList(List<FolderSummary> albumList)
  {
    this.albumList = albumList;
  }
}
