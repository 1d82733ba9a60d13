/*
 * Holds highScoreKey, a public static string that is not final, set to ".score".
 */
package com.sylabex.app.berpacudalammelodi.util;

public class ScoreConstants {

    public static String highScoreKey = ".score";

}
