/*
 * A plain bean for one folder row: AlbumAdapter shows its name and video count and passes its
 * videos list to the player. The count is a string shown as given. videos starts as an empty list,
 * so getVideos returns null only after setVideos(null).
 */
package tools.videoplayforiphone.com.model;

import java.util.ArrayList;

/**
 * A folder of videos as the library lists it.
 */
public class VideoFolder {
    private String name, thumbnailPath, folderPath, videoCount, coverName;
    private ArrayList<VideoItem> videos = new ArrayList<>();

    public String getName() { return name; }
    public String getVideoCount() { return videoCount; }
    public ArrayList<VideoItem> getVideos() { return videos; }

    public void setName(String name) { this.name = name; }
    public void setVideos(ArrayList<VideoItem> videos) { this.videos = videos; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
    public void setFolderPath(String folderPath) { this.folderPath = folderPath; }
    public void setVideoCount(String videoCount) { this.videoCount = videoCount; }
    public void setCoverName(String coverName) { this.coverName = coverName; }
}
