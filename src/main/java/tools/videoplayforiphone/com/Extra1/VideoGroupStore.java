/*
 * Process-wide static state shared between screens: the folder list, plus two flags that start
 * false and keep whatever value was last assigned.
 */
package tools.videoplayforiphone.com.Extra1;

import java.util.ArrayList;

import tools.videoplayforiphone.com.model.VideoFolder;

/**
 * The folders the library lists, shared with the player, which indexes them by group.
 */
public class VideoGroupStore {
    public static ArrayList<VideoFolder> folders = new ArrayList<>();
    public static boolean openedFromSearch = false;
    public static boolean stopAfterCurrent = false;
}
