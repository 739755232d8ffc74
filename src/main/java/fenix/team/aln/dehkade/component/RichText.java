package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import at.blogc.android.views.ExpandableTextView;

/**
 * An ExpandableTextView (expands from the android:maxLines of its layout and collapses back) that
 * shows HTML, list tags through AlnTagHandler, and tells its listener with itself as a RichText.
 */
public class RichText extends ExpandableTextView {

    private ExpandableTextView.OnExpandListener onExpandListener;

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text) {
        // AlnTagHandler receives the tags that Html does not handle itself. No image getter is
        // given.
        setText(Html.fromHtml(text, null, new AlnTagHandler()));
    }

    public void setOnExpandListener(final OnExpandListener listener) {
        // The previous wrapper is removed, so setting a listener again replaces it rather than
        // adding a second one.
        if (onExpandListener != null) {
            removeOnExpandListener(onExpandListener);
        }
        // Wraps the listener so that it receives this view typed as RichText.
        onExpandListener = new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                listener.onExpand(RichText.this);
            }

            @Override
            public void onCollapse(ExpandableTextView view) {
                listener.onCollapse(RichText.this);
            }
        };
        addOnExpandListener(onExpandListener);
    }

    public interface OnExpandListener {
        void onExpand(RichText view);

        void onCollapse(RichText view);
    }
}
