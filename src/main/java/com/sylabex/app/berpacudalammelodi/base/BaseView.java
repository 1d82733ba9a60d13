/*
 * Splits a screen's setup into two calls, so listeners go only onto views already found.
 */
package com.sylabex.app.berpacudalammelodi.base;

/**
 * A screen that a presenter binds: it looks up its views, then sets their listeners.
 */
public interface BaseView {
    void initViews();

    void setListeners();
}
