package syvarel.ccday.one.util;

import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.entity.GuessModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Util {

    /**
     * Builds one question per row: the row's image and two options, the row's own answer and
     * another row's value from the same column. The right answer goes to the index the row's pos
     * gives (0 or 1, from its id), so GuessActivity can compare it with the tapped position.
     * Type 2 asks for the title, type 3 for the type, the others (0 and 1) for the story.
     */
    public static List<GuessModel> getGuess(List<DataModel> models, int type) {
        List<String> pool;
        if (type == 2) {
            pool = SQLdm.queryTitleList();
        } else if (type == 3) {
            pool = SQLdm.queryTypeList();
        } else {
            pool = SQLdm.queryDesList();
        }
        Random random = new Random();
        List<GuessModel> guessModels = new ArrayList<>();
        for (DataModel model : models) {
            String answer = type == 2 ? model.title : type == 3 ? model.movieType : model.des;
            List<String> others = new ArrayList<>();
            for (String str : pool) {
                if (!str.equals(answer)) {
                    others.add(str);
                }
            }
            GuessModel guessModel = new GuessModel();
            guessModel.img = model.img;
            guessModel.mAddGuessModel.pos = model.pos;
            guessModel.mAddGuessModel.options = new ArrayList<>();
            guessModel.mAddGuessModel.options.add(others.get(random.nextInt(others.size())));
            guessModel.mAddGuessModel.options.add(model.pos, answer);
            guessModels.add(guessModel);
        }
        return guessModels;
    }
}
