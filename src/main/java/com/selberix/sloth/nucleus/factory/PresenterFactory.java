package com.selberix.sloth.nucleus.factory;

import com.selberix.sloth.nucleus.presenter.Presenter;

/**
 * The base interface required for any Presenter factory.
 *
 * @param <P> the type of presenter this factory creates
 */
public interface PresenterFactory<P extends Presenter> {
    /**
     * Called to obtain a presenter of type P for a view.
     */
    P createPresenter();
}
