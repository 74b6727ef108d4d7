/*
 * Holds one promoted app parsed from the ad service reply: its name, store link, icon link, three
 * image links and description. Both ad loaders fill every field. Only the app link and the
 * interstitial and native image links can be read back.
 */
package media.photo.editor.tool.videoplayer.splashexit.pubads;

public class AdItem {
    private String appName;
    private String appLink;
    private String iconLink;
    /**
     * The three image links already include AppConfig.imageBaseUrl, which the loaders prepend.
     */
    private String interstitialLink;
    private String nativeLink;
    private String bannerLink;
    private String desc;


    public String getAppLink() {
        return appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getInterstitialLink() {
        return interstitialLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getNativeLink() {
        return nativeLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInterstitialLink(String interstitialLink) {
        this.interstitialLink = interstitialLink;
    }

    public void setNativeLink(String nativeLink) {
        this.nativeLink = nativeLink;
    }
}
