/*
 * Kotlin suspend lambda that turns a TrailerDialog's trimmed video id into a StreamResult. That
 * result is either a stream URL with a success label and the client's user agent, or a failure
 * message built from every client's outcome. invoke builds a fresh instance through create and
 * runs invokeSuspend directly. Each client attempt ends in exactly one StreamResult, and its url
 * decides whether the search stops.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Coroutine body that resolves a playable stream for client.videoId by trying each PlayerApiClient
 * client profile of PlayerApiClient in order and returning the first one that yields a URL.
 */
public final class VideoInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the video id; create passes it to each new instance.
     */
    public final TrailerDialog client;

    public VideoInfoLoader(TrailerDialog trailerDialog, Continuation continuation) {
        super(2, continuation);
        client = trailerDialog;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        ViewFinder.throwOnFailure(input);
        String videoId = StringsKt.trim(client.videoId).toString();
        // A blank id returns a failure result at once without contacting any client.
        if (StringsKt.isBlank(videoId)) {
            return new StreamResult("id vac\u00edo");
        }
        ArrayList failures = new ArrayList<>();
        StreamResult result;
        // Try each player client in turn until one yields a muxed stream URL.
        for (ClientConfig playerClient : (List<ClientConfig>) PlayerApiClient.CLIENTS) {
            attempt:
            {
                Exception e;
                failed:
                {
                    JSONObject response;
                    try {
                        // An exception here jumps to the failed block, which records the client
                        // name with the exception's simple class name.
                        response = PlayerApiClient.requestPlayerResponse(videoId, playerClient);
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                    String clientName = playerClient.clientName;
                    if (response == null) {
                        try {
                            result = new StreamResult(clientName + "=null");
                            break attempt;
                        } catch (Exception ex) {
                            e = ex;
                        }
                    } else {
                        try {
                            JSONObject playability = response.optJSONObject("playabilityStatus");
                            String status;
                            if (playability != null) {
                                status = playability.optString("status");
                            } else {
                                status = null;
                            }
                            // A missing playabilityStatus or status counts as empty, which is
                            // treated like OK and goes on to URL selection.
                            if (status == null) {
                                status = "";
                            }
                            // A non-empty status other than OK is recorded as the client name and
                            // the status; for example, status ERROR from a client named A gives
                            // A=ERROR.
                            if (status.length() > 0 && !status.equals("OK")) {
                                JSONObject statusObject = response.optJSONObject("playabilityStatus");
                                if (statusObject != null) {
                                    statusObject.optString("reason");
                                }
                                result = new StreamResult(clientName + "=" + status);
                                break attempt;
                            }
                            String url = PlayerApiClient.selectStreamUrl(response);
                            // A null or blank URL is a failure for this client, not a success.
                            if (url != null && !StringsKt.isBlank(url)) {
                                result = new StreamResult(url, clientName+" OK", playerClient.userAgent);
                                break attempt;
                            }
                            result = new StreamResult(clientName + "=sin_muxed");
                            break attempt;
                        } catch (Exception ex) {
                            e = ex;
                        }
                    }
                }
                String clientName = playerClient.clientName;
                result = new StreamResult(JsonUtils.concat(clientName, "=", e.getClass().getSimpleName()));
            }
            // The first URL wins and its client user agent is kept in PlayerApiClient.defaultUserAgent. Later clients are
            // not tried.
            if (result.url != null) {
                PlayerApiClient.defaultUserAgent = result.clientInfo;
                return result;
            }
            failures.add(result.message);
        }
        // Failure messages stay in client order; for example, an IOException from client A and
        // status ERROR from client B join to A=IOException | B=ERROR.
        String joined = ViewUtils.joinToString(failures, " | ", null, null, null, 62);
        // A blank join falls back to the message fail.
        String message = StringsKt.isBlank(joined) ? "fail" : joined;
        result = new StreamResult(message);
        return result;
    }

    /**
     * Casts the arguments, builds a new loader bound to the continuation and runs its body with
     * Unit as the resumed value.
     */
    @Override
    public final Object invoke(Object input, Object continuation) {
        return ((VideoInfoLoader) create((CoroutineScope) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        return new VideoInfoLoader(client, continuation);
    }
}
