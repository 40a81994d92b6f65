/*
 * Scores how alike two strings are as 1 minus their edit distance divided by the longer length.
 */
package com.ralrato.student.base.util;

public class StringSimilarity {


    /**
     * v[i][j] holds the fewest single-character inserts, deletes or substitutions that turn the
     * first i chars of str_a into the first j of str_b; kitten to sitting gives 3.
     */
    private static int levenshteinDistance(String str_a, String str_b) {
        int len_a = str_a.length();
        int len_b = str_b.length();
        if(len_a == 0) return len_b;
        if(len_b == 0) return len_a;

        int[][] v = new int[len_a + 1][len_b + 1];
        for (int i = 0; i <= len_a; i++) {
            v[i][0] = i;
        }
        for (int i = 0; i <= len_b; i++) {
            v[0][i] = i;
        }
        for (int i = 1; i <= len_a; i++) {

            char str_a_i = str_a.charAt(i - 1);

            for (int j = 1; j <=len_b; j++) {

                char str_b_j = str_b.charAt(j-1);

                int cost;
                if (str_a_i == str_b_j) {
                    cost = 0;
                } else {
                    cost=1;
                }
                v[i][j] = minOfThree(v[i-1][j]+1,v[i][j-1]+1,v[i-1][j-1]+cost);

            }

        }
        return v[len_a][len_b];
    }

    private static int minOfThree(int a, int b, int c) {
        a = a<b ? a : b;
        a = a<c ? a : c;
        return a;
    }


    /**
     * kitten and sitting give 1 - 3/7 ≈ 0.571, and identical strings give 1. Two empty strings
     * give NaN from 0/0.
     */
    public static float similarity(String str, String target) {
        return 1 - (float) levenshteinDistance(str, target) / Math.max(str.length(), target.length());
    }

}
