package app.core;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;

import app.core.c61;
import app.core.dw0;
import app.core.e9;
import app.core.ew0;
import app.core.g8;
import app.core.is;
import app.core.ku0;
import app.core.oi;
import app.core.u51;
import app.core.w61;

import org.json.JSONObject;

public final class SubscriptionCheck extends w61 implements is {
    public Object scope;
    public final HomeActivity activity;
    public final ku0 state;

    public SubscriptionCheck(HomeActivity homeActivity, ku0 state, g8 continuation) {
        super(continuation);
        this.activity = homeActivity;
        this.state = state;
    }

    @Override
    public final g8 l1(Object obj, g8 continuation) {
        SubscriptionCheck subscriptionCheck = new SubscriptionCheck(this.activity, this.state, continuation);
        subscriptionCheck.scope = obj;
        return subscriptionCheck;
    }

    @Override
    public final Object O0(Object obj, Object obj2) {
        return ((SubscriptionCheck) l1((e9) obj, (g8) obj2)).I1(oi.l4);
    }

    @Override
    public final Object I1(Object obj) {
        try {
            ViewFinder.throwOnFailure(obj);
            e9 coroutineScope = (e9) this.scope;
            Object check;
            try {
                AppPrefs appPrefs = this.activity.session;
                if (appPrefs == null) {
                    appPrefs = null;
                }
                String str1 = appPrefs.getServerUrl();
                if (str1 != null) {
                    check = u51.Il0(str1).toString();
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
                if (c61.lll((String) check) || c61.lll(str2) || c61.lll(str3)) {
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
                        appPrefs4.saveSession(accountInfo, str5, str4);
                    }
                    AppPrefs appPrefs5 = this.activity.session;
                    if (appPrefs5 == null) {
                        appPrefs5 = null;
                    }
                    AccountState accountStateFrom = HomeActivity.accountStateFrom(this.activity, appPrefs5.getUserInfo());
                    if (accountStateFrom == null) {
                        accountStateFrom = AccountState.Ok;
                    }
                    check = accountStateFrom;
                }
            } catch (Throwable th) {
                check = new dw0(th);
            }
            Throwable th2 = ew0.O0(check);
            if (th2 != null) {
                if (th2 instanceof AccountStatusException) {
                    AccountStatusException accountStatusException = (AccountStatusException) th2;
                    String str6 = accountStatusException.status;
                    this.state.l1 = str6;
                    AppPrefs appPrefs6 = this.activity.session;
                    if (appPrefs6 == null) {
                        appPrefs6 = null;
                    }
                    JSONObject info = accountStatusException.info;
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
                        accountStateParseAccountState = AccountState.Expired;
                    }
                    check = accountStateParseAccountState;
                } else {
                    check = AccountState.NetworkError;
                }
            }
            return check;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
