/*
 * Gives an activity a presenter chosen by the RequiresPresenter annotation on its concrete class.
 * onCreate builds the presenter through the current factory and passes this activity to takeView,
 * and onDestroy detaches it. A factory set through setPresenterFactory before onCreate replaces
 * the annotation lookup. Without the annotation, getPresenter() returns null.
 */
package com.selberix.sloth.nucleus.view;

import android.os.Bundle;

import com.selberix.sloth.app.SlothActivity;
import com.selberix.sloth.nucleus.factory.PresenterFactory;
import com.selberix.sloth.nucleus.factory.RequiresPresenter;
import com.selberix.sloth.nucleus.presenter.Presenter;

/**
 * Activity whose presenter, named by {@link RequiresPresenter}, is created in onCreate and kept
 * until onDestroy.
 *
 * @param <P> the type of presenter
 */
public abstract class NucleusActivity<P extends Presenter> extends SlothActivity implements ViewWithPresenter<P> {

    /** Set by subclasses once the screen has done its part. */
    protected boolean isNeedFinished;

    private P mPresenter;

    private PresenterFactory<P> mPresenterFactory = new PresenterFactory<P>() {
        @SuppressWarnings("unchecked")
        @Override
        public P createPresenter() {
            // getClass() returns the runtime subclass, so the annotation is read from the concrete
            // activity rather than from this class.
            RequiresPresenter annotation = NucleusActivity.this.getClass().getAnnotation(RequiresPresenter.class);
            if (annotation == null) {
                return null;
            }
            try {
                // The presenter class needs an accessible no-argument constructor; any failure is
                // rethrown unchecked.
                return (P) annotation.value().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = mPresenterFactory.createPresenter();
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        mPresenterFactory = presenterFactory;
    }

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return mPresenterFactory;
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter's getView() returns null from this
        // point on.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
