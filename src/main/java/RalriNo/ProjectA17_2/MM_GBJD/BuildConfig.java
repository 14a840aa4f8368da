package RalriNo.ProjectA17_2.MM_GBJD;

public final class BuildConfig {
    /** Define to {@code true} for debug build, or {@code false} to disable debug features. */
    public static final boolean DEBUG = true;
}
