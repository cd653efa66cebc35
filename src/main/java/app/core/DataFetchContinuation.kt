package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Decode step run on another dispatcher; the referenced values are read when the block runs.
internal fun LoadEngine.decodeBlock(
    fetchResult: Ref.ObjectRef<FetchedSource>,
    components: Ref.ObjectRef<ComponentSet>,
    request: LoadRequest,
    data: Any,
    options: Ref.ObjectRef<LoadOptions>,
    listener: LoadListener,
): suspend CoroutineScope.() -> Any? = {
    decode(fetchResult.element, components.element, request, data, options.element, listener)
}
