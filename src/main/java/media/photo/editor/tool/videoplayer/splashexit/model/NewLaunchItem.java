/*
 * Holds an app's name, package name and icon link, which parseLaunchApps copies from each data
 * entry.
 */
package media.photo.editor.tool.videoplayer.splashexit.model;

public class NewLaunchItem {
    private String packageName, icon, name;

    public void setName(String name) { this.name = name; }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
}
