package fenix.team.aln.dehkade.component;

import java.util.List;

/**
 * Callback with two click events, each passing a list of strings.
 */
public interface OnClickListener_me {
    void onClick_Select(List<String> catId, int size, boolean check);
    void onClick_Slider(List<String> catId, int position);
}
