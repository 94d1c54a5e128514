package com.selberix.sloth.nucleus.view;

import com.selberix.sloth.nucleus.factory.PresenterFactory;
import com.selberix.sloth.nucleus.presenter.Presenter;

/**
 * The base interface for any view which supports a Presenter.
 *
 * @param <P> the type of presenter this view uses
 */
public interface ViewWithPresenter<P extends Presenter> {

    /**
     * Returns the presenter of type P that this view uses.
     */
    P getPresenter();

    /**
     * The factory given here supplies this view's presenter.
     */
    void setPresenterFactory(PresenterFactory<P> presenterFactory);

    PresenterFactory<P> getPresenterFactory();

}
