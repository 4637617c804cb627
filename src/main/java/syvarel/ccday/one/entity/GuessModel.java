package syvarel.ccday.one.entity;

import java.util.List;

/**
 * One question of the guessing game: the picture shown and its answer options.
 */
public class GuessModel {
    public String img;
    public AddGuessModel mAddGuessModel = new AddGuessModel();

    public static class AddGuessModel {
        /**
         * Index of the right answer within options.
         */
        public int pos;
        public List<String> options;
    }
}
