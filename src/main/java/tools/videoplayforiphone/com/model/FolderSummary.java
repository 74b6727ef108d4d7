/*
 * An immutable value holding only a name, which MediaUtils.toAlbumList takes from an album map
 * key.
 */
package tools.videoplayforiphone.com.model;

/**
 * One album of the library by name, as the album list holds it.
 */
public class FolderSummary {
    private final String name;

    public FolderSummary(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
