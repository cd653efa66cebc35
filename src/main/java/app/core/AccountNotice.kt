package app.core

/** What the account dialog on Home says (HomeActivity.showAccountDialog). */
sealed class AccountNotice

/** The standard expired title and message. */
object GenericAccountNotice : AccountNotice()

/** The standard title with a message of its own, e.g. the status the server reported. */
class AccountMessageNotice(val message: String) : AccountNotice()
