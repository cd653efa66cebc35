/*
 * Coroutine body that logs in against one of several IPTV servers and returns the first account
 * info that a server gives back. It first asks IptvApi for the "login" domain registration and
 * stores that registration's logo URL in the activity's preferences. It then builds an ordered
 * list of servers with no duplicates, taking the primary domain first and the registration's
 * alternative domains after it; each entry is trimmed and stripped of trailing slashes. Servers
 * are tried in order: network-like failures and HTTP 5xx errors move on to the next server, and
 * any other error is rethrown at once. create and invoke copy the captured arguments into a fresh
 * instance whose receiver is the scope.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ServerLoginContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    public Object receiver;
    public final LoginActivity activity;
    public final String primaryDomain;
    public final String username;
    public final String password;

    public ServerLoginContinuation(final LoginActivity activity, final String primaryDomain, final String username, final String password, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.primaryDomain = primaryDomain;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            ViewFinder.throwOnFailure(o);
            final CoroutineScope coroutineScope = (CoroutineScope)this.receiver;
            Object config;
            try {
                // A failed registration lookup is wrapped as Result.Failure, so the next line
                // falls back to an empty JSONObject and login goes on with no logo and no
                // alternative domains.
                config = IptvApi.checkDomainRegistration("login");
            }
            catch (Throwable t) {
                config = new Result.Failure(t);
            }
            final JSONObject jsonObject = (JSONObject)((!(config instanceof Result.Failure)) ? config : new JSONObject());
            final String optString = jsonObject.optString("url_logo");
            String s;
            // A missing or blank url_logo is passed on to setClientLogoUrl as null.
            if (StringsKt.isBlank(optString)) {
                s = null;
            }
            else {
                s = optString;
            }
            Throwable lastError = null;
            final LoginActivity activity = this.activity;
            AppPrefs accountStore;
            if ((accountStore = activity.accountStore) == null) {
                accountStore = null;
            }
            accountStore.setClientLogoUrl(s);
            // The insertion-ordered set puts the primary domain first and drops any alternative
            // that equals it after normalisation.
            final AbstractCollection set = new LinkedHashSet();
            final String primaryDomain = this.primaryDomain;
            if (primaryDomain != null) {
                String string = StringsKt.trim(primaryDomain).toString();
                if (string != null) {
                    if (StringsKt.isBlank(string)) {
                        string = null;
                    }
                    if (string != null) {
                        set.add(StringsKt.trimEnd(StringsKt.trim(string).toString(), new char[]{'/'}));
                    }
                }
            }
            // Without a dominios_alternativos array, the loop below iterates EmptyLists.EMPTY
            // instead of a parsed list.
            final JSONArray optJSONArray = jsonObject.optJSONArray("dominios_alternativos");
            Iterable iterable;
            if (optJSONArray == null) {
                iterable = EmptyLists.EMPTY;
            }
            else {
                final ArrayList alternatives = new ArrayList(optJSONArray.length());
                for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
                    final String string2 = StringsKt.trim(optJSONArray.optString(i)).toString();
                    // Blank entries are skipped; the rest get the same trim and trailing-slash
                    // removal as the primary domain.
                    if (!StringsKt.isBlank(string2)) {
                        alternatives.add(StringsKt.trimEnd(StringsKt.trim(string2).toString(), new char[]{'/'}));
                    }
                }
                iterable = alternatives;
            }
            for (final Object next : iterable) {
                set.add((String)next);
            }
            final List list = CollectionsKt.toList(set);
            // With neither a usable primary domain nor any alternative, login fails with
            // IOException before any request is made.
            if (list.isEmpty()) {
                throw new IOException("No server available");
            }
            final String[] array = new String[1];
            final String first = (String)CollectionsKt.first(list);
            final List drop = CollectionsKt.drop(list, 1);
            final String username = this.username;
            final String password = this.password;
            // The list is normalised a second time into a new insertion-ordered set, which keeps
            // the primary-first order and merges entries that become equal.
            array[0] = StringsKt.trimEnd(StringsKt.trim(first).toString(), new char[]{'/'});
            final LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(1));
            linkedHashSet.add(array[0]);
            for (final Object next2 : drop) {
                linkedHashSet.add(StringsKt.trimEnd(StringsKt.trim((String)next2).toString(), new char[]{'/'}));
            }
            drop.isEmpty();
            final Iterator iterator = linkedHashSet.iterator();
            servers:
            while (iterator.hasNext()) {
                final String server = (String)iterator.next();
                final JSONObject accountInfo;
                try {
                    accountInfo = IptvApi.fetchAccountInfo(server, username, password);
                }
                catch (Exception e) {
                    // lastError keeps the latest failure so it can be rethrown once every server
                    // has failed; JSONException is grouped with the network errors, so a malformed
                    // reply also moves on to the next server.
                    lastError = e;
                    // Network failures and 5xx responses move on to the next server; anything else is fatal
                    if (!(e instanceof SocketTimeoutException) && !(e instanceof UnknownHostException) && !(e instanceof ConnectException) && !(e instanceof JSONException)) {
                        // Walking the cause chain means a wrapped timeout, unknown host or connect
                        // failure also skips to the next server.
                        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                            if (cause instanceof SocketTimeoutException || cause instanceof UnknownHostException || cause instanceof ConnectException) {
                                continue servers;
                            }
                        }
                        String message;
                        if ((message = e.getMessage()) == null) {
                            message = "";
                        }
                        // Message matching catches errors that hide their type: the phrases match
                        // ignoring case, the listed HTTP codes must match exactly, and any match
                        // moves on to the next server.
                        if (!StringsKt.contains(message, "timeout", true) && !StringsKt.contains(message, "timed out", true) && !StringsKt.contains(message, "Unable to resolve", true) && !StringsKt.contains(message, "UnknownHost", true) && !StringsKt.contains(message, "Failed to connect", true) && !StringsKt.contains(message, "Connection refused", true) && !StringsKt.contains(message, "Connection reset", true) && !StringsKt.contains(message, "Network is unreachable", true) && !StringsKt.contains(message, "Software caused connection abort", true) && !StringsKt.contains(message, "SSLHandshake", true) && !StringsKt.contains(message, "Empty response", true) && !StringsKt.contains(message, "Unexpected end", true) && !StringsKt.contains(message, "HTTP 502", false) && !StringsKt.contains(message, "HTTP 503", false) && !StringsKt.contains(message, "HTTP 504", false) && !StringsKt.contains(message, "HTTP 521", false) && !StringsKt.contains(message, "HTTP 522", false) && !StringsKt.contains(message, "HTTP 523", false)) {
                            // Other HTTP messages have the digits after "HTTP " read as a code:
                            // "HTTP 500 Internal" gives 500, so that server is skipped, while
                            // "HTTP 404" gives 404 and is rethrown. A message with no digits there
                            // gives null and is rethrown too.
                            if (StringsKt.contains(message, "HTTP ", false)) {
                                final String substringAfter = StringsKt.substringAfter(message, "HTTP ", message);
                                final StringBuilder sb = new StringBuilder();
                                for (int length = substringAfter.length(), j = 0; j < length; ++j) {
                                    final char char1 = substringAfter.charAt(j);
                                    if (!Character.isDigit(char1)) {
                                        break;
                                    }
                                    sb.append(char1);
                                }
                                final String string5 = sb.toString();
                                final Number code = StringsKt.toIntOrNull(string5);
                                if (code != null && code.intValue() >= 500) {
                                    continue;
                                }
                            }
                            // Any error not recognised as transient aborts the whole login without
                            // trying the remaining servers.
                            throw e;
                        }
                    }
                    continue;
                }
                // The first server that answers wins; its address and the logo URL are returned
                // along with the account info.
                return new ServerLoginResult(accountInfo, server, s);
            }
            if (lastError == null) {
                throw new IOException("No server available");
            }
            // When every server failed with a transient error, the last such error is rethrown.
            throw lastError;
        }
        catch (final Throwable t) {
            // rethrowUnchecked lets checked exceptions such as IOException escape invokeSuspend,
            // which declares none.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh instance bound to the given scope and runs it with Unit as the resumed
        // value.
        return ((ServerLoginContinuation)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        final ServerLoginContinuation serverLoginContinuation = new ServerLoginContinuation(this.activity, this.primaryDomain, this.username, this.password, continuation);
        // The receiver is stored so that invokeSuspend can read it as the CoroutineScope.
        serverLoginContinuation.receiver = receiver;
        return serverLoginContinuation;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is unchecked, so no throws clause is needed, and the original throwable
        // propagates unchanged.
        throw (T)thrown;
    }
}
