package com.selberix.sloth.app;

/**
 * Presenter 基类
 */
public abstract class BasePresenter {
}
