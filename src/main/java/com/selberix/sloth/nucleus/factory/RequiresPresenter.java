package com.selberix.sloth.nucleus.factory;

import com.selberix.sloth.nucleus.presenter.Presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An annotation that defines which Presenter type the annotated class
 * declares as helper for Presentation Logic.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {

    /**
     * @return the Class of Presenter which is required by the annotated class
     */
    Class<? extends Presenter> value();

}
