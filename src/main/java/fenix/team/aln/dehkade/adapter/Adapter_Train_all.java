package fenix.team.aln.dehkade.adapter;

import android.content.Context;

/**
 * Lists every training on the home page: the same cards as Adapter_Train, each opening
 * Act_Train_Single for its item.
 */
public class Adapter_Train_all extends Adapter_Train {

    /**
     * Adds nothing to Adapter_Train; the arguments go to it unchanged.
     */
    public Adapter_Train_all(Context continst, int screenWidth, String layoutHolder) {
        super(continst, screenWidth, layoutHolder);
    }
}
