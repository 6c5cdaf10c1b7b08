package v.expert.apps.postermaker;

/**
 * A stored content version number.
 */
public class VersionData {
    public int currentVersion;

    public VersionData(int currentVersion) {
        this.currentVersion = currentVersion;
    }
}
