package app.core;

import android.widget.ImageView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.io.Reader;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.io.TextStreamsKt;

public abstract class Assertions {

    /** Reads the reader to its end; it is not closed. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    /** Shows the client logo from url, or the built-in logo when url is null or fails to load. */
    public static void loadLogo(ImageView view, String url) {
        if (url == null) {
            view.setImageResource(R.drawable.logo_white_long);
            return;
        }
        ImageRequest request = new ImageRequest.Builder(view.getContext())
                .data(url)
                .target(view)
                .placeholder(R.drawable.logo_white_long)
                .error(R.drawable.logo_white_long)
                .build();
        Coil.imageLoader(view.getContext()).enqueue(request);
    }

    public static void applyLocale(String languageTag) {
        LocaleHelper.applyLocale(languageTag);
    }
}
