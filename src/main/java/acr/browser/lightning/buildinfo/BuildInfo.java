package acr.browser.lightning.buildinfo;

import java.util.Objects;

/**
 * Exposes methods and attributes relating to build information.
 */
public final class BuildInfo {

    private final BuildType buildType;

    /**
     * Create a new instance of build info.
     *
     * @param buildType the type of build this app is currently on.
     */
    public BuildInfo(BuildType buildType) {
        this.buildType = buildType;
    }

    public final BuildType getBuildType() {
        return buildType;
    }

    /**
     * Two instances are equal exactly when their buildType values are equal. Two null types also
     * count as equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BuildInfo) {
                BuildInfo other = (BuildInfo) o;
                if (Objects.equals(this.buildType, other.buildType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * This agrees with equals: equal types give equal hashes, and a null type hashes to 0.
     */
    public int hashCode() {
        BuildType type = this.buildType;
        return type != null ? type.hashCode() : 0;
    }

    /**
     * Gives for example "BuildInfo(buildType=RELEASE)", or "BuildInfo(buildType=null)" when no
     * type was given.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("BuildInfo(buildType=");
        builder.append(this.buildType);
        builder.append(")");
        return builder.toString();
    }
}
