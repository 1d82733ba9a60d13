/*
 * Main screen callbacks that display the score and name, or ask for a name.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import com.sylabex.app.berpacudalammelodi.base.BaseView;

public interface MainView extends BaseView {
    void showScore(int score, String name);
    void showNameDialog();
}
