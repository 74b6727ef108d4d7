/*
 * Wraps one text label, passed in through the constructor.
 */
package media.photo.editor.tool.videoplayer.splashexit.model;

public class TabItem {
    public TabItem(String text) { this.text = text; }
    public String text;
}
