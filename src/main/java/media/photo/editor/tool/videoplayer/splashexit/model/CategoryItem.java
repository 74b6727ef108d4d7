/*
 * Holds a name, package name and banner for one app, filled by parseFeatureApps and parseTopApps
 * from application_name, package_name and banner.
 */
package media.photo.editor.tool.videoplayer.splashexit.model;

public class CategoryItem {
    private String packageName, banner, name;

    public String getPackageName() {
        return packageName;
    }
    public String getBanner() {
        return banner;
    }

    public void setName(String name) { this.name = name; }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }
}
