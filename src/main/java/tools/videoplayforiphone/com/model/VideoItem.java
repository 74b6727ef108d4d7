/*
 * A public-field record filled by MediaLoader. It is Serializable so lists of it can travel as
 * intent extras; duration is read as a long, and width and height as ints.
 */
package tools.videoplayforiphone.com.model;

import java.io.Serializable;

/**
 * One video of the media store; size and date are kept as the store's strings.
 */
public class VideoItem implements Serializable {
    public String name;
    public String title;
    public String path;
    public String folderPath;
    public String bucketName;
    public String size;
    public String date;
    public long duration;
    public int width;
    public int height;
    public int count;
}
