/*
 * Checks the subscription on the IO dispatcher, then either shows an account dialog and stops or
 * lets the home screen continue. A network error is judged again from the stored user info. Any
 * state other than invalid, disabled or expired, whether from the live check or the stored info,
 * reaches the final steps.
 */
package app.core

import com.quarobex.latinchanneltviptvboxOne.HomeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeNavigator(
    private val activity: HomeActivity
) {
    suspend fun navigate() {
        // Receives the message reported by the subscription check, if any.
        val message = Ref.ObjectRef<String>()
        val acc = withContext(Dispatchers.IO) { SubscriptionCheck(activity, message, null).invoke(this, null) }
        // The check suspends, so the activity can be destroyed meanwhile; nothing below touches it
        // then.
        if (activity.isDestroyed) return
        when (acc) {
            AccountState.Invalid -> {
                HomeActivity.showAccountDialog(activity, GenericAccountNotice)
                return
            }
            AccountState.Disabled -> {
                HomeActivity.showAccountDialog(activity, GenericAccountNotice)
                return
            }
            AccountState.Expired -> {
                HomeActivity.showAccountDialog(
                    activity,
                    AccountMessageNotice(message.element ?: HomeActivity.accountStatus(activity))
                )
                return
            }
            AccountState.NetworkError -> {
                // Re-evaluate the status from the stored user info.
                when (HomeActivity.accountStateFrom(activity, activity.session.userInfo)) {
                    AccountState.Invalid, AccountState.Disabled -> {
                        HomeActivity.showAccountDialog(activity, GenericAccountNotice)
                        return
                    }
                    AccountState.Expired -> {
                        HomeActivity.showAccountDialog(activity, AccountMessageNotice(HomeActivity.accountStatus(activity)))
                        return
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        // Reached only when no dialog was shown.
        activity.resumed = true
        activity.checkExpiryWarning()
    }
}
