// Library members of ContentHub (androidx appcompat action modes, media3 load events, OkHttp request
// builder and dispatcher, emoji2 metadata) moved here unchanged from app/core/ContentHub.java: they use
// library internals that are not on the class path. Never built.
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutHomeCarouselCaptionBinding;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * ContentHub keeps its state in four untyped slots (callback, settings, context, config) plus
 * body, and which types those slots hold depends on the constructor that built the instance. Each
 * group of methods casts the slots to the types it expects, so a method works only on an instance
 * whose constructor filled the slots that way. The int constructor sets up slots for queuing and
 * dispatching asynchronous calls (4), for building requests (9), or for action-mode wrappers and
 * dependency graphs (default). The Typeface constructor fills an emoji code-point array and lookup
 * tree from metadata. Each media and DRM event method first calls updateDispatchers and then, for
 * load data, adjustTimestamps before forwarding the event to the dispatcher held in callback or
 * settings.
 */
public final class ContentHub implements ActionModeListener, CaptionListener, LoadEventListener, InstanceProvider, MediaEventListener {

    public static final HubCompanion COMPANION = new HubCompanion();
    /**
     * Request body stored by setMethod and read by buildRequest; it is null for methods without a
     * body.
     */
    public Object body;

    /**
     * 根据 ActionModeKey 获取或创建对应的 ActionModeWrapper。
     */
    public ActionModeWrapper obtainActionModeWrapper(ActionModeKey key) {
        // In this layout config is the list of cached wrappers. Keys are matched with ==, so a key
        // that is equal but is a different object gets a new wrapper, and null entries are
        // skipped.
        ArrayList wrappers = (ArrayList) this.config;
        int size = wrappers.size();
        // 查找是否已存在绑定该 Key 的 Wrapper
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) wrappers.get(i);
            if (wrapper != null && wrapper.key == key) {
                return wrapper;
            }
        }
        // 如果没找到，创建一个新的 Wrapper
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.settings, key);
        // Caching the wrapper makes the create, prepare, click and destroy events for one key pass
        // the same wrapper object to the callback.
        wrappers.add(wrapper);
        return wrapper;
    }

    @Override
    public boolean onCreateActionMode2(ActionModeKey key, ListItem item) {
        // Menus are created on first use per item and then reused from the map in context, so
        // prepare sees the same Menu that create built.
        ActionModeWrapper wrapper = obtainActionModeWrapper(key);
        // 获取或创建与 Item 对应的 Menu 对象
        KeyedMap menus = (KeyedMap) this.context;
        Menu menu = (Menu) menus.get(item);
        if (menu == null) {
            menu = new MenuWrapper((Context) this.settings, item);
            menus.put(item, menu);
        }
        return ((ActionMode.Callback) this.callback).onCreateActionMode(wrapper, menu);
    }

    @Override
    public boolean onPrepareActionMode2(ActionModeKey key, ListItem item) {
        ActionModeWrapper wrapper = obtainActionModeWrapper(key);
        KeyedMap menus = (KeyedMap) this.context;
        Menu menu = (Menu) menus.get(item);
        if (menu == null) {
            menu = new MenuWrapper((Context) this.settings, item);
            menus.put(item, menu);
        }
        return ((ActionMode.Callback) this.callback).onPrepareActionMode(wrapper, menu);
    }

    @Override
    public boolean onActionItemClicked2(ActionModeKey key, MenuItem item) {
        ActionModeWrapper wrapper = obtainActionModeWrapper(key);
        // Unlike menus, the item wrapper is not cached: every click builds a new one.
        MenuItemWrapper menuItem = new MenuItemWrapper((Context) this.settings, (SupportMenuItem) item);
        return ((ActionMode.Callback) this.callback).onActionItemClicked(wrapper, menuItem);
    }

    @Override
    public void onDestroyActionMode2(ActionModeKey key) {
        // The wrapper is not removed from the list here, so a later event with the same key reuses
        // it, and a destroy for an unknown key first creates one.
        ActionModeWrapper wrapper = obtainActionModeWrapper(key);
        ((ActionMode.Callback) this.callback).onDestroyActionMode(wrapper);
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, TrackIdentity mediaPeriodId) {
        // The DRM listener is read from settings only after updateDispatchers, because that call
        // may replace it with a dispatcher for the child's window and period. Events for periods
        // the child does not know are dropped.
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((DrmEventListener) this.settings).onDrmKeysLoaded();
        }
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, TrackIdentity mediaPeriodId) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((DrmEventListener) this.settings).onDrmKeysRestored();
        }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, TrackIdentity mediaPeriodId) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((DrmEventListener) this.settings).onDrmKeysRemoved();
        }
    }

    /**
     * 构建不可变的 Request 对象。
     */
    public Request buildRequest() {
        // In the request-builder layout, config holds the URL, callback the method, settings the
        // header builder and context the tags. The URL has no default, so this throws until it is
        // set.
        HttpUrl httpUrl = (HttpUrl) this.config;
        if (httpUrl == null) {
            throw new IllegalStateException("url == null");
        }
        String method = (String) this.callback;
        HeaderSet headers = ((CueTimeline2) this.settings).build();
        Map tags = (LinkedHashMap) this.context;
        byte[] emptyBytes = Util.EMPTY_BYTES;
        // With no tags, the shared empty map is used. Otherwise the tags are copied before being
        // wrapped, so later changes to the builder do not reach a built Request.
        Map immutableTags = tags.isEmpty() ? EmptyMap.INSTANCE : Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        return new Request(httpUrl, method, headers, (CommonUtils) this.body, immutableTags);
    }

    public void setCacheControl(CacheControl cacheControl) {
        String cacheControl2 = cacheControl.toString();
        // An empty directive string removes the header rather than sending it with an empty value.
        if (cacheControl2.length() == 0) {
            ((CueTimeline2) this.settings).removeHeader("Cache-Control");
            return;
        }
        ((CueTimeline2) this.settings).setHeader("Cache-Control", cacheControl2);
    }

    @Override
    public void onLoadError(int windowIndex, TrackIdentity mediaPeriodId, Exception error) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((DrmEventListener) this.settings).onDrmSessionError(error);
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, TrackIdentity mediaPeriodId, MediaLoadData localData) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchDiscard(adjustTimestamps(localData, mediaPeriodId));
        }
    }

    /**
     * 把子媒体源的时间换算为组合媒体源的时间；时间不变时返回原对象。
     */
    public MediaLoadData adjustTimestamps(MediaLoadData localData, TrackIdentity mediaPeriodId) {
        // Both ends are mapped with the same child id. If neither changes, for example 1000 and
        // 5000 both map to themselves, the original object is returned and nothing is allocated.
        // Otherwise a copy is made with only the two times changed.
        CompositeSource source = (CompositeSource) this.context;
        Object childId = this.config;
        long startTime = localData.mediaStartTimeMs;
        long adjustedStart = source.mediaTimeForChild(startTime, childId);
        long endTime = localData.mediaEndTimeMs;
        long adjustedEnd = source.mediaTimeForChild(endTime, childId);
        if (adjustedStart == startTime && adjustedEnd == endTime) {
            return localData;
        }
        return new MediaLoadData(localData.dataType, localData.trackType, localData.trackFormat,
                localData.trackSelectionReason, localData.trackSelectionData, adjustedStart, adjustedEnd);
    }

    /**
     * 修改请求方法
     */
    public void setMethod(String str, CommonUtils body) {
        // An empty method is rejected first. Then POST, PUT, PATCH, PROPPATCH and REPORT must come
        // with a body, and a body is accepted only for methods that permitsRequestBody allows.
        if (str.length() <= 0)
            throw new IllegalArgumentException("method.isEmpty() == true");
        if (body == null) {
            if (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("REPORT"))
                throw new IllegalArgumentException(
                        "method " + str + " must have a request body.");
        } else {
            if (!CommonUtils.permitsRequestBody(str))
                throw new IllegalArgumentException(
                        "method " + str + " must not have a request body.");
        }
        // The method is kept in callback and the body in body, which buildRequest reads.
        this.callback = str;
        this.body = body;
    }

    /**
     * 把事件换算到子媒体源，并在窗口或媒体周期变化时重建事件分发器。
     * 子媒体源没有对应的媒体周期时返回 false。
     */
    public boolean updateDispatchers(int windowIndex, TrackIdentity mediaPeriodId) {
        // A null period is allowed and maps to a null child period. A non-null period that the
        // child cannot map returns false, which makes every caller drop the event.
        Object childId = this.config;
        CompositeSource source = (CompositeSource) this.context;
        TrackIdentity childPeriodId;
        if (mediaPeriodId != null) {
            childPeriodId = source.periodIdForChild(childId, mediaPeriodId);
            if (childPeriodId == null) {
                return false;
            }
        } else {
            childPeriodId = null;
        }
        int childWindowIndex = source.windowIndexForChild(windowIndex, childId);
        MediaSourceListener events = (MediaSourceListener) this.callback;
        // A dispatcher is rebuilt only when its window index or period differs. For example, if
        // the event maps to child window 1 with the same period the dispatcher already holds, the
        // existing dispatcher is kept.
        if (events.windowIndex != childWindowIndex || !ObjectUtils.areEqual(events.mediaPeriodId, childPeriodId)) {
            this.callback = source.createEventDispatcher(childWindowIndex, childPeriodId);
        }
        DrmEventListener drmEvents = (DrmEventListener) this.settings;
        if (drmEvents.windowIndex != childWindowIndex || !ObjectUtils.areEqual(drmEvents.mediaPeriodId, childPeriodId)) {
            this.settings = source.createDrmEventDispatcher(childWindowIndex, childPeriodId);
        }
        return true;
    }

    public void addHeader(String str, String str2) {
        ((CueTimeline2) this.settings).setHeader(str, str2);
    }

    public void removeHeader(String str) {
        ((CueTimeline2) this.settings).removeHeader(str);
    }

    /**
     * 把等待中的异步调用提升为运行中并交给线程池执行。
     */
    public void promoteAndExecute() {
        // In the dispatcher layout, callback is the queue of waiting async calls, settings the
        // running async calls and context the running sync calls. Calls are picked while the lock
        // is held but executed after it is released.
        byte[] emptyBytes = Util.EMPTY_BYTES;
        ArrayList readyAsyncCalls = new ArrayList<>();
        synchronized (this) {
            Iterator it = ((ArrayDeque) this.callback).iterator();
            while (it.hasNext()) {
                AsyncCall call = (AsyncCall) it.next();
                // 最多同时运行 64 个请求
                if (((ArrayDeque) this.settings).size() >= 64) {
                    break;
                }
                // 每个主机最多 5 个
                if (call.callsPerHost.get() < 5) {
                    it.remove();
                    call.callsPerHost.incrementAndGet();
                    readyAsyncCalls.add(call);
                    ((ArrayDeque) this.settings).add(call);
                }
            }
            synchronized (this) {
                ((ArrayDeque) this.settings).size();
                ((ArrayDeque) this.context).size();
            }
        }
        int size = readyAsyncCalls.size();
        for (int i = 0; i < size; i++) {
            AsyncCall call = (AsyncCall) readyAsyncCalls.get(i);
            ThreadPoolExecutor executor;
            synchronized (this) {
                // The pool is created lazily on first use. It has no core threads, no thread
                // limit, a 60-second idle keep-alive, and a SynchronousQueue that hands each task
                // straight to a thread.
                if ((ThreadPoolExecutor) this.config == null) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
                    String threadName = Util.THREAD_NAME + " Dispatcher";
                    NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, false);
                    this.config = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactory);
                }
                executor = (ThreadPoolExecutor) this.config;
            }
            ActionDelegate delegate = call.delegate;
            ContentHub dispatcher = delegate.client.dispatcher;
            byte[] emptyBytes2 = Util.EMPTY_BYTES;
            try {
                try {
                    executor.execute(call);
                    // When execution is accepted, continue skips the release below, so the call
                    // keeps its running slot and host count.
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    delegate.reportFailure(interruptedIOException);
                    Callback callback = call.callback;
                    if (!delegate.canceled) {
                        callback.continuation.resumeWith(new Failure(interruptedIOException));
                    }
                }
            } catch (Throwable e) {
                // Any other throwable releases the call before being rethrown, so its running slot
                // and host count are not leaked.
                delegate.client.dispatcher.releaseCall(call);
                throw e;
            }
            // 线程池拒绝执行时释放该调用
            delegate.client.dispatcher.releaseCall(call);
        }
    }

    @Override
    public void onResponseReceived(int windowIndex, TrackIdentity mediaPeriodId, MediaLoadData localData) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchResponse(adjustTimestamps(localData, mediaPeriodId));
        }
    }

    @Override
    public void onLoadStartedWithData(int windowIndex, TrackIdentity mediaPeriodId, LoaderStats stats, MediaLoadData localData) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchLoadStarted(stats, adjustTimestamps(localData, mediaPeriodId));
        }
    }

    @Override
    public Object get() {
        // Every get builds a new ConnectionDispatcher from four suppliers. Settings is typed as
        // Dispatcher2 but is used here as the cache-store supplier.
        Executor executor = (Executor) ((Supplier) this.config).get();
        TaskRunner taskRunner = (TaskRunner) ((Supplier) this.callback).get();
        CacheStore cacheStore = (CacheStore) ((Dispatcher2) this.settings).get();
        Listener listener = (Listener) ((Supplier) this.context).get();
        return new ConnectionDispatcher(executor, taskRunner, cacheStore, listener);
    }

    @Override
    public void onLoadCompletedWithData(int windowIndex, TrackIdentity mediaPeriodId, LoaderStats stats, MediaLoadData localData) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchLoadCompleted(stats, adjustTimestamps(localData, mediaPeriodId));
        }
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, TrackIdentity mediaPeriodId, int state) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((DrmEventListener) this.settings).onDrmSessionAcquired(state);
        }
    }

    @Override
    public void onLoadErrorWithData(int windowIndex, TrackIdentity mediaPeriodId, LoaderStats stats, MediaLoadData localData, IOException error, boolean wasCanceled) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchLoadError(stats, adjustTimestamps(localData, mediaPeriodId), error, wasCanceled);
        }
    }

    /**
     * 深度优先拓扑排序：先加入所有依赖，再加入节点本身；发现环时抛出异常。
     */
    public void visitDependency(Object node, ArrayList sorted, HashSet visited) {
        // Nodes already in the output are skipped, so shared dependencies are emitted once. For
        // A→[B,C] and B→[C], the order is C, B, A.
        if (sorted.contains(node)) {
            return;
        }
        // Visited holds only the current path, because each node is removed from it on the way
        // out. So reaching a node again is an error only inside a cycle: for A→[B] and B→[A],
        // visiting A reaches A again and throws.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        // Nodes with no entry in the map have no dependencies and are emitted directly.
        ArrayList deps = (ArrayList) ((KeyedMap) this.settings).get(node);
        if (deps != null) {
            int size = deps.size();
            for (int i = 0; i < size; i++) {
                visitDependency(deps.get(i), sorted, visited);
            }
        }
        visited.remove(node);
        sorted.add(node);
    }

    /**
     * 从运行队列中移除调用，然后尝试提升等待中的调用。
     */
    public void finishCall(ArrayDeque calls, Object call) {
        synchronized (this) {
            // Removing a call that is not in the given queue is treated as a broken invariant and
            // throws.
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        // Promotion runs after the lock is released, because promoteAndExecute takes the lock
        // itself.
        promoteAndExecute();
    }

    /**
     * 异步调用结束：减少该主机的并发计数并释放调用。
     */
    public void releaseCall(AsyncCall call) {
        // The host count is lowered before the call leaves the running queue, so the promotion
        // that follows already sees the freed per-host slot.
        call.callsPerHost.decrementAndGet();
        finishCall((ArrayDeque) this.settings, call);
    }

    @Override
    public void onLoadCanceled(int windowIndex, TrackIdentity mediaPeriodId, LoaderStats stats, MediaLoadData localData) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            ((MediaSourceListener) this.callback).dispatchLoadCanceled(stats, adjustTimestamps(localData, mediaPeriodId));
        }
    }

    public ContentHub(int type) {
        switch (type) {
            // Config stays null here until promoteAndExecute creates the thread pool.
            case 4:
                // 等待、运行中的异步调用和运行中的同步调用
                this.callback = new ArrayDeque<>();
                this.settings = new ArrayDeque<>();
                this.context = new ArrayDeque<>();
                return;
            // Defaults for a request: GET with no body, no tags and an empty header builder. No
            // URL is set yet.
            case 9:
                this.context = new LinkedHashMap<>();
                this.callback = "GET";
                this.settings = new CueTimeline2(0);
                return;
            case 12:
                this.callback = new CompactSet(0);
                this.config = new SparseArray<>();
                this.settings = new LongMap();
                this.context = new CompactSet(0);
                return;
            // This is the layout used by the action-mode methods (config as the wrapper list) and
            // by visitDependency (settings as the dependency map).
            default:
                this.callback = new Pool(10);
                this.settings = new KeyedMap(0);
                this.config = new ArrayList<>();
                this.context = new HashSet<>();
                return;
        }
    }

    /**
     * 读取表情元数据，把每个条目的码点写入字符数组并加入查找树。
     */
    public ContentHub(Typeface typeface, MetadataList metadataList) {
        this.context = typeface;
        this.config = metadataList;
        this.settings = new MetadataNode(1024);
        // A field offset of 0 means the field is absent and gives length 0. Otherwise, the int
        // stored at the field's position is added to that position to find the vector, and the
        // vector's first int is its element count.
        int listOffset = metadataList.fieldOffset(6);
        int listLength;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            listLength = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars are reserved per entry because Character.toChars writes a supplementary code
        // point as a surrogate pair. A code point in the basic plane fills only the first of its
        // two slots.
        this.callback = new char[listLength * 2];
        int countOffset = metadataList.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition) + vectorPosition;
            count = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            EmojiEntry entry = new EmojiEntry(this, index);
            MetadataItem idItem = entry.getMetadataItem();
            int idOffset = idItem.fieldOffset(4);
            // An entry without an id field is written as code point 0.
            int codepoint = idOffset != 0 ? ((ByteBuffer) idItem.buffer).getInt(idOffset + idItem.position) : 0;
            int charIndex = index * 2;
            // Entry n always writes at index 2n, so its chars stay in a fixed slot whether it
            // needs one or two of them.
            Character.toChars(codepoint, (char[]) this.callback, charIndex);
            MetadataItem checkItem = entry.getMetadataItem();
            int checkOffset = checkItem.fieldOffset(16);
            int checkLength;
            if (checkOffset != 0) {
                int vectorPosition = checkOffset + checkItem.position;
                int vectorStart = ((ByteBuffer) checkItem.buffer).getInt(vectorPosition) + vectorPosition;
                checkLength = ((ByteBuffer) checkItem.buffer).getInt(vectorStart);
            } else {
                checkLength = 0;
            }
            // An entry with no code points fails this check and stops construction.
            Checks.checkArgument("invalid metadata codepoint length", checkLength > 0);
            MetadataItem lengthItem = entry.getMetadataItem();
            int lengthOffset = lengthItem.fieldOffset(16);
            int codepointsLength;
            if (lengthOffset != 0) {
                int vectorPosition = lengthOffset + lengthItem.position;
                int vectorStart = ((ByteBuffer) lengthItem.buffer).getInt(vectorPosition) + vectorPosition;
                codepointsLength = ((ByteBuffer) lengthItem.buffer).getInt(vectorStart);
            } else {
                codepointsLength = 0;
            }
            // The end index is inclusive. An entry with 3 code points is inserted over indices 0
            // to 2.
            int lastIndex = codepointsLength - 1;
            ((MetadataNode) this.settings).put(entry, 0, lastIndex);
        }
    }
}
