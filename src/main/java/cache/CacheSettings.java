package cache;

/**
 * File naming choices for the image cache.
 */
public final class CacheSettings {
    /**
     * Cache files are named by the MD5 of their URL.
     */
    public static final int MD5_NAMING = 1;

    private CacheSettings() {
    }
}
