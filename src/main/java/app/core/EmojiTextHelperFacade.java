/*
 * Routes emoji setup for a TextView to an EmojiTextHelper, but only while EmojiRegistry.instance
 * exists. With no registry, filters pass through unchanged and enable requests are ignored. The
 * all-caps flag is still stored so it is ready once a registry appears.
 */
package app.core;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextHelperFacade extends EmojiTextHelperBase {
    public final EmojiTextHelper emojiHelper;

    public EmojiTextHelperFacade(TextView textView) {
        super(0);
        this.emojiHelper = new EmojiTextHelper(textView);
    }

    @Override
    public final void setAllCaps(boolean z) {
        boolean z2 = EmojiRegistry.instance != null;
        EmojiTextHelper helper = this.emojiHelper;
        if (z2) {
            helper.setAllCaps(z);
        } else {
            // Only the field is recorded, without calling the helper, so nothing is applied to the
            // view yet.
            helper.allCaps = z;
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        if (EmojiRegistry.instance != null) {
            this.emojiHelper.setEnabled(z);
        }
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        // A null registry returns the same array that was passed in, so the caller's filters stay
        // as they were.
        return EmojiRegistry.instance == null ? inputFilterArr : this.emojiHelper.getFilters(inputFilterArr);
    }
}
