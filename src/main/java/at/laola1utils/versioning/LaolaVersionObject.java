/*
 * Pairs a numeric version code with its version name; both are set once by the constructor and
 * never reassigned.
 */
package at.laola1utils.versioning;

/**
 * One entry of the versions file.
 */
public class LaolaVersionObject {
    private final int versionCode;
    private final String versionName;

    public LaolaVersionObject(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
