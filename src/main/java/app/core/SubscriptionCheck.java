/*
 * Coroutine body that checks the stored IPTV account and returns an AccountState. It reads the
 * server URL, username and password from the activity's session and returns Invalid if any is
 * blank. Otherwise it fetches account info, saves it into the session and derives the state from
 * the stored user info, with Ok as the default. Any failure thrown in that work is caught. An
 * AuthFailedException puts its status into the shared ref, merges status and expiry into the
 * stored user info and maps the status to a state, with Expired as the default. Any other failure
 * becomes NetworkError.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class SubscriptionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the receiver the coroutine is started with.
     */
    public Object scope;
    public final HomeActivity activity;
    /**
     * The Ref passed in by whoever built this lambda; create hands the same ref to each new
     * instance, so a status written here can be read through it.
     */
    public final Ref.ObjectRef state;

    public SubscriptionCheck(HomeActivity homeActivity, Ref.ObjectRef state, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start builds a fresh instance with the same activity and ref, and the scope becomes
        // its receiver.
        SubscriptionCheck subscriptionCheck = new SubscriptionCheck(this.activity, this.state, continuation);
        subscriptionCheck.scope = obj;
        return subscriptionCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ViewFinder.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            Object check;
            try {
                AppPrefs appPrefs = this.activity.session;
                if (appPrefs == null) {
                    appPrefs = null;
                }
                String str1 = appPrefs.getServerUrl();
                if (str1 != null) {
                    // Only the URL is trimmed, so a URL of spaces becomes "" and gives Invalid
                    // below.
                    check = StringsKt.trim((CharSequence) str1).toString();
                } else {
                    check = null;
                }
                if (check == null) {
                    check = "";
                }
                AppPrefs appPrefs2 = this.activity.session;
                if (appPrefs2 == null) {
                    appPrefs2 = null;
                }
                String str2 = appPrefs2.getUsername();
                AppPrefs appPrefs3 = this.activity.session;
                if (appPrefs3 == null) {
                    appPrefs3 = null;
                }
                String str3 = appPrefs3.getIptvPassword();
                // The blank check runs before any network call, so no request is made with missing
                // credentials.
                if (StringsKt.isBlank((String) check) || StringsKt.isBlank(str2) || StringsKt.isBlank(str3)) {
                    check = AccountState.Invalid;
                } else {
                    JSONObject accountInfo = IptvApi.fetchAccountInfo((String) check, str2, str3);
                    AppPrefs appPrefs4 = this.activity.session;
                    if (appPrefs4 == null) {
                        appPrefs4 = null;
                    }
                    String str4 = appPrefs4.getIptvPassword();
                    String str5 = appPrefs4.getServerUrl();
                    if (str5 != null) {
                        // The fetched info is saved only when the session has a server URL, using
                        // the password read again after the fetch.
                        appPrefs4.saveSession(accountInfo, str5, str4);
                    }
                    AppPrefs appPrefs5 = this.activity.session;
                    if (appPrefs5 == null) {
                        appPrefs5 = null;
                    }
                    // The state comes from the user info that was just saved, so it reflects the
                    // server's answer; null falls back to Ok.
                    AccountState accountStateFrom = HomeActivity.accountStateFrom(this.activity, appPrefs5.getUserInfo());
                    if (accountStateFrom == null) {
                        accountStateFrom = AccountState.Ok;
                    }
                    check = accountStateFrom;
                }
            } catch (Throwable th) {
                // Any throwable from the prefs, the fetch or the save is wrapped here so it can be
                // sorted by type below instead of escaping.
                check = new Result.Failure(th);
            }
            Throwable th2 = check instanceof Result.Failure ? ((Result.Failure) check).exception : null;
            if (th2 != null) {
                if (th2 instanceof AuthFailedException) {
                    AuthFailedException accountStatusException = (AuthFailedException) th2;
                    String str6 = accountStatusException.status;
                    this.state.element = str6;
                    AppPrefs appPrefs6 = this.activity.session;
                    if (appPrefs6 == null) {
                        appPrefs6 = null;
                    }
                    JSONObject info = accountStatusException.info;
                    // Only status and exp_date are copied from the failure's info; other stored
                    // fields are kept, and the result is written back as a JSON string under
                    // "user_info".
                    if (info != null) {
                        // Merge the reported status and expiry into the stored user info.
                        JSONObject userInfo = appPrefs6.getUserInfo();
                        if (info.has("status")) {
                            userInfo.put("status", info.optString("status"));
                        }
                        if (info.has("exp_date")) {
                            userInfo.put("exp_date", info.opt("exp_date"));
                        }
                        appPrefs6.prefs.edit().putString("user_info", userInfo.toString()).apply();
                    }
                    AccountState accountStateParseAccountState = HomeActivity.parseAccountState(str6);
                    if (accountStateParseAccountState == null) {
                        // A status that parseAccountState does not map gives Expired.
                        accountStateParseAccountState = AccountState.Expired;
                    }
                    check = accountStateParseAccountState;
                } else {
                    // Any other failure, including exceptions from the prefs or the fetch itself,
                    // is reported as NetworkError.
                    check = AccountState.NetworkError;
                }
            }
            return check;
        } catch (Throwable e) {
            // Rethrows the throwable unchanged, checked exceptions included, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so a checked Throwable passes without being declared; the
     * RuntimeException return type allows the throw sneakyThrow(e) form.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
