package demo;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toast shadow cannot make a toast with null text, which Android can and showToast does
 * before it sets the text. This one makes it with empty text; setText then fills it in as on Android.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast
{
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration)
	{
		return ShadowToast.makeText(context, text == null ? "" : text, duration);
	}
}
