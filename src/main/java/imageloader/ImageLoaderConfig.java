/*
 * An immutable holder of six settings built through the nested builder. Each setter stores its
 * value and returns the builder for chaining, and build() copies the values into final fields.
 * Settings never set keep Java's defaults of 0 and false, and no value is checked.
 */
package imageloader;

/**
 * Image cache settings, made with ImageLoaderConfigBuilder. They are only kept: the screens load
 * their images with Glide.
 */
public class ImageLoaderConfig {
    private final int mediumCacheSize;
    private final int largeCacheSize;
    private final int threadCount;
    private final boolean weakReference;
    private final int cacheExpireMinutes;
    private final int fileNaming;

    /**
     * The constructor is private, so build() is the only way to obtain a config. Its fields are
     * copied once, so later builder calls do not change a config already built.
     */
    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        mediumCacheSize = builder.mediumCacheSize;
        largeCacheSize = builder.largeCacheSize;
        threadCount = builder.threadCount;
        weakReference = builder.weakReference;
        cacheExpireMinutes = builder.cacheExpireMinutes;
        fileNaming = builder.fileNaming;
    }

    /**
     * Every field starts at 0 or false and is stored exactly as given, including zero or negative
     * numbers.
     */
    public static class ImageLoaderConfigBuilder {
        private int mediumCacheSize;
        private int largeCacheSize;
        private int threadCount;
        private boolean weakReference;
        private int cacheExpireMinutes;
        private int fileNaming;

        public ImageLoaderConfigBuilder setMediumCacheSize(int bytes) {
            mediumCacheSize = bytes;
            return this;
        }

        public ImageLoaderConfigBuilder setLargeCacheSize(int bytes) {
            largeCacheSize = bytes;
            return this;
        }

        public ImageLoaderConfigBuilder setThreadCount(int count) {
            threadCount = count;
            return this;
        }

        public ImageLoaderConfigBuilder setWeakReference(boolean weak) {
            weakReference = weak;
            return this;
        }

        public ImageLoaderConfigBuilder setCacheExpireMinutes(int minutes) {
            cacheExpireMinutes = minutes;
            return this;
        }

        /**
         * One of the cache.CacheSettings naming values.
         */
        public ImageLoaderConfigBuilder setFileNaming(int naming) {
            fileNaming = naming;
            return this;
        }

        /**
         * Each call returns a new snapshot, so one builder can be adjusted and built again.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
