/*
 * Callbacks through which DuelPresenter reports each duel player's right or wrong answer.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import com.sylabex.app.berpacudalammelodi.base.BaseView;

public interface DuelView extends BaseView {
    void onCorrectAnswerA();

    void onWrongAnswerA();

    void onCorrectAnswerB();

    void onWrongAnswerB();
}
