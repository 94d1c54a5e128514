/*
 * Reports whether a screen uses data binding and exposes its binding object of type VM.
 */
package com.selberix.sloth.app.ui.action;

public interface SlothMVVMAction<VM> {

    boolean isSupportDataBinding();

    VM getBinding();

}
