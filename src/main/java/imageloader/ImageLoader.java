package imageloader;

/**
 * Holds the image cache settings MyApp makes at start-up.
 */
public class ImageLoader {
    private final ImageLoaderConfig config;

    public ImageLoader(ImageLoaderConfig config) {
        this.config = config;
    }
}
