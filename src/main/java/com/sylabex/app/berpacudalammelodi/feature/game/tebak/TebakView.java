/*
 * Screen callbacks that TebakPresenter calls to show the question with the player name, skip it,
 * and mark, judge or disable answer choices.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import com.sylabex.app.berpacudalammelodi.base.BaseView;

public interface TebakView extends BaseView {
    void showQuestion(String playerName);
    void skipQuestion();
    void highlightChoice(int index);
    void showCorrectAnswer();
    void showWrongAnswer();
    void disableChoices(int A, int B);
}
