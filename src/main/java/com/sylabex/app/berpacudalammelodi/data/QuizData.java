package com.sylabex.app.berpacudalammelodi.data;

import com.sylabex.app.berpacudalammelodi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of both games and the four song indexes offered in the current question.
 */
public class QuizData {

    /**
     * The raw resource of each song.
     */
    public static int[] songResIds = {
            R.raw.ampar_ampar_pisang,
            R.raw.apuse,
            R.raw.bubuy_bulan,
            R.raw.cublak_cublak_suweng,
            R.raw.gundul_gundul_pacul,
            R.raw.jali_jali,
            R.raw.kicir_kicir,
            R.raw.manuk_dadali,
            R.raw.rasa_sayange,
            R.raw.yamko_rambe_yamko
    };

    /**
     * The title of each song, in the order of songResIds.
     */
    public static String[] songTitles = {
            "Ampar-Ampar Pisang",
            "Apuse",
            "Bubuy Bulan",
            "Cublak-Cublak Suweng",
            "Gundul-Gundul Pacul",
            "Jali-Jali",
            "Kicir-Kicir",
            "Manuk Dadali",
            "Rasa Sayange",
            "Yamko Rambe Yamko"
    };

    /**
     * The four song indexes offered as answers, filled by the presenters.
     */
    public static List<Integer> choiceIndexes = new ArrayList<>();
}
