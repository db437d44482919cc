/*
 * A TextView whose three constructors each load Roboto-Regular.ttf from the app assets and set it
 * as the typeface, so views made from XML or from code get the same font.
 */
package rb.exit.nativelibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Exit_MyTextView extends TextView
{
    public Exit_MyTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        applyCustomFont();
    }

    public Exit_MyTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        applyCustomFont();
    }

    public Exit_MyTextView(Context context)
    {
        super(context);

        applyCustomFont();
    }

    public final void applyCustomFont()
    {
        // Skipped in the layout editor preview, where isInEditMode returns true.
        if (!isInEditMode())
        {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");

            setTypeface(typeFace);
        }
    }
}
