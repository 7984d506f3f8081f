package callback;

/**
 * Told when a CommonUtils countdown reaches zero.
 */
public interface CountDownListener {
    void onFinish();
}
