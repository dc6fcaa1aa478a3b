/*
 * Lists the stylish font file names as one public static array, so code can refer to a font by its
 * position in it.
 */
package com.ixvetec.Carphotoframe.Utils1;

public class Fonts {
    /**
     * The file numbers skip 18, 19 and 30, so the 47 positions do not follow the suffixes: index
     * 16 is stylishfo17.ttf, index 17 is stylishfo20.ttf, and the last index, 46, is
     * stylishfo50.ttf. The field is not final, so any caller can replace it or its elements.
     */
    public static String[] fonts = {"stylishfo1.ttf", "stylishfo2.ttf", "stylishfo3.ttf", "stylishfo4.ttf",
            "stylishfo5.ttf", "stylishfo6.ttf", "stylishfo7.ttf", "stylishfo8.ttf", "stylishfo9.ttf",
            "stylishfo10.ttf", "stylishfo11.ttf", "stylishfo12.ttf", "stylishfo13.ttf", "stylishfo14.ttf",
            "stylishfo15.ttf", "stylishfo16.ttf", "stylishfo17.ttf","stylishfo20.ttf",
            "stylishfo21.ttf", "stylishfo22.ttf", "stylishfo23.ttf", "stylishfo24.ttf", "stylishfo25.ttf",
            "stylishfo26.ttf", "stylishfo27.ttf", "stylishfo28.ttf", "stylishfo29.ttf",
            "stylishfo31.ttf", "stylishfo32.ttf", "stylishfo33.ttf", "stylishfo34.ttf", "stylishfo35.ttf",
            "stylishfo36.ttf", "stylishfo37.ttf", "stylishfo38.ttf", "stylishfo39.ttf", "stylishfo40.ttf",
            "stylishfo41.ttf", "stylishfo42.ttf", "stylishfo43.ttf", "stylishfo44.ttf", "stylishfo45.ttf",
            "stylishfo46.ttf", "stylishfo47.ttf", "stylishfo48.ttf",
            "stylishfo49.ttf","stylishfo50.ttf"};
}
