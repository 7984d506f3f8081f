/*
 * Sends each backend call through the shared OkGo OkHttp client and reports it to a SimpleCallback
 * on the main thread, as onStart, then onSuccess or onError, then onFinish. get and post build the
 * request. send attaches the login token and tag, queues the call, and has the answer parsed into
 * the type that bodyType finds. deliver routes the outcome. An address that does not parse skips
 * the network, but fail still runs the same callback sequence.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.PrefsUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import app.callback.SimpleCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sends the app's backend calls with OkHttp. GET puts the params into the query string (null
 * values are left out); POST sends them as a JSON object body. Every call carries the saved login
 * token in the "token" header (left out when nobody is logged in). The body is parsed with Gson into
 * the callback's type argument and handed to the callback on the main thread.
 */
public final class HttpRequests {

    /**
     * Header with UserInfo.getToken() of the logged-in user. The backend reads the user from it.
     */
    public static final String TOKEN_HEADER = "token";

    /**
     * A third-party login without a bound phone. LoginPresenter compares the error message with
     * this code as text, so it is passed on as the message instead of errms.
     */
    private static final int CODE_NOT_BOUND = 10017;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * Created on first use by mainHandler; every posted callback goes through this one handler, so
     * callbacks run in the order they were posted.
     */
    private static Handler mainHandler;

    private HttpRequests() {
    }

    public static <T> void get(String url, Object tag, Map<String, ?> params, SimpleCallback<T> callback) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            fail(callback, "请求地址无效: " + url);
            return;
        }
        HttpUrl.Builder query = base.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are skipped and the rest become text; for example, page=1 with
                // city=null gives only ?page=1.
                if (entry.getValue() != null) {
                    query.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(query.build()).get(), tag, callback);
    }

    public static <T> void post(String url, Object tag, Map<String, ?> params, SimpleCallback<T> callback) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            fail(callback, "请求地址无效: " + url);
            return;
        }
        // Gson leaves out map entries with null values by default; a null map sends an empty JSON
        // object.
        String json = params != null ? GSON.toJson(params) : "{}";
        send(new Request.Builder().url(base).post(RequestBody.create(JSON, json)), tag, callback);
    }

    private static <T> void send(Request.Builder request, Object tag, final SimpleCallback<T> callback) {
        final Type type = bodyType(callback);
        String token = loginToken();
        if (token != null) {
            request.header(TOKEN_HEADER, token);
        }
        request.tag(tag);
        // On the main thread onStart runs at once; elsewhere it is posted before the call is
        // queued, and deliver later posts to the same handler, so onStart always comes before
        // onSuccess or onError.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(null, new IOException("网络连接失败，请检查网络", e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                deliver(callback, parse(response, type));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Response<T> parse(okhttp3.Response response, Type type) {
        ResponseBody body = response.body();
        try {
            // A non-2xx status or a missing body becomes an error that carries the status code,
            // e.g. 500 gives 服务器错误(500).
            if (!response.isSuccessful() || body == null) {
                return Response.error(null, new IOException("服务器错误(" + response.code() + ")"));
            }
            T parsed = (T) GSON.fromJson(body.string(), type);
            if (parsed == null) {
                return Response.error(null, new IOException("服务器没有返回数据"));
            }
            // The errcode check depends on the type from bodyType, so only a parameterised
            // envelope such as BaseResponse<UserInfo> can turn into an error here.
            if (parsed instanceof BaseResponse && type instanceof ParameterizedType) {
                BaseResponse<?> envelope = (BaseResponse<?>) parsed;
                if (envelope.getErrcode() != 0) {
                    return Response.error(parsed, new Exception(errorMessage(envelope)));
                }
            }
            return Response.success(parsed);
        } catch (IOException e) {
            return Response.error(null, new IOException("网络连接失败，请检查网络", e));
        } catch (JsonParseException e) {
            return Response.error(null, new IOException("数据解析失败", e));
        } finally {
            // Closes the response on every path, including the early error returns.
            response.close();
        }
    }

    private static String errorMessage(BaseResponse<?> envelope) {
        if (envelope.getErrcode() == CODE_NOT_BOUND) {
            return String.valueOf(CODE_NOT_BOUND);
        }
        if (!TextUtils.isEmpty(envelope.getErrms())) {
            return envelope.getErrms();
        }
        // For example, errcode 5 with no errms gives 请求失败(5).
        return "请求失败(" + envelope.getErrcode() + ")";
    }

    /**
     * The callback's type argument, read from the anonymous subclass (new ProgressCallback&lt;X&gt;(..) {..}).
     * A raw callback is read as a raw BaseResponse.
     */
    private static Type bodyType(SimpleCallback<?> callback) {
        // Walks up from the callback's class. For new ProgressCallback<BaseResponse<UserInfo>>(a)
        // {..}, the anonymous class's superclass yields BaseResponse<UserInfo>. ProgressCallback's
        // own superclass SimpleCallback<T> gives only a type variable, which is skipped, so a
        // callback without a concrete argument reaches the fallback.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return BaseResponse.class;
    }

    /**
     * The token of the logged-in user: the one MyApp holds, else the one saved under "user_info".
     */
    private static String loginToken() {
        // Prefers the OkGo context and falls back to MyApp.appContext; with neither, the call goes
        // out without a token.
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            context = MyApp.appContext;
        }
        if (context == null) {
            return null;
        }
        UserInfo user = null;
        // The user held by MyApp wins; the copy saved in preferences is read only when MyApp has
        // none.
        if (context instanceof MyApp) {
            user = ((MyApp) context).getUserInfo();
        }
        if (user == null) {
            user = PrefsUtils.getInstance(context).getObject("user_info", UserInfo.class);
        }
        // A missing or empty token means no token header is added.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            return null;
        }
        return user.getToken();
    }

    /**
     * Runs the same onStart, onError, onFinish sequence as a real call, so a ProgressCallback's
     * dialog still opens and closes.
     */
    private static <T> void fail(final SimpleCallback<T> callback, String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        deliver(callback, Response.<T>error(null, new IOException(message)));
    }

    private static <T> void deliver(final SimpleCallback<T> callback, final Response<T> response) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                // onFinish sits in finally so it runs even when onSuccess or onError throws; that
                // exception still propagates on the main thread afterwards.
                try {
                    if (response.getException() == null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static void runOnMain(Runnable action) {
        // Runs inline on the main thread so onStart happens before send returns; from any other
        // thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler().post(action);
        }
    }

    /**
     * Synchronized because callers' threads and OkHttp's threads can both reach it at the same
     * time.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
