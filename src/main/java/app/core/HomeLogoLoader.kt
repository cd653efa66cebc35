package app.core

import com.quarobex.latinchanneltviptvboxOne.HomeActivity
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/** Loads the logo URL and applies it to the session and the nav rail. */
class HomeLogoLoader(private val activity: HomeActivity) {

    suspend fun load() {
        try {
            // A timeout throws TimeoutCancellationException, an Exception, so the catch below
            // handles it and the current logo is kept.
            // The vendor backend's "home" answer (PreloadTask: checkDomainRegistration("home"));
            // a refusal throws and the current logo stays.
            val json: JSONObject = withTimeout(10_000L) {
                PreloadTask().run()
            }
            val url = json.optString("url_logo")
            // A blank URL is stored as null, which clears the logo.
            val logo = if (url.isBlank()) null else url
            activity.session.setClientLogoUrl(logo)
            val navRail = activity.navRail
            navRail.setupBrandLogo()
            navRail.logoView?.let { ImageUtils.setImageUrl(it, logo) }
            navRail.updateLogo()
        } catch (e: Exception) {
            // Failures are ignored; the current logo stays.
        }
    }
}
