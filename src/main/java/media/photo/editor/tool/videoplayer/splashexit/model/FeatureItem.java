/*
 * Holds one server category's name and banner, as parseServerCategories copies them from each data
 * entry.
 */
package media.photo.editor.tool.videoplayer.splashexit.model;

public class FeatureItem {
    private String name, banner;

    public String getName() { return name; }
    public String getBanner() { return banner; }

    public void setName(String name) { this.name = name; }
    public void setBanner(String banner) { this.banner = banner; }
}
