package app.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.media3.common.Player
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Stored id lists, the QR encoder and picture-in-picture for playing screens (runScoped is in
 * PendingStateScope.kt).
 */
object PendingState {

    @JvmStatic
    fun readStringList(prefs: SharedPreferences, key: String): List<String> = ViewFinder.readStringList(prefs, key)

    @JvmStatic
    fun getStringList(prefs: SharedPreferences, key: String): List<String> = ViewFinder.readStringList(prefs, key)

    /** A width x height QR code of contents. */
    @JvmStatic
    fun encode(contents: String, width: Int, height: Int, hints: Map<EncodeHintType, *>): BitMatrix =
        QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints)

    /**
     * Picture-in-picture is used when the device supports it, it is no TV and the "picinpic"
     * setting (default on) allows it.
     */
    private fun pipAllowed(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= 26 &&
            !ViewFinder.isTelevision(activity) &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            activity.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).getBoolean("picinpic", true)

    /**
     * Updates the activity's picture-in-picture parameters: the source is the player view and,
     * from API 31, leaving the activity enters picture-in-picture by itself only while active.
     */
    @JvmStatic
    fun setPlaybackActive(activity: Activity, active: Boolean, playerView: View) {
        if (!pipAllowed(activity)) return
        val rect = Rect()
        playerView.getGlobalVisibleRect(rect)
        val builder = android.app.PictureInPictureParams.Builder().setSourceRectHint(rect)
        if (Build.VERSION.SDK_INT >= 31) builder.setAutoEnterEnabled(active)
        activity.setPictureInPictureParams(builder.build())
    }

    @JvmStatic
    fun setActive(activity: Activity, active: Boolean, playerView: View) = setPlaybackActive(activity, active, playerView)

    /** Below API 31 (no auto-enter) leaving the screen while the player plays enters picture-in-picture. */
    @JvmStatic
    fun handleUserLeaveHint(activity: Activity, player: Player?, playerView: View) {
        if (Build.VERSION.SDK_INT >= 31 || !pipAllowed(activity) || player?.isPlaying != true) return
        val rect = Rect()
        playerView.getGlobalVisibleRect(rect)
        activity.enterPictureInPictureMode(android.app.PictureInPictureParams.Builder().setSourceRectHint(rect).build())
    }
}
