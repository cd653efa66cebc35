// Stand-in for the QR activation service (activation.example), which can't be had here: it never approves, it always answers "waiting".
package app.core

import com.quarobex.latinchanneltviptvboxOne.LoginActivity

/** Answer of the activation service for a displayed QR code. */
sealed class QrLoginStatus

object QrLoginWaiting : QrLoginStatus()

data class QrLoginApproved(val serverUrl: String, val username: String, val password: String) : QrLoginStatus()

object QrLoginExpired : QrLoginStatus()

internal fun LoginActivity.checkQrLoginStatus(qrToken: String): QrLoginStatus = QrLoginWaiting
