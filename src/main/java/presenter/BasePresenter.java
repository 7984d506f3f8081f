/*
 * Holds a presenter's view through a WeakReference, so a pending request does not keep a closed
 * screen in memory.
 */
package presenter;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<P> {

    protected WeakReference<P> view;

    public void attachView(P attachedView) {
        view = new WeakReference<P>(attachedView);
    }

    public P getView() {
        if (view == null){
            // Reached only before attachView or after detachView; once the view is
            // garbage-collected, getView returns null instead.
            throw new RuntimeException("custom exceptopn->getContext():does not invoke attach method");
        }
        return view.get();
    }

    /**
     * View是否绑定
     */
    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    /**
     * 断开绑定
     */
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }
}
