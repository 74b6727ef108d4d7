/*
 * Holds one app entry's name, link and icon link, which AppListLoader.parseApps fills from
 * application_name, application_link and icon_link.
 */
package media.photo.editor.tool.videoplayer.splashexit.model;

public class AppItem {
    private String name;
    private String link;
    private String icon;

    public String getName() { return name; }
    public String getLink() { return link; }
    public String getIcon() { return icon; }

    public void setName(String name) { this.name = name; }
    public void setLink(String link) { this.link = link; }
    public void setIcon(String icon) { this.icon = icon; }
}
