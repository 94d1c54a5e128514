package com.selberix.sloth.nucleus.presenter;

/**
 * Presentation logic of a view. The view is attached when it is created and detached when it is
 * destroyed, so getView() may be used from timers while the view is paused.
 *
 * @param <V> the type of view this presenter drives
 */
public class Presenter<V> {

    private V mView;

    public void takeView(V view) {
        mView = view;
    }

    public void dropView() {
        mView = null;
    }

    /**
     * @return the view, or null once it is destroyed
     */
    public V getView() {
        return mView;
    }
}
