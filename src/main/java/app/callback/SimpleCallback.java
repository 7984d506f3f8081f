package app.callback;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.renrador.sharedhousing.utils.ToastUtils;

/**
 * Receives the result of one app.network.HttpRequests call, on the main thread. T is the body type,
 * BaseResponse or BaseResponse&lt;X&gt;. For BaseResponse&lt;X&gt; a non-zero errcode arrives in onError;
 * for a raw BaseResponse every answer arrives in onSuccess and the caller reads getErrcode itself.
 */
public abstract class SimpleCallback<T> {
    private static final String TAG = "HttpRequests";

    private final Context context;

    public SimpleCallback() {
        this(null, false);
    }

    /**
     * needLogin marks a call made for the logged-in user (every such caller passes true). The
     * login token goes with every call anyway, so the flag changes nothing here.
     */
    public SimpleCallback(boolean needLogin) {
        this(null, needLogin);
    }

    SimpleCallback(Context context, boolean needLogin) {
        this.context = context;
    }

    /**
     * Runs on the main thread before the request is sent.
     */
    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    /**
     * Logs the error. When the subclass does not override onError, the message is also shown as a
     * toast; a subclass that overrides it shows its own message, so calling super does not show it
     * twice.
     */
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.w(TAG, "request failed", e);
        if (e != null && !overridesOnError()) {
            ToastUtils.show(context != null ? context : OkGo.getInstance().getContext(), e.getMessage());
        }
    }

    /**
     * Runs on the main thread after onSuccess or onError.
     */
    public void onFinish() {
    }

    private boolean overridesOnError() {
        for (Class<?> c = getClass(); c != null && c != SimpleCallback.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onError", Response.class);
                return true;
            } catch (NoSuchMethodException e) {
                // not declared at this level
            }
        }
        return false;
    }
}
