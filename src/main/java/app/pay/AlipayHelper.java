package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order (or a wallet recharge) with the Alipay SDK. The order string comes signed from the
 * backend (ALIPAY_ORDER_URL, WALLET_PAY_BY_ALI_URL). A paid result is posted on the main thread as
 * MessageEvent(4, 0, null), which closes the pay screens; anything else only shows a toast.
 * Without the Alipay app the SDK would turn to Alipay's web cashier, so the payment stops with a
 * toast instead and stays unpaid.
 */
public final class AlipayHelper {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String STATUS_PAID = "9000";
    private static final String STATUS_CANCELLED = "6001";

    private static volatile String nextResultForTest;

    private AlipayHelper() {
    }

    /**
     * For tests only, nothing in the app calls it: the next pay() skips the Alipay SDK and
     * answers with this Alipay resultStatus ("9000" paid, "6001" cancelled, other failed), on the
     * main thread.
     */
    public static void answerNextPayForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    /**
     * isRecharge and orderId are not needed here: the screens know what they were paying for.
     */
    public static void pay(final Activity activity, boolean isRecharge, final String payStr, String orderId) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String forced = nextResultForTest;
        nextResultForTest = null;
        if (forced != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    deliver(activity, forced);
                }
            });
            return;
        }
        if (!isAlipayInstalled(activity)) {
            ToastUtils.show(activity, "请先安装支付宝");
            return;
        }
        // payV2 blocks until the Alipay app returns, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String status = payWithSdk(activity, payStr);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(activity, status);
                    }
                });
            }
        }).start();
    }

    private static String payWithSdk(Activity activity, String payStr) {
        try {
            Map<String, String> result = new PayTask(activity).payV2(payStr, true);
            return result == null ? null : result.get("resultStatus");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void deliver(Context context, String status) {
        if (STATUS_PAID.equals(status)) {
            EventBus.getDefault().post(new MessageEvent(4, 0, null));
        } else if (STATUS_CANCELLED.equals(status)) {
            ToastUtils.show(context, "支付已取消");
        } else {
            ToastUtils.show(context, "支付失败");
        }
    }

    private static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
