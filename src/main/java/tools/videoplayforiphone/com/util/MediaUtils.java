/*
 * Turns an album map into a list of FolderSummary entries. The list follows the map's key-set
 * order, which a HashMap does not fix, and an empty map yields an empty list.
 */
package tools.videoplayforiphone.com.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tools.videoplayforiphone.com.model.FolderSummary;
import tools.videoplayforiphone.com.model.VideoItem;

public class MediaUtils
{
  /**
   * One FolderSummary per album, named by the album's key.
   */
  public static List<FolderSummary> toAlbumList(Map<String, List<VideoItem>> albums)
  {
    List<FolderSummary> albumList = new ArrayList<>();
    for (String name : albums.keySet())
    {
      albumList.add(new FolderSummary(name));
    }
    return albumList;
  }
}
