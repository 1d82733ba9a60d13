/*
 * Presenters get their context through this single call, before any binding of the view.
 */
package com.sylabex.app.berpacudalammelodi.base;

import android.content.Context;

public interface BasePresenter {
    /**
     * Gives the presenter its context, then binds the view.
     */
    void attachContext(Context context);
}
